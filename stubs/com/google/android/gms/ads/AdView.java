// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
// AndroidLauncher calls. It is a plain, empty view; no ad service is reached and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /** The empty view keeps the size its layout gives it. */
    public void setAdSize(AdSize adSize) {
    }

    /** There is no ad service to ask: the request is dropped and the banner stays empty. */
    public void loadAd(AdRequest request) {
    }
}
