/*
 * Draws a wolf that bobs up and down in place and exposes a fixed rectangle for collision checks.
 * Switching it to the big state enlarges only the drawing and makes each render ask the shared
 * SoundsControl to play the wolf track.
 */
package com.prisadex.supersheep.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.prisadex.supersheep.helpers.SoundsControl;

public class Enemy extends SpriteObject {
    public static final int ENEMY_WIDTH = 68;
    public static final int ENEMY_HEIGHT = 47;

    private Rectangle bounds;
    private Vector2 position;

    private Texture enemyImage;

    private SoundsControl soundsControl;

    private int currentMovement = 0;
    private boolean up = true;

    private boolean bigWolf;

    public Enemy(float x, float y) {
        position = new Vector2(x, y);
        enemyImage = new Texture("img_wolf.png");
        bounds = new Rectangle();
        bounds.width = ENEMY_WIDTH;
        bounds.height = ENEMY_HEIGHT;
        bounds.setPosition(position.x, position.y);

        soundsControl = SoundsControl.getSoundsControl();
        // Each new Enemy reloads the wolf track held by the shared SoundsControl.
        soundsControl.initWolf();

        bigWolf = false;
    }

    @Override
    public void update(float delta) {
        // simulates walking wolf
        if(up) {
            currentMovement++;
            // The step is per update call, not scaled by delta, and the bounds follow the drawn
            // position.
            bounds.y = position.y += 0.1;
        } else {
            currentMovement++;
            bounds.y = position.y -= 0.1;
        }
        // The counter flips direction after 41 calls, so each leg moves about 4.1 units.
        if(currentMovement > 40) {
            currentMovement = 0;
            up = !up;
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        if(!bigWolf){
            sb.draw(enemyImage, position.x, position.y, ENEMY_WIDTH, ENEMY_HEIGHT);
        } else {
            // watcher wolf
            float resizingRate = 18;
            // Grows by 18 on every side about the same centre, so 68x47 becomes 104x83, while the
            // collision bounds stay at the normal size.
            sb.draw(enemyImage, position.x - resizingRate, position.y - resizingRate, ENEMY_WIDTH + 2 * resizingRate, ENEMY_HEIGHT + 2 * resizingRate);
            soundsControl.playWolf();
        }
    }

    @Override
    public void dispose() {
        enemyImage.dispose();
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public boolean isBigWolf() {
        return bigWolf;
    }

    public void setBigWolf() {
        bigWolf = true;
    }
}
