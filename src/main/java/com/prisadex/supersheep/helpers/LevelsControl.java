/*
 * Chooses the current level number and turns it into a Level through one lazily created shared
 * controller. The number starts at the saved progress from DataPreferences. It can be changed with
 * setLevelNumber or reset with setLastCompletedLevel, and it takes effect only when startLevel
 * runs. startLevel builds the walls, start positions, time and angle for that number and replaces
 * the held Level, which getLevel and drawLevel then use. Wall positions are given in grid cells
 * and multiplied by Wall.WALL_SIZE, while sheep and wolf positions are used as written.
 */
package com.prisadex.supersheep.helpers;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.prisadex.supersheep.sprites.Wall;

public class LevelsControl {
    /**
     * Built on the first getController call. Later calls return the same object and keep its level
     * number.
     */
    private static LevelsControl controller = null;
    private Level level;
    private int levelNumber;
    /**
     * Reading this during field initialization creates the DataPreferences object if it does not
     * exist yet, so Gdx.app must already be set when the controller is first requested.
     */
    private DataPreferences preferences = DataPreferences.getApplicationPreferences();

    /**
     * Only stores the number; the held Level stays the old one until startLevel is called.
     */
    public void setLevelNumber(int levelNumber) {
        this.levelNumber = levelNumber;
    }

    public static LevelsControl getController() {
        if (controller == null) {
            controller = new LevelsControl();
        }
        return controller;
    }

    /**
     * With 3 saved, the number becomes 3, the first level not yet completed. With nothing saved it
     * becomes 0, the first case below.
     */
    public void setLastCompletedLevel() {
        this.levelNumber = this.preferences.getLastCompletedLevel();
    }

    public int getLevelNumber() {
        return this.levelNumber;
    }

    private LevelsControl() {
        setLastCompletedLevel();
    }

    /**
     * Every call builds a fresh wall array and fresh vectors, so a new level never shares them
     * with the previous one. Values a case does not set stay at 0: a case without walls gives an
     * empty array, and a case that leaves sheepAngle alone gives angle 0.
     */
    public void startLevel() {
        Array<Wall> wallsLocation = new Array<>();
        Vector2 sheepStart = new Vector2();
        Vector2 wolfStart = new Vector2();
        float timeForLevel = 0.0f;
        float sheepAngle = 0.0f;
        switch (this.levelNumber) {
            // Level 0 has no walls, only the two start positions and the time.
            case 0:
                sheepStart.set(20.0f, 20.0f);
                wolfStart.set(400.0f, 700.0f);
                timeForLevel = 5.4f;
                break;
            case 1:
                // Covers columns 5 and 6 in row 10, which makes two walls.
                addWallGroup(wallsLocation, 5.0f, 10.0f, 6.0f, 10.0f);
                sheepStart.set(221.0f, 30.0f);
                wolfStart.set(206.0f, 700.0f);
                timeForLevel = 5.0f;
                break;
            case 2:
                sheepStart.set(430.0f, 20.0f);
                wolfStart.set(400.0f, 700.0f);
                timeForLevel = 10.0f;
                break;
            case 3:
                addWallGroup(wallsLocation, 3.0f, 10.0f, 11.0f, 10.0f);
                sheepStart.set(390.0f, 320.0f);
                wolfStart.set(390.0f, 450.0f);
                sheepAngle = -90.0f;
                timeForLevel = 5.35f;
                break;
            case 4:
                sheepStart.set(221.0f, 20.0f);
                wolfStart.set(206.0f, 730.0f);
                addWallGroup(wallsLocation, 5.0f, 17.0f, 6.0f, 17.0f);
                timeForLevel = 10.0f;
                break;
            case 5:
                // Row 8 is split into columns 0 to 4 and 7 to 11, leaving columns 5 and 6 free of
                // walls.
                addWallGroup(wallsLocation, 0.0f, 8.0f, 4.0f, 8.0f);
                addWallGroup(wallsLocation, 7.0f, 8.0f, 11.0f, 8.0f);
                sheepStart.set(221.0f, 320.0f);
                wolfStart.set(206.0f, 280.0f);
                timeForLevel = 4.9f;
                break;
            case 6:
                addWallGroup(wallsLocation, 0.0f, 3.0f, 8.0f, 3.0f);
                addWallGroup(wallsLocation, 3.0f, 7.0f, 11.0f, 7.0f);
                addWallGroup(wallsLocation, 0.0f, 11.0f, 8.0f, 11.0f);
                addWallGroup(wallsLocation, 3.0f, 15.0f, 11.0f, 15.0f);
                sheepStart.set(20.0f, 20.0f);
                wolfStart.set(380.0f, 700.0f);
                sheepAngle = 90.0f;
                timeForLevel = 15.7f;
                break;
            case 7:
                addWallGroup(wallsLocation, 0.0f, 14.0f, 4.0f, 14.0f);
                addWallGroup(wallsLocation, 7.0f, 14.0f, 11.0f, 14.0f);
                sheepStart.set(221.0f, 515.0f);
                wolfStart.set(206.0f, 390.0f);
                sheepAngle = 180.0f;
                timeForLevel = 4.9f;
                break;
            case 8:
                addWallGroup(wallsLocation, 0.0f, 5.0f, 1.0f, 6.0f);
                addWallGroup(wallsLocation, 5.0f, 3.0f, 6.0f, 4.0f);
                addWallGroup(wallsLocation, 3.0f, 9.0f, 11.0f, 10.0f);
                sheepStart.set(20.0f, 20.0f);
                wolfStart.set(10.0f, 400.0f);
                timeForLevel = 7.3f;
                break;
            case 9:
                // Rows fall at 2, 5.6, 9.2, 12.8 and 16.4; the next value, about 20.0, is past
                // 19.6. Columns fall at 2, 5.5 and 9, since 12.5 is past 9, so the grid holds 15
                // single walls. The double steps are cast back to float by the compound
                // assignment.
                float currentY = 2.0f;
                while (currentY <= 19.6) {
                    float currentX = 2.0f;
                    while (currentX <= 9.0f) {
                        addSingleWall(wallsLocation, currentX, currentY);
                        currentX += 3.5;
                    }
                    currentY += 3.6;
                }
                sheepStart.set(20.0f, 20.0f);
                wolfStart.set(206.0f, 405.0f);
                timeForLevel = 15.0f;
                break;
            case 10:
                // A vertical run: column 2, rows 2 to 13, which is 12 walls.
                addWallGroup(wallsLocation, 2.0f, 2.0f, 2.0f, 13.0f);
                addWallGroup(wallsLocation, 5.0f, 8.0f, 5.0f, 19.0f);
                addWallGroup(wallsLocation, 3.0f, 2.0f, 9.0f, 2.0f);
                addWallGroup(wallsLocation, 9.0f, 5.0f, 9.0f, 15.0f);
                sheepStart.set(20.0f, 40.0f);
                wolfStart.set(400.0f, 20.0f);
                timeForLevel = 15.7f;
                break;
            case 11:
                addWallGroup(wallsLocation, 0.0f, 1.0f, 4.0f, 1.0f);
                addWallGroup(wallsLocation, 7.0f, 1.0f, 11.0f, 1.0f);
                addWallGroup(wallsLocation, 2.0f, 4.0f, 4.0f, 4.0f);
                addWallGroup(wallsLocation, 7.0f, 4.0f, 9.0f, 4.0f);
                addWallGroup(wallsLocation, 4.0f, 5.0f, 4.0f, 12.0f);
                addWallGroup(wallsLocation, 7.0f, 5.0f, 7.0f, 15.0f);
                addWallGroup(wallsLocation, 4.0f, 16.0f, 7.0f, 16.0f);
                sheepStart.set(221.0f, 100.0f);
                wolfStart.set(206.0f, 20.0f);
                timeForLevel = 15.0f;
                break;
            case 12:
                addWallGroup(wallsLocation, 2.0f, 0.0f, 2.0f, 16.0f);
                addWallGroup(wallsLocation, 3.0f, 17.0f, 8.0f, 17.0f);
                addWallGroup(wallsLocation, 9.0f, 3.0f, 9.0f, 16.0f);
                addWallGroup(wallsLocation, 6.0f, 2.0f, 8.0f, 2.0f);
                addWallGroup(wallsLocation, 5.0f, 3.0f, 5.0f, 13.0f);
                addSingleWall(wallsLocation, 6.0f, 14.0f);
                addSingleWall(wallsLocation, 8.0f, 11.0f);
                addSingleWall(wallsLocation, 6.0f, 8.0f);
                addSingleWall(wallsLocation, 8.0f, 5.0f);
                sheepStart.set(20.0f, 20.0f);
                wolfStart.set(270.0f, 130.0f);
                timeForLevel = 22.2f;
                break;
            case 13:
                // Each call here covers a two-by-two block, so four walls each.
                addWallGroup(wallsLocation, 8.0f, 15.0f, 9.0f, 16.0f);
                addWallGroup(wallsLocation, 4.0f, 10.0f, 5.0f, 11.0f);
                addWallGroup(wallsLocation, 7.0f, 6.0f, 8.0f, 7.0f);
                sheepStart.set(20.0f, 20.0f);
                wolfStart.set(475.0f, 100.0f);
                timeForLevel = 15.0f;
                break;
            case 14:
                addWallGroup(wallsLocation, 2.0f, 10.0f, 6.0f, 10.0f);
                addSingleWall(wallsLocation, 5.0f, 11.0f);
                addSingleWall(wallsLocation, 5.0f, 9.0f);
                addSingleWall(wallsLocation, 4.0f, 12.0f);
                addSingleWall(wallsLocation, 4.0f, 8.0f);
                // Half-cell bounds still step by whole cells: columns 9.5 and 10.5 in rows 9.5 and
                // 10.5 give four walls.
                addWallGroup(wallsLocation, 9.5f, 9.5f, 10.5f, 10.5f);
                sheepStart.set(20.0f, 20.0f);
                wolfStart.set(390.0f, 390.0f);
                sheepAngle = 90.0f;
                timeForLevel = 18.0f;
                break;
            case 15:
                addWallGroup(wallsLocation, 5.5f, 2.0f, 5.5f, 7.0f);
                addWallGroup(wallsLocation, 5.5f, 10.0f, 5.5f, 14.0f);
                addWallGroup(wallsLocation, 2.5f, 17.0f, 8.5f, 17.0f);
                addWallGroup(wallsLocation, 2.5f, 2.0f, 8.5f, 2.0f);
                addWallGroup(wallsLocation, 0.0f, 7.0f, 2.0f, 10.0f);
                addWallGroup(wallsLocation, 9.0f, 7.0f, 11.0f, 10.0f);
                addWallGroup(wallsLocation, 2.5f, 14.0f, 8.5f, 14.0f);
                sheepStart.set(200.0f, 720.0f);
                wolfStart.set(300.0f, 720.0f);
                sheepAngle = -90.0f;
                timeForLevel = 20.0f;
                break;
            case 16:
                addWallGroup(wallsLocation, 6.0f, 14.0f, 7.0f, 15.0f);
                addWallGroup(wallsLocation, 9.0f, 12.0f, 10.0f, 13.0f);
                addWallGroup(wallsLocation, 5.0f, 17.0f, 6.0f, 18.0f);
                addWallGroup(wallsLocation, 1.0f, 14.0f, 2.0f, 15.0f);
                sheepStart.set(221.0f, 20.0f);
                wolfStart.set(-63.0f, 0.0f);
                timeForLevel = 2.0f;
                break;
            case 17:
                // Same grid as level 9 but with a 3.5 row step. Rows fall at 2, 5.5, 9, 12.5 and
                // 16, because 19.5 is past 19.4, and columns at 2, 5.5 and 9. That gives 15 single
                // walls before the extra groups below.
                float currentY2 = 2.0f;
                while (currentY2 <= 19.4) {
                    float currentX2 = 2.0f;
                    while (currentX2 <= 9.0f) {
                        addSingleWall(wallsLocation, currentX2, currentY2);
                        currentX2 += 3.5;
                    }
                    currentY2 += 3.5;
                }
                addWallGroup(wallsLocation, 5.5f, 13.0f, 5.5f, 19.0f);
                addWallGroup(wallsLocation, 10.0f, 12.5f, 11.0f, 12.5f);
                addWallGroup(wallsLocation, 2.0f, 5.5f, 5.0f, 5.5f);
                addWallGroup(wallsLocation, 5.5f, 9.0f, 8.5f, 9.0f);
                addWallGroup(wallsLocation, 9.0f, 2.0f, 9.0f, 5.0f);
                addWallGroup(wallsLocation, 9.0f, 13.5f, 9.0f, 15.5f);
                addWallGroup(wallsLocation, 2.0f, 10.0f, 2.0f, 12.0f);
                sheepStart.set(425.0f, 450.0f);
                wolfStart.set(410.0f, 550.0f);
                sheepAngle = 180.0f;
                timeForLevel = 15.0f;
                break;
            case 18:
                addSingleWall(wallsLocation, 8.5f, 2.0f);
                addWallGroup(wallsLocation, 4.0f, 12.0f, 4.0f, 17.0f);
                addWallGroup(wallsLocation, 2.0f, 11.0f, 11.0f, 11.0f);
                addWallGroup(wallsLocation, 5.0f, 14.0f, 9.0f, 14.0f);
                addWallGroup(wallsLocation, 5.0f, 0.0f, 5.0f, 7.0f);
                addWallGroup(wallsLocation, 8.0f, 5.0f, 11.0f, 5.0f);
                addWallGroup(wallsLocation, 5.0f, 8.0f, 9.0f, 8.0f);
                addWallGroup(wallsLocation, 2.0f, 2.0f, 2.0f, 10.0f);
                addWallGroup(wallsLocation, 0.0f, 14.0f, 1.0f, 14.0f);
                addWallGroup(wallsLocation, 2.0f, 17.0f, 3.0f, 17.0f);
                addWallGroup(wallsLocation, 7.0f, 17.0f, 9.0f, 17.0f);
                addWallGroup(wallsLocation, 9.0f, 15.0f, 9.0f, 17.0f);
                sheepStart.set(420.0f, 20.0f);
                wolfStart.set(190.0f, 450.0f);
                sheepAngle = -90.0f;
                timeForLevel = 19.3f;
                break;
            // Handles level 19 and every number outside 0 to 18, including negatives and 20, the
            // highest value DataPreferences can store. This way every number still produces a
            // Level.
            default:
                addWallGroup(wallsLocation, 0.0f, 15.5f, 11.0f, 16.5f);
                // A fractional x stays fixed through a vertical run: column 1.2 with rows 12, 13
                // and 14.
                addWallGroup(wallsLocation, 1.2f, 12.0f, 1.2f, 14.0f);
                addSingleWall(wallsLocation, 1.4f, 11.0f);
                addSingleWall(wallsLocation, 2.0f, 10.0f);
                addWallGroup(wallsLocation, 2.9f, 11.0f, 2.9f, 14.0f);
                addSingleWall(wallsLocation, 3.8f, 10.0f);
                addSingleWall(wallsLocation, 4.4f, 11.0f);
                addWallGroup(wallsLocation, 4.6f, 12.0f, 4.6f, 14.0f);
                addWallGroup(wallsLocation, 6.0f, 10.0f, 6.0f, 12.0f);
                addSingleWall(wallsLocation, 6.0f, 13.7f);
                addWallGroup(wallsLocation, 7.4f, 10.0f, 7.4f, 14.0f);
                addSingleWall(wallsLocation, 8.0f, 13.0f);
                addSingleWall(wallsLocation, 8.6f, 12.0f);
                addSingleWall(wallsLocation, 9.2f, 11.0f);
                addWallGroup(wallsLocation, 9.8f, 10.0f, 9.8f, 14.0f);
                sheepStart.set(20.0f, 20.0f);
                wolfStart.set(206.0f, 730.0f);
                sheepAngle = 90.0f;
                timeForLevel = 60.0f;
                break;
        }
        // The values chosen above go into the new Level, which getLevel returns until the next
        // startLevel call.
        this.level = new Level(wallsLocation, timeForLevel, sheepStart, wolfStart, sheepAngle);
    }

    public Level getLevel() {
        return this.level;
    }

    /**
     * Draws nothing until startLevel has run at least once, since level is null before that.
     */
    public void drawLevel(SpriteBatch spriteBatch) {
        if (this.level != null) {
            this.level.render(spriteBatch);
        }
    }

    /**
     * Example: x 8.5 and y 2 place one wall at 8.5 and 2 times Wall.WALL_SIZE.
     */
    private void addSingleWall(Array<Wall> loc, float x, float y) {
        loc.add(new Wall(Wall.WALL_SIZE * x, Wall.WALL_SIZE * y));
    }

    /**
     * Fills every cell of the rectangle from start to end, both bounds included, with columns in
     * the outer loop and rows in the inner one. Example: 3,9 to 11,10 gives columns 3 to 11 and
     * rows 9 and 10, so 18 walls. If a start exceeds its end, nothing is added; equal start and
     * end give a single wall.
     */
    private void addWallGroup(Array<Wall> loc, float startX, float startY, float endX, float endY) {
        float currentX = startX;
        while (currentX <= endX) {
            float currentY = startY;
            while (currentY <= endY) {
                loc.add(new Wall(Wall.WALL_SIZE * currentX, Wall.WALL_SIZE * currentY));
                currentY += 1.0f;
            }
            currentX += 1.0f;
        }
    }
}
