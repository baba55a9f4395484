/*
 * Starts AndroidLauncher under Robolectric and checks that the activity installs itself as the
 * libGDX application running SuperSheep. It also checks that showAds toggles the banner's
 * visibility. The shadow class answers the backend's GL check so that onCreate can finish without
 * a real renderer.
 */
package com.prisadex.supersheep;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class)
public class AndroidLauncherTest {

    /** Renderer stand-in: Robolectric has no EGL, so the OpenGL ES 2.0 check is answered here. */
    @Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
    public static class ShadowAndroidGraphics {
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    @Test
    public void launcherRunsTheGameAndShowsOrHidesTheBanner() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        assertSame(launcher, Gdx.app);
        assertTrue(((AndroidApplication) Gdx.app).getApplicationListener() instanceof SuperSheep);

        // The content view's first child is the launcher's RelativeLayout, and its child 1 is the
        // banner, added after the game view.
        ViewGroup layout = (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        View banner = layout.getChildAt(1);
        assertTrue(banner instanceof AdView);

        launcher.showAds(false);
        // showAds only posts to the main looper, so the queue must be run before the banner's
        // visibility changes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        launcher.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }
}
