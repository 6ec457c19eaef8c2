package util;

import com.android.payment.domain.PendingRecharge;

import org.json.JSONObject;

import java.util.Date;

import app.util.DateFormats;

import parser.Parser;

/**
 * Reads a wallet transaction (GET /v1/wallet/transactions/...) as a PendingRecharge; its
 * statusOrigin is the server's int status: 1 paid, 2 pending, 3 failed.
 */
public final class JsonUtils implements Parser {

    public Object fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        PendingRecharge recharge = new PendingRecharge(json.optLong("id"));
        // "time" is in seconds, shown as the records list shows it
        recharge.time = DateFormats.INSTANCE.getDateFormat().format(new Date(json.optLong("time") * 1000L));
        recharge.coin = json.optLong("coin");
        recharge.type = json.optString("type");
        recharge.title = json.optString("title");
        recharge.status = json.optString("status");
        recharge.price = json.optString("price");
        recharge.payment = json.optString("payment");
        recharge.statusOrigin = json.optInt("status_origin", json.optInt("status"));
        return recharge;
    }

    @Override
    public Object parse(Object json) {
        return json instanceof JSONObject ? fromJson((JSONObject) json) : null;
    }
}
