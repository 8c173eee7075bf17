/*
 * Splash screen that lays an animImages view over an inflated layout and redraws it about every 2
 * s. A worker thread sends a message each cycle, and a Handler on the main thread invalidates the
 * view. The view picks new random shapes on each draw. Each cycle adds 2500 to the static counter
 * waited, so after two redraws the worker starts Lookagain. onPause and onStop interrupt the
 * worker; onResume starts a new one if it stopped.
 */
package org.example.lookagain;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class openLA extends Activity{
    private static int delayTime = 5000; // Splash screen pause time
    /**
     * Counts 2500 per redraw rather than elapsed time; the worker itself sleeps 2000 ms per cycle.
     */
    private static int waited = 0;
    private String TAG = "openLA" ;
    private boolean _active;
	private static final int GUIUPDATEIDENTIFIER = 257;
    Thread myRefreshThread = null;
    private Thread animThread = null;
	private ThreadGroup thgroup = null;
    public static TextView splashTitle;
	private boolean intro =false;
    private animImages myanimImages;
	private String testWord;
	private String hashPtr;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent();
        // Added first, so animImages, added after it, draws on top within the RelativeLayout.
        View v = getLayoutInflater().inflate(R.layout.splashla, null);
          
        myanimImages = new animImages(this);
        RelativeLayout myLayout = new RelativeLayout(this);
        myLayout.setLayoutParams(new RelativeLayout.LayoutParams(  
                        RelativeLayout.LayoutParams.FILL_PARENT,  
                        RelativeLayout.LayoutParams.FILL_PARENT));  
        myLayout.addView(v);  
        myLayout.addView(myanimImages);
        
        setContentView(myLayout);  
	       
        TextView view = (TextView)findViewById(R.id.title);
   
        System.out.println("Splash");
        init();
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        if(evt.getAction() == MotionEvent.ACTION_DOWN) {
            _active = false;
        }
        return true;
    }
    
    
    //  dynamic thread
    private void init() {
		// Resetting waited means each start gives two redraws before Lookagain opens.
		intro =true;
		waited =0;
        thgroup = new ThreadGroup("testgrp");
        Runnable runnable = new RefreshRunner();
        animThread = new Thread(thgroup,runnable,"animThread");
                animThread.start();

 
     }   	
	 /**
	  * Built during construction on the main thread, so handleMessage runs there, where invalidate
	  * belongs.
	  */
	 Handler myGUIUpdateHandler = new Handler()
     { 
		        public void handleMessage(Message msg)
		        {
		         switch(msg.what)
		         {
		          case GUIUPDATEIDENTIFIER:
		        	  myanimImages.invalidate();
		        	  break;
		         }
		         super.handleMessage(msg);
		        }
		     }; 
/////////////////////
//     This runs the thread letting animate display 
////////////////////		     
	class RefreshRunner implements Runnable
	{
	     public void run() 
	     {
	    	 System.out.println("View - 2");
	      while( !Thread.currentThread().isInterrupted() )
	      {
	       // A new Message each pass, because a message passed to sendMessage belongs to the
	       // queue.
	       Message message = new Message();
	       message.what = GUIUPDATEIDENTIFIER;
	       // Trace from waited 0: it redraws and goes to 2500, redraws again and goes to 5000, and
	       // then 5000 < 5000 fails, so Lookagain starts. After that waited is 0 again, and the
	       // cycle repeats until the thread is interrupted.
	       if (!( (intro ) && (waited < delayTime))){
	    		   delayTime= 5000;
	    		   waited=0;
	    		   startActivity(new Intent(openLA.this, Lookagain.class));
	    	   }else{
	    		   Log.d(TAG,"puzzleView");
	    		   waited =waited+2500;
	    		   myGUIUpdateHandler.sendMessage(message);
	    		   try {
						Thread.sleep(2000);
				   } catch (InterruptedException e) {
							// Restore the interrupted status
							Thread.currentThread().interrupt();
				   	}
	    	   }
	      }
	     }
	    }
    
    @Override
    public void onPause() {
    	// Stops the worker at its next sleep or loop check, so no activity starts while this one
    	// is in the background.
    	animThread.interrupt();
        super.onPause();
    }

    @Override
    public void onStop() {
        animThread.interrupt();
        super.onStop();
    }    
    
    @Override
    public void onResume() {
        super.onResume();
        // Coming back, for example by Back from Lookagain, starts again the worker that onPause
        // interrupted.
        if (animThread.isInterrupted() || !animThread.isAlive()) init();
    }    
    
	/**
	 * A CountDownTimer whose ticks do nothing and whose finish only prints a line.
	 */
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
