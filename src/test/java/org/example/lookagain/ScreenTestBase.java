package org.example.lookagain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/** Starts the screens as Android does and drives them with real clicks, touches and keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

    /** Column and row of each outer tile, in puzzleView's tile order. */
    static final int[][] CELL = {{0, 0}, {0, 1}, {0, 2}, {0, 3}, {1, 0}, {1, 3}, {2, 0}, {2, 3},
            {3, 0}, {3, 1}, {3, 2}, {3, 3}};

    /** Robolectric's MediaPlayer plays nothing: each sound gets the media info a decoder would report. */
    @Before
    public void describeSounds() throws IllegalAccessException {
        for (Field sound : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + sound.getInt(null)),
                    new MediaInfo(300, 0));
        }
    }

    static <T extends Activity> T start(Class<T> screen) {
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return launch(screen, intent).get();
    }

    static <T extends Activity> ActivityController<T> launch(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup();
    }

    /** The screen that {@code from} started last, started with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        return start(screen, nextIntent(from, screen));
    }

    static Intent nextIntent(Activity from, Class<?> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A fresh game, started from startScreen's Start game button. */
    static gameLayout startGame() {
        return launchGame().get();
    }

    static ActivityController<gameLayout> launchGame() {
        startScreen menu = start(startScreen.class);
        menu.findViewById(R.id.startgame).performClick();
        return launch(gameLayout.class, nextIntent(menu, gameLayout.class));
    }

    /** A finger put down and lifted at a grid position given in tiles. */
    static void tap(gameLayout game, float column, float row) {
        float x = column * game.ppView.width;
        float y = row * game.ppView.height;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            game.mRelativeLayout.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    static void pick(gameLayout game, int tile) {
        tap(game, CELL[tile][0] + 0.5f, CELL[tile][1] + 0.5f);
    }

    /** Picks the three tiles that make the centre picture and taps the centre. */
    static void solve(gameLayout game) {
        for (int tile : Arrays.copyOf(puzzleView.center, 3)) {
            pick(game, tile);
        }
        tap(game, 1.5f, 2.5f);
    }

    static void key(Activity screen, int keyCode) {
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /** Opens the options menu and chooses an item, as the menu key and a tap would. */
    static void chooseMenuItem(Activity screen, int item) {
        screen.openOptionsMenu();
        Menu menu = shadowOf(screen).getOptionsMenu();
        menu.performIdentifierAction(item, 0);
    }

    static void touch(Activity screen) {
        long now = SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits, in real time, for a screen's worker thread to start the next screen. */
    static Intent awaitNext(Activity from, Class<?> screen, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (shadowOf(from).peekNextStartedActivity() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return nextIntent(from, screen);
    }
}
