/*
 * Turns one JSON order object into a PurchaseOrder. Every field is read with org.json's opt
 * getters, so a missing key gives a default instead of an exception.
 */
package app.payment;

import com.android.iap.domain.PurchaseOrder;

import org.json.JSONObject;

import parser.Parser;

/**
 * Reads the order that POST /v1/wallet/escrow/{gateway}/{payment}/ created.
 */
public final class OrderParser implements Parser {
    @Override
    public Object parse(Object json) {
        JSONObject obj = (JSONObject) json;
        if (obj == null) {
            return null;
        }
        PurchaseOrder order = new PurchaseOrder(obj.optString("id"));
        order.coin = obj.optLong("coin");
        // A missing discount reads as 1, while a missing pay_price below becomes NaN.
        order.discount = (float) obj.optDouble("discount", 1);
        order.payPrice = (float) obj.optDouble("pay_price");
        order.finalPriceStr = obj.optString("final_price_str");
        order.title = obj.optString("title");
        order.type = obj.optString("type");
        order.status = obj.optInt("status");
        // Falls back to the status read on the line above, so that line must come first:
        // {"status":3} gives 3 for both fields.
        order.statusOrigin = obj.optInt("status_origin", order.status);
        order.timestamp = obj.optLong("timestamp");
        order.developerPayload = obj.optString("developer_payload");
        order.orderPayload = obj.optJSONObject("order_payload");
        return order;
    }
}
