/*
 * Moves the player sheep at a constant speed of 140 along its heading, where 0 degrees is straight
 * up and positive angles turn clockwise. Each update advances the frame animation, updates the
 * tail, then moves the current frame sprite and re-applies its rotation. Collision tests compare a
 * shrunken copy of the sprite's bounding box against walls and wolf rectangles, and isFailed
 * reports leaving the screen area.
 */
package com.prisadex.supersheep.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.prisadex.supersheep.helpers.SoundsControl;

public class Sheep extends SpriteObject {
    public static final int SHEEP_WIDTH = 39;
    public static final int SHEEP_HEIGHT = 54;
    public static final int SHEEP_SPEED = 140;
    private static final float ANGLE_KOEF = 2.5f;

    private Tail tail;
    private float angle;
    private Vector2 position;
    private Vector2 velocity;
    private Texture texture;
    private SheepAnimation sheepAnimation;
    private Sprite sheep;

    private static final float SHEEP_VOICE_TIME = 5;
    private float currentBreakTime;

    public Sheep(float x, float y, float angle) {
        this.angle = angle;
        tail = new Tail(this);
        position = new Vector2(x, y);
        velocity = new Vector2(0, 0);
        // sin gives x and cos gives y, so an angle of 90 yields a velocity of 140, 0, heading
        // right.
        velocity.set((float)(Math.sin(Math.toRadians(angle)) * SHEEP_SPEED),
                (float)(Math.cos(Math.toRadians(angle)) * SHEEP_SPEED));
        currentBreakTime = 0;
        texture = new Texture("img_sheep_animation.png");
        TextureRegion region = new TextureRegion(texture);
        sheepAnimation = new SheepAnimation(region);
        sheep = sheepAnimation.getFrame();
        sheep.setSize(SHEEP_WIDTH, SHEEP_HEIGHT);
        // Sprite rotation is counter-clockwise, so the heading is negated.
        sheep.setRotation(-angle);
        sheep.setPosition(position.x, position.y);
    }

    @Override
    public void update(float delta) {
        sheepAnimation.update(delta);
        tail.update(delta);
        updateSheepStatement(delta);
    }

    @Override
    public void render(SpriteBatch sb) {
        tail.render(sb);
        sheep.draw(sb);
    }

    public void turn(boolean clockwise) {
        if(clockwise) {
            // Each call turns 2.5 degrees and recomputes the velocity from the new heading.
            angle += ANGLE_KOEF;
        } else {
            angle -= ANGLE_KOEF;
        }
        velocity.set((float)(Math.sin(Math.toRadians(angle)) * SHEEP_SPEED),
                (float)(Math.cos(Math.toRadians(angle)) * SHEEP_SPEED));
    }

    @Override
    public void dispose() {
        texture.dispose();
        tail.dispose();
    }

    public Sprite getSheep() {
        return sheep;
    }

    Vector2 getPosition() {
        return position;
    }

    float getAngle(){
        return (float)Math.toRadians(angle);
    }

    private void updateSheepStatement(float delta) {
        // The animation swaps sprites, so only the frame fetched here gets the new position and
        // rotation.
        sheep = sheepAnimation.getFrame();
        // Velocity is scaled to this frame's step and then back to units per second, which needs a
        // positive delta.
        velocity.scl(delta);
        position.add(velocity);
        sheep.setPosition(position.x, position.y);
        sheep.setRotation(-angle);
        velocity.scl(1 / delta);


        // play sheep voice every SHEEP_VOICE_TIME seconds
        currentBreakTime += delta;
        if(currentBreakTime > SHEEP_VOICE_TIME){
            // The timer resets after each bleat, giving one about every 5 seconds, subject to the
            // sheep sound preference.
            SoundsControl.getSoundsControl().playSheepVoice();
            currentBreakTime = 0;
        }
    }

    public boolean wallCollision(Array<Wall> wallArray){
        boolean collision = false;
        for(Wall w : wallArray){
            Sprite wall = w.getWall();
            if(wall.getBoundingRectangle().overlaps(getSheepBounds())){
                collision = true;
                break;
            }
        }
        return collision;
    }

    public boolean isFailed(){
        // The bottom-left corner must stay within x 0..441 and y 0..761.
        return sheep.getX() < 0 || sheep.getX() > 441
                || sheep.getY() < 0 || sheep.getY() > 761;
    }

    private Rectangle getSheepBounds(){
        Rectangle sheepBounds = new Rectangle(sheep.getBoundingRectangle());
        float koef = 13;
        // Trims 13 from each side, so an upright 39x54 box becomes 13x28.
        sheepBounds.set(sheepBounds.x + koef, sheepBounds.y + koef,
                sheepBounds.width - 2 * koef, sheepBounds.height - 2 * koef);

        return sheepBounds;
    }

    public boolean wolfCollision(Rectangle rectangle){
        // Copied so the enemy's own bounds are not shrunk; 8 per side turns 68x47 into 52x31.
        Rectangle enemyBounds = new Rectangle(rectangle);
        float koef = 8;
        enemyBounds.x = enemyBounds.x + koef;
        enemyBounds.y = enemyBounds.y + koef;
        enemyBounds.height -= 2 * koef;
        enemyBounds.width -= 2 * koef;
        if(getSheepBounds().overlaps(enemyBounds)){
            return true;
        }else {
            return false;
        }
    }
}
