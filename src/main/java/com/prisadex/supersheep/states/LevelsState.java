package com.prisadex.supersheep.states;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prisadex.supersheep.sprites.Levels;

/**
 * Handles the all work with LevelsState (choosing level)
 *
 * @see State
 */
public class LevelsState extends AnimationState {

    /* Main holder of all levels */
    private Levels levels;

    LevelsState(GameStateManager gameStateManager) {
        super(gameStateManager, new Texture("background_empty.png"));
        // Levels gets this state so a chosen level can reach selectLevel.
        levels = new Levels(this);

        System.out.println("LevelsState Created");
    }

    /**
     * It just implementation of Abstract class, does nothing
     */
    @Override
    protected void handleInput() {
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        levels.update(delta);
    }

    @Override
    public void render(SpriteBatch sb) {
        super.render(sb);
        // super.render already ended the batch, so it must be begun again.
        sb.begin();
        levels.render(sb);
        sb.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        levels.dispose();
    }

    /**
     * Starts the chosen level
     *
     * @param levelNumber number of level
     */
    public void selectLevel(int levelNumber) {
        // Replaces the level list, so leaving the game returns to the state below it, not to this
        // list.
        gameStateManager.set(new PlayState(gameStateManager, levelNumber));
    }
}
