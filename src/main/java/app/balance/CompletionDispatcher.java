/*
 * Sends each wallet or transcript answer to its presenter's view, casting the presenter to the
 * type its kind needs. Kind 0 shows a balance. Kinds 3 and 4 append a page to a list or report an
 * error. Kind 13 shows bookmarks. Other kinds are ignored.
 */
package app.balance;

import com.android.iap.domain.Balance;
import com.android.payment.domain.PrepareOrder;
import com.android.payment.domain.RechargeOption;
import com.android.payment.ui.prepared.PreparedOrderListPresenter;
import com.android.payment.ui.records.RechargeRecordsPresenter;
import com.app.noteai.ui.transcription.bookmark.domains.BookMark;

import java.util.ArrayList;
import java.util.List;

import app.net.error.RequestError;
import app.speaker.ParagraphPresenter;
import callback.ResponseCallback;

/**
 * Answers of the wallet's requests, by kind: 0 the balance, 3 the next page of prepared orders,
 * 4 the next page of records, 13 the bookmarks of a transcript.
 */
public final class CompletionDispatcher implements ResponseCallback<Object> {
    public final Object presenter;
    public final int kind;

    public CompletionDispatcher(Object presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onComplete(RequestError error, Object data) {
        switch (kind) {
            case 0:
                ((BalancePresenter) presenter).getView().showBalance((Balance) data);
                break;
            case 3: {
                PreparedOrderListPresenter.OrderListView view = ((PreparedOrderListPresenter) presenter).getView();
                // The instanceof test is false for null, so a failed request with null data shows
                // the network error, and so does any other answer type.
                if (data instanceof PrepareOrder) {
                    PrepareOrder order = (PrepareOrder) data;
                    // The page's orders are copied into a new RechargeOption list for the view to
                    // append.
                    List<RechargeOption> options = new ArrayList<>();
                    options.addAll(order.prepareOrders);
                    view.showMoreOrders(options);
                } else {
                    view.showNetworkError();
                }
                break;
            }
            case 4: {
                RechargeRecordsPresenter.RecordsView view = ((RechargeRecordsPresenter) presenter).getView();
                // A reported error and a null answer both go to onLoadError; otherwise the page is
                // appended to the items already shown.
                if (error == null && data != null) {
                    view.appendItems((List) data);
                } else {
                    view.onLoadError();
                }
                break;
            }
            // A failed request or an empty answer is dropped here, and the view is not told of it.
            case 13:
                // The document's bookmarks, after its last page of paragraphs: they go on the
                // paragraphs and the player bar.
                if (error == null && data != null) {
                    ((ParagraphPresenter) presenter).getView().showAll((ArrayList<BookMark>) data);
                }
                break;
            default:
                break;
        }
    }
}
