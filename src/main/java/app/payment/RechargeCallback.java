package app.payment;

import com.android.payment.ui.recharge.OptionsLoadCallback;

import java.util.ArrayList;

/**
 * Receives the loaded recharge channels together with the callback for reporting option loading.
 */
public interface RechargeCallback {
    void onChannelsLoaded(ArrayList arrayList, OptionsLoadCallback optionsLoadCallback);
}
