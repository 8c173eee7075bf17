/*
 * Shows a splash layout for up to five seconds on a background thread, then finishes and opens
 * startScreen; a touch ends the wait early. It also stores the display metrics in a public static
 * field.
 */
package org.example.lookagain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

public class splashLA extends Activity {
	/**
	 * A touch sets this false, which ends the wait loop after the current 100 ms sleep.
	 */
	private static boolean _active = true;
	private static int delayTime = 5000; //5 seconds for timeout
	public static DisplayMetrics metrics = new DisplayMetrics();
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntent();	
		setContentView(R.layout.splashtitle);
System.out.println("Splash");
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
System.out.println("metrics ="+metrics.density+"//"+metrics.heightPixels+"//"+metrics.widthPixels);
		/** Thread that works when the splash screen is shown */ 
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				int waited = 0;
				try {
					// Polls every 100 ms, and waited grows only while _active stays true, so an
					// untouched splash takes 50 polls to reach 5000.
					while(_active && (waited < delayTime)) {
						sleep(100); //<-- Sleep time is determined here. 
						if(_active) {
							waited += 100;
						}
					}
				} catch(InterruptedException e) {
					// do nothing
				} finally {
					// These are statics that outlive the activity, so they are reset here to give
					// the next splash launch a full wait again.
					_active = true;
					delayTime = 5000;
					finish();
					startActivity(new Intent(splashLA.this, startScreen.class));
				}
			}
		};

		splashTread.start();
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			_active = false;
		}
		return true;
	}

	public class timeScales extends CountDownTimer{
		public timeScales (long millisInFuture, long countDownInterval){
			super(millisInFuture, countDownInterval);        	
		}
		@Override     
		public void onTick(long millisUntilFinished) {
		}
		@Override        
		public void onFinish() { 
			System.out.println("OS174 = time");
		}
	}

}
