/*
 * Plays the game screen through ScreenTestBase's touch, menu and clock helpers and checks the
 * game's static state: the pick slots guess[1..3], guessCounter, numGames, sameGame, timeOver and
 * the current shape set. The answer is read from the first three entries of puzzleView.center. The
 * clock tests advance Robolectric's main looper with idleFor, then read the right title and check
 * whether timeUp was started, including across a new game and a retry. The last test draws genRand
 * answers repeatedly to check that each of the twelve tiles turns up.
 */
package org.example.lookagain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class GameTest extends ScreenTestBase {

    private static String clock(gameLayout game) {
        return game.titleTvRight.getText().toString();
    }

    /**
     * Slots 1 to 3 of guess hold the picks in the order made; slot 0 is left out of every
     * comparison.
     */
    private static int[] picks() {
        return Arrays.copyOfRange(gameLayout.guess, 1, 4);
    }

    /**
     * Copies before sorting so puzzleView.center keeps its order; sorting lets two answers compare
     * as sets and lets wrongTile use binarySearch.
     */
    private static int[] answer() {
        int[] answer = Arrays.copyOf(puzzleView.center, 3);
        Arrays.sort(answer);
        return answer;
    }

    /**
     * Returns the lowest tile number not in the answer, e.g. 2 for an answer of 0, 1 and 3; with
     * only three tiles in an answer the loop ends within four passes.
     */
    private static int wrongTile() {
        for (int tile = 0; ; tile++) {
            if (Arrays.binarySearch(answer(), tile) < 0) {
                return tile;
            }
        }
    }

    @Test
    public void rightAnswerGivesTheNextPuzzle() {
        gameLayout game = startGame();
        assertEquals(game.getString(R.string.leftTitle), game.titleTvLeft.getText().toString());
        assertEquals("2:00", clock(game));
        // Before the first solve, shapes is still oldshapes; one solve is expected to switch it to
        // SP1.
        assertSame(gameLayout.oldshapes, gameLayout.shapes);
        puzzleView first = game.ppView;
        solve(game);
        assertEquals(1, gameLayout.numGames);
        assertSame(gameLayout.SP1, gameLayout.shapes);
        assertNotEquals(first, game.ppView);
        // Each slot is expected back at 99 once the next puzzle begins.
        assertArrayEquals(new int[] {99, 99, 99}, picks());
    }

    @Test
    public void picksToggleShiftAndStopAtThree() {
        gameLayout game = startGame();
        // Picking the same tile twice takes it back out.
        pick(game, 2);
        pick(game, 2);
        assertArrayEquals(new int[] {99, 99, 99}, picks());
        // Picks 0, 5 and 9 fill the slots; picking 0 again removes it and the later picks shift
        // down, giving 5, 9, 99.
        pick(game, 0);
        pick(game, 5);
        pick(game, 9);
        pick(game, 0);
        assertArrayEquals(new int[] {5, 9, 99}, picks());
        // 11 fills the third slot, and 3 is ignored because all three slots are taken.
        pick(game, 11);
        pick(game, 3);
        assertArrayEquals(new int[] {5, 9, 11}, picks());
        assertEquals(3, gameLayout.guessCounter);
    }

    @Test
    public void wrongAnswerFromTheMenuClearsThePicksAndKeepsThePuzzle() {
        List<MediaPlayer> players = new ArrayList<>();
        // Records every MediaPlayer the game creates, so the test can check which ones have been
        // released.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        gameLayout game = startGame();
        int[] answer = answer();
        puzzleView puzzle = game.ppView;
        // One wrong tile, then Enter guess from the menu, is judged as a wrong answer on the same
        // puzzle.
        pick(game, wrongTile());
        chooseMenuItem(game, R.id.enterguess);
        assertTrue(gameLayout.sameGame);
        assertEquals(0, gameLayout.numGames);
        assertArrayEquals(new int[] {99, 99, 99}, picks());
        assertArrayEquals(answer, answer());
        assertSame(puzzle, game.ppView);
        // After this tap on the centre three players have been created, and the one at index 1
        // must be in the END state.
        tap(game, 1.5f, 1.5f);
        assertEquals(3, players.size());
        assertEquals("the last answer's sound is released", State.END, shadowOf(players.get(1)).getState());
    }

    @Test
    public void shapeSetsStopAtTheLastSet() {
        gameLayout game = startGame();
        // Any level above 9, such as 14, still yields SP9.
        assertSame(gameLayout.SP9, game.selectShapes(9));
        assertSame(gameLayout.SP9, game.selectShapes(14));
        assertSame(gameLayout.SP9, gameLayout.shapes);
    }

    @Test
    public void timeRunsOutAfterTwoMinutes() {
        gameLayout game = startGame();
        // 75 s of the two minutes leave 0:45 showing.
        idleFor(75_000);
        assertEquals("0:45", clock(game));
        // At 119 s nothing has started yet; two more seconds, 121 s in all, pass the two-minute
        // mark and timeUp is started.
        idleFor(44_000);
        assertNull(shadowOf(game).peekNextStartedActivity());
        idleFor(2_000);
        nextIntent(game, timeUp.class);
        assertTrue(gameLayout.timeOver);
    }

    @Test
    public void menuOpensInformationAndANewGame() {
        gameLayout game = startGame();
        chooseMenuItem(game, R.id.information);
        nextIntent(game, app_info.class);
        // Set first so the test can see that newgame clears it.
        gameLayout.sameGame = true;
        chooseMenuItem(game, R.id.newgame);
        assertFalse(gameLayout.sameGame);
        gameLayout fresh = next(game, gameLayout.class);
        assertEquals("2:00", clock(fresh));
    }

    @Test
    public void aTapBelowTheGridPicksTheBottomTile() {
        gameLayout game = startGame();
        // Row 4.05 is just below the four-row grid, yet each tap picks the bottom tile of its
        // column: 11 for column 3 and 3 for column 0, per CELL.
        tap(game, 3.5f, 4.05f);
        tap(game, 0.5f, 4.05f);
        assertArrayEquals(new int[] {11, 3, 99}, picks());
    }

    @Test
    public void onlyTheCurrentGameCountsDown() {
        ActivityController<gameLayout> first = launchGame();
        // The first game runs 90 s before a new one replaces it; stopping the first must stop its
        // clock, or its two minutes would end within the next 35 s.
        idleFor(90_000);
        chooseMenuItem(first.get(), R.id.newgame);
        gameLayout second = next(first.get(), gameLayout.class);
        first.pause().stop();
        idleFor(35_000);
        assertNull(shadowOf(first.get()).peekNextStartedActivity());
        assertNull(shadowOf(second).peekNextStartedActivity());
        // The second game began at 90 s, so 35 s later it shows 1:25; 86 more seconds, 121 s in
        // all, take it past two minutes.
        assertEquals("1:25", clock(second));
        idleFor(86_000);
        nextIntent(second, timeUp.class);
    }

    @Test
    public void aRetryKeepsTheRunningClock() {
        // 300 s pass before the game launches, so the expected 1:30 holds only if the count runs
        // from the game's own launch.
        idleFor(300_000);
        ActivityController<gameLayout> game = launchGame();
        idleFor(30_000);
        pick(game.get(), wrongTile());
        // A wrong pick answered by a tap on the centre; the tryagain screen is then started
        // directly.
        tap(game.get(), 2.5f, 1.5f);
        tryagain retry = start(tryagain.class);
        retry.findViewById(R.id.reGame).performClick();
        gameLayout again = next(retry, gameLayout.class);
        game.pause().stop();
        assertNull(shadowOf(again).peekNextStartedActivity());
        // 30 s had passed before the retry, so the retried game shows 1:30, not 2:00; 91 s more,
        // 121 s in all, end it.
        assertEquals("1:30", clock(again));
        idleFor(91_000);
        nextIntent(again, timeUp.class);
    }

    @Test
    public void everyTileCanBeAnAnswer() {
        boolean[] answered = new boolean[12];
        for (int draw = 0; draw < 500; draw++) {
            // Each construction refills the static genRand.ans; 500 draws make it very unlikely
            // that a reachable tile is never drawn.
            new genRand(3, 12, 1);
            for (int tile : genRand.ans) {
                answered[tile] = true;
            }
        }
        for (boolean tile : answered) {
            assertTrue(tile);
        }
    }
}
