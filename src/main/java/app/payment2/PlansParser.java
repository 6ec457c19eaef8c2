/*
 * Builds a RechargePlans from a recharge-plan JSON response. It takes the coin balance from
 * assets.coin, makes one RechargeOption per entry of the plan array, and reads
 * pending_trans_count. parsePlans is static and is also used by ResponseParser.
 */
package app.payment2;

import com.android.payment.domain.RechargeOption;
import com.android.payment.domain.RechargePlans;

import kotlinx.coroutines.scheduling.g_2;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlansParser extends g_2 {

    @Override
    public final Object a(JSONObject res) {
        JSONObject assetObj = res.optJSONObject("assets");
        long coinBalance = 0;
        if (assetObj != null) {
            // A missing assets object or coin key leaves the balance at 0. The value is read as an
            // int and widened to long.
            coinBalance = assetObj.optInt("coin");
        }
        RechargePlans rechargePlans = new RechargePlans(coinBalance);
        // 解析充值计划
        JSONArray planArray = res.optJSONArray("plan");
        if (planArray != null && planArray.length() > 0) {
            parsePlans(planArray, rechargePlans);
        }
        // A missing pending_trans_count reads as 0.
        int pendingTransCount = res.optInt("pending_trans_count");
        rechargePlans.pendingCount = pendingTransCount;
        return rechargePlans;
    }

    public static void parsePlans(JSONArray planArray, RechargePlans rechargePlans) {
        // Entries that are not JSON objects are skipped, and options are appended in array order.
        for (int i = 0; i < planArray.length(); i++) {
            JSONObject orderItem = planArray.optJSONObject(i);
            if (orderItem != null) {
                String id = orderItem.optString("id");
                // A missing price makes optDouble return NaN, and the float cast keeps it as NaN.
                float price = (float) orderItem.optDouble("price");
                String unit = orderItem.optString("unit");
                RechargeOption rechargeOption = new RechargeOption(id, unit, price);
                rechargeOption.iconUrl = orderItem.optString("icon");
                rechargeOption.coinAmount = orderItem.optLong("coin");
                rechargeOption.label = orderItem.optInt("label");
                rechargeOption.discount = orderItem.optString("discount", "");
                rechargeOption.canPurchase = orderItem.optBoolean("can_purchase");
                rechargePlans.addRechargeOption(rechargeOption);
            }
        }
    }

}
