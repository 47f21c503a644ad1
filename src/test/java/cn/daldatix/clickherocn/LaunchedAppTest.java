/*
 * Base for the app tests: before each test it runs AppActivity through Robolectric's setup and
 * keeps it. It also gives helpers that call the script entry and read what each listener was sent.
 */
package cn.daldatix.clickherocn;

import cn.daldatix.gameapp.platform.Cocos2dxPlatformUtils;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** Starts the app as Android does, then calls the script's functions through its entry. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedAppTest {

    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    protected static String call(String name, String content, int listener) throws Exception {
        return Cocos2dxPlatformUtils.callPlatformFunc(name, content, listener);
    }

    /** what the script's listener received */
    protected static List<String> received(int listener) {
        // The bridge keeps every listener's strings in a static map that is never cleared, so each
        // test uses listener numbers of its own. The strings can be read right after call because
        // Cocos2dxActivity.runOnGLThread runs its task at once.
        return Cocos2dxLuaJavaBridge.received(listener);
    }

    protected static List<String> list(String... values) {
        return Arrays.asList(values);
    }
}
