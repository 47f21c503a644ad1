/*
 * Launches the app and checks what start-up leaves behind: the payment SDK instance, config flags,
 * device info, the analytics managers' log lines and a view over the content that later goes away.
 * It then checks that lifecycle events reach the analytics managers.
 */
package cn.daldatix.clickherocn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.daldatix.clickherocn.socialsdk.PaymentManager;
import cn.daldatix.gameapp.ConfigInfo;
import cn.daldatix.gameapp.DeviceInfo;

import com.downjoy.Downjoy;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class AppStartTest extends LaunchedAppTest {

    /**
     * Looks for a log line by prefix in everything Robolectric captured. Messages only appear when
     * ConfigInfo.androidLogEnable is on, which startsTheApp asserts.
     */
    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.startsWith(msg)) return true;
        }
        return false;
    }

    @Test
    public void startsTheApp() throws Exception {
        assertNotNull(Downjoy.getInstance());
        assertEquals("true", call("supportLargePay", "", 0));
        assertEquals("dangle", ConfigInfo.gameAppChannel);
        assertTrue(ConfigInfo.androidLogEnable);
        assertFalse(ConfigInfo.googlePlayEnable);
        assertTrue(DeviceInfo.screenWidth > 0);
        assertEquals("unknown", PaymentManager.getInstance().getSimType());
        assertTrue(logged("FlurryManager init") && logged("TalkingDataManager init"));

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(1, content.getChildCount());
        assertTrue(content.getChildAt(0) instanceof ImageView);
        // Runs the main looper's tasks that fall due within one second, after which the ImageView
        // is expected to be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(0, content.getChildCount());
    }

    @Test
    public void lifecycleIsForwarded() {
        assertTrue(logged("FlurryManager onStart") && logged("TalkingDataManager onResume"));
        activity.onActivityResult(9, 0, null);
        controller.pause().stop().destroy();
        assertTrue(logged("onActivityResult(9,0,null"));
        assertTrue(logged("TalkingDataManager onPause") && logged("FlurryManager onStop"));
        // Every message of the billing manager begins with its class name, so this one prefix
        // covers its init, onDestroy and onActivityResult alike.
        assertFalse(logged("GooglePlayBillingManager"));
    }
}
