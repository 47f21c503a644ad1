/*
 * Drives the payment functions through the script entry: setup, product queries, purchase and
 * consume, plus pay-code lookup and SIM carriers. Payment results depend on which Downjoy
 * getInstance returns: the one made at start, which always answers payFailed, or a PaidDownjoy,
 * which answers paySuccess.
 */
package cn.daldatix.clickherocn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.TelephonyManager;

import cn.daldatix.clickherocn.socialsdk.DangleManager;
import cn.daldatix.clickherocn.socialsdk.PaymentManager;
import cn.daldatix.gameapp.utils.DeviceUtils;

import com.downjoy.Downjoy;
import com.downjoy.OnPayResultListener;
import com.downjoy.data.to.PayTo;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;

public class PaymentJobsTest extends LaunchedAppTest {

    /** A paid Dangle account, for the tests alone. */
    static class PaidDownjoy extends Downjoy {
        String payCode;

        PaidDownjoy() {
            super(null, "test", "test", "test");
            // Downjoy.getInstance returns sInstance, so building one replaces the instance made at
            // app start for the rest of the test.
            sInstance = this;
        }

        @Override
        public void pay(Activity activity, PayTo payTo, OnPayResultListener listener) {
            // Records the pay code that was asked for, so a test can check which code a job
            // charged, then answers success at once.
            payCode = payTo.getDcnPayCode();
            listener.paySuccess(payTo);
        }
    }

    private static String type(String productId) {
        return String.valueOf(PaymentManager.getInstance().getProductInfoById(productId).type);
    }

    @Test
    public void setupTurnsChinaMobilePayOnForAllOnly() throws Exception {
        call("startGooglePlaySetup", "all", 101);
        assertEquals(list("success"), received(101));
        assertEquals("CHINA_MOBILE", type("crystal80"));

        // The second setup in the same test reverses the first: "all" gives crystal80 the
        // CHINA_MOBILE type, and "cmcc" gives it ALIPAY.
        call("startGooglePlaySetup", "cmcc", 102);
        assertEquals(list("success"), received(102));
        assertEquals("ALIPAY", type("crystal80"));
    }

    @Test
    public void productListLeavesOutUnknownSkus() throws Exception {
        call("queryGooglePlayInventor", "[\"cn.daldatix.crystal80\",\"nosuch\"]", 103);
        // Only the known id comes back, under the full id as given, with 0 price micros, an empty
        // currency code and a formatted price.
        assertEquals(list("{\"product\":[{\"productId\":\"cn.daldatix.crystal80\",\"price_amount_micros\":0,"
                + "\"price_currency_code\":\"\",\"price\":\"¥6.00\"}]}"), received(103));

        call("queryGooglePlayInventor", "crystal80", 104);
        // Content that is not a JSON array gets no answer.
        assertEquals(list(), received(104));
    }

    @Test
    public void purchaseAnswersTheSku() throws Exception {
        call("purchaseGooglePlay", "crystal180", 105);
        assertEquals(list("{\"productId\":\"crystal180\"}"), received(105));
    }

    @Test
    public void consumeUnpaidFailsAndReleases() throws Exception {
        call("consumeGooglePlay", "crystal80", 106);
        // With the start-up Downjoy, pay ends in payFailed, so the listener hears "failed" and is
        // released after its single answer.
        assertEquals(list("failed"), received(106));
        assertTrue(Cocos2dxLuaJavaBridge.isReleased(106));
    }

    @Test
    public void consumePaidAnswersTheOrder() throws Exception {
        PaidDownjoy dangle = new PaidDownjoy();
        call("consumeGooglePlay", "crystal80", 107);
        assertEquals("2015_0_eMS5fZCz", dangle.payCode);
        JSONObject order = new JSONObject(received(107).get(0));
        assertEquals("crystal80", order.getString("productId"));
        assertTrue(order.getLong("orderId") > 0);
        assertTrue(Cocos2dxLuaJavaBridge.isReleased(107));

        call("consumeGooglePlay", "nosuch", 108);
        // An unknown product still reaches pay, with a code other than crystal80's.
        assertEquals("2015_0_xH5mi1Ph", dangle.payCode);
    }

    @Test
    public void killMonsterPaysKillboss() throws Exception {
        call("killMonster", "", 109);
        assertEquals(list("failed"), received(109));

        PaidDownjoy dangle = new PaidDownjoy();
        call("killMonster", "", 110);
        assertEquals("2015_0_5gUrDtvH", dangle.payCode);
        assertEquals(list("success"), received(110));
    }

    @Test
    public void simTypeIsReadAtStart() throws Exception {
        shadowOf(activity.getSystemService(TelephonyManager.class)).setSimOperator("46001");
        launch();
        // The operator is set before the relaunch, so the new start sees it; 46001 is one of the
        // unicom codes in DeviceUtils.getSimType.
        assertEquals("unicom", call("getSimType", "", 0));
    }

    @Test
    public void largePayAndQuit() throws Exception {
        assertEquals("true", call("supportLargePay", "", 0));
        assertEquals("false", call("requestQuitGame", "", 0));
    }

    @Test
    public void productRules() {
        PaymentManager payment = PaymentManager.getInstance();
        // Sets the flag explicitly instead of relying on state that an earlier setup call left.
        payment.setCmmEnable(false);
        assertEquals("ALIPAY", type("killboss"));
        assertEquals("¥648.00", payment.getProductInfoById("crystal14000").formatPrice);
        assertNull(payment.getProductInfoById("crystal14"));
        // Unknown ids such as "x" are dropped, so three ids give two products.
        assertEquals(2, payment.queryProducts(list("crystal12", "x", "actcoinx2")).size());
    }

    @Test
    public void payCodesFollowTheEndsWithOrder() {
        DangleManager dangle = DangleManager.getInstance();
        assertEquals("2015_0_gWgqrjTM", dangle.getPayId("10115"));
        assertEquals("2015_0_QhVyQ9Mh", dangle.getPayId("005"));
        // An id with no entry gets the empty string.
        assertEquals("", dangle.getPayId("010"));
    }

    @Test
    public void simCarriers() {
        TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
        String[][] cases = {{"46000", "cmcc"}, {"46009", "unicom"}, {"46011", "telecom"},
                {"46020", "unknown"}, {"", "unknown"}};
        for (String[] c : cases) {
            shadowOf(tm).setSimOperator(c[0]);
            // The operator code is the failure message, so a failing case names itself.
            assertEquals(c[0], c[1], DeviceUtils.getSimType(activity));
        }
    }
}
