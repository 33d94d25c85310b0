/*
 * Callbacks that a billing component fires to report product-list refreshes, restored, pending,
 * compensated, successful and failed purchases, and connection status; BillingUtil implements all
 * of them and forwards purchase events to the game script.
 */
package app.callbacks;

import org.json.JSONArray;

/**
 * 计费事件回调
 */
public interface BillingListener {

    /**
     * 商品信息刷新时回调
     */
    void onIapRefresh(JSONArray skuDetailsList);


    /**
     * 恢复购买时回调
     */
    void onRestore(String sku, String orderId);


    /**
     * 交易待定时回调
     */
    void onPending(String sku, String name);


    /**
     * 补偿购买时回调
     */

    void onCompensation(String sku, String name);


    /**
     * 购买成功
     */
    void onPaySuccess(String sku, String orderId);

    /**
     * 购买失败
     */

    void onPayFailed(int code);

    void onStatusChanged(boolean connected, String description);

    void onStatusDetailChanged(boolean connected, String descriptionLevel, String description);

}
