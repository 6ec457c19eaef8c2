/*
 * Transfers coins to another user whose profile arrives in the intent. The activity shows the
 * receiver and reloads the balance on every resume behind a loading dialog that cannot be
 * cancelled. The amount can be typed or picked from preset buttons, and presets are capped at the
 * loaded balance. A transfer result closes the dialog, then either refreshes the balance and shows
 * a success dialog or shows an error toast, and both paths post a UserSession event. initWidgets
 * attaches both presenters and onDestroy detaches them.
 */
package com.android.payment.ui.transfer;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import utils.AppUtils;
import app.balance.BalancePresenter;
import app.balance.BalanceView;
import app.click.ActionClickListener;
import app.click.ClickDispatcher;
import app.common.CommonUtils;
import app.common.ToastUtils;
import de.greenrobot.event.EventBus;
import app.ui.loading.LoadingDialog;
import app.net.error.RequestError;
import app.legal.PaymentSuccessDialog;
import app.user.session.UserSession;

import com.android.app.muser.domain.User;
import com.android.common.ui.ui.activity.BaseAppCompatActivity;
import com.android.iap.domain.Balance;
import com.android.payment.ui.recharge.RechargePresenter;
import com.bumptech.glide.Glide;

import paymentres.PaymentDrawableRes;
import paymentres.PaymentIdRes;
import paymentres.PaymentLayoutRes;
import paymentres.PaymentStringRes;

import transfer.AmountFormatWatcher;
import transfer.TransferPresenter;
import transfer.TransferView;

import watcher.SimpleTextWatcher;

import java.util.Locale;

public class TransferActivity extends BaseAppCompatActivity implements TransferView, BalanceView {
    public static final int DEFAULT_AMOUNT = 0;

    public LoadingDialog progressDialog;
    public User receiver;
    public ImageView avatarView;
    public TextView idView;
    public TextView nameView;

    public TextView balanceView;
    public EditText amountInput;
    public TextView transferButton;

    /**
     * This is the amount printed in the success dialog.
     */
    public int transferAmount;
    /**
     * The last loaded balance, used as the cap for presets; it stays 0 until showBalance runs.
     */
    public int balanceCoin;
    public final BalancePresenter lifecycle = new BalancePresenter();
    public TransferPresenter transferPresenter;

    @Override
    public final void showBalance(Balance balance) {
        CommonUtils.dismissDialog(progressDialog);
        // A null balance counts as 0, and a fractional balance is cut down to an int.
        int coin = balance == null? DEFAULT_AMOUNT : (int) balance.getCoinBalance();
        balanceCoin = coin;

        String formatCoin = RechargePresenter.formatCoins(coin);
        String balanceText = String.format("%s : %s", getString(PaymentStringRes.payment_balance), formatCoin);
        balanceView.setText(balanceText);
    }

    @Override
    public final int getContentLayout() {
        return PaymentLayoutRes.activity_transfer;
    }

    @Override
    public final void initWidgets() {
        transferPresenter = new TransferPresenter();
        transferPresenter.attach(this, this);
        lifecycle.attach(this, this);
        // The intent must carry a parcelable User under "receiver_user", because the lines below
        // read its fields straight away.
        receiver = getIntent().getParcelableExtra("receiver_user");

        findViewById(PaymentIdRes.iv_nav_back).setOnClickListener(new ClickDispatcher(this, 5));
        avatarView = findViewById(PaymentIdRes.iv_user_avatar);
        nameView = findViewById(PaymentIdRes.tv_user_name);
        idView = findViewById(PaymentIdRes.tv_user_id);
        amountInput = findViewById(PaymentIdRes.et_input);
        balanceView = findViewById(PaymentIdRes.tv_balance_coin);

        Glide.with(AppUtils.getAppContext())
                .load(receiver.avatar)
                .into(avatarView);
        nameView.setText(receiver.name);

        // When displayId is empty the raw id is shown; for example, displayId "" with id "123"
        // gives "ID: 123".
        String userId = TextUtils.isEmpty(receiver.displayId) ? receiver.id : receiver.displayId;
        String idText = String.format("ID: %s", userId);
        idView.setText(idText);

        RadioButton coinIncrement5k = findViewById(PaymentIdRes.tv_coin_5k);
        // The tag holds the preset amount, and checkedListener only acts on tags that are
        // Integers.
        coinIncrement5k.setTag(5000);
        coinIncrement5k.setOnCheckedChangeListener(checkedListener);

        RadioButton coinIncrement10k = findViewById(PaymentIdRes.tv_coin_10k);
        coinIncrement10k.setTag(10000);
        coinIncrement10k.setOnCheckedChangeListener(checkedListener);

        RadioButton coinIncrement50k = findViewById(PaymentIdRes.tv_coin_50k);
        coinIncrement50k.setTag(50000);
        coinIncrement50k.setOnCheckedChangeListener(checkedListener);
        RadioButton coinIncrement100k = findViewById(PaymentIdRes.tv_coin_100k);
        coinIncrement100k.setTag(100000);
        coinIncrement100k.setOnCheckedChangeListener(checkedListener);

        transferButton = findViewById(PaymentIdRes.tv_transfer);
        // The button stays disabled until the input holds at least one character.
        transferButton.setEnabled(false);
        transferButton.setOnClickListener(new ActionClickListener(this, 4));

        SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Each pass removes one leading zero. Changing the Editable fires afterTextChanged
                // again, so "007" becomes "07" and then "7".
                if (input.length() > 0 && input.startsWith("0")) {
                    s.replace(0, 1, "");
                }

                if (s.toString().length() > 0) {
                    transferButton.setEnabled(true);
                    transferButton.setBackgroundResource(PaymentDrawableRes.bg_transfer_btn);
                } else {
                    transferButton.setEnabled(false);
                    transferButton.setBackgroundResource(PaymentDrawableRes.bg_transfer_btn_disable);
                }
            }
        };
        amountInput.addTextChangedListener(textWatcher);
        // Both watchers run on every edit, in the order they were added.
        amountInput.addTextChangedListener(new AmountFormatWatcher(amountInput));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        lifecycle.detach();
        transferPresenter.detach();
    }

    public final void showLoadingDialog() {
        // A single dialog is created once and reused for both balance loading and transfers.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        if (progressDialog.messageView != null) {
            progressDialog.messageView.setText(getString(PaymentStringRes.payment_transferring));
        }
        // The dialog cannot be dismissed by back or by touching outside, so it stays up until a
        // result arrives.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        CommonUtils.showDialog(progressDialog);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume shows the dialog and reloads the balance, and showBalance dismisses the
        // dialog when the balance arrives.
        showLoadingDialog();
        lifecycle.loadBalance();
    }

    // Picking a preset amount fills the input, capped at the current balance
    public final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecking a button, or a tag that is not an Integer, leaves the input unchanged.
            boolean valid = isChecked && buttonView.getTag() instanceof Integer;
            if (!valid) {
                return;
            }
            int selectedAmount = (int) buttonView.getTag();
            int trimLimit = balanceCoin;
            // A preset larger than the balance is cut down to the balance; for example, 50000 with
            // a balance of 12000 enters "12000". With a balance of 0 the input gets "0", which the
            // watcher strips to empty, so the button stays disabled.
            selectedAmount = selectedAmount > trimLimit ? trimLimit : selectedAmount;
            amountInput.setText(String.valueOf(selectedAmount));
        }
    };

    @Override
    public final void onTransferResult(RequestError error, boolean success) {
        // The dialog is closed on both success and failure.
        CommonUtils.dismissDialog(progressDialog);
        if (success) {
            lifecycle.loadBalance();
            // Clearing the input also disables the button through the text watcher.
            amountInput.setText("");

            // Locale.US is used so the number is written with ASCII digits whatever the device
            // locale.
            String amountText = String.format(Locale.US, "%d", transferAmount);
            PaymentSuccessDialog dialog = new PaymentSuccessDialog(this, amountText, 0);
            CommonUtils.showDialog(dialog);

            EventBus.getDefault().post(new UserSession(0));
        } else {
            String tip;
            // The server's reason is shown when it is not empty; otherwise the generic
            // transfer-failed text is shown.
            if (error != null && !TextUtils.isEmpty(tip = error.reason)) {
                ToastUtils.showToast(this, 1, tip);
            } else {
                ToastUtils.showToast(this, PaymentStringRes.payment_transfer_failed);
            }
            EventBus.getDefault().post(new UserSession());
        }
    }
}
