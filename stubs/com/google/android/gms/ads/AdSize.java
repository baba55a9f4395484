// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
// AndroidLauncher calls.
package com.google.android.gms.ads;

public final class AdSize {

    /** The standard banner. */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
