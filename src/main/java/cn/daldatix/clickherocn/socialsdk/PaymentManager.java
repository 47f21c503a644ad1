/*
 * Maps game product ids to a price, description, props id and payment type, and sends purchases on
 * to DangleManager by props id. A lazily created singleton holds the activity, the SIM type read
 * during init, and a flag that decides whether China Mobile payment types are kept. When that flag
 * is off, every product reports ALIPAY. queryProducts runs a list of ids through the same lookup.
 * buy falls back to the crystal14000 product when the id is unknown.
 */
package cn.daldatix.clickherocn.socialsdk;

import android.app.Activity;

import cn.daldatix.gameapp.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class PaymentManager {

    /**
     * Created on the first getInstance call and then reused for the rest of the process.
     */
    private static PaymentManager instance = null;

    private Activity mActivity = null;
    /**
     * While false, getProductInfoById overwrites the type of every matched product with ALIPAY.
     */
    private boolean mCmmEnable = false;
    /**
     * Stays "unknown" until init asks DeviceUtils for the SIM type of the given activity.
     */
    private String mSimType = "unknown";

    private enum PayType {
        ALIPAY,
        CHINA_MOBILE
    }

    /**
     * Inner (non-static) class, so each instance belongs to a PaymentManager. It is only filled in
     * by getProductInfoById.
     */
    public class ProductInfo {
        public String productId;
        public String desc;
        public float price;
        public String formatPrice;
        public PayType type;
        public String propsId;
    }

    public static PaymentManager getInstance() {
        if (null == instance)
            instance = new PaymentManager();

        return instance;
    }

    public void init(Activity activity) {
        mActivity = activity;
        mSimType = DeviceUtils.getSimType(mActivity);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        mActivity = null;
    }

    public void setCmmEnable(boolean enable) {
        mCmmEnable = enable;
    }

    public String getSimType() {
        return mSimType;
    }

    /**
     * Branches are tried in order and the first suffix that matches wins. Because matching uses
     * endsWith, any prefix is accepted. For example, "pkg.crystal80" gives price 6, propsId "002",
     * type CHINA_MOBILE (ALIPAY when mCmmEnable is false) and formatPrice "¥6.00". An unmatched id
     * returns null, and a null id throws.
     */
    public ProductInfo getProductInfoById(String productId) {
        ProductInfo info = new ProductInfo();
        // This branch sets no type, so crystal12 keeps a null type unless the override below
        // replaces it with ALIPAY.
        if (productId.endsWith("crystal12")) {
            info.price = 1.f;
            info.desc = "12个钻石";
            info.propsId = "001";
        } else if (productId.endsWith("crystal80")) {
            info.price = 6.f;
            info.desc = "80个钻石";
            info.propsId = "002";
            info.type = PayType.CHINA_MOBILE;
        } else if (productId.endsWith("crystal180")) {
            info.price = 12.f;
            info.desc = "180个钻石";
            info.propsId = "005";
            info.type = PayType.CHINA_MOBILE;
        } else if (productId.endsWith("crystal500")) {
            info.price = 30.f;
            info.desc = "500个钻石";
            info.propsId = "006";
            info.type = PayType.CHINA_MOBILE;
        } else if (productId.endsWith("crystal1200")) {
            info.price = 68.f;
            info.desc = "1200个钻石";
            info.propsId = "10115";
            info.type = PayType.ALIPAY;
        } else if (productId.endsWith("crystal3100")) {
            info.price = 163.f;
            info.desc = "3100个钻石";
            info.propsId = "10116";
            info.type = PayType.ALIPAY;
        } else if (productId.endsWith("crystal6500")) {
            info.price = 328.f;
            info.desc = "6500个钻石";
            info.propsId = "10117";
            info.type = PayType.ALIPAY;
        } else if (productId.endsWith("crystal14000")) {
            info.price = 648.f;
            info.desc = "14000个钻石";
            info.propsId = "10118";
            info.type = PayType.ALIPAY;
        } else if (productId.endsWith("actitem3000")) {
            info.price = 30.f;
            info.desc = "2个卡带";
            info.propsId = "007";
            info.type = PayType.CHINA_MOBILE;
        } else if (productId.endsWith("actitem3001")) {
            info.price = 60.f;
            info.desc = "神器：金钱剑";
            info.propsId = "008";
            info.type = PayType.ALIPAY;
        } else if (productId.endsWith("actitem3002")) {
            info.price = 98.f;
            info.desc = "万能侠机器人";
            info.propsId = "009";
            info.type = PayType.ALIPAY;
        } else if (productId.endsWith("actcoinx2")) {
            info.price = 12.f;
            info.desc = "双倍金";
            info.propsId = "003";
            info.type = PayType.CHINA_MOBILE;
        } else if (productId.endsWith("killboss")) {
            info.price = 2.f;
            info.desc = "秒杀BOSS";
            info.propsId = "004";
            info.type = PayType.CHINA_MOBILE;
        } else {
            return null;
        }

        // Runs after the branch choice, so it overrides every per-product type, including the
        // CHINA_MOBILE ones.
        if (!mCmmEnable) {
            info.type = PayType.ALIPAY;
        }

        info.productId = productId;
        // Two decimals: a price of 163 becomes "¥163.00".
        info.formatPrice = String.format("¥%.2f", info.price);

        return info;
    }

    public interface InvokeCallback {
        public void onSuccess(Object data);

        public void onError(int code, String message);

        public void onCancel();
    }

    /**
     * Keeps the input order and silently drops ids that getProductInfoById does not recognize.
     */
    public List<ProductInfo> queryProducts(List<String> moreSkus) {
        List<ProductInfo> productList = new ArrayList<ProductInfo>();
        for (String productId : moreSkus) {
            ProductInfo info = getProductInfoById(productId);
            if (null != info) {
                productList.add(info);
            }
        }

        return productList;
    }

    public void buy(String productId, final InvokeCallback listener) {
        ProductInfo info = getProductInfoById(productId);
        if(null == info) {
            //未知商品按crystal14000处理
            info = getProductInfoById("crystal14000");
        }

        // Only propsId reaches DangleManager; price, description and type are not passed on. The
        // listener is handed over unchanged.
        DangleManager.getInstance().buy(info.propsId, listener);
    }

    /**
     * Buys the "killboss" product, which is props id "004" at price 2.
     */
    public void killBoss(final InvokeCallback listener) {
        buy("killboss", listener);
    }

    /**
     * Always answers false, and requestQuitGame below does nothing.
     */
    public boolean canRequestQuitGame() {
        return false;
    }

    public void requestQuitGame() {
    }
}
