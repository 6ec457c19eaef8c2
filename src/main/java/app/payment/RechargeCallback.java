package app.payment;

import com.android.payment.ui.recharge.OptionsLoadCallback;

import java.util.ArrayList;

/**
 * Receives the loaded recharge channels together with the callback for reporting option loading.
 */
public interface RechargeCallback {
    void onChannelsLoaded(ArrayList arrayList, OptionsLoadCallback optionsLoadCallback);

    /** Asks the store for the options' prices (the channels are the option ids). */
    default void queryOptions(ArrayList<String> optionIds, OptionsLoadCallback optionsLoadCallback) {
        onChannelsLoaded(optionIds, optionsLoadCallback);
    }
}
