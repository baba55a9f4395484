/*
 * Checks that a freshly started game has the menu on top and has asked exactly once for ads to be
 * shown.
 */
package com.prisadex.supersheep;

import com.prisadex.supersheep.states.GameHarness;
import com.prisadex.supersheep.states.MenuState;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SuperSheepTest {

    @Test
    public void startShowsTheMenuWithAds() throws Exception {
        GameHarness harness = new GameHarness(0);
        assertTrue(harness.top() instanceof MenuState);
        assertEquals(List.of(true), harness.ads);
    }
}
