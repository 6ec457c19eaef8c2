/*
 * View contract through which a presenter hands over a loaded Balance.
 */
package app.balance;

import com.android.iap.domain.Balance;

import com.simple.mvp.MvpView;

public interface BalanceView extends MvpView {
    void showBalance(Balance balance);
}
