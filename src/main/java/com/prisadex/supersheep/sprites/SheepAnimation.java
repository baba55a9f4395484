/*
 * Cuts a strip into three equal frames and cycles through them on a timer for the flying sheep.
 */
package com.prisadex.supersheep.sprites;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

class SheepAnimation {
    private Array<Sprite> frames;
    private float maxFrameTime;
    private float currentFrameTime;
    private int frameCount;
    private int frame;

    SheepAnimation(TextureRegion region){
        frames = new Array<Sprite>();
        final float FRAME_TIME = 0.1f;
        final int FRAME_COUNT = 3;

        int frameWidth = region.getRegionWidth() / FRAME_COUNT;
        for(int i = 0; i < FRAME_COUNT; i++) {
            TextureRegion textureRegion = new TextureRegion(region, i * frameWidth, 0, frameWidth, region.getRegionHeight());
            Sprite sheep = new Sprite(textureRegion);
            sheep.setSize(Sheep.SHEEP_WIDTH, Sheep.SHEEP_HEIGHT);
            // A centred origin lets Sheep rotate each frame about its middle.
            sheep.setOriginCenter();

            frames.add(sheep);
        }
        this.frameCount = FRAME_COUNT;
        // Each frame lasts 0.1 / 3, about 0.033 seconds, so the whole cycle takes 0.1 seconds.
        this.maxFrameTime = FRAME_TIME / frameCount;

        this.frame = 0;
    }

    void update(float delta) {
        currentFrameTime += delta;
        if(currentFrameTime > maxFrameTime) {
            frame++;
            frame = frame % frameCount;
            // Leftover time is dropped, so at a delta of 0.016 a frame advances only every third
            // update.
            currentFrameTime = 0;
        }
    }

    Sprite getFrame() {
        return frames.get(frame);
    }
}
