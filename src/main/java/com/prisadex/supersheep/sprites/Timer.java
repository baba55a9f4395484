package com.prisadex.supersheep.sprites;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Handles sprites of timer
 *
 * @see Sheep
 */
public class Timer extends SpriteObject {

    /* Time left */
    private float seconds;
    private BitmapFont font;

    public Timer(float initialSeconds) {
        seconds = initialSeconds;
        font = new BitmapFont();
        font.getData().setScale(1.4f, 1.4f);
    }

    /**
     * Decreases seconds
     *
     * @param delta reference to delta time
     */
    @Override
    public void update(float delta) {
        // Not clamped here; seconds can drop below zero until the caller resets them.
        seconds -= delta;
    }

    /**
     * Write remained seconds
     */
    @Override
    public void render(SpriteBatch sb) {
        // Position is in the 480x800 camera space, near the top-left corner.
        font.draw(sb, toString(), 20, 780);
    }

    public void setSeconds(float seconds) {
        this.seconds = seconds;
    }

    /**
     * Dispose font
     */
    @Override
    public void dispose() {
        font.dispose();
    }

    public float getSeconds() {
        return seconds;
    }

    @Override
    public String toString() {
        // Two decimals in the default locale, e.g. 12.345 prints as "12.35", or "12,35" where the
        // locale uses a comma.
        return String.format("%.2f", seconds);
    }
}
