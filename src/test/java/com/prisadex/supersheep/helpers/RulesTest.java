/*
 * Checks LevelsControl's level layouts and DataPreferences' stored progress directly, without
 * playing. Each test first builds a GameHarness so that the singletons and stored preferences
 * start fresh. start selects a level number on the shared controller and returns the built Level,
 * and walls lists that level's wall positions in pixels.
 */
package com.prisadex.supersheep.helpers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.prisadex.supersheep.sprites.Wall;
import com.prisadex.supersheep.states.GameHarness;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The rules the jobs rest on: the level layouts and the stored preferences.
 */
public class RulesTest {

    private static Level start(int levelNumber) {
        LevelsControl levels = LevelsControl.getController();
        levels.setLevelNumber(levelNumber);
        levels.startLevel();
        return levels.getLevel();
    }

    private static List<Vector2> walls(Level level) {
        List<Vector2> positions = new ArrayList<>();
        Array<Wall> walls = level.getWallsLocation();
        // Positions come from each wall's sprite, so they are pixel coordinates, 40 pixels to a
        // cell.
        for (Wall wall : walls) positions.add(new Vector2(wall.getWall().getX(), wall.getWall().getY()));
        return positions;
    }

    @Test
    public void startLevelBuildsTheLayoutsItsCommentsPromise() throws Exception {
        new GameHarness(0);
        Level empty = start(0);
        assertEquals(0, empty.getWallsLocation().size);
        assertEquals(5.4f, empty.getSeconds(), 0);

        assertEquals(15, start(9).getWallsLocation().size);
        // Level 8's first four walls form a 2x2 block covering cells (0, 5) to (1, 6), for example
        // cell (1, 6) at (40, 240).
        assertEquals(List.of(new Vector2(0, 200), new Vector2(0, 240), new Vector2(40, 200), new Vector2(40, 240)),
                walls(start(8)).subList(0, 4));
        // A fractional start still steps by 1: a column of 6 walls at x = 5.5 cells.
        assertEquals(List.of(new Vector2(220, 80), new Vector2(220, 120), new Vector2(220, 160),
                new Vector2(220, 200), new Vector2(220, 240), new Vector2(220, 280)), walls(start(15)).subList(0, 6));

        // Level numbers 19, 25 and -1 all yield the same seconds, wolf start and angle.
        for (int levelNumber : new int[]{19, 25, -1}) {
            Level level = start(levelNumber);
            assertEquals(60, level.getSeconds(), 0);
            assertEquals(new Vector2(206, 730), level.getWolfStartPosition());
            assertEquals(90, level.getAngle(), 0);
        }
    }

    @Test
    public void progressAdvancesByOneOnlyFromTheStoredLevelAndStopsAtTwenty() throws Exception {
        new GameHarness(3);
        DataPreferences preferences = DataPreferences.getApplicationPreferences();
        assertEquals(3, preferences.getLastCompletedLevel());
        // With 3 stored, incLevel(1) changes nothing, and incLevel(5) raises the stored level by
        // one to 4, not to 5 or 6.
        preferences.incLevel(1);
        assertEquals(3, GameHarness.storedLevel());
        preferences.incLevel(5);
        assertEquals(4, GameHarness.storedLevel());

        new GameHarness(19);
        preferences = DataPreferences.getApplicationPreferences();
        // From 19, incLevel(19) stores 20, and incLevel(20) then leaves it at 20, the ceiling.
        preferences.incLevel(19);
        preferences.incLevel(20);
        assertEquals(20, GameHarness.storedLevel());
        assertEquals(20, preferences.getLastCompletedLevel());
    }
}
