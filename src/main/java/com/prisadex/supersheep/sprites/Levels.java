/*
 * Builds the level-select grid: a 4 by 5 sheet is cut into 20 tiles, and a lock icon is laid over
 * each tile past the last completed level. Each update maps a fresh touch into the 480 by 800
 * virtual view, finds the tapped tile and, if that level is reached, passes its index to
 * LevelsState.selectLevel.
 */
package com.prisadex.supersheep.sprites;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.prisadex.supersheep.helpers.DataPreferences;
import com.prisadex.supersheep.states.LevelsState;

public class Levels extends SpriteObject {
    private Array<Sprite> levels;
    private Array<Sprite> lockedLevels;
    private Sprite lock;
    private LevelsState state;

    public Levels(LevelsState state){
        this.state = state;
        DataPreferences preferences = DataPreferences.getApplicationPreferences();
        final int LAST_COMPLETED_LEVEL = preferences.getLastCompletedLevel();

        levels = new Array<Sprite>(DataPreferences.LEVELS_COUNT);
        Texture levelsImg = new Texture("img_levels.png");
        TextureRegion[][] frames = TextureRegion.split(levelsImg,
                levelsImg.getWidth() / 4,
                levelsImg.getHeight() / 5);
        lockedLevels = new Array<Sprite>();
        lock = new Sprite(new Texture("img_lock.png"));
        lock.setSize(37, 37);

        // The level index runs row by row, level = row * 4 + col, from 0 to 19.
        int level = 0;
        for(int row = 0; row < 5; row++){
            for(int col = 0; col < 4; col++){
                Sprite s = new Sprite(frames[row][col]);
                // Columns sit at x 45, 150, 255 and 360, and rows run from y 647.5 down to 227.5,
                // each tile 75 square with a 30 gap.
                float x = 45f + col * 105;
                float y = 647.5f - row * 105;
                s.setPosition(x, y);
                s.setSize(75, 75);
                levels.add(s);

                // If the last completed level is 2, levels 0 to 2 stay open and a lock marks 3
                // onward; the 37-unit lock sits in the tile's bottom-right quarter.
                if(level > LAST_COMPLETED_LEVEL){
                    Sprite lockedLevel = new Sprite(lock);
                    lockedLevel.setPosition(x + 37, y);
                    lockedLevels.add(lockedLevel);
                }
                level++;
            }
        }
    }

    private void handleInput(){
        if(Gdx.input.justTouched()){
            // gets relative coordinates for input that use never changing virtual coordinates of game
            float x = Gdx.input.getX() * 480f / Gdx.graphics.getWidth();
            float y = Gdx.input.getY() * 800f / Gdx.graphics.getHeight();
            // Touch y grows downward while the world's y grows upward, so it is flipped; on a
            // 1080x1920 screen a touch at 540, 480 becomes 240, 600.
            y = 800f - y;

            int level = 0;
            for(Sprite s : levels){
                if(s.getBoundingRectangle().contains(x, y)){
                    DataPreferences preferences = DataPreferences.getApplicationPreferences();
                    // Progress is re-read on each tap, while the lock icons keep the state from
                    // construction.
                    int lastCompleted = preferences.getLastCompletedLevel();
                    if(lastCompleted >= level){
                        // level is playable
                        state.selectLevel(level);
                    }
                    break;
                }
                level++;
            }
        }
    }

    @Override
    public void update(float delta) {
        handleInput();
    }

    @Override
    public void render(SpriteBatch sb) {
        for(Sprite s : levels){
            s.draw(sb);
        }
        for(Sprite s : lockedLevels){
            s.draw(sb);
        }
    }

    @Override
    public void dispose() {
        for(Sprite s : levels){
            s.getTexture().dispose();
        }
        lock.getTexture().dispose();
    }
}
