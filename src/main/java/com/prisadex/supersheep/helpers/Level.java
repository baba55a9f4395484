/*
 * Holds one level's layout as built by LevelsControl: the wall list, the time value, the sheep and
 * wolf start positions and the sheep's start angle, plus a wall texture loaded when the object is
 * created. render draws the walls in list order by calling Wall.render on each one. dispose
 * releases the texture.
 */
package com.prisadex.supersheep.helpers;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.prisadex.supersheep.sprites.Wall;

public class Level {
    private float angle;
    private Texture image;
    private Array<Wall> walls;
    private float seconds;
    private Vector2 sheepStartPosition;
    private Vector2 wolfStartPosition;

    /**
     * Package-private, so only code in this package, such as LevelsControl.startLevel, can build a
     * level. The array and vectors are kept as passed.
     */
    Level(Array<Wall> walls, float time, Vector2 sheepPosition, Vector2 wolfPosition, float sheepStartAngle) {
        this.walls = walls;
        this.seconds = time;
        this.sheepStartPosition = sheepPosition;
        this.wolfStartPosition = wolfPosition;
        this.angle = sheepStartAngle;
        this.image = new Texture("img_wall.png");
    }

    /**
     * Returns the stored array itself, so any change a caller makes to it also changes what render
     * draws.
     */
    public Array<Wall> getWallsLocation() {
        return this.walls;
    }

    public void render(SpriteBatch sb) {
        for (int i = 0; i < this.walls.size; i++) {
            drawWall(this.walls.get(i), sb);
        }
    }

    private void drawWall(Wall wall, SpriteBatch sb) {
        wall.render(sb);
    }

    public float getAngle() {
        return this.angle;
    }

    public float getSeconds() {
        return this.seconds;
    }

    public void dispose() {
        this.image.dispose();
    }

    public Vector2 getSheepStartPosition() {
        return this.sheepStartPosition;
    }

    public Vector2 getWolfStartPosition() {
        return this.wolfStartPosition;
    }
}
