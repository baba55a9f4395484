package com.prisadex.supersheep.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prisadex.supersheep.sprites.Clouds;
import com.prisadex.supersheep.sprites.SheepMenu;

/**
 * Abstract class which unites MenuState, LevelsState, GameOverState and SettingsState
 * Handles sprites of sheep that is flying and clouds
 *
 * @see State
 */
abstract class AnimationState extends State {

    /* Constants which depend on the picture */
    private final static int STANDARD_SHEEP_Y = 320;
    private final static int STANDARD_CLOUDS_COUNT = 7;
    /* Menu sheep */
    private SheepMenu sheepMenu;
    /* Clouds which flies over the background */
    private Clouds clouds;
    /* Background */
    Texture background;

    /**
     * All touch areas in the subclasses assume this fixed 480x800 camera.
     */
    public AnimationState(GameStateManager gameStateManager, Texture background, int sheepY, int cloudsCount) {
        super(gameStateManager);
        camera.setToOrtho(false, 480, 800);
        sheepMenu = new SheepMenu(sheepY);
        clouds = new Clouds(cloudsCount);
        this.background = background;
    }

    AnimationState(GameStateManager gameStateManager, Texture background) {
        // Standard sheep height and cloud count for the shared background layout.
        this(gameStateManager, background, STANDARD_SHEEP_Y, STANDARD_CLOUDS_COUNT);
    }

    /**
     * Only for implementation
     */
    @Override
    protected void handleInput() {
    }

    /**
     * Update state of the sheep and clouds
     *
     * @param delta reference to difference between current time and previous one
     */
    @Override
    public void update(float delta) {
        // A tap is checked before the sheep updates, so a started flight moves in the same frame.
        isSheepPressed();
        sheepMenu.update(delta);
        clouds.update(delta);
    }

    /**
     * Draws pictures
     *
     * @param sb reference to SpriteBatch
     */
    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(camera.combined);
        sb.begin();
        // The background is stretched over the whole viewport whatever its pixel size.
        sb.draw(background, 0, 0, camera.viewportWidth, camera.viewportHeight);
        sheepMenu.render(sb);
        // Clouds are drawn after the sheep, so they pass in front of it.
        clouds.render(sb);
        sb.end();
    }

    /**
     * Disposes textures and sprites
     */
    @Override
    public void dispose() {
        // This state owns the background it was given and disposes it.
        background.dispose();
        sheepMenu.dispose();
        clouds.dispose();
    }

    /**
     * Handles clicking to the sheep and flying it
     *
     * @return true if sheep was tapped, otherwise false
     */
    private boolean isSheepPressed() {

        if (Gdx.input.justTouched()) {

            // Touch Y counts down from the top, while the sheep's Y counts up, hence the 800 -
            // sheepY flip in the check below.
            float x = cameraPixelX * Gdx.input.getX();
            float y = cameraPixelY * Gdx.input.getY();

            // Sheep area: right edge of the screen, 211.2 pixels tall
            if (x > 390 && y < 800 - sheepMenu.getSheepY() && y > 800 - sheepMenu.getSheepY() -
                    SheepMenu.SHEEP_HEIGHT) {

                sheepMenu.startSheep();
                return true;
            }
        }
        return false;
    }
}
