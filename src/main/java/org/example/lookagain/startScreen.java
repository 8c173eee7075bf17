/*
 * Start menu: shows the pattern value for the current level and offers buttons that clear
 * gameLayout.sameGame and open either the game or the instructions. Pressing the 0 key opens
 * Lookagain instead.
 */
package org.example.lookagain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class startScreen extends Activity {

	private String TAG = "Start Screen";
	private TextView gameLevel;
	private TextView gameDifficulty;
	private TextView gamePattern;
	gameLayout checkGame = new gameLayout();
	gameLayout gLayout = new gameLayout();
	
	private Button startGame;
	private Button startInstructions;
 private Button setLevel;
 private Button returnHome;
	public static Integer gmlevel;
/**
 * Indexed by gmlevel; valid levels are 0 to 7.
 */
public static Integer[] pattern = {3,3,3,3,4,4,4,4} ;
public static Integer[] numberOfGames = {1,2,3,4} ;
private static Integer[] gmdiff = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20};
	 static String[] displayTimerOutput = new String[3];
	   @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.startgame);
	        // Fixed at 5 on every creation, so pattern[5] = 4 is the value shown and gmdiff[5] = 6
	        // is the value logged. Any level of 8 or more would overrun pattern.
	        gmlevel  = 5;
	        gamePattern = (TextView) findViewById(R.id.startpattern);
	        startGame =  (Button) findViewById(R.id.startgame);
	        startInstructions =  (Button) findViewById(R.id.startinstructions);
	        setLevel =  (Button) findViewById(R.id.setlevel);
	        
	        
	        System.out.println("SS48  "+gmlevel+"//"+pattern[gmlevel]+"//"+gmdiff[gmlevel]);
	        gamePattern.setText(pattern[gmlevel].toString());

	startGame.setOnClickListener(new View.OnClickListener(){
		
		@Override
		public void onClick(View v){
			System.out.println("return");
			// Clearing sameGame makes the next puzzleView draw a new random set of tiles instead
			// of repeating the last one.
			gameLayout.sameGame = false;
			startActivity(new Intent(startScreen.this,
					gameLayout.class));	}
		}

	);

	startInstructions.setOnClickListener(new View.OnClickListener(){
		
		@Override
		public void onClick(View v){
			System.out.println("return");
			gameLayout.sameGame = false;
			startActivity(new Intent(startScreen.this,
					instructions_1.class));	}
		}

	);     
	// Opens the same gameLayout screen as startGame.
	setLevel.setOnClickListener(new View.OnClickListener(){
		
		@Override
		public void onClick(View v){
			System.out.println("return");
			gameLayout.sameGame = false;
			startActivity(new Intent(startScreen.this,
					gameLayout.class));	}
		}

	);     
	    	
	    }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Only the 0 key is handled here; every other key goes to the standard Activity handling.
		switch (keyCode) {
case KeyEvent.KEYCODE_0:
Log.d(TAG, "Number 0 Key");
startActivity(new Intent(startScreen.this,
	Lookagain.class));
return true;
default:
return super.onKeyDown(keyCode, msg);
		}
	}


	
}
