/*
 * Passes a boolean check result to one of two views, selected by type. Type 0 treats presenter as
 * a RechargePresenter and sets whether its view's transfer option is visible. Any other type
 * treats presenter as a TransferPresenter and gives its view both the error and the result. Null
 * data counts as false on both paths.
 */
package app.recharge;

import callback.ResponseCallback;
import app.net.error.RequestError;
import transfer.TransferPresenter;
import transfer.TransferView;

import com.android.payment.ui.recharge.RechargePresenter;
import com.simple.mvp.MvpPresenter;

/**
 * 结果回调
 * */
public final class ResultCallback implements ResponseCallback{
    public ResultCallback(MvpPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public void onComplete(RequestError error, Object data) {
        MvpPresenter presenter = this.presenter;
        switch (type){
            // The error is ignored on this path; only the data decides visibility.
            case 0:
                RechargePresenter rechargePresenter = (RechargePresenter) presenter;
                RechargePresenter.RechargeView view = rechargePresenter.getView();
                boolean isVisible = data != null && (Boolean) data;
                view.setTransferVisible(isVisible);
                break;
            // Any non-zero type lands here, so presenter must be a TransferPresenter or the cast
            // throws.
            default:
                TransferPresenter transferPresenter = (TransferPresenter) presenter;
                TransferView view1 = (TransferView) transferPresenter.getView();
                boolean isVisible1 = data != null && (Boolean) data;
                // Unlike type 0, the error is passed on so the view can report it.
                view1.onTransferChecked(error,isVisible1);
                break;
        }
    }

    public final int type;
    public final MvpPresenter presenter;
}
