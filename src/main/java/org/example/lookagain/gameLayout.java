/*
 * Runs one timed shape-matching round on a 4 by 4 tile grid that a puzzleView draws inside a white
 * RelativeLayout. Taps on the twelve outer tiles build a selection of up to three shape ids in the
 * static guess array. A tap on the centre 2 by 2 block, or the enter-guess menu item, submits it
 * to compareAnswers, which checks it against puzzleView.center as an unordered set. A right answer
 * moves numGames on, loads the next shape table and puts in a fresh puzzleView; a wrong one clears
 * the selection and keeps the puzzle. A Handler runnable re-posts itself each second to show a
 * 120-second countdown from the static gameStartTime, and opens timeUp when it runs out.
 */
package org.example.lookagain;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;

public class gameLayout extends Activity {

    private String TAG = "gameLayout";

    public TextView titleTvLeft;
    public TextView titleTvRight;

    public puzzleView ppView;
    public startScreen stSc;

    private Lookagain LA;

    RelativeLayout mRelativeLayout;

    private boolean customTitleSupported;
    public boolean rotateTiles = false;

    private Runnable gameFlipTiles;
    public static int selX;
    public static int selY;

    /**
     * Answer shape ids: after a fresh onCreate this is the same array object as puzzleView.center,
     * not a copy, so the in-place sort in compareAnswers also reorders that array.
     */
    private static int[] ap = new int[4];
    /**
     * Becomes the same array object as guess inside compareAnswers, so sorting it sorts guess.
     */
    private static int[] gp = new int[4];
    public static boolean sameGame = false;

    public static int displayedShapes = 12;

    /**
     * The active shape table; selectShapes points it at one of the arrays below rather than
     * copying, and onCreate replaces this 50-slot array before the puzzleView is built.
     */
    public static int[] shapes = new int[50];
    /**
     * 22 drawables used for game 0; shapesString lists the same 22 names in the same order, so
     * index i of one names entry i of the other.
     */
    public static int[] oldshapes = {R.drawable.la_shape_1, R.drawable.la_shape_2, R.drawable.la_shape_3, R.drawable
            .la_shape_4, R.drawable.la_shape_5,
            R.drawable.la_shape_11, R.drawable.sh_pmb_1, R.drawable.sh_pmb_2, R.drawable.sh_pmb_3, R.drawable
            .sh_pmb_4, R.drawable.sh_pmb_5,
            R.drawable.sh_pmb_6, R.drawable.fl_sh_30, R.drawable.fl_sh_40, R.drawable.fl_sh_31, R.drawable.fl_sh_41,
            R.drawable.fl_sh_32,
            R.drawable.fl_sh_42, R.drawable.fl_sh_201, R.drawable.fl_sh_202, R.drawable.fl_sh_203, R.drawable
            .fl_sh_204};

    public static String[] shapesString = {"la_shape_1", "la_shape_2", "la_shape_3", "la_shape_4", "la_shape_5",
            "la_shape_11", "sh_pmb_1", "sh_pmb_2", "sh_pmb_3", "sh_pmb_4", "sh_pmb_5", "sh_pmb_6", "fl_sh_30",
            "fl_sh_40", "fl_sh_31", "fl_sh_41",
            "fl_sh_32", "fl_sh_42", "fl_sh_201", "fl_sh_202", "fl_sh_203", "fl_sh_204"};

    // Different shape content
    public static int SP0[] = {R.drawable.sp0_1, R.drawable.sp0_2, R.drawable.sp0_3, R.drawable.sp0_4, R.drawable
            .sp0_5,
            R.drawable.sp0_6, R.drawable.sp0_7, R.drawable.sp0_8, R.drawable.sp0_9, R.drawable.sp0_10, R.drawable
            .sp0_11,
            R.drawable.sp0_12, R.drawable.sp0_13, R.drawable.sp0_14, R.drawable.sp0_15, R.drawable.sp0_16, R.drawable
            .sp0_17,
            R.drawable.sp0_18, R.drawable.sp0_19, R.drawable.sp0_20, R.drawable.sp0_21, R.drawable.sp0_22, R.drawable
            .sp0_23,
            R.drawable.sp0_24, R.drawable.sp0_25, R.drawable.sp0_26, R.drawable.sp0_27, R.drawable.sp0_28, R.drawable
            .sp0_29,
            R.drawable.sp0_30, R.drawable.sp0_31, R.drawable.sp0_32, R.drawable.sp0_33, R.drawable.sp0_34, R.drawable
            .sp0_35,
            R.drawable.sp0_36, R.drawable.sp0_37, R.drawable.sp0_38};

    /**
     * SP1 to SP9 serve games 1 to 9 and every later game; their lengths differ (16 in SP1, 46 in
     * SP8), so no fixed count of entries holds across tables.
     */
    public static int SP1[] = {R.drawable.sp1_1, R.drawable.sp1_3, R.drawable.sp1_6, R.drawable.sp1_8, R.drawable
            .sp1_9,
            R.drawable.sp1_10, R.drawable.sp1_11, R.drawable.sp1_12, R.drawable.sp1_13, R.drawable.sp1_14, R.drawable
            .sp1_15,
            R.drawable.sp1_16, R.drawable.sp1_17, R.drawable.sp1_18, R.drawable.sp1_19, R.drawable.sp1_20};

    public static int SP2[] = {R.drawable.sp2_1, R.drawable.sp2_2, R.drawable.sp2_3, R.drawable.sp2_4, R.drawable
            .sp2_5,
            R.drawable.sp2_6, R.drawable.sp2_7, R.drawable.sp2_8, R.drawable.sp2_9, R.drawable.sp2_10, R.drawable
            .sp2_11,
            R.drawable.sp2_12, R.drawable.sp2_13, R.drawable.sp2_14, R.drawable.sp2_15, R.drawable.sp2_16, R.drawable
            .sp2_17,
            R.drawable.sp2_18, R.drawable.sp2_19, R.drawable.sp2_20, R.drawable.sp2_21, R.drawable.sp2_22, R.drawable
            .sp2_23};

    public static int SP3[] = {R.drawable.sp3_1, R.drawable.sp3_2, R.drawable.sp3_3, R.drawable.sp3_4, R.drawable
            .sp3_5,
            R.drawable.sp3_6, R.drawable.sp3_7, R.drawable.sp3_8, R.drawable.sp3_9, R.drawable.sp3_10, R.drawable
            .sp3_11,
            R.drawable.sp3_12, R.drawable.sp3_13, R.drawable.sp3_14, R.drawable.sp3_15, R.drawable.sp3_16, R.drawable
            .sp3_17,
            R.drawable.sp3_18, R.drawable.sp3_19, R.drawable.sp3_20};

    public static int SP4[] = {R.drawable.sp4_1, R.drawable.sp4_2, R.drawable.sp4_3, R.drawable.sp4_4, R.drawable
            .sp4_5,
            R.drawable.sp4_6, R.drawable.sp4_7, R.drawable.sp4_8, R.drawable.sp4_9, R.drawable.sp4_10, R.drawable
            .sp4_11,
            R.drawable.sp4_12, R.drawable.sp4_13, R.drawable.sp4_14, R.drawable.sp4_15, R.drawable.sp4_16, R.drawable
            .sp4_17,
            R.drawable.sp4_18, R.drawable.sp4_19, R.drawable.sp4_20, R.drawable.sp4_21, R.drawable.sp4_22, R.drawable
            .sp4_23,
            R.drawable.sp4_24, R.drawable.sp4_25, R.drawable.sp4_26, R.drawable.sp4_27, R.drawable.sp4_28, R.drawable
            .sp4_29,
            R.drawable.sp4_30, R.drawable.sp4_31, R.drawable.sp4_32, R.drawable.sp4_33, R.drawable.sp4_34, R.drawable
            .sp4_35,
            R.drawable.sp4_36, R.drawable.sp4_37, R.drawable.sp4_38};

    public static int SP5[] = {R.drawable.sp5_1, R.drawable.sp5_2, R.drawable.sp5_3, R.drawable.sp5_4, R.drawable
            .sp5_5,
            R.drawable.sp5_6, R.drawable.sp5_7, R.drawable.sp5_8, R.drawable.sp5_9, R.drawable.sp5_10, R.drawable
            .sp5_11,
            R.drawable.sp5_12, R.drawable.sp5_13, R.drawable.sp5_14, R.drawable.sp5_15, R.drawable.sp5_16, R.drawable
            .sp5_17,
            R.drawable.sp5_18, R.drawable.sp5_19, R.drawable.sp5_20, R.drawable.sp5_21, R.drawable.sp5_22, R.drawable
            .sp5_23,
            R.drawable.sp5_24, R.drawable.sp5_25, R.drawable.sp5_26, R.drawable.sp5_27, R.drawable.sp5_28};

    public static int SP6[] = {R.drawable.sp6_1, R.drawable.sp6_2, R.drawable.sp6_3, R.drawable.sp6_4, R.drawable
            .sp6_5,
            R.drawable.sp6_6, R.drawable.sp6_7, R.drawable.sp6_8, R.drawable.sp6_9, R.drawable.sp6_10, R.drawable
            .sp6_11,
            R.drawable.sp6_12, R.drawable.sp6_13, R.drawable.sp6_14, R.drawable.sp6_15, R.drawable.sp6_16, R.drawable
            .sp6_17,
            R.drawable.sp6_18, R.drawable.sp6_19, R.drawable.sp6_20, R.drawable.sp6_21, R.drawable.sp6_22, R.drawable
            .sp6_23,
            R.drawable.sp6_24, R.drawable.sp6_25, R.drawable.sp6_26, R.drawable.sp6_27, R.drawable.sp6_28, R.drawable
            .sp6_29,
            R.drawable.sp6_30, R.drawable.sp6_31, R.drawable.sp6_32, R.drawable.sp6_33, R.drawable.sp6_34, R.drawable
            .sp6_35};

    public static int SP7[] = {R.drawable.sp7_1, R.drawable.sp7_2, R.drawable.sp7_3, R.drawable.sp7_4, R.drawable
            .sp7_5,
            R.drawable.sp7_6, R.drawable.sp7_7, R.drawable.sp7_8, R.drawable.sp7_9, R.drawable.sp7_10, R.drawable
            .sp7_11,
            R.drawable.sp7_12, R.drawable.sp7_13, R.drawable.sp7_14, R.drawable.sp7_15, R.drawable.sp7_16, R.drawable
            .sp7_17,
            R.drawable.sp7_18, R.drawable.sp7_19, R.drawable.sp7_20, R.drawable.sp7_21, R.drawable.sp7_22, R.drawable
            .sp7_23,
            R.drawable.sp7_24, R.drawable.sp7_25};

    public static int SP8[] = {R.drawable.sp8_1, R.drawable.sp8_2, R.drawable.sp8_3, R.drawable.sp8_4, R.drawable
            .sp8_5,
            R.drawable.sp8_6, R.drawable.sp8_7, R.drawable.sp8_8, R.drawable.sp8_9, R.drawable.sp8_10, R.drawable
            .sp8_11,
            R.drawable.sp8_12, R.drawable.sp8_13, R.drawable.sp8_14, R.drawable.sp8_15, R.drawable.sp8_16, R.drawable
            .sp8_17,
            R.drawable.sp8_18, R.drawable.sp8_19, R.drawable.sp8_20, R.drawable.sp8_21, R.drawable.sp8_22, R.drawable
            .sp8_23,
            R.drawable.sp8_24, R.drawable.sp8_25, R.drawable.sp8_26, R.drawable.sp8_27, R.drawable.sp8_28, R.drawable
            .sp8_29,
            R.drawable.sp8_30, R.drawable.sp8_31, R.drawable.sp8_32, R.drawable.sp8_33, R.drawable.sp8_34, R.drawable
            .sp8_35,
            R.drawable.sp8_36, R.drawable.sp8_37, R.drawable.sp8_38, R.drawable.sp8_39, R.drawable.sp8_40, R.drawable
            .sp8_41,
            R.drawable.sp8_42, R.drawable.sp8_43, R.drawable.sp8_44, R.drawable.sp8_45, R.drawable.sp8_46};

    public static int SP9[] = {R.drawable.sp9_1, R.drawable.sp9_2, R.drawable.sp9_3, R.drawable.sp9_4, R.drawable
            .sp9_5,
            R.drawable.sp9_6, R.drawable.sp9_7, R.drawable.sp9_8, R.drawable.sp9_9, R.drawable.sp9_10, R.drawable
            .sp9_11,
            R.drawable.sp9_12, R.drawable.sp9_13, R.drawable.sp9_14, R.drawable.sp9_15, R.drawable.sp9_16, R.drawable
            .sp9_17,
            R.drawable.sp9_18, R.drawable.sp9_19, R.drawable.sp9_20, R.drawable.sp9_21, R.drawable.sp9_22, R.drawable
            .sp9_23,
            R.drawable.sp9_24, R.drawable.sp9_25, R.drawable.sp9_26, R.drawable.sp9_27, R.drawable.sp9_28, R.drawable
            .sp9_29,
            R.drawable.sp9_30, R.drawable.sp9_31, R.drawable.sp9_32, R.drawable.sp9_33, R.drawable.sp9_34, R.drawable
            .sp9_35,
            R.drawable.sp9_36};

    stopWatch gmTimer = new stopWatch();

    public static long elapsedTime;

    /**
     * Games solved in this run; it picks the shape table and is reset to 0 in onCreate.
     */
    public static int numGames;
    public static int sdNum;
    public static int levelGames;
    public static String[] sdShapes = new String[40];

    public static Drawable[] sdDraw = new Drawable[12];
    public static boolean sdVersion = false;
    public static int tileIncrement = 0;

    /**
     * Index into puzzleView.shapeId computed from the last tapped tile.
     */
    private int guessValue = 99;
    /**
     * Slots 1 to 3 hold the selected shape ids in tap order, with 99 marking an empty slot; slot 0
     * is only ever set to 99. guessCounter is the number of filled slots.
     */
    public static int[] guess = {99, 99, 99, 99};
    public static int guessCounter = 0;
    public static int totalGuess = 0;
    public static int touchAgain = 0;
    private String gameTime;
    private Handler timeHandler = new Handler();
    /**
     * Static, so it outlives the activity instance and a retry measures from the same start.
     */
    private static long gameStartTime = 0L;
    private Handler flipHandler = new Handler();

    private MediaPlayer mp;
    private MediaPlayer mp_right;
    private MediaPlayer mp_wrong;

    /**
     * Set once the countdown passes 120 s; from then on even a correct answer ends the game
     * through timeUp.
     */
    public static boolean timeOver = false;
    public static int flipTile = 0;
    public static boolean flipOn = false;
    private boolean correct;

    Runnable gameUpdateTimeTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "gameLayout");

        // A window feature has to be requested before setContentView, so this comes first; the
        // result decides whether title views exist at all.
        customTitleSupported = requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        // gmlevel 0 to 4 uses numberOfGames[0], 5 to 13 uses [1], 14 and above uses [2]; for
        // example gmlevel 13 gives [1].
        if (startScreen.gmlevel < 5) {
            levelGames = startScreen.numberOfGames[0];
        } else if (startScreen.gmlevel > 13) {
            levelGames = startScreen.numberOfGames[2];
        } else {
            levelGames = startScreen.numberOfGames[1];
        }

        numGames = 0;
        int testShapes = numGames;
        System.out.println("GL200 " + testShapes);

        // numGames is 0 here, so selectShapes returns oldshapes, and shapes is set before the
        // puzzleView below is constructed.
        shapes = selectShapes(testShapes);
        sdVersion = false;

        System.out.println("GL210 = " + SP3.length + "  old=" + oldshapes.length);
        mRelativeLayout = new RelativeLayout(this);
        mRelativeLayout.setBackgroundColor(Color.WHITE);

        ppView = new puzzleView(this);
        mRelativeLayout.addView(ppView);
        setContentView(mRelativeLayout);

        customTitleBar(getText(R.string.leftTitle).toString(), getText(R.string.rightTitle).toString());
        // Only a fresh game resets the selection and the clock; after a wrong answer sameGame is
        // true, so a later onCreate keeps the running countdown.
        if (sameGame == false) {
            ap = puzzleView.center;
            gameLayout.guess[1] = 99;
            gameLayout.guess[2] = 99;
            gameLayout.guess[3] = 99;
            gameLayout.guess[0] = 99;
            guessCounter = 0;
            totalGuess = 0;
            gmTimer.startTimer();
            // gameStartTime is static: a fresh game starts the two-minute countdown here, and a
            // retry keeps counting from it.
            gameStartTime = SystemClock.uptimeMillis();
            timeHandler.removeCallbacks(gameUpdateTimeTask);
            timeHandler.postDelayed(gameUpdateTimeTask, 100);
            numGames = 0;
            timeOver = false;

            System.out.println("gl203" + ap[0] + ap[1] + ap[2]);

        }

        // Tick that redraws the countdown, re-posts itself at the next whole second after
        // gameStartTime and ends the game after 120 s.
        gameUpdateTimeTask = new Runnable() {
            @Override
            public void run() {
                int gmTimeSecs = 120;   // number of seconds for each game
                long start = gameStartTime;

                long millis = SystemClock.uptimeMillis() - start;
                int elapsedseconds = (int) (millis / 1000);
                int minutes = elapsedseconds / 60;
                int seconds = elapsedseconds % 60;

                // Remaining time is split from elapsed time: at 45 s elapsed, seconds is 45, (120
                // - 45) % 60 gives 15 and (120 - 45) / 60 gives 1, so "1:15"; at 61 s it shows
                // "0:59"; at 0 s it shows "2:00".
                int totseconds = (gmTimeSecs - seconds) % 60;
                int totmin = (gmTimeSecs - elapsedseconds) / 60;
                // Pads single-digit seconds, so 5 seconds left in a minute shows as "m:05".
                if (totseconds < 10) {
                    gameTime = "" + totmin + ":0" + totseconds;
                } else {
                    gameTime = "" + totmin + ":" + totseconds;
                }
                if (customTitleSupported) {
                    titleTvRight.setText(gameTime);
                }
                if (rotateTiles) {
                    tileIncrement = 1 % 4;
                    mRelativeLayout.invalidate();
                }
                // minutes * 60 + seconds equals elapsedseconds, so the next run is pinned to start
                // plus the next whole second (millis 45300 gives start + 46000), which keeps
                // handler delays from adding up across ticks.
                timeHandler.postAtTime(this, start + (((minutes * 60) + seconds + 1) * 1000));
                // The tick has already been re-posted above, so removing callbacks here also
                // cancels that pending run and the countdown stops for good.
                if (millis > (gmTimeSecs * 1000)) {
                    timeHandler.removeCallbacks(gameUpdateTimeTask);
                    gmTimer.stopTimer();
                    timeOver = true;
                    timeHandler.removeCallbacks(gameUpdateTimeTask);
                    flipHandler.removeCallbacks(gameFlipTiles);
                    gmTimer.stopTimer();
                    elapsedTime = gmTimer.getElapsedTimeSecs();
                    startActivity(new Intent(gameLayout.this, timeUp.class));
                }
            }
        };
        // Running the tick once at once puts the time in the title without waiting and starts the
        // self-posting chain.
        gameUpdateTimeTask.run();

        mRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Counts touch events since the last lift; it goes back to 0 on each ACTION_UP.
                touchAgain++;
                int action = event.getAction();
                // A tile is chosen only when the finger is lifted.
                if (action == MotionEvent.ACTION_UP) {
                    touchAgain = 0;
                    // Dividing the touch position by the tile size gives the column and row.
                    // selectTile clamps both to 0..3.
                    selectTile((int) (event.getX() / ppView.width), (int) (event.getY() / ppView.height));
                    Log.d(TAG, "GL312 onTouchEvent: selx " + selX + ", sely " + selY + "guess" + guessCounter);

                    // The four centre tiles (columns and rows 1 and 2) work as the submit button
                    // and never add a shape to the selection.
                    if (((selX == 1) || (selX == 2)) && ((selY == 1) || (selY == 2))) {
                        // the center menu tiles
                        compareAnswers(true);
                    } else {
                        guessControl(selX, selY);
                        Log.d(TAG, "gl351 selected:" + guess[1] + "--" + guess[2] + "--" + guess[3] + " -- " +
                                guessCounter);

                        // Call a refresh on the RelativeLayout rather than the puzzleView
                        mRelativeLayout.invalidate();
                    }

                }
                return true;
            }
        });

        // Background track; compareAnswers and the new-game menu item stop it.
        mp = MediaPlayer.create(this, R.raw.la_track1);

        // A failed prepare is only printed, so the activity keeps running without sound.
        try {
            mp.prepare();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer arg0) {
                System.out.println("end of mp3");
            }

        });
    }

    /**
     * A game out of sight stops ticking, so only the game on screen counts down and opens timeUp.
     */
    @Override
    protected void onStop() {
        timeHandler.removeCallbacks(gameUpdateTimeTask);
        super.onStop();
    }

    /**
     * Restarts the tick chain after onStop removed it; gameStartTime is unchanged, so time spent
     * stopped still counts, and if 120 s passed meanwhile this first run goes straight to timeUp.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        gameUpdateTimeTask.run();
    }

    /**
     * Fills the custom title when the window allowed it: the right text is cut to 20 characters,
     * e.g. a 25-character string keeps its first 20. Without custom title support titleTvLeft and
     * titleTvRight stay null, which is why the tick checks customTitleSupported before writing the
     * time.
     */
    public void customTitleBar(String left, String right) {
        if (right.length() > 20) {
            right = right.substring(0, 20);
        }
        if (customTitleSupported) {
            getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.customtitle);
            titleTvLeft = (TextView) findViewById(R.id.titleTvLeft);
            titleTvRight = (TextView) findViewById(R.id.titleTvRight);
            titleTvLeft.setText(left);
            titleTvRight.setText(right);
            ProgressBar lead = (ProgressBar) findViewById(R.id.leadProgressBar);
            lead.setVisibility(View.GONE);
        }
    }

    /**
     * Scores the current selection, plays the right or wrong sound, then either moves to the next
     * game, ends the game if time is over, or clears the selection for a retry; returns whether
     * the answer matched.
     */
    public boolean compareAnswers(boolean ev) {
        gp = guess;
        Arrays.sort(ap);
        Arrays.sort(gp);
        System.out.println("gl 440  " + ap[0] + "/" + gp[0] + " -- " + ap[1] + "/" + gp[1] + " -- " + ap[2] + "/" +
                gp[2]);
        correct = false;
        // Both arrays are sorted, so selection order does not matter, and only indices 0 to 2 are
        // compared. For example guess {99, 7, 3, 12} sorts to {3, 7, 12, 99} and matches when
        // sorted ap starts 3, 7, 12.
        if ((ap[0] == gp[0]) && (ap[1] == gp[1]) && (ap[2] == gp[2])) {
            correct = true;
        }
        if (correct) {
            mp.stop();
            // The previous right-sound player is released before a new one is made, so at most one
            // is held.
            if (mp_right != null) mp_right.release();
            mp_right = MediaPlayer.create(this, R.raw.right_guess_b);
            try {
                mp_right.prepare();
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            mp_right.start();
            System.out.println("gl 474 =" + numGames);
            // After the countdown has expired, a correct answer does not start another game but
            // shuts down the timer and opens timeUp as the tick would.
            if (timeOver) {
                timeHandler.removeCallbacks(gameUpdateTimeTask);
                flipHandler.removeCallbacks(gameFlipTiles);
                gmTimer.stopTimer();
                elapsedTime = gmTimer.getElapsedTimeSecs();
                startActivity(new Intent(gameLayout.this, timeUp.class));
            } else {
                Log.d(TAG, "gl496 Correct");
                // sameGame false lets the next new-game onCreate restart the clock; the four guess
                // slots are reset because the sort above reordered them.
                sameGame = false;
                guessCounter = 0;
                gameLayout.guess[1] = 99;
                gameLayout.guess[2] = 99;
                gameLayout.guess[3] = 99;
                gameLayout.guess[0] = 99;
                totalGuess = 0;
                numGames++;

                // numGames has just gone up, so game 1 takes SP1 and any game from 9 on takes SP9.
                shapes = selectShapes(numGames);
                // A fresh puzzleView replaces the solved one in the layout for the new shape set.
                mRelativeLayout.removeView(ppView);
                ppView = new puzzleView(this);
                mRelativeLayout.addView(ppView);
            }
        } else {
            mp.stop();
            // Same one-player rule for the wrong sound.
            if (mp_wrong != null) mp_wrong.release();
            mp_wrong = MediaPlayer.create(this, R.raw.wrong_guess);
            try {
                mp_wrong.prepare();
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            mp_wrong.start();
            Log.d(TAG, "gl525 WRONG");
            // Marks a retry of the same puzzle, so the countdown keeps running from gameStartTime.
            sameGame = true;
            guessCounter = 0;
            gameLayout.guess[1] = 99;
            gameLayout.guess[2] = 99;
            gameLayout.guess[3] = 99;
            gameLayout.guess[0] = 99;
            totalGuess = 0;

            // The puzzle itself is kept; only a redraw is needed to drop the selection marks.
            ppView.invalidate();
        }
        return correct;
    }

    public void selectTile(int x, int y) {
        // Clamps to 0..3 so a touch outside the grid still maps to an edge tile.
        selX = Math.min(Math.max(x, 0), 3);
        selY = Math.min(Math.max(y, 0), 3);
        Log.d(TAG, "PView select - onTouchEvent: x " + x + ", y " + y);
    }

    /**
     * Toggles the shape under tile (a, b) in or out of the guess slots, keeping slots 1 up to
     * guessCounter filled in tap order and the rest at 99. A shape already chosen is removed and
     * later slots shift down; a new shape fills the next slot until three are held.
     */
    public void guessControl(int a, int b) {
        if (a < 4) {
            // The index is column * 4 + row; for example selX 3 and selY 1 give 13. a is at most 3
            // after selectTile, so this branch always runs for a touch.
            guessValue = a * 4 + b;
            switch (guessCounter) {
                case 0:

                    guessCounter = 1;
                    guess[guessCounter] = puzzleView.shapeId[guessValue];
                    totalGuess = 1;
                    break;
                case 1:
                    // Tapping the only selected shape again clears it and returns to no selection.
                    if (guess[1] == puzzleView.shapeId[guessValue]) {
                        guess[1] = 99;
                        guessCounter = 0;
                        totalGuess = 0;
                    }
                    // if only 1st guess made carry on 
                    else {
                        guessCounter = 2;
                        guess[guessCounter] = puzzleView.shapeId[guessValue];
                        totalGuess = 2;
                    }
                    break;
                case 2:
                    // Tapping the second shape removes it, leaving just the first.
                    if (guess[2] == puzzleView.shapeId[guessValue]) {
                        guess[2] = 99;
                        guessCounter = 1;
                        totalGuess = 1;
                    } else {
                        // Tapping the first shape removes it: the second moves into slot 1 and one
                        // shape stays selected.
                        if (guess[1] == puzzleView.shapeId[guessValue]) {
                            // true so shift g2 to g1 and allow 2 more
                            guess[1] = guess[2];
                            guess[2] = 99;
                            guessCounter = 1;
                        } else {
                            guessCounter = 3;
                            guess[guessCounter] = puzzleView.shapeId[guessValue];
                            totalGuess = 3;
                        }
                    }
                    break;
                case 3:
                    // With three selected, tapping any of them removes it and shifts the later
                    // slots down, leaving two.
                    if (guess[1] == puzzleView.shapeId[guessValue]) {
                        guess[1] = guess[2];
                        guess[2] = guess[3];
                        guess[3] = 99;
                        guessCounter = 2;
                    } else {
                        if (guess[2] == puzzleView.shapeId[guessValue]) {
                            guess[2] = guess[3];
                            guess[3] = 99;
                            guessCounter = 2;
                        } else {
                            if (guess[3] == puzzleView.shapeId[guessValue]) {
                                guess[3] = 99;
                                guessCounter = 2;
                            } else {
                                // A fourth distinct shape is ignored; one of the three has to be
                                // removed before another can be added.
                                Log.d(TAG, "too many guesses");
                            }
                        }

                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps a game count to a shape table and also stores it in shapes; 0 gives oldshapes and 1 to
     * 9 give SP1 to SP9.
     */
    public int[] selectShapes(int ptr) {
        System.out.println("GL738 " + ptr);
        // Counts above 9 are capped, so every game from the ninth on reuses SP9.
        if (ptr > 9) {
            ptr = 9;
        }

        // A negative count matches no case, so the current shapes table is returned unchanged.
        switch (ptr) {
            case 0:
                shapes = oldshapes;
                break;
            case 1:
                shapes = SP1;
                break;
            case 2:
                shapes = SP2;
                break;
            case 3:
                shapes = SP3;
                break;
            case 4:
                shapes = SP4;
                break;
            case 5:
                shapes = SP5;
                break;
            case 6:
                shapes = SP6;
                break;
            case 7:
                shapes = SP7;
                break;
            case 8:
                shapes = SP8;
                break;
            case 9:
                shapes = SP9;
                break;
        }
        return shapes;
    }

    /* code for menu buttons */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the three listed items report true as handled; other ids fall through and return
        // false.
        boolean bOpt = false;
        switch (item.getItemId()) {
            case R.id.information:
                bOpt = true;
                startActivity(new Intent(this, app_info.class));
                break;
            case R.id.newgame:
                bOpt = true;
                // sameGame false makes the new gameLayout reset the selection and restart the
                // countdown in its onCreate.
                mp.stop();
                sameGame = false;
                startActivity(new Intent(this, gameLayout.class));
                break;
            case R.id.enterguess:
                bOpt = true;
                // Submits exactly like a tap on the centre tiles.
                compareAnswers(true);
                break;
        }
        return bOpt;
    }

}
