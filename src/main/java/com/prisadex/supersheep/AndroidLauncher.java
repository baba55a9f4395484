/*
 * Builds the Android screen as a RelativeLayout that holds the libGDX game view and an ad banner
 * pinned bottom-centre over it. The game gets this activity as its request handler. The game calls
 * showAds from its render thread, so showAds only posts a message, and the handler bound to the
 * main looper applies the visibility on the UI thread. onCreate must have run before any such
 * message is handled, because handleMessage reads adView.
 */
package com.prisadex.supersheep;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * The phone app: the game's view with an ad banner at the bottom, shown or hidden as the game asks
 */
public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler {

    /**
     * These codes travel in Message.what, and any code other than SHOW_ADS hides the banner with
     * GONE.
     */
    private static final int HIDE_ADS = 0;
    private static final int SHOW_ADS = 1;

    private AdView adView;

    /* showAds comes on the game's render thread; views may only be changed on the UI thread */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            adView.setVisibility(msg.what == SHOW_ADS ? View.VISIBLE : View.GONE);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // The game view is added first, so the banner added after it is child 1 and draws on top
        // of the game.
        layout.addView(initializeForView(new SuperSheep(this), config));

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(new AdRequest.Builder().build());
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layout.addView(adView, adParams);

        setContentView(layout);
    }

    @Override
    public void showAds(boolean show) {
        handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
    }
}
