package com.prisadex.supersheep.states;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.prisadex.supersheep.helpers.DataPreferences;
import com.prisadex.supersheep.helpers.LevelsControl;
import com.prisadex.supersheep.IActivityRequestHandler;
import com.prisadex.supersheep.SuperSheep;
import com.prisadex.supersheep.helpers.SoundsControl;
import org.mockito.Mockito;

import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts SuperSheep as the launchers do, on libGDX's headless backend with a 480x800 screen, a
 * fixed frame delta and stand-ins for the renderer, input, audio and net that record what the game
 * does. Each harness starts from fresh singletons, the given stored progress and the named settings
 * stored as off.
 */
public class GameHarness implements IActivityRequestHandler {
    static final float DELTA = 1 / 32f;
    static final String PREFERENCES = "SuperSheep data";

    public final List<Boolean> ads = new ArrayList<>();
    final List<String> played = new ArrayList<>();
    final List<String> loaded = new ArrayList<>();
    final List<Integer> vibrations = new ArrayList<>();
    final Net net = Mockito.mock(Net.class);
    final SuperSheep game = new SuperSheep(this);
    private int touchX, touchY;
    private boolean touched, justTouched;
    private InputProcessor processor;

    public GameHarness(int storedLevel, String... settingsOff) throws Exception {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.updatesPerSecond = -1;
        new HeadlessApplication(new ApplicationAdapter() {
        }, config);
        for (Class<?> singleton : new Class<?>[]{DataPreferences.class, LevelsControl.class, SoundsControl.class}) {
            for (Field field : singleton.getDeclaredFields()) {
                if (field.getType() == singleton) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        Preferences preferences = Gdx.app.getPreferences(PREFERENCES);
        preferences.clear();
        preferences.putInteger("com.prisadex.supersheep.lastLevel", storedLevel);
        for (String setting : settingsOff) {
            preferences.putBoolean("com.prisadex.supersheep." + setting, false);
        }
        preferences.flush();

        Gdx.gl = Gdx.gl20 = Mockito.mock(GL20.class, inv -> {
            String name = inv.getMethod().getName();
            if (name.matches("glGet(Shader|Program)iv") && ((int) inv.getArgument(1) == GL20.GL_COMPILE_STATUS
                    || (int) inv.getArgument(1) == GL20.GL_LINK_STATUS)) {
                ((IntBuffer) inv.getArgument(2)).put(0, 1);
            }
            return inv.getMethod().getReturnType() == int.class ? 1 : Mockito.RETURNS_DEFAULTS.answer(inv);
        });
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return 480; }
            public int getHeight() { return 800; }
            public float getDeltaTime() { return DELTA; }
        };
        Gdx.input = new MockInput() {
            public int getX() { return touchX; }
            public int getY() { return touchY; }
            public boolean isTouched() { return touched; }
            public boolean justTouched() { return justTouched; }
            public void setInputProcessor(InputProcessor inputProcessor) { processor = inputProcessor; }
            public InputProcessor getInputProcessor() { return processor; }
            public void vibrate(int milliseconds) { vibrations.add(milliseconds); }
        };
        // Each sound or music records its file name while loaded and not yet disposed, and when
        // played, unless it was disposed before.
        Gdx.audio = Mockito.mock(Audio.class, inv -> {
            String file = ((FileHandle) inv.getArgument(0)).name();
            boolean[] disposed = {false};
            loaded.add(file);
            return Mockito.mock(inv.getMethod().getReturnType(), call -> {
                String name = call.getMethod().getName();
                if (name.equals("dispose") && !disposed[0]) loaded.remove(file);
                disposed[0] |= name.equals("dispose");
                if (name.equals("play") && !disposed[0]) played.add(file);
                return Mockito.RETURNS_DEFAULTS.answer(call);
            });
        });
        Gdx.net = net;
        game.create();
        frame();
    }

    @Override
    public void showAds(boolean show) {
        ads.add(show);
    }

    void frame() {
        game.render();
    }

    void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    /** A touch that goes down and up within one frame, in screen pixels from the top left. */
    void tap(float x, float y) {
        touchX = (int) x;
        touchY = (int) y;
        touched = justTouched = true;
        frame();
        touched = justTouched = false;
    }

    /** A touch held down for the given frames. */
    void hold(float x, int frames) {
        touchX = (int) x;
        touchY = 400;
        touched = true;
        frames(frames);
        touched = false;
    }

    /** BACK as the device delivers it: to the input processor that the game installed. */
    boolean back() {
        return processor.keyDown(Input.Keys.BACK);
    }

    public State top() throws Exception {
        return ((GameStateManager) field(game, "gameStateManager")).peek();
    }

    /** Runs frames while the top state stays the same; gives how many ran. */
    int framesWhile(Class<? extends State> state) throws Exception {
        int count = 0;
        while (state.isInstance(top()) && count < 2000) {
            frame();
            count++;
        }
        return count;
    }

    /** A private field of the game's own objects, read as the tests need to see inside. */
    static Object field(Object target, String name) throws Exception {
        for (Class<?> type = target.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) throw e;
            }
        }
    }

    /** The stored preferences, read afresh from their file. */
    public static Preferences storedPreferences() {
        return new HeadlessPreferences(PREFERENCES, ".prefs/");
    }

    public static int storedLevel() {
        return storedPreferences().getInteger("com.prisadex.supersheep.lastLevel", 0);
    }
}
