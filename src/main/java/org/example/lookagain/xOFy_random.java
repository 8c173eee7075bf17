/*
 * Picks x distinct random indexes into a shape array and keeps them in the static finalOrder,
 * which returnOrder reads back by position.
 */
package org.example.lookagain;

import java.util.Arrays;
import java.util.Random;

public class xOFy_random {
	public static int nextNum;
	public static boolean usedNum = false;
	public static int[] finalOrder = new int[12];

public xOFy_random(int x, int drawableShapes[])
{
  String[] tempNum = new String[x];
  int y = 12;
int j = 0;
  Random genNum = new Random();        
  double[] placement = new double[y];
	double[] randNumArray = new double[y];
	
	// 99 marks an empty slot.
	for (int p = 0; p < finalOrder.length; p++){

		finalOrder[p] = 99;
	}
	
		
    		
	// Needs x to be at most both 12 and drawableShapes.length. Otherwise finalOrder cannot hold
	// the picks, or the loop never finds enough unused values.
	while(j < x) {
		
		nextNum = genNum.nextInt(drawableShapes.length); //random index into the shapes
		
		// keep only numbers not drawn yet
		Arrays.sort(finalOrder); 
		int index = Arrays.binarySearch(finalOrder, nextNum);
		
		if(index < 0){
			finalOrder[j] = nextNum;
			j++;
		}
		
	}
   }
//get returned value
public int returnOrder(int fv){
	return finalOrder[fv];
}
}
