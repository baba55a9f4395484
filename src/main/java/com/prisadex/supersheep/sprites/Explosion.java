/*
 * Animates a growing circular blast. start fixes the centre and fires the explosion sound and
 * vibration, then each update widens the sprite until it reaches the maximum diameter and sets the
 * end flag, which callers poll through isEnd.
 */
package com.prisadex.supersheep.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.prisadex.supersheep.helpers.SoundsControl;

public class Explosion extends SpriteObject {
    private static final float EXPLOSION_SPEED = 360;
    private static final float MAX_EXPLOSION_DIAMETER = 130;
    private Sprite explosion;
    private boolean boom;
    private boolean end;

    private Vector2 center;

    private SoundsControl soundsControl;

    public Explosion(){
        explosion = new Sprite(new Texture("img_explosion.png"));
        // Zero size until start is called; render also skips drawing before that.
        explosion.setSize(0, 0);
        boom = false;
        end = false;
        center = new Vector2();

        soundsControl = SoundsControl.getSoundsControl();
        soundsControl.initExplosionSound();
    }

    @Override
    public void update(float delta) {
        if(boom){
            if(explosion.getWidth() < MAX_EXPLOSION_DIAMETER){
                // Grows 360 units per second; at a delta of 0.016 that is about 5.8 per frame, so
                // 130 is passed after roughly 23 updates, and the last step may overshoot
                // slightly.
                float width = explosion.getWidth() + EXPLOSION_SPEED * delta;
                explosion.setSize(width, width);
                // setSize grows from the bottom-left corner, so the sprite is re-centred after
                // each resize.
                explosion.setCenter(center.x, center.y);
            }else {
                end = true;
            }
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        if(boom) {
            explosion.draw(sb);
        }
    }

    @Override
    public void dispose() {
        explosion.getTexture().dispose();
        soundsControl.disposeExplosion();
    }

    public void start(float x, float y){
        boom = true;
        center.set(x, y);
        soundsControl.playExplosion();
        soundsControl.vibration(500);
    }

    public Circle getBounds(){
        float x = explosion.getX() + (explosion.getWidth() / 2);
        float y = explosion.getY() + (explosion.getWidth() / 2);
        // The radius is 3 short of the drawn half-width; before start it comes out as -3.
        float radius = (explosion.getWidth() / 2) - 3;
        return new Circle(x, y, radius);
    }

    public boolean isEnd() {
        return end;
    }
}
