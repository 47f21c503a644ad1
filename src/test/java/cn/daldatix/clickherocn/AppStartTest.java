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
import cn.daldatix.gameapp.platform.Cocos2dxPlatformUtils;

import com.downjoy.Downjoy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static boolean logged(String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(msg)) return true;
        }
        return false;
    }

    @Test
    public void launch() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        AppActivity activity = controller.get();

        assertNotNull(Downjoy.getInstance());
        assertEquals("dangle", ConfigInfo.gameAppChannel);
        assertTrue(ConfigInfo.androidLogEnable);
        assertFalse(ConfigInfo.googlePlayEnable);
        assertTrue(DeviceInfo.screenWidth > 0);
        assertEquals("unknown", PaymentManager.getInstance().getSimType());
        assertEquals("true", Cocos2dxPlatformUtils.callPlatformFunc("supportLargePay", "", 0));
        assertTrue(logged("FlurryManager init") && logged("TalkingDataManager init"));

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof ImageView);
        int children = content.getChildCount();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(children - 1, content.getChildCount());

        controller.pause().stop().destroy();
        assertTrue(logged("TalkingDataManager onResume") && logged("FlurryManager onStart"));
        assertTrue(logged("TalkingDataManager onPause") && logged("FlurryManager onStop"));
    }
}
