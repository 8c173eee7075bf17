/*
 * Shows the main menu and starts a game from it. The inflated main layout sits inside a full-size
 * RelativeLayout, and its button and image spinner are looked up once. The spinner lists the
 * entries of imageFiles. When the start button is pressed, the spinner's zero-based position is
 * stored in the static imageSource field, and then the startScreen activity is launched.
 */
package org.example.lookagain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

public class Lookagain extends Activity { 
	
    private Button startGame;

    private String TAG = "LookAgain";
    
    private static final int GUIUPDATEIDENTIFIER = 0x101;
	private static int[] displaySh = new int[25];
	private SampleView sView;
	private ImageView shapeImage;
	private AnimationDrawable phaseAnimation;	
	public int gameTimer = 0;	  
	Thread myRefreshThread = null;
	private Thread animThread=null;
	private ThreadGroup thgroup=null;
	private animImages myanimImages;
	/**
	 * Spinner entries, in order; the chosen entry's index (0 to 8) is what ends up in imageSource,
	 * not the string itself.
	 */
	public static String[] imageFiles = {"1","2","3","4","5","6","7","8","9"};
	private Spinner imageSpinner;
	/**
	 * Static, so it holds the last choice across activities and can be read without a reference to
	 * this one.
	 */
	public static int imageSource = 0;
	private boolean intro = false;
	private ViewGroup shapeViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("LA_60_View");
        // Create non-scrolling view, add main menu to the 'base' View
        // assign layout
        View v = getLayoutInflater().inflate(R.layout.main, null);
        myanimImages = new animImages(this);
        RelativeLayout myLayout = new RelativeLayout(this);
        myLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,
        		RelativeLayout.LayoutParams.FILL_PARENT));
        myLayout.addView(v);
        // Hook into UI
        setContentView(myLayout);    
        // Has to run before setAdapters and the click listener setup, because both use the views
        // that findViews looks up.
        findViews();
        setAdapters();


		// Set-up click listener, startgame
        startGame.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View view)
          {
            startNewGame();
          }
        });	


    }
    
    private void setAdapters() {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
		android.R.layout.simple_spinner_item, imageFiles);
		adapter.setDropDownViewResource
		(android.R.layout.simple_spinner_dropdown_item);
		imageSpinner.setAdapter(adapter);
		
	}
    
	private int 
	getImage(Spinner spinner) {
		spinner.getSelectedItem().toString();
		// The position is zero-based, so picking "3" gives 2.
		int intResult = spinner.getSelectedItemPosition();
		return intResult;
	}  

	private void init() {
		intro = true;
	}

	/**
	 * imageSource is set before startActivity, so the new screen can read the current choice as
	 * soon as it starts.
	 */
	private void startNewGame() {
		intro = false;
		gameTimer = 0;
		imageSource = getImage(imageSpinner);
		 System.out.println("LA127=" + imageSource);
		 Intent intent = new Intent(this, startScreen.class);
		 startActivity(intent);

	}

    void findViews() {
    	startGame = (Button) findViewById(R.id.startGame);
    	imageSpinner = (Spinner) findViewById(R.id.image_select);
    }
    
}
