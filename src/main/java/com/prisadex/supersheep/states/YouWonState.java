/*
 * Victory screen layered on AnimationState: construction passes the current level number to
 * incLevel in the stored preferences, and each update polls for a tap on one of two stacked
 * buttons, either replacing this state with play of the following level or popping back.
 */
package com.prisadex.supersheep.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prisadex.supersheep.helpers.DataPreferences;
import com.prisadex.supersheep.helpers.LevelsControl;

/**
 * Shown when the user win the current level
 *
 */

class YouWonState extends AnimationState {
	
	private int currentLevel;

    YouWonState(GameStateManager gameStateManager) {
        super(gameStateManager,  new Texture("background_you_won.png"));

        DataPreferences dataPreferences = DataPreferences.getApplicationPreferences();
        currentLevel = LevelsControl.getController().getLevelNumber();
        dataPreferences.incLevel(currentLevel);
    }

    private boolean isButtonPressed() {
        if (Gdx.input.justTouched()) {
            // Scales the tap from screen pixels to the 480x800 view, then to background texture
            // pixels; with a 960-pixel-wide background, view x 240 becomes 480.
            float x = cameraPixelX * Gdx.input.getX() / (480.f / background.getWidth());
            float y = cameraPixelY * Gdx.input.getY() / (800.f / background.getHeight());
            if (x >= 192.f && x <= 494.f) {
                if (y >= 468.f && y <= 542.f) {
                    gameStateManager.set(new PlayState(gameStateManager, currentLevel + 1));
                    return true;
                } else if (y >= 600.f && y <= 674.f) {
                    // The lower button band pops this state off the stack instead of replacing it.
                    gameStateManager.pop();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        isButtonPressed();
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        super.render(spriteBatch);
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
