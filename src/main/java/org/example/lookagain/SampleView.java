/*
 * Draws a fixed blue rectangle and green oval on every frame, then one of two scenes chosen by the
 * static drawTest flag. By default it fills a circle with a sweep gradient and turns the gradient
 * 3 degrees per frame by resetting the shader's local matrix and calling invalidate from inside
 * onDraw. Pressing L, R, U or N sets drawTest and shifts a red circle by 5 pixels. The red circle
 * and a fixed second circle are drawn into a translucent layer, and the second circle turns green
 * at one exact offset. T toggles a timed draw that logs the average time, and D toggles dithering
 * on the gradient paint.
 */
package org.example.lookagain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class SampleView extends View {
    /**
     * Carries the sweep shader; the rotating circle is drawn with it, and D flips its dither
     * setting.
     */
    private Paint   mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint   mPaint1 = new Paint();
    private Paint   mPaint12 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint   mPaint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused every frame and rebuilt with setRotate, so no rotation builds up between frames.
     */
    private Matrix mMatrix = new Matrix();
    private Shader  mShader;
	private ShapeDrawable mDrawrect;
	private ShapeDrawable mDrawable;
	/**
	 * The four counters only ever grow by 5 per key press; the circle's position uses the
	 * differences, such as moveRight - moveLeft.
	 */
	private int moveRight=0;
	private int moveLeft=0;
	private int moveUp=0;
	private int moveDown=0;
	/**
	 * Static, so every instance shares it; the movement keys set it to true and nothing here sets
	 * it back.
	 */
	public static boolean drawTest = false;
	private int xGrid=0;
	private int yGrid=0;
    final int LAYER_FLAGS = Canvas.MATRIX_SAVE_FLAG | 
    Canvas.CLIP_SAVE_FLAG |
    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
    Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
    Canvas.CLIP_TO_LAYER_SAVE_FLAG;


	
    public SampleView(Context context) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);

        float cx = 160;
        float cy = 140;
        int ptr = 150;
        int ptrSize = ptr + 50;

        // The positions array is null, so the four colors are spread evenly around the center.
        // That center is the one of the circle onDraw draws, (160, 100), so the gradient turns in place.
        mShader = new SweepGradient(cx, 100,
            new int[] { 0xFF74AC23, 0xFF000000, 0xFF0000FF, 0xFFFF0000 },
            null);
        mDrawrect = new ShapeDrawable(new RectShape()); 
        mDrawrect.getPaint().setColor(0xFF6495ED); 
        // With cx=160, cy=140 and ptrSize=200 the rectangle spans (40,120) to (185,340).
        mDrawrect.setBounds((int) cx-120, (int)cy-20, (int)cx +25,  (int)cy +ptrSize); 
        mDrawable = new ShapeDrawable(new OvalShape()); 
        mDrawable.getPaint().setColor(0xFF74AC23); 
        // The oval spans (60,40) to (310,340), so it overlaps most of the rectangle drawn before
        // it.
        mDrawable.setBounds((int) cx-100, (int)cy-100, (int)cx +ptr,  (int)cy +ptrSize);

        mPaint.setShader(mShader);
    }
    

    
    /**
     * Degrees; onDraw steps it 0, 3, ..., 357 and then wraps 360 to 0, so it stays in [0, 360).
     */
    private float mRotate;
    
    
    @Override protected void onDraw(Canvas canvas) {
        Paint paint = mPaint;

        canvas.drawColor(Color.WHITE);
    	float cx = 160;
        float cy = 100;

        // Both shapes are drawn before either scene, so whichever scene is chosen paints over
        // them.
        mDrawrect.draw(canvas) ;
        mDrawable.draw(canvas) ;

    if(drawTest == false){
        // The pivot (160,100) is the circle's center, so the gradient spins in place while the
        // circle stays still.
        mMatrix.setRotate(mRotate, cx, cy);
        mShader.setLocalMatrix(mMatrix);
        mRotate += 3;
        if (mRotate >= 360) {
            mRotate = 0;
        }
        // Calling invalidate during the draw asks for the next frame, so the animation runs for as
        // long as drawTest stays false.
        invalidate();
        
        // Timing mode draws the same circle 20 times and divides the elapsed milliseconds by 20.0
        // to log a per-draw average.
        if (mDoTiming) {
            long now = System.currentTimeMillis();
            for (int i = 0; i < 20; i++) {
                canvas.drawCircle(cx, cy, 80, paint);
            }
            now = System.currentTimeMillis() - now;
            Log.d("skia", "sweep ms = " + now/20.0);
        } else {
            canvas.drawCircle(cx, cy, 80, paint);
        }
    }else{
        // All later coordinates shift by (10,10), so the red circle's default center (75,125)
        // lands at (85,135) on the view.
        canvas.translate(10, 10);
        
        // Everything until restore goes into a layer clipped to 0..225 and is composited at alpha
        // 0x88 (136 of 255), so both circles show through.
        canvas.saveLayerAlpha(0, 0, 225, 225, 0x88, LAYER_FLAGS);
        
        mPaint12.setColor(0xFFFF0000);
        mPaint3.setColor(0xFF00FF00);
        canvas.drawCircle(75+moveRight-moveLeft, 125+moveDown-moveUp, 75, mPaint12);

        mPaint1.setColor(0xFF0000FF); 
        xGrid=75+moveRight-moveLeft;
        yGrid=125+moveDown-moveUp;
        // xGrid is 125 only when moveRight - moveLeft equals 50, for example after 10 presses of R
        // and none of L, and yGrid only when U and N were pressed equally often. The second circle
        // then uses mPaint3 instead of mPaint1.
        if(xGrid==125 && yGrid==125){
        	canvas.drawCircle(125, 125, 75, mPaint3);
        }else{
        	canvas.drawCircle(125, 125, 75, mPaint1);
        }
        
        // Composites the layer; the translate came before the save, so this call does not undo it.
        canvas.restore();
    }
        
    }

    private boolean mDoTiming;
    
    /**
     * Each handled key redraws; any other key falls through to the base View.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        
        switch (keyCode) {
            case KeyEvent.KEYCODE_T:
                mDoTiming = !mDoTiming;
                invalidate();
                handled = true;
                break;
            case KeyEvent.KEYCODE_D:
                mPaint.setDither(!mPaint.isDither());
                invalidate();
                handled = true;
                break;
            case KeyEvent.KEYCODE_L:
            	// Each movement key also switches onDraw to the layer scene for good.
            	drawTest=true;
                moveLeft=moveLeft+5;
                invalidate();
                handled = true;
                break;
            case KeyEvent.KEYCODE_R:
            	drawTest=true;
                moveRight=moveRight+5;
                invalidate();
                handled = true;
                break;
            case KeyEvent.KEYCODE_U:
            	drawTest=true;
                moveUp=moveUp+5;
                invalidate();
                handled = true;
                break;
            case KeyEvent.KEYCODE_N:
            	drawTest=true;
                moveDown=moveDown+5;
                invalidate();
                handled = true;
                break;
        }
        
        if (!handled) {
            handled = super.onKeyDown(keyCode, event);
        }
        
        
        return handled;
    }
}
