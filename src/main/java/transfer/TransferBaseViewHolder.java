/*
 * Abstract MVP presenter base typed to the generic MvpView, adding nothing.
 */
package transfer;

import com.simple.mvp.MvpPresenter;

public abstract class TransferBaseViewHolder extends MvpPresenter<com.simple.mvp.MvpView> {
    public TransferBaseViewHolder() {
    }
}
