/*
 * Opens the other screens one at a time and checks their views and where each button, touch or key
 * leads. A reflection test walks every public field of R's nested classes and checks that the
 * packaged resources resolve each number back to the same type and name. Some hand-overs are
 * waited for in real time with awaitNext rather than by advancing the looper clock. The end
 * screens share leadsOn, and the last test draws SampleView into a bitmap under native graphics to
 * check its gradient and key handling.
 */
package org.example.lookagain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

public class ScreensTest extends ScreenTestBase {

    @Test
    public void everyNumberInRFindsItsPackagedResource() throws IllegalAccessException {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                // The fields are static, so getInt takes null.
                int id = field.getInt(null);
                // Expects the nested class's simple name and the field name, e.g. id/startgame for
                // R.id.startgame, to equal what Resources reports for the number.
                assertEquals(type.getSimpleName() + "/" + field.getName(),
                        resources.getResourceTypeName(id) + "/" + resources.getResourceEntryName(id));
            }
        }
    }

    @Test
    public void launcherShowsTheAnimatedOpeningThenLookagain() throws InterruptedException {
        // Asks the package manager which screen the launcher would open; it must be openLA.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("org.example.lookagain");
        assertEquals(openLA.class.getName(), launch.getComponent().getClassName());
        ActivityController<openLA> controller = launch(openLA.class, launch);
        openLA opening = controller.get();

        // The root of the content view holds two layers: the first must contain the title
        // TextView, and the second is the animImages view.
        ViewGroup layers = (ViewGroup) ((ViewGroup) opening.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(layers.getChildAt(0).findViewById(R.id.title) instanceof TextView);
        animImages shapes = (animImages) layers.getChildAt(1);
        // Cleared so that the later check sees only invalidations made after this point.
        shadowOf(shapes).clearWasInvalidated();
        // Allows up to 6 s of real time for openLA to start Lookagain.
        Intent lookagain = awaitNext(opening, Lookagain.class, 6000);
        // Runs the tasks already queued on the main looper, so a redraw posted there lands before
        // wasInvalidated is read.
        idleFor(0);
        assertTrue("the worker's redraw reaches the view", shadowOf(shapes).wasInvalidated());
        // Drawing into a 220-by-220 bitmap only checks that drawing completes; no pixels are
        // compared.
        shapes.draw(new Canvas(Bitmap.createBitmap(220, 220, Bitmap.Config.ARGB_8888)));
        start(Lookagain.class, lookagain);
        controller.pause().stop();
        // After this restart the opening is expected to start Lookagain again within 6 s.
        controller.restart().resume(); // Back from Lookagain
        awaitNext(opening, Lookagain.class, 6000);
        controller.pause().stop();
    }

    @Test
    public void lookagainStoresTheChosenImageAndOpensStartScreen() {
        Lookagain home = start(Lookagain.class);
        Spinner images = (Spinner) home.findViewById(R.id.image_select);
        // Nine entries, the last labelled 9.
        assertEquals(9, images.getCount());
        assertEquals("9", images.getItemAtPosition(8));
        // Position 2 is expected in Lookagain.imageSource once Start game is clicked.
        images.setSelection(2);
        home.findViewById(R.id.startGame).performClick();
        assertEquals(2, Lookagain.imageSource);
        next(home, startScreen.class);
    }

    @Test
    public void startScreenShowsPatternAndOpensEachScreen() {
        startScreen menu = start(startScreen.class);
        assertEquals("4", ((TextView) menu.findViewById(R.id.startpattern)).getText().toString());
        for (int button : new int[] {R.id.startgame, R.id.setlevel}) {
            // Set before each click so the assertion shows that the click itself reset it; both
            // buttons lead to gameLayout.
            gameLayout.sameGame = true;
            menu.findViewById(button).performClick();
            assertFalse(gameLayout.sameGame);
            nextIntent(menu, gameLayout.class);
        }
        menu.findViewById(R.id.startinstructions).performClick();
        nextIntent(menu, instructions_1.class);
        // Key 0 on the start screen leads back to Lookagain.
        key(menu, KeyEvent.KEYCODE_0);
        nextIntent(menu, Lookagain.class);
    }

    @Test
    public void instructionPagesTurnAtATouch() throws InterruptedException {
        Activity page = start(instructions_1.class);
        // Each touch turns to the next page, 1 to 2 and 2 to 3, and each following page is started
        // from the intent awaited.
        for (Class<? extends Activity> following : new Class[] {instructions_2.class, instructions_3.class}) {
            touch(page);
            page = start(following, awaitNext(page, following, 1000));
        }
        touch(page);
        // The last page returns to startScreen and finishes itself.
        awaitNext(page, startScreen.class, 1000);
        assertTrue(page.isFinishing());
    }

    @Test
    public void splashOpensStartScreenAfterFiveSeconds() throws InterruptedException {
        splashLA splash = start(splashLA.class);
        // After 4 s nothing may have started; the 3 s wait that follows covers the five-second
        // mark.
        Thread.sleep(4000);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        awaitNext(splash, startScreen.class, 3000);
    }

    @Test
    public void timeUpShowsGamesSolvedAndLeadsOn() {
        gameLayout game = startGame();
        solve(game);
        // 121 s pass the two-minute limit, and the timeUp screen is expected to show 1 for the one
        // solve.
        idleFor(121_000);
        timeUp end = next(game, timeUp.class);
        assertEquals("1", ((TextView) end.findViewById(R.id.finalsc)).getText().toString());
        leadsOn(end);
    }

    @Test
    public void winnerShowsTheTimeAndLeadsOn() {
        // Set before winner starts; 60 is expected to read 01:00.
        gameLayout.elapsedTime = 60;
        winner end = start(winner.class);
        assertEquals("01:00", ((TextView) end.findViewById(R.id.finaltime)).getText().toString());
        leadsOn(end);
    }

    /**
     * Drives the three exits both end screens share: restart leads to gameLayout with sameGame
     * cleared, return home leads to splashLA, and key 0 leads to Lookagain.
     */
    private static void leadsOn(Activity end) {
        gameLayout.sameGame = true;
        end.findViewById(R.id.restartGame).performClick();
        assertFalse(gameLayout.sameGame);
        nextIntent(end, gameLayout.class);
        end.findViewById(R.id.returntohome).performClick();
        nextIntent(end, splashLA.class);
        key(end, KeyEvent.KEYCODE_0);
        nextIntent(end, Lookagain.class);
    }

    @Test
    public void tryAgainRetriesTheSamePuzzleWithNoPicks() {
        // Seeds one pick so the retry can be seen clearing it: counter back to 0 and slot 1 back
        // to 99, while sameGame stays true.
        gameLayout.guess[1] = 4;
        gameLayout.guessCounter = 1;
        tryagain retry = start(tryagain.class);
        retry.findViewById(R.id.reGame).performClick();
        assertTrue(gameLayout.sameGame);
        assertEquals(0, gameLayout.guessCounter);
        assertEquals(99, gameLayout.guess[1]);
        nextIntent(retry, gameLayout.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sampleViewAnswersItsKeys() {
        // A plain Activity hosts the view; the view takes focus so the host's key dispatch reaches
        // it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SampleView view = new SampleView(host);
        host.setContentView(view);
        view.requestFocus();
        // Lets the pending layout run before drawing.
        idleFor(0);
        Bitmap frame = Bitmap.createBitmap(320, 400, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        view.draw(canvas);
        // Points (180,120) and (210,150) are expected to share a colour; the comparison needs real
        // pixels, hence the NATIVE graphics mode.
        assertEquals("the gradient turns about the circle's centre", frame.getPixel(180, 120), frame.getPixel(210, 150));
        // T and D are handled and leave drawTest false; each of L, R, U and N, sent through the
        // host, is handled and leaves it true.
        for (int handled : new int[] {KeyEvent.KEYCODE_T, KeyEvent.KEYCODE_D}) {
            assertTrue(view.onKeyDown(handled, new KeyEvent(KeyEvent.ACTION_DOWN, handled)));
            view.draw(canvas);
        }
        assertFalse(SampleView.drawTest);
        for (int move : new int[] {KeyEvent.KEYCODE_L, KeyEvent.KEYCODE_R, KeyEvent.KEYCODE_U, KeyEvent.KEYCODE_N}) {
            assertTrue(host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, move)));
            assertTrue(SampleView.drawTest);
            view.draw(canvas);
        }
        // A key the view does not handle returns false.
        assertFalse(view.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }
}
