package com.prisadex.supersheep.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prisadex.supersheep.helpers.DataPreferences;

/**
 * Handles settings of the game
 *
 * @see State
 */
class SettingsState extends AnimationState {
    /**
     * Row i starts at 186 + (34 + 32.5) * i, e.g. row 5 spans y 518.5..552.5.
     */
    private static final float BUTTONS_GREATES_Y = 186;
    private static final float BUTTONS_X = 130;
    private static final float BUTTONS_WIDTH = 165;
    private static final float BUTTONS_HEIGHT = 34;
    private static final float BUTTONS_DISTANCE = 32.5f;

    /* X coordinate of checkboxes */
    private static final float CHECKBOX_X = 327.5f;

    /* Number of game's settings */
    private static final int SETTINGS_COUNT = 6;

    /* Saver of settings */
    private DataPreferences dataPreferences;

    private Texture checkboxFalse, checkboxTrue;

    SettingsState(GameStateManager gameStateManager) {
        super(gameStateManager, new Texture("background_settings.png"));
        checkboxFalse = new Texture("checkbox_no.png");
        checkboxTrue = new Texture("checkbox_yes.png");
        dataPreferences = DataPreferences.getApplicationPreferences();
    }

    @Override
    protected void handleInput() {
        isButtonPressed();
    }

    /**
     * Handling buttons clicks. It doesn't work using onle coordinates as in other states.
     * Here I try calculating row that was clicked.
     *
     * @return true if button was pressed, otherwise false
     */
    private boolean isButtonPressed() {
        if (Gdx.input.justTouched()) {

            // Unlike the other states, touches stay in camera units with Y counting down from the
            // top.
            float x = cameraPixelX * Gdx.input.getX();
            float y = cameraPixelY * Gdx.input.getY();

            // The hit area runs from the label to the checkbox's right edge, 327.5 + 34 = 361.5,
            // so tapping either toggles the setting.
            if (x >= BUTTONS_X && x <= CHECKBOX_X + BUTTONS_HEIGHT) {
                // -1 matches no case, so a tap between rows does nothing.
                switch (containsButton(y)) {
                    case 0: {
                        dataPreferences.changeSheep();
                        return true;
                    }
                    case 1: {
                        dataPreferences.changeBackground();
                        return true;
                    }
                    case 2: {
                        dataPreferences.changeExplosion();
                        return true;
                    }
                    case 3: {
                        dataPreferences.changeWolf();
                        return true;
                    }
                    case 4: {
                        dataPreferences.changeFlight();
                        return true;
                    }
                    case 5: {
                        dataPreferences.changeVibration();
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The most difficult functional of this state is here. It finds lowest
     * and highest coordinates in which our process must do something.
     *
     * @param y current y coordinate
     * @return number of button if the row contained, otherwise -1
     */
    private int containsButton(float y) {
        float dist = BUTTONS_HEIGHT + BUTTONS_DISTANCE;
        for (int i = 0; i < SETTINGS_COUNT; i++) {
            // Rows are spaced by height plus gap, 66.5 units apart.
            float currentButtonYCoordinate = BUTTONS_GREATES_Y + dist * i;
            if (y >= currentButtonYCoordinate && y <= currentButtonYCoordinate + BUTTONS_HEIGHT) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void update(float delta) {
        // Taps are handled before the shared sheep and cloud update.
        handleInput();
        super.update(delta);
    }

    @Override
    public void render(SpriteBatch sb) {
        super.render(sb);
        // super.render ended the batch, so it must be begun again for the checkboxes.
        sb.begin();
        drawCheckboxes(sb);
        sb.end();
    }

    /**
     * Draws all checkboxes
     *
     * @param spriteBatch reference to main SpriteBatch
     */
    private void drawCheckboxes(SpriteBatch spriteBatch) {
        // The order must match the cases in isButtonPressed and the row order on screen.
        boolean[] checkboxes = new boolean[]{
                dataPreferences.isSheep(),
                dataPreferences.isBackground(),
                dataPreferences.isExplosion(),
                dataPreferences.isWolf(),
                dataPreferences.isFlight(),
                dataPreferences.isVibration()};

        for (int i = 0; i < SETTINGS_COUNT; i++) {
            Texture texture;
            if (checkboxes[i]) texture = checkboxTrue;
            else texture = checkboxFalse;

            // Rows go down the screen, drawing coordinates go up
            float y = 800 - BUTTONS_GREATES_Y - BUTTONS_HEIGHT - (BUTTONS_HEIGHT + BUTTONS_DISTANCE) * i;

            // Row 0 is drawn at y = 800 - 186 - 34 = 580, the same band as touch y 186..220; each
            // box is a square with side BUTTONS_HEIGHT.
            spriteBatch.draw(texture, CHECKBOX_X, y, BUTTONS_HEIGHT, BUTTONS_HEIGHT);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // Both checkbox textures are owned by this state.
        checkboxTrue.dispose();
        checkboxFalse.dispose();
    }
}
