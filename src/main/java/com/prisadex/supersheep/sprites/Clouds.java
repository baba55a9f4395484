/*
 * Scrolls a fixed set of cloud sprites leftward across the top band of a 480 by 800 view, wrapping
 * each one back to the right edge once it has fully left the screen.
 */
package com.prisadex.supersheep.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Clouds extends SpriteObject {
    private static final float MIN_CLOUD_SPEED = 40;
    private static final float CLOUDS_MIN_Y = 620;
    private static final float CLOUD_WIDTH = 100;
    private static final float CLOUD_HEIGHT = 43.47826f;
    private Array<Sprite> clouds;

    private Texture cloud1;
    private Texture cloud2;

    private Vector2 velocity;

    public Clouds(int count){
        velocity = new Vector2(MIN_CLOUD_SPEED, 0);

        cloud1 = new Texture("img_cloud1.png");
        cloud2 = new Texture("img_cloud2.png");

        clouds = new Array<Sprite>(count);
        Sprite sprite;

        for(int i = 0; i < count; i++) {
            if (i % 2 == 0){
                sprite = new Sprite(cloud1);
            }else {
                sprite = new Sprite(cloud2);
            }
            sprite.setSize(CLOUD_WIDTH, CLOUD_HEIGHT);

            // Start positions are random, with x in 0..380 and y from 620 up to about 756.5, so a
            // cloud of this size starts wholly inside the view.
            float x = MathUtils.random(0f, 380f);
            float y = MathUtils.random(CLOUDS_MIN_Y, 800 - CLOUD_HEIGHT);

            sprite.setPosition(x, y);
            clouds.add(sprite);
        }
    }

    @Override
    public void update(float delta) {
        for(Sprite c : clouds){
            // Moves 40 units per second; at a delta of 0.016 that is 0.64 units per frame.
            c.setPosition(c.getX() - (velocity.x * delta), c.getY());
            // A cloud 100 wide is entirely off-screen once x passes -100; it then jumps to x 480,
            // just past the right edge, and keeps its height.
            if(c.getX() < -CLOUD_WIDTH){
                c.setPosition(480, c.getY());
            }
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        for(Sprite c : clouds){
            c.draw(sb);
        }
    }

    @Override
    public void dispose() {
        cloud1.dispose();
        cloud2.dispose();
    }

}
