package com.prisadex.supersheep.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prisadex.supersheep.helpers.SoundsControl;

/**
 * MenuState is first State which will be released by GameStateManger
 * This state handles all things related to MenuScreen (Buttons, Sheep, etc.)
 *
 * @see State
 */
public class MenuState extends AnimationState {

    private static final int BUTTONS_X = 201;
    private static final int BUTTONS_HEIGHT = 79;
    private static final int BUTTONS_WIDTH = 259;
    private static final int BUTTONS_PLAY_Y = 354;
    /**
     * Evaluates to 354 + 79 + 33 = 466: one button height plus a 33-pixel gap below Play.
     */
    private static final int BUTTONS_LEVEL_Y = BUTTONS_PLAY_Y + BUTTONS_HEIGHT + 33;
    private static final int BUTTONS_SETTINGS_Y = 575;
    private static final int BUTTONS_EXIT_Y = 689;

    private static final int PRIVACY_X = 220;
    /**
     * Coordinates are in background image pixels, so values beyond 800 are reachable when the
     * image is taller than the camera.
     */
    private static final int PRIVACY_Y = 1100;
    private static final int PRIVACY_WIDTH = 230;
    private static final int PRIVACY_HEIGHT = 50;

    /**
     * This field hides the inherited background; it loads a second copy of the same file, and both
     * copies are disposed.
     */
    private Texture background;

    private SoundsControl soundsControl;

    /**
     * Controller structure:
     * - Sheep:      Sheep click and comes back
     * - Buttons:    Right key buttons menu to navigate throw the game
     * - Background: Background of this state
     *
     * @param gameStateManager takes GameStateManager which was generated when the application was created
     * @see GameStateManager
     */
    public MenuState(GameStateManager gameStateManager) {
        super(gameStateManager, new Texture("background_menu.png"));
        // Setting up the camera for the state
        camera.setToOrtho(false, 480, 800);
        // Creating background of the menu
        background = new Texture("background_menu.png");

        soundsControl = SoundsControl.getSoundsControl();

        // These sounds live as long as the menu and are released in dispose.
        soundsControl.initBackgroundMusic();
        soundsControl.initSheepVoice();
        soundsControl.initWinSound();

        soundsControl.playBackgroundMusic();

        // Reinstalls the BACK handler in case another controller was left active.
        gameStateManager.setBackController();

        System.out.println("MenuState Created");
    }

    /**
     * Handles clicks on the menu buttons
     *
     * @see #isButtonPressed()
     */
    @Override
    public void handleInput() {

        isButtonPressed();
    }

    /**
     * Handling buttons clicks
     *
     * @return true if button was pressed, otherwise false
     */
    private boolean isButtonPressed() {

        if (Gdx.input.justTouched()) {

            // Same scaling to image pixels as in GameOverState.
            float x = (cameraPixelX * Gdx.input.getX()) / (480 / (float) background.getWidth());
            float y = (cameraPixelY * Gdx.input.getY()) / (800 / (float) background.getHeight());

            // All four buttons share one column; only Y decides which one was hit.
            if (x >= BUTTONS_X && x <= BUTTONS_X + BUTTONS_WIDTH) {
                if (y >= BUTTONS_PLAY_Y && y <= BUTTONS_PLAY_Y + BUTTONS_HEIGHT) {
                    gameStateManager.push(new PlayState(gameStateManager));
                    return true;

                } else if (y >= BUTTONS_LEVEL_Y && y <= BUTTONS_LEVEL_Y + BUTTONS_HEIGHT) {
                    gameStateManager.push(new LevelsState(gameStateManager));
                    return true;

                } else if (y >= BUTTONS_SETTINGS_Y && y <= BUTTONS_SETTINGS_Y + BUTTONS_HEIGHT) {
                    gameStateManager.push(new SettingsState(gameStateManager));
                    return true;

                } else if (y >= BUTTONS_EXIT_Y && y <= BUTTONS_EXIT_Y + BUTTONS_HEIGHT) {
                    System.exit(0);
                    return true;
                }
            }
            // The privacy area is checked separately and still returns false after opening the
            // link.
            if (x >= PRIVACY_X && x <= PRIVACY_X + PRIVACY_WIDTH) {
                if (y >= PRIVACY_Y && y <= PRIVACY_Y + PRIVACY_HEIGHT) {
                    Gdx.net.openURI("https://app-policy.example/policy");
                }
            }
        }
        return false;
    }

    /**
     * To keep sprites updated, MenuState has update method which handle with changing
     * different sprites and its actions, animations and rotations and etc.
     *
     * @param dt is difference between current time and previous one
     */
    @Override
    public void update(float dt) {
        // Menu buttons are handled before the shared sheep update in the same frame.
        handleInput();
        super.update(dt);
    }

    /**
     * To draw all necessary sprites according to their values and animations the render method will be called
     *
     * @param sb is a specific class dedicated to draw sprites in grouped composition
     * @see SpriteBatch
     */

    @Override
    public void render(SpriteBatch sb) {
        super.render(sb);
    }

    @Override
    public void dispose() {
        super.dispose();
        // Disposes this class's own copy; super.dispose released the inherited one.
        background.dispose();
        soundsControl.disposeBackgroundMusic();
        soundsControl.disposeSheepVoice();
        soundsControl.disposeWolf();
        soundsControl.disposeWinSound();
        System.out.println("MenuState Disposed");
    }
}
