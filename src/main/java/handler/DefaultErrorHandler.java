package handler;

import com.android.iap.domain.Balance;

import org.json.JSONObject;

import parser.Parser;

/**
 * Reads the wallet's balance (GET /v1/wallet/assets/): each currency present, at the top or under
 * "assets", becomes the current balance in that currency.
 */
public final class DefaultErrorHandler implements Parser {
    public static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler();

    @Override
    public Object parse(Object json) {
        JSONObject obj = (JSONObject) json;
        if (obj == null) {
            return null;
        }
        JSONObject assets = obj.optJSONObject("assets");
        if (assets != null) {
            obj = assets;
        }
        for (String currency : new String[]{"coin", "crystal", "diamond"}) {
            if (obj.has(currency)) {
                Balance.setBalanceByCurrency(obj.optLong(currency), currency);
            }
        }
        return Balance.getCurrentBalance();
    }
}
