/*
 * Sends a web payment through DefaultRedirectGateway to a MockWebServer, then checks the escrow
 * request that goes out and the errors that reach the purchase callback. The server hands out its
 * queued answers in order, one for each startPayment call. The first call meets an answer with an
 * id and a redirect_url; the second meets an answer with a blank id. The callback runs later on
 * the main looper, so awaitErrors drains that looper until the shared errors list reaches the
 * expected size.
 */
package app.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.net.error.RequestError;
import app.payment.gateway.DefaultRedirectGateway;

import com.android.iap.domain.PaymentInfo;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.domain.SkuItem;
import com.android.m.retrofit.BaseApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import payment.callback.PurchaseCallback;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A web order's request: a prepared order goes by its transaction, with the payer's details and
 * the item's extra headers; an order without a valid id or a return page fails.
 */
@RunWith(RobolectricTestRunner.class)
public class EscrowOrderTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Filled by the callback with one string per onComplete, in call order; the assertions index
     * into it by that order.
     */
    private final List<String> errors = new ArrayList<>();

    @After
    public void stop() throws Exception {
        // Releases the server's port once the test ends, whether it passed or failed.
        server.shutdown();
    }

    @Test
    public void preparedOrderCarriesItsTransactionAndPayerAndABrokenOrderFails() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"id\":\"990007\",\"order_payload\":{\"redirect_url\":\"http://pay.test/990007\"}}"));
        server.enqueue(new MockResponse().setBody("{\"id\":\"\"}"));
        server.start();
        // Must run before the gateway sends its request, so the API client points at the mock
        // server's address.
        BaseApi.setGlobalBaseUrl(server.url("/").toString());
        // setup() takes the activity through create, start and resume, so the gateway is handed a
        // live activity.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        DefaultRedirectGateway gateway = new DefaultRedirectGateway();
        SkuItem item = new SkuItem("coin_550", "USD", 4.99f);
        // A prepared order id makes the body carry transaction_id 77 and no sku_id, as the body
        // assertions show.
        item.preparedOrderId = 77;
        item.extraQueryParams = new HashMap<>();
        // Each extra query parameter is expected to arrive as a request header of the same name.
        item.extraQueryParams.put("channel", "store_a");
        PaymentInfo card = new PaymentInfo();
        card.gateway = "web";
        card.payment = "card";
        gateway.extraInfo = new JSONObject("{\"name\":\"Ann Lee\"}");

        gateway.startPayment(activity, item, card, callback());
        // takeRequest blocks until the gateway's request reaches the server.
        RecordedRequest request = server.takeRequest();
        // The path is built from the payment method: gateway "web", then payment "card".
        assertEquals("/v1/wallet/escrow/web/card/", request.getPath());
        assertEquals("store_a", request.getHeader("channel"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals(77, body.getLong("transaction_id"));
        assertFalse(body.has("sku_id"));
        // No coupon was set, so coupon_id goes out as 0.
        assertEquals(0, body.getLong("coupon_id"));
        assertEquals("Ann Lee", body.getJSONObject("ext_info").getString("name"));
        awaitErrors(1);
        // The answer carried an id and a redirect_url, yet the payment still ends with this error;
        // its statusCode is 0, so only the reason is recorded.
        assertEquals("BACK_URL is empty", errors.get(0));

        gateway.startPayment(activity, new SkuItem("coin_550", "USD", 4.99f), card, callback());
        awaitErrors(2);
        // The recorded string means the error came with statusCode -3 and reason "invalid order".
        assertEquals("-3 invalid order", errors.get(1));
        gateway.onDestroy();
        controller.pause().stop().destroy();
    }

    private PurchaseCallback callback() {
        return new PurchaseCallback() {
            @Override
            public void onComplete(RequestError error, PurchaseOrder order) {
                // A zero statusCode records only the reason; any other value records "code
                // reason", so -3 and "invalid order" give "-3 invalid order".
                errors.add(error.statusCode == 0 ? error.reason : error.statusCode + " " + error.reason);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCancel() {
            }
        };
    }

    private void awaitErrors(int count) throws InterruptedException {
        // Up to 200 rounds of 20 ms, about 4 s in all; each round first runs whatever the main
        // looper has queued.
        for (int i = 0; i < 200 && errors.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails if the wait ran out, and also if more errors arrived than expected.
        assertEquals(count, errors.size());
    }
}
