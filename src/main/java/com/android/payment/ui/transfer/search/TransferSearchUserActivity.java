/*
 * A user-search screen: the user types a keyword, presses search or uses the key listener, and
 * matching users appear in a vertical list. initWidgets creates and attaches the presenter, wires
 * the views, and installs a text watcher that keeps the clear and search buttons in step with the
 * input. searchUser shows a shared loading dialog, hands the keyword to the presenter and hides
 * the keyboard. onDestroy detaches the presenter, so initWidgets must run before any search and
 * nothing should reach the presenter after destruction.
 */
package com.android.payment.ui.transfer.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.media3.common.p;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.ActionClickListener;

import com.android.common.ui.ui.activity.BaseAppCompatActivity;
import com.simple.mvp.MvpView;

import app.ui.loading.LoadingDialog;

import paymentres.PaymentIdRes;
import paymentres.PaymentLayoutRes;
import paymentres.PaymentStringRes;

import searchpresenter.UserSearchPresenter;

import watcher.SimpleTextWatcher;

import transfer.SearchActionClickListener;
import transfer.SearchKeyListener;
import transfer.TransferUserAdapter;

import app.common.CommonUtils;
import app.common.DeviceUtils;

public class TransferSearchUserActivity extends BaseAppCompatActivity implements MvpView {
    public static final int DEFAULT_MODE = 0;

    public UserSearchPresenter presenter;
    public View searchButton;
    public View clearButton;
    public EditText keywordInput;
    public RecyclerView resultList;
    public TransferUserAdapter adapter;
    public LoadingDialog loadingDialog;

    @Override
    public final int getContentLayout() {
        return PaymentLayoutRes.activity_transfer_search;
    }

    @Override
    public final void initWidgets() {
        // The presenter is attached here, before any listener that can start a search is
        // installed, and it stays attached until onDestroy.
        presenter = new UserSearchPresenter();
        presenter.attach(this, this);

        findViewById(PaymentIdRes.tv_nav_title).setOnClickListener(new SearchActionClickListener(this, DEFAULT_MODE));

        clearButton = findViewById(PaymentIdRes.btn_clear_input);
        // The clear button starts hidden and the search button starts disabled, because the input
        // is empty at this point; the watcher below changes both as text is typed.
        clearButton.setVisibility(View.INVISIBLE);
        keywordInput = findViewById(PaymentIdRes.edit_keyword);
        clearButton.setOnClickListener(new ActionClickListener(this, 7));
        findViewById(PaymentIdRes.refresh_empty_view);
        TextView label = findViewById(PaymentIdRes.refresh_empty_tv);
        // Sets the text of the label shown by the empty-state view.
        label.setText(PaymentStringRes.payment_no_user);
        searchButton = findViewById(PaymentIdRes.btn_search);
        searchButton.setEnabled(false);
        resultList = findViewById(PaymentIdRes.recycler_view);
        resultList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TransferUserAdapter();
        resultList.setAdapter(adapter);

        keywordInput.setOnKeyListener(new SearchKeyListener(this));
        SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty and non-empty input are the only two cases: typing "a" shows clear and
                // enables search, and deleting that last character hides clear and disables search
                // again.
                if (TextUtils.isEmpty(s.toString())) {
                    clearButton.setVisibility(View.INVISIBLE);
                    searchButton.setEnabled(false);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    searchButton.setEnabled(true);
                }
            }
        };
        keywordInput.addTextChangedListener(simpleTextWatcher);
        searchButton.setOnClickListener(new SearchActionClickListener(this, 1));
        adapter.itemClickListener = new p(this, 9);
    }

    public final void searchUser() {
        String keyword = keywordInput.getText().toString();
        // This guard matters because the key listener can also lead here; with an empty keyword no
        // dialog is shown and the presenter is not called.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The dialog is created lazily on the first search and reused for every later search.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        CommonUtils.showDialog(loadingDialog);
        presenter.searchUser(keyword);
        // The keyboard is hidden only after the request has been handed to the presenter.
        DeviceUtils.hideKeyboard(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The presenter is detached after the superclass teardown.
        presenter.detach();
    }
}
