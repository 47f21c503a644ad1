/*
 * Drives QQ login, session, share and logout through the script entry. A login starts the
 * authorisation screen for a result, and the test answers it either with an intent holding login
 * JSON under key_response or with a cancel. The session is kept in the SETTING_QQ preferences and
 * read back by initQQ.
 */
package cn.daldatix.clickherocn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.daldatix.clickherocn.socialsdk.QQManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class QQJobsTest extends LaunchedAppTest {

    /**
     * expires_in is in seconds: 7776000 s is 90 days, so the session outlives every test.
     */
    private static final String LOGIN =
            "{\"access_token\":\"TOKEN7\",\"expires_in\":\"7776000\",\"openid\":\"OPEN7\",\"nickname\":\"Hero\"}";

    /** The script logs in; QQ's authorisation screen answers with data (null: the user went back). */
    private void login(int listener, Intent data) throws Exception {
        assertEquals("true", call("initQQ", "1104", 0));
        call("loginQQ", "", listener);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // 11101 is Tencent.REQUEST_LOGIN, the code the login call starts the screen with.
        assertEquals(11101, request.requestCode);
        // A cancel carries null data, which Tencent.handleLoginData turns into onCancel.
        shadowOf(activity).receiveResult(request.intent, data == null ? Activity.RESULT_CANCELED
                : Activity.RESULT_OK, data);
    }

    private static Intent response(String json) {
        return new Intent().putExtra("key_response", json);
    }

    @Test
    public void initHasNoSessionBeforeLogin() throws Exception {
        assertEquals("true", call("initQQ", "1104", 0));
        assertEquals("false", call("isLoginQQ", "", 0));
        assertEquals("", call("getQQToken", "", 0));
        assertEquals("", call("getQQOpenId", "", 0));
    }

    @Test
    public void loginGivesTheSession() throws Exception {
        login(201, response(LOGIN));
        assertEquals(list("success"), received(201));
        assertEquals("true", call("isLoginQQ", "", 0));
        assertEquals("TOKEN7", call("getQQToken", "", 0));
        assertEquals("OPEN7", call("getQQOpenId", "", 0));
        assertEquals("Hero", call("getQQNick", "", 0));
    }

    @Test
    public void loginFailures() throws Exception {
        // Four ways to fail are tried. The first is a cancel, and the second is unreadable JSON,
        // which gets onError. The third is an object with no token or open id. The last is a login
        // with no nickname: no profile is stored for it, so UserInfo.getUserInfo answers onError.
        login(202, null);
        login(203, response("not json"));
        login(204, response("{}"));
        login(205, response("{\"access_token\":\"T\",\"expires_in\":\"60\",\"openid\":\"NOPROFILE\"}"));
        for (int listener = 202; listener <= 205; listener++) {
            assertEquals(list("failed"), received(listener));
        }
    }

    @Test
    public void sessionIsRestoredOnANewStartUntilItExpires() throws Exception {
        login(206, response(LOGIN));
        controller.pause().stop().destroy();
        launch();
        call("initQQ", "1104", 0);
        assertEquals("true", call("isLoginQQ", "", 0));
        assertEquals("TOKEN7", call("getQQToken", "", 0));

        // Writing an expire time one second in the past makes the stored session stale, so the
        // next initQQ reports no login.
        activity.getSharedPreferences(QQManager.SETTING_QQ, Context.MODE_PRIVATE).edit()
                .putLong("expire", System.currentTimeMillis() - 1000).commit();
        call("initQQ", "1104", 0);
        assertEquals("false", call("isLoginQQ", "", 0));
    }

    @Test
    public void shareAndSharePhoto() throws Exception {
        call("initQQ", "1104", 0);
        // shareQQ and sharePhotoQQ take different key names, and both answer success when all
        // their keys are given.
        call("shareQQ", "{\"name\":\"n\",\"caption\":\"c\",\"description\":\"d\",\"picture\":\"p\","
                + "\"link\":\"http://example.com\"}", 207);
        assertEquals(list("success"), received(207));
        call("sharePhotoQQ", "{\"title\":\"t\",\"desc\":\"d\",\"filePath\":\"/sdcard/s.png\","
                + "\"link\":\"http://example.com\"}", 208);
        assertEquals(list("success"), received(208));
    }

    @Test
    public void shareWithAMissingKeyIsRefused() throws Exception {
        call("initQQ", "1104", 0);
        // Only picture is left out here, which is enough to get "failed".
        call("shareQQ", "{\"name\":\"n\",\"caption\":\"c\",\"description\":\"d\",\"link\":\"http://example.com\"}", 209);
        assertEquals(list("failed"), received(209));
    }

    @Test
    public void logoutClearsSessionAndSettings() throws Exception {
        login(210, response(LOGIN));
        call("logoutQQ", "", 211);
        assertEquals(list("success"), received(211));
        assertEquals("false", call("isLoginQQ", "", 0));
        // Logout also empties the whole preferences file, not just the session held in memory.
        assertTrue(activity.getSharedPreferences(QQManager.SETTING_QQ, Context.MODE_PRIVATE).getAll().isEmpty());
    }
}
