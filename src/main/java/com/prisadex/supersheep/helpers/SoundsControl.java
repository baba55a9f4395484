/*
 * Keeps one shared set of game sounds: short effects loaded as Sound and longer tracks as Music,
 * each with its own init, play and dispose method. A caller must run the matching init before
 * play, because every play method does nothing while its asset is still null. Each play method
 * also does nothing when its preference flag from DataPreferences is off. Enemy, Explosion, Sheep
 * and SheepMenu all reach it through getSoundsControl and share the same instances, so a later
 * init replaces the asset that earlier callers loaded.
 */
package com.prisadex.supersheep.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class SoundsControl {
    /**
     * Created lazily on the first getSoundsControl call and reused after that.
     */
    private static SoundsControl soundsControl;
    private DataPreferences preferences;

    private Sound sheepVoice;
    private Sound win;
    private Sound explosionSound;
    private Music flightMusic;
    private Music wolfSound;
    private Music backgroundMusic;

    private SoundsControl() {
        // Preferences are fetched once here, but the flags are queried on each play call rather
        // than cached, so a changed setting applies to the next play.
        preferences = DataPreferences.getApplicationPreferences();
    }

    public static SoundsControl getSoundsControl() {
        if (soundsControl == null) {
            soundsControl = new SoundsControl();
        }
        return soundsControl;
    }

    public void initSheepVoice(){
        sheepVoice = Gdx.audio.newSound(Gdx.files.internal("sound_sheep_voice.mp3"));
    }

    public void playSheepVoice() {
        if (sheepVoice != null && preferences.isSheep()) {
            sheepVoice.play();
        }
    }

    public void disposeSheepVoice() {
        if(sheepVoice != null) {
            sheepVoice.dispose();
        }
    }

    public void initWinSound() {
        win = Gdx.audio.newSound(Gdx.files.internal("sound_win.mp3"));
    }

    public void playWinSound() {
        if (win != null && preferences.isExplosion()) {
            win.play();
        }
    }

    public void disposeWinSound(){
        if(win != null) {
            win.dispose();
        }
    }

    public void initExplosionSound(){
        explosionSound = Gdx.audio.newSound(Gdx.files.internal("sound_explosion.mp3"));
    }

    public void playExplosion() {
        if (explosionSound != null && preferences.isExplosion()) {
            explosionSound.play();
        }
    }

    public void disposeExplosion(){
        if(explosionSound != null) {
            explosionSound.dispose();
        }
    }

    public void initWolf(){
        wolfSound = Gdx.audio.newMusic(Gdx.files.internal("sound_wolf.mp3"));
    }

    public void playWolf(){
        if(wolfSound != null && preferences.isWolf()){
            wolfSound.play();
        }
    }

    public void disposeWolf(){
        if(wolfSound != null){
            wolfSound.dispose();
        }
    }

    public void initBackgroundMusic(){
        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("sound_background.mp3"));
        backgroundMusic.setLooping(true);
        // Loops indefinitely at 30% volume, so play is needed only once per load.
        backgroundMusic.setVolume(0.3f);
    }

    public void playBackgroundMusic(){
        if(backgroundMusic != null && preferences.isBackground()){
            backgroundMusic.play();
        }
    }

    /**
     * Package-private switch: true reloads the track and starts it, still subject to the
     * background flag; false releases it.
     */
    void changeBackgroundMusicState(boolean state) {
        if (state) {
            initBackgroundMusic();
            playBackgroundMusic();
        }else {
            disposeBackgroundMusic();
        }
        
    }

    public void disposeBackgroundMusic(){
        if(backgroundMusic != null){
            backgroundMusic.dispose();
        }
    }

    public void initFlight(){
        flightMusic = Gdx.audio.newMusic(Gdx.files.internal("sound_rocket.mp3"));
        flightMusic.setVolume(0.8f);
        flightMusic.setLooping(true);
    }

    public void playFlight(){
        // The null check needs a prior initFlight; after it passes, the earlier track is disposed
        // and a new one is loaded before playing.
        if(flightMusic != null && preferences.isFlight()){
            disposeFlight();
            initFlight();
            flightMusic.play();
        }
    }

    public void disposeFlight(){
        if(flightMusic != null) {
            flightMusic.dispose();
        }
    }
    
    /**
     * The duration is in milliseconds and goes straight to Gdx.input.vibrate; Explosion asks for
     * 500.
     */
    public void vibration(int time) {
        if (preferences.isVibration()) {
            Gdx.input.vibrate(time);
        }
    }
}
