package transfer;

import com.simple.mvp.MvpView;

import app.net.error.RequestError;

/**
 * The transfer screen: the outcome of a coin transfer.
 */
public interface TransferView extends MvpView {
    void onTransferResult(RequestError error, boolean success);

    default void onTransferChecked(RequestError error, boolean success) {
        onTransferResult(error, success);
    }
}
