/*
 * Drives OrderPaymentCallback with hand-made orders and checks what the stub view records in
 * shown. A RechargeEvent posted on the default bus is caught by onEvent. Re-queries of a pending
 * order go to a MockWebServer set as the global base URL, and the main looper is advanced by hand
 * to reach the five-second re-query.
 */
package app.legal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.PurchaseOrder;
import com.android.m.retrofit.BaseApi;
import com.android.payment.domain.RechargeOption;

import java.time.Duration;
import java.util.List;

import app.event.RechargeEvent;
import de.greenrobot.event.EventBus;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A coin order's outcome goes by the server's statusOrigin: 1 paid, 3 failed, anything else is
 * asked once more five seconds on and counts as paid only if it then says 1.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPaymentCallbackTest {
    private final MockWebServer server = new MockWebServer();
    private FragmentActivity activity;
    private String shown = "";
    private RechargeEvent paid;
    private OrderPaymentCallback callback;
    /** Held here: the presenter keeps its view only weakly. */
    private RechargeView view;

    @Before
    public void setUp() throws Exception {
        server.start();
        // Points the APIs at the mock server before the presenter and callback are created.
        BaseApi.setGlobalBaseUrl(server.url("/").toString());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RechargePresenter presenter = new RechargePresenter();
        presenter.attach(activity, view = new RechargeView() {
            public void setItems(List<PaymentInfo> list) {
            }

            public void showError(String message) {
                shown = "error " + message;
            }

            public void showOrderExpired() {
                shown = "expired";
            }

            public void showPaymentCancelled() {
            }

            public void showSuccess() {
                shown = "success";
            }
        });
        PaymentInfo card = new PaymentInfo();
        card.gateway = "web";
        card.payment = "card";
        card.title = "Card";
        // The card's payment value is what the re-query sends as its payment parameter, as the
        // pending check expects.
        callback = new OrderPaymentCallback(presenter, activity, null, card, new RechargeOption("coin_550", "USD", 4.99f));
        // Registered here and unregistered in tearDown, so the bus reaches this instance only
        // while it runs.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    /**
     * The bus calls methods named onEvent by event type; the last RechargeEvent is kept for the
     * assertions.
     */
    public void onEvent(RechargeEvent event) {
        paid = event;
    }

    private static PurchaseOrder order(int statusOrigin) {
        PurchaseOrder order = new PurchaseOrder("990001");
        order.coin = 550;
        order.finalPriceStr = "$4.99";
        order.statusOrigin = statusOrigin;
        return order;
    }

    private void awaitShown() throws InterruptedException {
        // Polls up to 400 rounds of 50 ms, 20 seconds in all, idling the main looper each round,
        // since the re-query is answered off the main thread before its result reaches the view.
        for (int i = 0; i < 400 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void paidOrderSucceedsAndFailedOrderShowsTheError() {
        callback.onComplete(null, order(3));
        assertTrue(shown, shown.startsWith("error"));

        // The same callback is reused after the failure, so a failed order does not block a later
        // paid one.
        callback.onComplete(null, order(1));
        assertEquals("success", shown);
        assertEquals(550, paid.coins);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pendingOrderIsAskedAgainAfterFiveSeconds() throws Exception {
        // The body's status is 2 but status_origin is 1; the transaction parser prefers
        // status_origin, so the order counts as paid.
        server.enqueue(new MockResponse().setBody("{\"id\":990001,\"status\":2,\"status_origin\":1}"));
        callback.onComplete(null, order(2));
        // At 4.9 seconds nothing has been asked yet; the next 100 ms reaches the five-second mark
        // and sends the request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertEquals(0, server.getRequestCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecordedRequest request = server.takeRequest();
        assertEquals("/v1/wallet/transactions/990001/", request.getRequestUrl().encodedPath());
        assertEquals("card", request.getRequestUrl().queryParameter("payment"));
        awaitShown();
        assertEquals("success", shown);

        shown = "";
        // This time status_origin stays 2, so the order is not counted as paid and the view shows
        // it as expired.
        server.enqueue(new MockResponse().setBody("{\"id\":990001,\"status\":2,\"status_origin\":2}"));
        callback.onComplete(null, order(2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        awaitShown();
        assertEquals("expired", shown);
    }
}
