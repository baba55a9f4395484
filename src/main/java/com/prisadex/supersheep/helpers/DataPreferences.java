/*
 * Keeps the game's saved progress and option switches in one lazily created shared object, backed
 * by the libGDX preferences store named "SuperSheep data". Values are read from the store once,
 * when the object is built, and then served from fields. Each change method toggles its field,
 * writes the new value and flushes at once, so the store and the fields stay equal. Two of the
 * toggles also tell SoundsControl about the change. Progress is a single counter that incLevel
 * raises one step at a time.
 */
package com.prisadex.supersheep.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class DataPreferences {
    public static final int LEVELS_COUNT = 20;
    /**
     * Created on the first getApplicationPreferences call, and every later call returns the same
     * object. Gdx.app must be set by then, because the field initializers below use it.
     */
    private static DataPreferences dataPreferences = null;
    private int lastCompletedLevel;
    /**
     * Must stay declared above the flag fields: field initializers run top to bottom, and each
     * flag reads this store while it is being initialized.
     */
    private Preferences preferences = Gdx.app.getPreferences("SuperSheep data");
    private static final String LAST_COMPLETED_LEVEL = "com.prisadex.supersheep.lastLevel";
    private static final String KEY_SHEEP = "com.prisadex.supersheep.sheep";
    private static final String KEY_BACKGROUND = "com.prisadex.supersheep.background";
    private static final String KEY_FLIGHT = "com.prisadex.supersheep.flight";
    private static final String KEY_WOLF = "com.prisadex.supersheep.wolf";
    private static final String KEY_EXPLOSION = "com.prisadex.supersheep.explosion";
    private static final String KEY_VIBRATION = "com.prisadex.supersheep.vibration";
    /**
     * Each flag defaults to true when its key has never been saved, so on a first run every option
     * is on.
     */
    private boolean sheep = this.preferences.getBoolean(KEY_SHEEP, true);
    private boolean background = this.preferences.getBoolean(KEY_BACKGROUND, true);
    private boolean flight = this.preferences.getBoolean(KEY_FLIGHT, true);
    private boolean wolf = this.preferences.getBoolean(KEY_WOLF, true);
    private boolean explosion = this.preferences.getBoolean(KEY_EXPLOSION, true);
    private boolean vibration = this.preferences.getBoolean(KEY_VIBRATION, true);

    private DataPreferences() {
        // Zero when nothing is saved. LevelsControl uses this value directly as the number of the
        // level to start.
        this.lastCompletedLevel = this.preferences.getInteger(LAST_COMPLETED_LEVEL, 0);
    }

    public static DataPreferences getApplicationPreferences() {
        if (dataPreferences == null) {
            dataPreferences = new DataPreferences();
        }
        return dataPreferences;
    }

    public int getLastCompletedLevel() {
        return this.lastCompletedLevel;
    }

    public boolean isSheep() {
        return this.sheep;
    }

    public void changeSheep() {
        this.sheep = !this.sheep;
        // Only switching on re-initializes the sheep voice; switching off just stores the new
        // value.
        if (this.sheep) {
            SoundsControl.getSoundsControl().initSheepVoice();
        }
        this.preferences.putBoolean(KEY_SHEEP, this.sheep);
        // flush writes the change out immediately, so a toggle survives even if the app stops
        // right after.
        this.preferences.flush();
    }

    public boolean isBackground() {
        return this.background;
    }

    public void changeBackground() {
        this.background = !this.background;
        // Passes the new state, so true means the background option has just been turned on.
        SoundsControl.getSoundsControl().changeBackgroundMusicState(this.background);
        this.preferences.putBoolean(KEY_BACKGROUND, this.background);
        this.preferences.flush();
    }

    /**
     * Advances by exactly one, however far levelNumber is ahead. Example: with 3 stored, finishing
     * level 3 or level 5 gives 4, and replaying level 1 changes nothing. The upper bound is
     * LEVELS_COUNT, so the stored value never exceeds it.
     */
    public void incLevel(int levelNumber) {
        if (levelNumber >= this.lastCompletedLevel && levelNumber < LEVELS_COUNT) {
            this.lastCompletedLevel++;
            this.preferences.putInteger(LAST_COMPLETED_LEVEL, this.lastCompletedLevel);
            this.preferences.flush();
        }
    }

    public boolean isVibration() {
        return this.vibration;
    }

    public void changeVibration() {
        this.vibration = !this.vibration;
        this.preferences.putBoolean(KEY_VIBRATION, this.vibration);
        this.preferences.flush();
    }

    public boolean isFlight() {
        return this.flight;
    }

    public void changeFlight() {
        this.flight = !this.flight;
        this.preferences.putBoolean(KEY_FLIGHT, this.flight);
        this.preferences.flush();
    }

    public boolean isWolf() {
        return this.wolf;
    }

    public void changeWolf() {
        this.wolf = !this.wolf;
        this.preferences.putBoolean(KEY_WOLF, this.wolf);
        this.preferences.flush();
    }

    public boolean isExplosion() {
        return this.explosion;
    }

    public void changeExplosion() {
        this.explosion = !this.explosion;
        this.preferences.putBoolean(KEY_EXPLOSION, this.explosion);
        this.preferences.flush();
    }
}
