package app.repository;

import java.util.HashMap;

import app.payment2.ResponseParser;
import callback.ResponseCallback;
import com.android.m.retrofit.BaseApi;
import observer.CallbackObserver;
import wallet.transactions.WalletTransactionApi;

/**
 * The wallet's transaction endpoints, with the prepared-order page load.
 */
public final class PaymentRepository extends BaseApi<WalletTransactionApi> {

    /**
     * One page of prepared orders and limited plans, read as a PrepareOrder; an empty read tag asks
     * for the first page.
     */
    public final void loadPreparedOrders(String readTag, ResponseCallback callback) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("read_tag", readTag == null ? "" : readTag);
        getRestfulApi().prepareTransaction(headers).enqueue(new CallbackObserver<>(callback, new ResponseParser(1)));
    }
}
