/*
 * Common contract for game objects: update with elapsed seconds, draw into a batch, release
 * resources.
 */
package com.prisadex.supersheep.sprites;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class SpriteObject {
    public abstract void update(float delta);
    public abstract void render(SpriteBatch sb);
    public abstract void dispose();
}
