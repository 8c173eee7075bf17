/*
 * Draws a 200-pixel light gray square at (10,10) and stacks four drawables inside it. On every
 * draw it builds a new genRand with inputSource 0, so three distinct indices below
 * puzzleView.displayedShapes land in that object's openAns. Those indices pick three shape
 * resources from gameLayout.oldshapes, and a text drawable is laid on top. Each redraw, such as
 * the ones openLA's handler requests, therefore shows a fresh random set.
 */
package org.example.lookagain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

public class animImages extends View {

    private gameLayout gLay;
	private ShapeDrawable mDrawrect;
	private Drawable v1;
	private Drawable v2;
	private Drawable v3;
	private Drawable v4;
	private Paint mPaint;
    private int[] puzz = new int[3];
    private int demoX =10;
    private int demoY =10;
    public puzzleView puzzView;
    /**
     * Side length of the square; the background and all four drawables share the bounds (10,10) to
     * (210,210).
     */
    private int viewBounds = 200;
    private int[] centerIntro = new int[4];
    private genRand newImage;
    
	public animImages(Context context) {
		super(context);
		
		v4 =  null;

        setFocusable(true);
        setFocusableInTouchMode(true);
        mDrawrect = new ShapeDrawable(new RectShape()); 
        mDrawrect.getPaint().setColor(0xFFD3D3D3); 
        mDrawrect.setBounds(demoX, demoY, demoX+viewBounds,demoY+viewBounds);  
        
	}
	
	float x=120;
	float y=400;
	private int gg=0;

	@Override
	protected void onDraw(Canvas canvas) {
		
        	System.out.print("animImages"+43);
        	// puzzleView.displayedShapes must be at least 3, or genRand's loop can never find
        	// three different values.
        	newImage = new genRand(3, puzzleView.displayedShapes ,0);
        	centerIntro = newImage.returnIntro();
        	
	        mDrawrect.draw(canvas) ;
	        v1=this.getResources().getDrawable(gameLayout.oldshapes[centerIntro[0]]);
	  		v2=this.getResources().getDrawable(gameLayout.oldshapes[centerIntro[1]]);
	  		v3=this.getResources().getDrawable(gameLayout.oldshapes[centerIntro[2]]);
	  		v4=this.getResources().getDrawable(R.drawable.la_anim_text2);
	  		// Drawing order sets stacking: v2, then v1, then v3, with the text drawable v4 last
	  		// and on top.
	  		v2.setBounds(demoX,demoY,demoX+viewBounds,demoY+viewBounds);  
	        v2.draw(canvas);		
	        v1.setBounds(demoX,demoY,demoX+viewBounds,demoY+viewBounds);  
	        v1.draw(canvas);
	        v3.setBounds(demoX,demoY,demoX+viewBounds,demoY+viewBounds);  
	        v3.draw(canvas);
	        v4.setBounds(demoX,demoY,demoX+viewBounds,demoY+viewBounds);  
	        v4.draw(canvas);
	}
}
