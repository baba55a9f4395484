/*
 * Drives the game through GameHarness as a player would, with taps, held touches, BACK and single
 * frames. Each test checks the state on top of the stack, the stored preferences, and the sounds,
 * vibrations, ad requests and opened URI the game produced. The small helpers hold the tap
 * positions of the menu buttons and the level tiles, so a layout change there affects every test
 * that uses them. winLevelZero is the shared route to a won level that several tests build on.
 */
package com.prisadex.supersheep.states;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.prisadex.supersheep.helpers.LevelsControl;
import com.prisadex.supersheep.sprites.Enemy;
import com.prisadex.supersheep.sprites.Sheep;
import com.prisadex.supersheep.sprites.Timer;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.prisadex.supersheep.states.GameHarness.DELTA;
import static com.prisadex.supersheep.states.GameHarness.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

/**
 * The game's jobs, played on a 480x800 screen through the real screens. Taps are in screen pixels
 * from the top left.
 */
public class GameJobsTest {
    /**
     * Index i is settings row i, counted from the top; the first five line up with the sounds
     * array in the last test, and vibration comes last.
     */
    private static final String[] SETTINGS = {"sheep", "background", "explosion", "wolf", "flight", "vibration"};

    private static void play(GameHarness game) {
        game.tap(220, 260);
    }

    private static void openLevels(GameHarness game) {
        game.tap(220, 335);
    }

    private static void openSettings(GameHarness game) {
        game.tap(220, 385);
    }

    /** Level 0 steered right for half a second: its time runs out beside the wolf. */
    private static void winLevelZero(GameHarness game) throws Exception {
        play(game);
        // The sheep flies 24 frames straight, then steers right for 16 frames (half a second at
        // DELTA 1/32), and the level then runs until it ends.
        game.frames(24);
        game.hold(400, 16);
        game.framesWhile(PlayState.class);
    }

    private static void tapTile(GameHarness game, int level) {
        // Tiles sit four to a row, 105 pixels apart from (82, 115); for example level 6 is column
        // 2, row 1, tapped at (292, 220).
        game.tap(82 + 105 * (level % 4), 115 + 105 * (level / 4));
    }

    private static Sprite sheepOf(State play) throws Exception {
        return ((Sheep) field(play, "sheep")).getSheep();
    }

    private static int levelNumber() {
        return LevelsControl.getController().getLevelNumber();
    }

    @Test
    public void playOpensTheStoredLevelAndHidesAds() throws Exception {
        GameHarness game = new GameHarness(3);
        play(game);
        assertTrue(game.top() instanceof PlayState);
        assertEquals(3, levelNumber());
        // The first entry comes from the menu at start, and the second is recorded when the level
        // opens.
        assertEquals(List.of(true, false), game.ads);
    }

    @Test
    public void levelChooserOpensOnlyOpenLevels() throws Exception {
        GameHarness game = new GameHarness(2);
        openLevels(game);
        assertTrue(game.top() instanceof LevelsState);
        // With progress 2 stored, the tap on tile 3 leaves the chooser open, while tile 2 opens
        // level 2.
        tapTile(game, 3);
        assertTrue(game.top() instanceof LevelsState);
        tapTile(game, 2);
        assertTrue(game.top() instanceof PlayState);
        assertEquals(2, levelNumber());
    }

    @Test
    public void settingsRowFlipsItsOwnStoredSetting() throws Exception {
        GameHarness game = new GameHarness(0);
        openSettings(game);
        assertTrue(game.top() instanceof SettingsState);
        // This tap at y = 240 falls between rows and, as the row -1 pass checks, changes nothing.
        // Each later tap at 203 + 66.5 * r (row 2 at y = 336) turns that row's setting off. After
        // row r, settings 0..r read false and the rest still read the default true.
        game.tap(200, 240);
        for (int row = -1; row < SETTINGS.length; row++) {
            if (row >= 0) game.tap(200, 203 + 66.5f * row);
            for (int setting = 0; setting < SETTINGS.length; setting++) {
                assertEquals("row " + row + ", " + SETTINGS[setting], setting > row, GameHarness.storedPreferences()
                        .getBoolean("com.prisadex.supersheep." + SETTINGS[setting], true));
            }
        }
    }

    @Test
    public void privacyLinkOpensThePolicy() throws Exception {
        GameHarness game = new GameHarness(0);
        game.tap(220, 700);
        // The tap near the bottom of the menu must reach Gdx.net, which the harness records.
        verify(game.net).openURI("https://app-policy.example/policy");
    }

    @Test
    public void menuSheepWalksLeftAndBack() throws Exception {
        GameHarness game = new GameHarness(0);
        Vector2 position = (Vector2) field(field(game.top(), "sheepMenu"), "position");
        // Tapping the menu sheep sends it left; within 40 frames it passes below x = 350 and ends
        // back at 390.
        game.tap(430, 380);
        float least = position.x;
        for (int i = 0; i < 40; i++) {
            game.frame();
            least = Math.min(least, position.x);
        }
        assertTrue(least < 350);
        assertEquals(390, position.x, 0);
    }

    @Test
    public void touchHalvesSteerTheSheepWhileTheTimerCounts() throws Exception {
        GameHarness game = new GameHarness(0);
        play(game);
        State level = game.top();
        game.hold(100, 8);
        // Eight frames on the left half give +20 degrees, 2.5 per frame; the 16 frames on the
        // right then turn 40 degrees, to -20.
        assertEquals(20, sheepOf(level).getRotation(), 1e-4);
        game.hold(400, 16);
        assertEquals(-20, sheepOf(level).getRotation(), 1e-4);
        // The timer fell by exactly 24 frames of DELTA from level 0's 5.4 seconds: 5.4 - 0.75 =
        // 4.65.
        assertEquals(5.4f - 24 * DELTA, ((Timer) field(level, "timer")).getSeconds(), 1e-4);
    }

    @Test
    public void crashIntoAWallOrOutOfTheFieldExplodesThenEndsTheGame() throws Exception {
        // Level 1 flies straight into its wall, level 0 out of the top of the field.
        for (int levelNumber : new int[]{1, 0}) {
            GameHarness game = new GameHarness(levelNumber);
            play(game);
            while (!game.played.contains("sound_explosion.mp3")) game.frame();
            assertTrue((boolean) field(game.top(), "timeout"));
            assertEquals(List.of(500), game.vibrations);
            game.framesWhile(PlayState.class);
            assertTrue(game.top() instanceof GameOverState);
        }
    }

    @Test
    public void flyingIntoTheWolfMakesItBigAndEndsTheGameAfterHalfASecond() throws Exception {
        GameHarness game = new GameHarness(7);
        play(game);
        Enemy wolf = (Enemy) field(game.top(), "enemy");
        while (!wolf.isBigWolf()) game.frame();
        assertEquals(List.of(150), game.vibrations);
        assertEquals(17, game.framesWhile(PlayState.class));
        assertTrue(game.top() instanceof GameOverState);
    }

    @Test
    public void timeRunningOutBesideTheWolfWinsAndAdvancesProgress() throws Exception {
        GameHarness game = new GameHarness(0);
        winLevelZero(game);
        assertTrue(game.top() instanceof YouWonState);
        assertTrue(game.played.contains("sound_win.mp3"));
        // Winning level 0 stores 1 as the last completed level.
        assertEquals(1, GameHarness.storedLevel());
    }

    @Test
    public void gameOverRestartsTheSameLevelOrGoesBack() throws Exception {
        GameHarness game = new GameHarness(3);
        play(game);
        // Left untouched, level 3 ends in game over. On that screen a tap at y = 310 restarts the
        // same level and one at y = 400 goes back to the menu.
        game.framesWhile(PlayState.class);
        game.tap(240, 310);
        assertTrue(game.top() instanceof PlayState);
        assertEquals(3, levelNumber());
        game.framesWhile(PlayState.class);
        assertTrue(game.top() instanceof GameOverState);
        game.tap(240, 400);
        assertTrue(game.top() instanceof MenuState);
    }

    @Test
    public void youWonOpensTheNextLevelOrGoesBack() throws Exception {
        GameHarness next = new GameHarness(0);
        winLevelZero(next);
        // On the win screen, y = 310 opens the next level, 1, and y = 400 returns to the menu.
        next.tap(240, 310);
        assertTrue(next.top() instanceof PlayState);
        assertEquals(1, levelNumber());

        GameHarness back = new GameHarness(0);
        winLevelZero(back);
        back.tap(240, 400);
        assertTrue(back.top() instanceof MenuState);
    }

    @Test
    public void backPausesAndTheDialogResumesRestartsOrLeaves() throws Exception {
        GameHarness game = new GameHarness(0);
        play(game);
        game.frames(4);
        State level = game.top();
        Timer timer = (Timer) field(level, "timer");
        // BACK is consumed and pauses the level, so over the next 50 frames neither the timer nor
        // the sheep's y moves.
        assertTrue(game.back());
        float seconds = timer.getSeconds();
        float y = sheepOf(level).getY();
        game.frames(50);
        assertTrue((boolean) field(level, "pause"));
        assertEquals(seconds, timer.getSeconds(), 0);
        assertEquals(y, sheepOf(level).getY(), 0);

        // The dialog's top button at y = 336 resumes the level, and one frame later the timer
        // counts down again.
        game.tap(240, 336);
        game.frame();
        assertTrue(timer.getSeconds() < seconds);

        game.back();
        // The dialog's middle button at y = 400 restarts the level as a new state object.
        game.tap(240, 400);
        State restarted = game.top();
        assertTrue(restarted instanceof PlayState);
        assertNotSame(level, restarted);
        // The restarted level flies with one flight track of its own; leaving releases it.
        assertEquals(1, Collections.frequency(game.loaded, "sound_rocket.mp3"));
        assertTrue(game.back());
        assertSame(restarted, game.top());
        assertTrue((boolean) field(restarted, "pause"));

        // The bottom button at y = 464 leaves to the menu, and the flight track is disposed on the
        // way.
        game.tap(240, 464);
        assertTrue(game.top() instanceof MenuState);
        assertFalse(game.loaded.contains("sound_rocket.mp3"));
    }

    @Test
    public void backReturnsFromLevelsSettingsAndResultScreens() throws Exception {
        GameHarness game = new GameHarness(0);
        openLevels(game);
        assertTrue(game.back());
        assertTrue(game.top() instanceof MenuState);
        openSettings(game);
        assertTrue(game.back());
        assertTrue(game.top() instanceof MenuState);
        play(game);
        game.framesWhile(PlayState.class);
        assertTrue(game.top() instanceof GameOverState);
        assertTrue(game.back());
        assertTrue(game.top() instanceof MenuState);
    }

    @Test
    public void eachSoundAndTheVibrationFollowTheirOwnSetting() throws Exception {
        // Sound i follows SETTINGS[i]. Each pass turns one setting off, wins level 0 after tapping
        // the menu sheep, and loses level 7 to the wolf. Across both runs only that setting's
        // sound may be missing.
        String[] sounds = {"sound_sheep_voice.mp3", "sound_background.mp3", "sound_explosion.mp3", "sound_wolf.mp3",
                "sound_rocket.mp3"};
        for (int off = 0; off < SETTINGS.length; off++) {
            GameHarness won = new GameHarness(0, SETTINGS[off]);
            won.tap(430, 380);
            winLevelZero(won);
            GameHarness eaten = new GameHarness(7, SETTINGS[off]);
            play(eaten);
            eaten.framesWhile(PlayState.class);
            List<String> played = new ArrayList<>(won.played);
            played.addAll(eaten.played);
            for (int sound = 0; sound < sounds.length; sound++) {
                assertEquals(SETTINGS[off] + " off, " + sounds[sound], sound != off, played.contains(sounds[sound]));
            }
            // The win sound follows the explosion setting.
            assertEquals(off != 2, played.contains("sound_win.mp3"));
            List<Integer> vibrations = new ArrayList<>(won.vibrations);
            vibrations.addAll(eaten.vibrations);
            // Across both runs the vibrations are 500 ms and then 150 ms, and none at all with
            // vibration, index 5, off.
            assertEquals(off == 5 ? List.of() : List.of(500, 150), vibrations);
        }
    }
}
