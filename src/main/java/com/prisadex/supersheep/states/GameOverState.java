/*
 * Shows the lost-level screen over AnimationState's sheep and clouds, and checks each frame for a
 * new touch on one of two buttons. The upper button replaces this state with a PlayState for the
 * level LevelsControl currently holds, and the lower one pops back to the state beneath.
 */
package com.prisadex.supersheep.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prisadex.supersheep.helpers.LevelsControl;

/**
 * Shown when a level is lost; lets the player restart the level or go back
 *
 * @see State
 */
class GameOverState extends AnimationState {

    GameOverState(GameStateManager gameStateManager) {
        super(gameStateManager, new Texture("background_game_over.png"));
    }

    /**
     * Handling buttons clicks
     *
     * @return true if button was pressed, otherwise false
     */
    private boolean isButtonPressed() {

        if (Gdx.input.justTouched()) {

            // Converts the touch to texture pixels. For example, with a 960-wide texture, camera x
            // 240 is divided by 0.5 to give 480, which falls inside 192..494.
            float x = (cameraPixelX * Gdx.input.getX()) / (480 / (float) background.getWidth());
            float y = (cameraPixelY * Gdx.input.getY()) / (800 / (float) background.getHeight());

            if (x >= 192 && x <= 494) {
                if (y >= 468 && y <= 542) {
                    gameStateManager.set(new PlayState(gameStateManager,
                            LevelsControl.getController().getLevelNumber()));
                    return true;

                } else if (y >= 600 && y <= 674) {
                    // Disposes this state, or exits the app if it is the only one on the stack.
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
    public void render(SpriteBatch sb) {
        super.render(sb);
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
