package org.example.lookagain;

import android.app.Activity;

import java.util.Random;

/**
 * This class is created with new and used only for its random picks.
 */
public class genRand extends Activity {

	public static int ans[] = new int[3];
	public int[] openAns = new int[3];
	public int[] displayDraw = new int[25];
	private Random rnum;
	
	public genRand(int answers, int xspan,int inputSource){
		int r1 = 0;
		int r2 = 0;
		int r3 = 0;
		rnum = new Random();
		// The loop repeats until all three values differ. Each value lies in [0, xspan-1], so
		// xspan must be at least 3 for three distinct values to exist.
		while (r1==r2 || r1==r3 || r2==r3){
			r1 = rnum.nextInt(xspan);
			r2 = rnum.nextInt(xspan);
			r3 = rnum.nextInt(xspan);
//	generate answers	
		}
		// ans is static and shared by all instances. Only inputSource 1 writes it; any other value
		// fills this instance's openAns.
		if(inputSource==1){
		ans[0] = r1;
		ans[1] = r2;
		ans[2] = r3;
		}else{
		openAns[0] = r1;
		openAns[1] = r2;
		openAns[2] = r3;	
		}
	}
	public int[] returnAnswer (){
		System.out.println("genRand"+ans[0]+"/"+ans[1]+"/"+ans[2]);
		return ans;
	}
	
	public int[] returnIntro (){
		System.out.println("genRand-returnIntro");
		return openAns;
	}
	/**
	 * The walk starts after sx and wraps from 24 to 0, then ends with sx. This fills all 25 entries;
	 * for example, sx=5 gives 6..24, 0..4, then 5.
	 */
	public int[] genDisplay(){
		int ii=0;
		int sx = rnum.nextInt(23);
		int xs=sx+1;
		while(xs != sx){
			displayDraw[ii]=xs;
			ii++;
			if(xs<24){
				xs++;
			}
			else{
				xs=0;
			}
		}
		displayDraw[ii]=sx;
		return displayDraw;
	}
}
