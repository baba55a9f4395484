/*
 * Connects the platform launcher to the game's screens. create builds one SpriteBatch and a
 * GameStateManager that is given the launcher's request handler, then pushes the menu as the first
 * state. Each render clears the screen to black, passes the frame delta to the manager's update
 * and then has it draw with the shared batch, which dispose releases.
 */
package com.prisadex.supersheep;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prisadex.supersheep.states.GameStateManager;
import com.prisadex.supersheep.states.MenuState;

/**
 * The game itself: starts GameStateManager with the MenuState and drives it every frame
 *
 * @see GameStateManager
 */
public class SuperSheep extends ApplicationAdapter {

    private IActivityRequestHandler handler;
    private SpriteBatch batch;
    private GameStateManager gameStateManager;

    public SuperSheep(IActivityRequestHandler handler) {
        this.handler = handler;
    }

    @Override
    public void create() {
        batch = new SpriteBatch();
        gameStateManager = new GameStateManager(handler);
        gameStateManager.push(new MenuState(gameStateManager));
    }

    @Override
    public void render() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        gameStateManager.update(Gdx.graphics.getDeltaTime());
        gameStateManager.render(batch);
    }

    @Override
    public void dispose() {
        batch.dispose();
    }
}
