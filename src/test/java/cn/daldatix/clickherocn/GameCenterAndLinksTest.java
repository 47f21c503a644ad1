/*
 * Checks the answers to unknown and game-center functions, and the intents started for the store
 * and the browser.
 */
package cn.daldatix.clickherocn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.daldatix.gameapp.AppActivityDelegate;

import org.junit.Test;

public class GameCenterAndLinksTest extends LaunchedAppTest {

    @Test
    public void unknownFunctionAnswersEmpty() throws Exception {
        assertEquals("", call("noSuchFunction", "x", 301));
        // callPlatformFunc finds neither a (String, int) nor a (String) method by that name, so it
        // answers "" and the listener hears nothing.
        assertEquals(list(), received(301));
    }

    @Test
    public void gameCenterIsOff() throws Exception {
        assertEquals("", call("setupGameCenter", "", 302));
        assertEquals(list(), received(302));
        call("showLeaderBoards", "", 303);
        assertEquals(list("false"), received(303));
        call("submitScore", "{\"id\":\"board\",\"score\":331}", 304);
        assertEquals(list("false"), received(304));
        // Without a score the call gets no answer at all, unlike the call with a score, which
        // answers "false".
        call("submitScore", "{\"id\":\"board\"}", 305);
        assertEquals(list(), received(305));
    }

    @Test
    public void openMarketAndBrowser() {
        AppActivityDelegate.openMarket("");
        // getNextStartedActivity takes intents in the order they were started, so each check reads
        // the one just begun; an empty package name falls back to the app's own.
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=cn.daldatix.clickherocn", market.getDataString());
        AppActivityDelegate.openMarket("com.other.game");
        assertEquals("market://details?id=com.other.game", shadowOf(activity).getNextStartedActivity().getDataString());
        AppActivityDelegate.openBrowser("http://example.com/news");
        assertEquals("http://example.com/news", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
