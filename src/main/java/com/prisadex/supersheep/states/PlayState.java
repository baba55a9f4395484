package com.prisadex.supersheep.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.prisadex.supersheep.helpers.Level;
import com.prisadex.supersheep.helpers.LevelsControl;
import com.prisadex.supersheep.helpers.SoundsControl;
import com.prisadex.supersheep.sprites.Enemy;
import com.prisadex.supersheep.sprites.Explosion;
import com.prisadex.supersheep.sprites.Sheep;
import com.prisadex.supersheep.sprites.Timer;
import com.prisadex.supersheep.sprites.Wall;

/**
 * This state handling the main flow of the game
 * All things related actions and rendering during flying, exploding sheep
 * are organising by PlayState
 *
 * @see State
 */
public class PlayState extends State {

    private Sheep sheep;
    private Enemy enemy;
    private Explosion explosion;
    private Timer timer;
    private Array<Wall> walls;
    private Texture background;
    private Texture pauseDialog;
    private LevelsControl levelsControl;

    private float delay;
    private boolean timeout;
    private boolean pause;
    private int level;
    /**
     * Sentinel meaning "start from the last completed level" instead of a given level number.
     */
    private final int CURRENT_LEVEL = -1;

    PlayState(GameStateManager gameStateManager) {
        super(gameStateManager);
        initPlayState();
        initLevel(CURRENT_LEVEL);
    }

    PlayState(GameStateManager gameStateManager, int level) {
        super(gameStateManager);
        initPlayState();
        initLevel(level);
    }

    private void initPlayState() {
        // The flight sound starts before the level is loaded.
        setupMusic();

        // PauseAdapter replaces the BACK handler while playing; dispose puts the old one back.
        gameStateManager.setController(new PauseAdapter());
        camera.setToOrtho(false, 480, 800);

        pauseDialog = new Texture("img_pause_dialog.png");
        explosion = new Explosion();

        timeout = false;
        pause = false;
        delay = 0;

        System.out.println("PlayState Created");
    }

    private void initLevel(int level) {
        levelsControl = LevelsControl.getController();
        this.level = level;
        if (level == CURRENT_LEVEL) {
            levelsControl.setLastCompletedLevel();
            levelsControl.startLevel();
        } else {
            levelsControl.setLevelNumber(level);
            levelsControl.startLevel();
        }
        // Backgrounds cycle through five files, e.g. level 7 loads "background2.jpg".
        background = new Texture("background" + (levelsControl.getLevelNumber() % 5) + ".jpg");
        Level currentLevel = levelsControl.getLevel();

        // Creating sheep and wolf
        Vector2 vector = currentLevel.getSheepStartPosition();

        sheep = new Sheep(vector.x, vector.y, currentLevel.getAngle());

        vector = currentLevel.getWolfStartPosition();

        enemy = new Enemy(vector.x, vector.y);

        // Walls come from the level and are disposed by this state.
        walls = currentLevel.getWallsLocation();

        timer = new Timer(currentLevel.getSeconds());
    }

    /**
     * Starts playing flight sound
     */
    private void setupMusic() {
        SoundsControl soundsControl = SoundsControl.getSoundsControl();
        soundsControl.initFlight();
        soundsControl.playFlight();
    }

    /**
     * Turns a little sheep when user touches screen
     */
    @Override
    protected void handleInput() {
        if (Gdx.input.isTouched()) {
            // The left half of the 480-wide camera turns one way, the right half the other.
            if (Gdx.input.getX() * cameraPixelX < 240) {
                sheep.turn(false);
            } else {
                sheep.turn(true);
            }
        }
    }

    /**
     * Checks all potential pause collisions when the pause is pressed, when the sheep
     * crashed into obstacles or eat the wolf
     */
    @Override
    public void update(float delta) {
        // While paused there is no input and no movement, so the timer is frozen.
        if (!pause) {
            handleInput();
            // timeout is set by startExplosion and moves play from flying to exploding.
            if (!timeout) {
                fly(delta);
            } else {
                explode(delta);
            }
        } else {
            pauseHandle();
        }
    }

    /**
     * This method update enemy and sheep and checks game's over conditions
     *
     * Col collisions with walls, collisions with wolf and time limit
     *
     * @param delta reference to delta time
     */
    private void fly(float delta) {
        // After the wolf collision the timer and movement stop, and only the 0.5 s delay runs
        // before gameOver.
        if (!enemy.isBigWolf()) {
            timer.update(delta);
            // The sheep and wolf move only while time remains.
            if (timer.getSeconds() > 0) {
                sheep.update(delta);
                enemy.update(delta);
            } else {
                startExplosion();
                // Keeps the displayed time at zero instead of a negative value.
                timer.setSeconds(0);
            }
            if (sheep.isFailed() || sheep.wallCollision(walls)) {
                startExplosion();
            } else if (sheep.wolfCollision(enemy.getBounds())) {
                enemy.setBigWolf();

                // The vibration argument is passed through to SoundsControl unchanged.
                SoundsControl.getSoundsControl().vibration(150);
            }
        } else {
            delay += delta;
            float WOLF_DELAY = 0.5f;
            if (delay > WOLF_DELAY) {
                gameOver();
            }
        }
    }

    /**
     * Update function which handles explosion of the sheep
     *
     * @param delta reference to delta time
     * @see Explosion
     */
    private void explode(float delta) {
        explosion.update(delta);
        // The outcome is decided only after the explosion animation finishes.
        if (explosion.isEnd()) {
            // A crash or failure ends in game over even if the blast also reaches the wolf.
            if (sheep.isFailed() || sheep.wallCollision(walls)) {
                gameOver();
            } else if (Intersector.overlaps(explosion.getBounds(), enemy.getBounds())) {
                SoundsControl.getSoundsControl().playWinSound();
                gameStateManager.set(new YouWonState(gameStateManager));
            } else {
                gameOver();
            }
        }
    }

    /**
     * Menu of the pause
     */
    private void pauseHandle() {
        if (Gdx.input.justTouched()) {
            // The pause dialog spans x 160..320 and touch y 320..480 in camera units.
            float x = cameraPixelX * Gdx.input.getX();
            float y = cameraPixelY * Gdx.input.getY();
            if (x >= 160 && x <= 320) {
                byte number = 0;
                // Row bands are y 320..352, 384..416 and 448..480; a miss leaves number at 3,
                // which matches no case.
                for (int i = 0; i < 5; i += 2, number++) {
                    float dist = i * 32;
                    if (y >= 320 + dist && y <= 320 + dist + 32) {
                        break;
                    }
                }
                switch (number) {
                    case 0:
                        setPause(false);
                        break;
                    case 1:
                        // level may still be CURRENT_LEVEL, in which case the restart again uses
                        // the last completed level. This level is disposed before the new one is
                        // built, as its dispose frees the shared sounds and restores BackController.
                        gameStateManager.pop();
                        gameStateManager.push(new PlayState(gameStateManager, level));
                        break;
                    case 2:
                        // Disposes this PlayState and returns to the state below it.
                        gameStateManager.pop();
                        break;
                }
            }
        }
    }

    /**
     * Initializing explosion
     *
     * @see Explosion
     */
    private void startExplosion() {
        // The explosion is centred on the sheep's bounding rectangle.
        Vector2 posCenter =
                sheep.getSheep().getBoundingRectangle().getCenter(new Vector2());
        explosion.start(posCenter.x, posCenter.y);
        timeout = true;
    }

    @Override
    public void render(SpriteBatch sb) {
        sb.setProjectionMatrix(camera.combined);
        sb.begin();
        sb.draw(background, 0, 0, camera.viewportWidth, camera.viewportHeight);
        sheep.render(sb);
        enemy.render(sb);
        levelsControl.drawLevel(sb);
        timer.render(sb);
        explosion.render(sb);
        // The pause dialog is drawn last so it covers everything else.
        if (pause) {
            float size = 160;
            // A 160 square at x 160 and y (800 - 160) / 2 = 320 sits in the centre of the 480x800
            // camera.
            sb.draw(pauseDialog, size, (800 - size) / 2, size, size);
        }
        sb.end();
    }

    /**
     * Disposes all textures, sprites, explosion, pause dialog and etc.
     */
    @Override
    public void dispose() {
        background.dispose();
        timer.dispose();
        enemy.dispose();
        sheep.dispose();
        explosion.dispose();
        pauseDialog.dispose();
        for (Wall wall : walls) {
            wall.dispose();
        }

        SoundsControl.getSoundsControl().disposeFlight();
        // Restores the BACK handler that PauseAdapter replaced.
        gameStateManager.setBackController();
        System.out.println("PlayState Disposed");
    }

    /**
     * Called when the level is lost
     */
    private void gameOver() {
        gameStateManager.set(new GameOverState(gameStateManager));
    }

    public void setPause(boolean pause) {
        this.pause = pause;
        if (this.pause) {
            // Pausing disposes the flight sound; resuming creates and starts it again through
            // setupMusic.
            SoundsControl.getSoundsControl().disposeFlight();
        } else {
            setupMusic();
        }
    }

    private class PauseAdapter extends InputAdapter {

        @Override
        public boolean keyDown(int keycode) {

            // BACK toggles pause instead of leaving the game; other keys get the default handling.
            if (keycode == Input.Keys.BACK) {
                setPause(!pause);
            } else {
                return super.keyDown(keycode);
            }
            return true;
        }
    }
}
