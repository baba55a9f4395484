/*
 * Declares one callback that takes a flag to show or hide ads.
 */
package com.prisadex.supersheep;

public interface IActivityRequestHandler {
    void showAds(boolean show);
}
