/*
 * Plays a wink on the three-frame menu sheep: open eyes for two seconds, then frames 1, 2 and 1
 * for 0.1, 0.2 and 0.1 seconds before the timer restarts.
 */
package com.prisadex.supersheep.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

class SheepMenuAnimation {
    private Array<Sprite> frames;
    private float currentFrameTime;
    private int frame;
    private TextureRegion region;

    SheepMenuAnimation(){
        frames = new Array<Sprite>();
        final int FRAME_COUNT = 3;
        region = new TextureRegion(new Texture("img_sheep_wink.png"));

        int frameWidth = region.getRegionWidth() / FRAME_COUNT;
        for(int i = 0; i < FRAME_COUNT; i++) {
            TextureRegion textureRegion = new TextureRegion(region, i * frameWidth, 0, frameWidth, region.getRegionHeight());
            Sprite sheep = new Sprite(textureRegion);
            sheep.setSize(SheepMenu.SHEEP_WIDTH, SheepMenu.SHEEP_HEIGHT);
            frames.add(sheep);
        }
        this.frame = 0;
    }

    void update(float delta) {
        currentFrameTime += delta;
        if(currentFrameTime < 2.0f){
            frame = 0;
        }else if(currentFrameTime < 2.1f){
            frame = 1;
        }else if(currentFrameTime < 2.3f){
            frame = 2;
        }else if(currentFrameTime < 2.4f){
            frame = 1;
        }else {
            // The reset leaves the frame at 1 for this update and frame 0 returns on the next, so
            // a cycle lasts about 2.4 seconds.
            currentFrameTime = 0;
        }
    }

    Sprite getFrame() {
        return frames.get(frame);
    }

    void dispose(){
        // All three frames come from this one texture, so disposing it invalidates every frame.
        region.getTexture().dispose();
    }
}
