package com.prisadex.supersheep.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

/**
 * Every subordinate game state inherit from this class
 *
 */

public abstract class State {
    protected GameStateManager gameStateManager;
    protected OrthographicCamera camera;
    protected Vector3 mouse;
    
    protected float cameraPixelX;
    protected float cameraPixelY;

    State(GameStateManager gameStateManager) {
        this.gameStateManager = gameStateManager;
        camera = new OrthographicCamera();
        mouse = new Vector3();
        // Scales screen pixels to a 480-by-800 view: a screen 1080 pixels wide gives about 0.444.
        // Both factors are set once, when the state is built.
        cameraPixelX = 480.f / Gdx.graphics.getWidth();
        cameraPixelY = 800.f / Gdx.graphics.getHeight();
    }

    protected abstract void handleInput();

    /**
     * calls every frame to update game logic
     *
     */
    public abstract void update(float delta);

    /**
     * renders sprites every frame
     *
     */
    public abstract void render(SpriteBatch spriteBatch);

    /**
     * disposes used resources
     *
     */
    public abstract void dispose();
}
