/*
 * Shows the large winking menu sheep parked at x 390. startSheep nudges it off that spot so that
 * update runs a short trip: left at 90 units per second until x drops below 350, then back right
 * until x passes 391 and snaps back to 390, where it rests again.
 */
package com.prisadex.supersheep.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.prisadex.supersheep.helpers.SoundsControl;

public class SheepMenu extends SpriteObject {
    public static final float SHEEP_WIDTH = 220;
    public static final float SHEEP_HEIGHT = 211.20001f;
    public static final float SHEEP_APPEARANCE_WIDTH = 90;
    private static final float SHEEP_SPEED = SHEEP_APPEARANCE_WIDTH;
    private static final float SHEEP_DISTANCE = 40;


    private Vector2 position;
    private Vector2 velocity;
    private Texture sheepImg;
    private SheepMenuAnimation animation;
    private Sprite sheep;

    private boolean moveLeft;

    private SoundsControl soundsControl;

    public SheepMenu(int y){
        position = new Vector2(390, y);
        velocity = new Vector2(-SHEEP_SPEED, 0);
        sheepImg = new Texture("img_menu_sheep.png");
        animation = new SheepMenuAnimation();
        sheep = animation.getFrame();
        sheep.setPosition(position.x, position.y);

        moveLeft = false;
        soundsControl = SoundsControl.getSoundsControl();
    }

    @Override
    public void update(float delta) {
        animation.update(delta);
        sheep = animation.getFrame();

        // Exactly 390 means parked; any other x means a trip is in progress.
        if(position.x != 390) {
            if(position.x < 350) {
                moveLeft = false;
            }
            if(moveLeft){
                velocity.scl(delta);
                position.add(velocity);
                velocity.scl(1 / delta);
            }else{
                velocity.scl(delta);
                // Moving right reuses the leftward velocity with its x sign flipped.
                position.add(-velocity.x, velocity.y);
                velocity.scl(1 / delta);
            }
            // Going right, x can land between 390 and 391 for one frame; the snap happens once x
            // passes 391.
            if(position.x > 391){
                position.x = 390;
            }
        }
        sheep.setPosition(position.x, position.y);
    }

    @Override
    public void render(SpriteBatch sb) {
        sheep.draw(sb);
    }

    @Override
    public void dispose() {
        sheepImg.dispose();
        animation.dispose();

    }

    public void startSheep(){
        moveLeft = true;
        // The one-unit nudge makes x differ from 390, which is what starts the trip in update.
        position.x -= 1;
        soundsControl.playSheepVoice();
    }

    public float getSheepY(){
        return position.y;
    }

}
