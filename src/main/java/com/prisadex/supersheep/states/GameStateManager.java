package com.prisadex.supersheep.states;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.prisadex.supersheep.IActivityRequestHandler;

import java.util.Stack;

/**
 * Object of this class handles the flow of the game by using stack
 * Each state can throw and request states, also it draw important data of current state
 * (MenuState, LevelState, YouWonState and etc.)
 *
 * @see State
 */
public class GameStateManager {

    /**
     * Contains the links to the current states in reverse order
     */
    private Stack<State> states;

    /* Creating BackController and setting to it standard controller back button */
    private BackController backController;
    private IActivityRequestHandler handler;

    public GameStateManager(IActivityRequestHandler handler) {
        states = new Stack<State>();
        // Catch android "back" keyboard button to handle GO_BACK event by the game
        Gdx.input.setCatchBackKey(true);
        // BackController stays installed until a PlayState swaps in its own controller.
        backController = new BackController();
        setBackController();
        this.handler = handler;
    }

    /**
     * Ads are hidden only while a PlayState is on top.
     */
    public void push(State state) {
        if (state instanceof PlayState) {
            handler.showAds(false);
        } else {
            handler.showAds(true);
        }
        states.push(state);
    }

    public void pop() {
        // Ads are shown on every pop, whatever state ends up on top.
        handler.showAds(true);
        // The last state is never popped; backing out of it ends the process.
        if (states.size() > 1) {
            states.pop().dispose();
        } else {
            System.exit(0);
        }
    }

    public void set(State state) {
        // The current state is disposed before the new one is pushed, so the stack must not be
        // empty.
        states.pop().dispose();
        push(state);
    }

    public State peek() {
        return states.peek();
    }

    public void update(float delta) {
        // Only the top state is updated and rendered; states below it stay frozen.
        states.peek().update(delta);
    }

    public void render(SpriteBatch spriteBatch) {
        states.peek().render(spriteBatch);
    }

    void setBackController() {
        Gdx.input.setInputProcessor(backController);
    }


    void setController(InputAdapter controller) {
        Gdx.input.setInputProcessor(controller);
    }

    /**
     * This controller handling back button on the device
     *
     * @see InputAdapter
     */
    private class BackController extends InputAdapter {
        @Override
        public boolean keyDown(int keycode) {
            // BACK is consumed so the game handles it; other keys return false and go on to other
            // handlers.
            if (keycode == Input.Keys.BACK) {
                pop();
            } else
                return false;
            return true;
        }
    }
}
