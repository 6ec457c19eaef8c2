package searchpresenter;

import android.view.View;

import com.android.app.muser.domain.User;
import com.android.payment.ui.transfer.search.TransferSearchUserActivity;
import com.app.noteai.ui.tab.RestfulProvider;
import com.simple.mvp.MvpPresenter;
import com.simple.mvp.MvpView;

import org.json.JSONObject;

import java.util.Collections;

import app.common.CommonUtils;
import observer.CallbackObserver;
import paymentres.PaymentIdRes;
import user.parse.UserParser;

/**
 * The presenter of the transfer screen's user search: the keyword is a user id, asked for with
 * GET /v1/users/{user_id}/; the user found is listed, and when there is none the empty view shows.
 */
public final class UserSearchPresenter extends MvpPresenter<MvpView> {
    public final RestfulProvider api = new RestfulProvider();

    public void searchUser(String keyword) {
        api.getRestfulApi().getUser(keyword).enqueue(new CallbackObserver<>((error, data) -> {
            if (!(getView() instanceof TransferSearchUserActivity)) return;
            TransferSearchUserActivity activity = (TransferSearchUserActivity) getView();
            CommonUtils.dismissDialog(activity.loadingDialog);
            User user = error == null && data instanceof JSONObject ? UserParser.INSTANCE.convert((JSONObject) data) : null;
            activity.adapter.setItems(user == null ? Collections.emptyList() : Collections.singletonList(user));
            activity.findViewById(PaymentIdRes.refresh_empty_view).setVisibility(user == null ? View.VISIBLE : View.GONE);
        }, CommonUtils.tertiary));
    }
}
