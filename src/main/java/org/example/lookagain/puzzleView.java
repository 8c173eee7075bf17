/*
 * Draws a 4x4 grid of picture tiles around a central 2x2 area, where three of the tiles' images
 * are drawn stacked on top of each other. The constructor loads the frame drawables. Unless
 * gameLayout.sameGame is set, it also picks a random set of shape resources through xOFy_random
 * and three tile indexes through genRand. These are kept in static fields, so a later view built
 * with sameGame set shows the same pictures again. onSizeChanged derives the tile size from the
 * view size, and onDraw walks the grid, skips the four middle cells, and highlights tiles whose
 * index is in gameLayout.guess.
 */
package org.example.lookagain;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.Log;
import android.view.View;

@SuppressWarnings("deprecation")
public class puzzleView extends View {


	private String TAG = "pView";
	private startScreen startScreenRef;
	private int samples = 16;
	
	public float width; // width of one tile
	public float height; // height of one tile
	/**
	 * Static and shared by every instance; the constructor lowers it to the number of shape
	 * resources when there are fewer than 12.
	 */
	public static int displayedShapes = 12;
	
   private float newH, newW;
   private float innerX, innerY;
   
	
	private int[] pixels;
	Bitmap[] mShapes = new Bitmap[samples];
	
	/**
	 * Tile drawables indexed by outer-cell number. They are static so a view created with sameGame
	 * set can reuse the previous set without rebuilding it.
	 */
	public static Drawable[] dw = new Drawable[displayedShapes];
	public static Drawable[] varImages = new Drawable[40];
	private static Drawable blankSpace;

	private static Drawable selectRect;
	private static Drawable backgrdRect;
	private static Drawable gridRect;
	private static Drawable flipRect;
		private static Drawable spareShape;
	private static Drawable centerShape2;
	private static Drawable centerShape3;
	private static Drawable centerShape1;
	public static Bitmap[] drawBM = new Bitmap[displayedShapes];
	
	public static int[] shapeId = { 0, 1, 2, 3, 4, 99, 99, 5, 6, 99, 99, 7, 8,
			9, 10, 11 };
	
	/**
	 * Indexes into dw; only entries 0 to 2 are read, to choose the three centre images.
	 */
	public static int[] center = { 0, 1, 2, 3 };

	private genRand randomShapes;
	private xOFy_random xOFy;
	Context ctx;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint mPaint1 = new Paint();

	private String porter = "DARKEN";
	private ShapeDrawable mDrawable;

	private Bitmap mainBitmap;
	private Bitmap bitmap;

	private PorterDuffColorFilter colorFilter;

	private int widthPadding,  heightPadding;

	Bitmap bitmapBuffer;
	private Bitmap jpgBitmap;

	private boolean ev;
	private gameLayout newGame;
	private int screen = 7;
	private int[] Jwp = new int[16];
	private int[] Jhp = new int[16];
	private int[] puzz = new int[3];
	Bitmap back = null;

	public puzzleView(Context context) {
		super(context);
		
		setFocusable(true);
		setFocusableInTouchMode(true);
		
		setPadding(20, 0, 20,20);
		System.out.println("ctr"+gameLayout.guessCounter);

		// never display more tiles than there are shapes
		if(displayedShapes > gameLayout.shapes.length){
			displayedShapes = gameLayout.shapes.length;
			Log.d(TAG,"Too few shapes");

		}
		Log.d(TAG, "PuzzleView115 shapes=" + gameLayout.shapes.length);
		
		    selectRect = context.getResources().getDrawable(
					R.drawable.rect__sel_la_v2);
			gridRect = context.getResources().getDrawable(
					R.drawable.rect_la_v2);
			
			backgrdRect = context.getResources().getDrawable(
					R.drawable.backgrd_select);
			
			blankSpace = context.getResources().getDrawable(
					R.drawable.blankspace);
			
		System.out.println("samegame"+gameLayout.sameGame+"SdV"+gameLayout.sdVersion);
		// When sameGame is true, dw, center and the centre shapes keep their values from the
		// previous instance. The first view must therefore run this branch so those static fields
		// are filled before onDraw reads them.
		if(!gameLayout.sameGame){
		// returnAnswer supplies the centre indexes into dw; only its first three entries are used
		// below.
		randomShapes = new genRand(3, displayedShapes,1); 
		center = randomShapes.returnAnswer();
		
		// Each returnOrder(jj) is a distinct index into gameLayout.shapes, so no two tiles show
		// the same shape resource.
		xOFy = new xOFy_random(displayedShapes,gameLayout.shapes);
		
			for (int jj = 0; jj < displayedShapes; jj++) {
				
				dw[jj] = context.getResources().getDrawable(
						gameLayout.shapes[xOFy.returnOrder(jj)]);
System.out.println("PU144 ="+dw[jj]);
			}

		
			
			System.out.println("pview center"+puzzleView.center[0]+"/"+puzzleView.center[1]+"/"+puzzleView.center[2]);
			centerShape1 = dw[puzzleView.center[0]];
			centerShape2 = dw[puzzleView.center[1]];
			centerShape3 = dw[puzzleView.center[2]];
		
		}
		
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {

		// Dividing by 4.1 rather than 4 leaves a tenth of a tile spare. For example, w=410 gives
		// width 100, so four columns take 400 px and 10 px remain around the 4 px translate
		// offset.
		width = w / 4.1f;
		height = h / 4.1f;

		Log.d(TAG, "onSizeChanged: width " + width + ", height " + height);
		super.onSizeChanged(w, h, oldw, oldh);
	}

	private final Rect selRect = new Rect();

	@Override
	protected void onDraw(Canvas canvas) {

		Paint background = new Paint(); 
		Paint background_select = new Paint(); 
		Paint redBorder = new Paint(); 
		Paint rectI2 = new Paint(); 
		
		Paint outerRect = new Paint(); 
		Paint foreground = new Paint(Paint.ANTI_ALIAS_FLAG); 
		Paint sel_number = new Paint(); 
	
		redBorder.setColor(getResources().getColor(R.color.red));

		background.setColor(getResources().getColor(R.color.black));
		background_select.setColor(getResources().getColor(R.color.select_tile));
		sel_number.setColor(getResources().getColor(R.color.cal_light));
		// Color border
		canvas.drawRect(0, 0, this.getWidth(), this.getHeight(), redBorder);
		// Color in middle
		canvas.drawRect(3, 3, this.getWidth() - 3, this.getHeight() - 3, background);

		// set the foreground colors
		foreground.setColor(getResources().getColor(R.color.cal_foreground));
		foreground.setStyle(Paint.Style.FILL);
		foreground.setTextAlign(Paint.Align.CENTER);


		// Both branches shift the canvas by (4,7) and put the inner area's origin one tile in, so
		// the centre block starts at cell (1,1).
		if(width < height) {

			canvas.translate(4,  7);

			innerX = (1f * width);
			innerY=  (1f * height);

		} else {

			canvas.translate( 4, 7);
			innerX = (1f * width);
			innerY=  (1f * height);


		}
		
		rectI2.setColor(getResources().getColor(R.color.red));	
		// Spans from one tile to three tiles on each axis, exactly covering the 2x2 middle cells;
		// the rectangle drawn next is inset 6 px, or 10 px at the bottom.
		canvas.drawRect(innerX, innerY, innerX*3, innerY*3, rectI2);
		
		outerRect.setColor(getResources().getColor(R.color.outerTang)); 
		
		
		canvas.drawRect(innerX+6, innerY+6, innerX*3-6, 3*innerY-10, outerRect);
		


		int kk;
		int nextShape = 0;
		// ii counts only outer cells, so it runs 0 to 11 and serves as both the tile index
		// compared with guess and the index into dw.
		int ii = 0;

		// kk is the column and jj the row, so numbering runs down each column: column 0 gives 0-3,
		// column 1 gives 4 and 5 (rows 0 and 3), column 2 gives 6 and 7, and column 3 gives 8-11.
		for (kk = 0; kk < 4; kk++) {

			int jj = 0;

			for (jj = 0; jj < 4; jj++) {

				int ii2 = (jj * (int) height);
				// the four middle cells stay blank for the center picture
				if((kk == 1 || kk == 2) && (jj == 1 || jj == 2)){
					blankSpace.setBounds((int) width * kk, ii2,
							(int) (kk * width + width),
							(int) (ii2 + height));

					blankSpace.draw(canvas);
				}else{				
					getRect(kk, jj, selRect);

					gridRect.setBounds((int) width * kk, ii2, (int) (kk
							* width + width), (int) (ii2 + height));
					gridRect.draw(canvas);

					// Here dw is the tile image
					if(ii == gameLayout.guess[0] || ii == gameLayout.guess[1] || ii == gameLayout.guess[2] || ii == gameLayout.guess[3]){
						backgrdRect.setBounds((int) width * kk , ii2, (int) (kk * width + width), (int) (ii2 + height));
						backgrdRect.draw(canvas);	
System.out.println("pv302  --  "+ii);
					
					}

					int wVal = ii;
					// tileIncrement shifts which image each cell shows. A shifted index past the
					// last displayed tile falls back to tile 0. For example, 11 + 2 = 13 gives 0.
					wVal += gameLayout.tileIncrement;
					if (wVal >= displayedShapes) wVal = 0; 

					// The right edge stops 3 px short of the cell edge, leaving a visible gap
					// between neighbouring tiles.
					dw[wVal].setBounds((int) width * kk, ii2,
							(int) (kk * width + width - 3),
							(int) (ii2 + height));
					dw[wVal].draw(canvas);


					ii++;
				}
			}


			nextShape += 4;
		}

		// All three centre images share the same bounds and are drawn in the order 2, 1, 3, so
		// each later one paints over the earlier ones wherever it is opaque.
		centerShape2.setBounds((int) innerX+8, (int) innerY+7, 
				(int) innerX * 3-8, (int) innerY *3-10);	
		centerShape2.draw(canvas);


		centerShape1.setBounds((int) innerX+8, (int) innerY+7, 
				(int) innerX * 3-8, (int) innerY *3-10);
		centerShape1.draw(canvas);
		centerShape3.setBounds((int) innerX+8, (int) innerY+7, 
				(int) innerX * 3-8, (int) innerY *3-10);
		centerShape3.draw(canvas);
		
	
	}

	/**
	 * Fills rect with cell (x,y) and stretches the last column or row by 12 px; for example, x=3
	 * with width 100 gives left 300 and right 412.
	 */
	private void getRect(int x, int y, Rect rect) {
		int xMod= 0;
		int yMod = 0;
		if(x == 3) xMod = 12;
		if(y == 3) yMod = 12;

		rect.set((int)(x * width ), (int) (y * height), 
				(int) (x * width + width+xMod ),
				(int) (y * height + height + yMod));
	}

}
