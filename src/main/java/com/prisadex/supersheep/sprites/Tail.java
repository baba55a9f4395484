package com.prisadex.supersheep.sprites;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Array;

/**
 * Handles sprites of sheep tail and its animation
 */
class Tail extends SpriteObject {
    /* Number of tail particles */
    private final int TAIL_LENGTH = 30;
    /* Time period to draw a new tail particle */
    private final float TAIL_TIME_UPDATE = 1f / 28f;
    /**
     * Each older particle loses this much alpha per position, so even index 29 keeps 1 - 0.0327 *
     * 29 ≈ 0.05 and the alpha never goes below zero.
     */
    private final float TAIL_STEP_ALPHA = 0.03266667f;

    private Sprite tailElement;
    private Texture tailTexture;
    private float currentTime;
    private Sheep sheep;
    private Array<Sprite> particles;

    Tail(Sheep sheep) {
        this.sheep = sheep;
        particles = new Array<>(TAIL_LENGTH);
        currentTime = 0;
        tailTexture = new Texture("img_tail_smoke.png");
        tailElement = new Sprite(tailTexture);
        tailElement.setSize(26, 26);
        tailElement.setOriginCenter();
    }

    /**
     * Adds and removes new tail particles which depends on the frequency TAIL_TIME_UPDATE
     *
     * @param delta reference to delta time
     */
    @Override
    public void update(float delta) {
        currentTime += delta;
        // At most one particle is added per update, however long the frame was.
        if (currentTime > TAIL_TIME_UPDATE) {
            // The copy shares tailTexture, so only that one texture needs disposing.
            Sprite currentElement = new Sprite(tailElement);
            currentElement.setRotation(-sheep.getAngle());
            currentElement.setPosition(sheep.getPosition().x + 6, sheep.getPosition().y + 13.5f);

            // Fading happens before the insert, so the new particle keeps full alpha and each
            // older one fades by one step as it shifts down.
            for (int i = 0; i < particles.size; i++)
                particles.get(i).setAlpha(1 - TAIL_STEP_ALPHA * i);

            particles.insert(0, currentElement);

            // The oldest particle sits at the end, so the trail never holds more than TAIL_LENGTH
            // particles.
            if (particles.size > TAIL_LENGTH) particles.removeIndex(particles.size - 1);

            // Leftover time is dropped rather than carried over to the next particle.
            currentTime = 0;
        }
    }

    @Override
    public void render(SpriteBatch sb) {
        for (Sprite s : particles) {
            s.draw(sb);
        }
    }

    /**
     * Dispose texture
     */
    @Override
    public void dispose() {
        // Every particle draws with this texture, so none of them can be rendered after this call.
        tailTexture.dispose();
    }
}
