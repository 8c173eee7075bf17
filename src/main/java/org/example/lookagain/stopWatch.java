/*
 * Wall-clock stopwatch. startTimer records the start time and stopTimer records the end time once.
 * The elapsed getters measure up to now while running, or up to the stop time afterwards.
 */
package org.example.lookagain;

import android.app.Activity;

public class stopWatch extends Activity{
	private long startTime = 0L;
private long stopTime = 0L;
private long totalTime;
	public boolean running = false;
	
 
    public void startTimer(){
        startTime = System.currentTimeMillis();
        running = true;
    }
 
    public void stopTimer(){
        // The stop time is recorded only while running, so a second stopTimer keeps the first stop
        // time.
        if(running){
        	stopTime = System.currentTimeMillis();
            running = false;
        }
        System.out.println("stop"+stopTime);
    }
    
    public void setTotalTime(int t){
    	totalTime = t;
    }
//elaspedTime = the value in milliseconds
	public long getElapsedTime(){
		long elapsedTime = 0L;
        if(running){
        	elapsedTime = (System.currentTimeMillis() - startTime);
        }else{
        	elapsedTime = (stopTime - startTime);
        }
        return elapsedTime;
    }
	
	//elaspedTime = the value in seconds
	public long getElapsedTimeSecs(){
		long elapsedTime = 0L;
        if(running){
        	// Integer division truncates, so 2999 ms reports 2 seconds.
        	elapsedTime = (System.currentTimeMillis() - startTime) /1000 ;
        }else{
        	elapsedTime = (stopTime - startTime) / 1000 ;
        }
        System.out.println("elapsed="+elapsedTime);
        return elapsedTime;
    }
}
