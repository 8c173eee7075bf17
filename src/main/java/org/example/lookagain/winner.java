/*
 * Winning screen: plays a sound and shows gameLayout.elapsedTime as minutes and seconds. Restart
 * clears sameGame so a new puzzle is generated; home returns to the splash screen. The 0 key opens
 * Lookagain.
 */
package org.example.lookagain;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;

public class winner extends Activity {

private MediaPlayer mp_winner;

@SuppressWarnings("unused")
private TextView finalTimerValue;
private Button reStart;
private Button returnHome;
private String TAG = "winner";
gameLayout checkGame = new gameLayout();
gameLayout gLayout = new gameLayout();
 static String[] displayTimerOutput = new String[3];
 static String outputTime;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.winnersecond);


	
mp_winner = MediaPlayer.create(this, R.raw.elephant);
try { 
mp_winner.prepare();
} catch (IllegalStateException e) { 
e.printStackTrace();
} catch (IOException e) {
e.printStackTrace();
}

mp_winner.start();

finalTimerValue = (TextView) findViewById(R.id.finaltime);
reStart = (Button) findViewById(R.id.restartGame);
returnHome = (Button) findViewById(R.id.returntohome);

System.out.println(gameLayout.elapsedTime+"win32");

	// displayTime reads elapsedTime as whole seconds.
	displayTimerOutput = displayTime(gameLayout.elapsedTime);
 		
 		// The hour part is dropped, so 3725 seconds displays as 02:05.
 		String outputTime = displayTimerOutput[1]+":"+displayTimerOutput[2];  
 		
 		finalTimerValue.setText(outputTime);



reStart.setOnClickListener(new View.OnClickListener(){
	
	@Override
	public void onClick(View v){
		System.out.println("return");
		// Clearing sameGame makes the new game pick fresh shapes and centre indexes.
		gameLayout.sameGame = false;
		startActivity(new Intent(winner.this,
				gameLayout.class));	}
	}

);
returnHome.setOnClickListener(new View.OnClickListener(){
	
	@Override
	public void onClick(View v){
		System.out.println("home");
		startActivity(new Intent(winner.this,
				splashLA.class));	}
	}

);


    }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		switch (keyCode) {
case KeyEvent.KEYCODE_0:
Log.d(TAG, "Number 0 Key");
startActivity(new Intent(winner.this,
	Lookagain.class));
return true;
default:
return super.onKeyDown(keyCode, msg);
		}
	}
	
	//get time of click (Android specific)
	private void showElapsedTime() {
	    long elapsedMillis = SystemClock.elapsedRealtime();
	    Toast.makeText(this, "Elapsed milliseconds: " + elapsedMillis/100/60, Toast.LENGTH_SHORT).show();
	}
	 
	/**
	 * Splits M seconds into an unpadded hour count plus zero-padded minutes and seconds. For
	 * M=600, secsPastMinute=0 and dispMin=10, giving {"0","10","00"}. M=9 gives {"0","00","09"}.
	 */
	private String[] displayTime(long M){
		long dispSec;
		long dispMin = 0;
		long dispHr = 0;
		long secsPastHour = 0;
		long secsPastMinute;
		long remainingSec;
		String[] display = new String[3];
		if(M >= 60*60){
			secsPastHour = M % (60*60);
			remainingSec = (M - secsPastHour);
			dispHr = (remainingSec) / (60*60);
			remainingSec = secsPastHour % 60;
			dispMin = (secsPastHour - remainingSec)/60;
			dispSec = remainingSec;

		}else if(M >= 60){
			secsPastMinute = M % 60;
			remainingSec = M - secsPastMinute ;
			dispMin = (remainingSec) / 60;
			dispSec = secsPastMinute;
		}else{
			dispSec = M;	  
		}
		display[0] = String.valueOf(dispHr);
		if(dispMin < 10){
			display[1] = "0"+String.valueOf(dispMin);
		}else{
			display[1] = String.valueOf(dispMin);	
		}
		if(dispSec < 10){
			display[2] = "0"+String.valueOf(dispSec);
		}else{
			display[2] = String.valueOf(dispSec);
		}
		return display;	
	}
}
