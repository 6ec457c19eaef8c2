/*
 * A singleton holding shared product, purchase and loading state, with loading starting true and
 * trialed false, plus two static helpers that split a store price string into its number and its
 * leading currency text.
 */
package billing2;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.votars.transcribe.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utils.AppUtils;
import task.BaseTask;

public final class PriceParser {
    public static final PriceParser instance = new PriceParser();
    public final ArrayList products = new ArrayList<>();
    public BaseTask onProductsLoaded;
    public final MutableLiveData<Boolean> loading;
    public final ArrayList purchases;
    /** Whether the workspace already had its trial (GET /v1/payments/products/). */
    public final MutableLiveData<Boolean> trialed = new MutableLiveData<>(false);
    /** The plan limits the subscription dialog shows. */
    public static SubscriptionLimit subscriptionLimit = new SubscriptionLimit();

    public PriceParser() {
        new Handler(Looper.getMainLooper());
        this.purchases = new ArrayList<>();
        this.loading = new MutableLiveData<>(true);
    }

    /**
     * Keeps only digits and dots, so "$1,299.00" becomes "1299.00" and gives 1299.0. Null or empty
     * input gives 0; so does any string that parses badly after stripping, such as "free" (nothing
     * left) or "1.2.3".
     */
    public static float parsePrice(String priceStr) {
        if (TextUtils.isEmpty(priceStr)) return 0.0f;
        try {
            String numberStr = priceStr.replaceAll("[^\\d.]", "");
            return Float.parseFloat(numberStr);
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
    }

    public static String extractCurrencyUnit(String priceStr) {
        if (!TextUtils.isEmpty(priceStr)) {
            try {
                // The pattern takes every non-digit at the start and can match zero characters, so
                // "$4.99" gives "$" while "4.99 €" gives an empty string; the string resource is
                // used only for null or empty input or when an exception is caught.
                Matcher matcher = Pattern.compile("^\\D*").matcher(priceStr);
                if (matcher.find()) {
                    return matcher.group();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return AppUtils.getContext().getString(R.string.currency_unit);
    }
}
