/*
 * Draws one fixed, square wall tile. The constructor loads its own texture and places a
 * WALL_SIZE-square sprite at the given corner, update does nothing, render draws it, and dispose
 * frees that texture, so each wall needs its own dispose call.
 */
package com.prisadex.supersheep.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Handles sprite of a wall
 */
public class Wall extends SpriteObject {


    /**
     * Public and not final, so a change only resizes walls built afterwards, because the size is
     * applied in the constructor.
     */
    public static float WALL_SIZE = 40;
    private Texture wallImage;
    private Sprite wall;

    public Wall(float xCoordinate, float yCoordinate) {

        wallImage = new Texture("img_wall.png");
        wall = new Sprite(wallImage);
        // Set wall start location
        wall.setPosition(xCoordinate, yCoordinate);
        wall.setSize(WALL_SIZE, WALL_SIZE);
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public void render(SpriteBatch sb) {
        wall.draw(sb);
    }

    /**
     * Dispose texture
     */
    @Override
    public void dispose() {
        wallImage.dispose();
    }

    public Sprite getWall() {
        return wall;
    }


}
