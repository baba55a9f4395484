package com.prisadex.supersheep.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.prisadex.supersheep.IActivityRequestHandler;
import com.prisadex.supersheep.SuperSheep;

/**
 * Starts the game in a 480x800 desktop window. The desktop has no ad banner, so the ad state is
 * only printed.
 */
public class DesktopLauncher implements IActivityRequestHandler {

    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("SuperSheep");
        config.setWindowedMode(480, 800);
        new Lwjgl3Application(new SuperSheep(new DesktopLauncher()), config);
    }

    @Override
    public void showAds(boolean show) {
        System.out.println("Ads shown: " + show);
    }
}
