/*
 * Shows the first instructions layout while a background thread waits about five seconds, then
 * finishes and opens instructions_2. A touch ends the wait early by clearing the static _active
 * flag. The finally block puts the static wait settings back so the next visit waits again.
 * timeScales is a CountDownTimer whose finish only prints a line.
 */
package org.example.lookagain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

public class instructions_1 extends Activity {
    /**
     * Static and shared by every instance; the finally block resets it to 5000.
     */
    private static int delayTime = 5000; // Splash screen pause time
    public static DisplayMetrics metrics = new DisplayMetrics();
    private static boolean _active = true;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        setContentView(R.layout.instructions1);
        Thread splashTread = new Thread() {
        	@Override
        	public void run() {
        		int waited = 0;
        		try {
        			// The loop checks every 100 ms, so a full wait is 50 sleeps. A touch during a
        			// sleep skips the increment and ends the loop at the next check.
        			while(_active && (waited < delayTime)) {
        				sleep(100);
        				if(_active) {
        					waited += 100;
        				}
                   }	
                } catch(InterruptedException e) {
                    // do nothing
                } finally {
                	// Runs after a normal exit or an interrupt, so the next screen always starts
                	// and the flags are ready for the next showing.
                	_active = true;
                	delayTime = 5000;
                    // Finishing first keeps this screen off the back stack, so Back skips it.
                    finish();
                    startActivity(new Intent(instructions_1.this, instructions_2.class));
                }
                
            }
        };
        splashTread.start();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        // Only a press (ACTION_DOWN) cuts the wait short; returning true consumes every touch.
        if(evt.getAction() == MotionEvent.ACTION_DOWN) {
            _active = false;
        }
        return true;
    }
	public class timeScales extends CountDownTimer {
		 
		public timeScales(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
	 
		@Override
		public void onFinish() {
            System.out.println("OS174 = time");
		}
	 
	 
		@Override
		public void onTick(long millisUntilFinished) {
		}
	}   
 
}
