/*
 * Drives the payment screens end to end in Robolectric. AppDriver starts and follows real
 * activities that talk to a NoteServer started once for the class, and each test begins signed in
 * through the server's sign-in endpoint. planPayments opens the 550-coin plan's payment methods;
 * payOnTheWeb then picks the card, stores the order id from the gateway page's URL in orderId, and
 * reports the page's return. idle runs timed work such as polling by advancing the main looper's
 * clock instead of sleeping. call reaches the server directly with the session token to set up or
 * check data behind the screens.
 */
package com.android.payment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.app.noteai.ui.tab.AppDriver.waitUntil;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.net.error.RequestError;
import app.payment.PurchaseRouter;
import app.payment.gateway.BasePaymentGateway;
import app.ui.loading.LoadingDialog;

import billing.SubscriptionBillingFlow;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.iap.domain.PurchaseOrder;
import com.android.iap.ui.WebPaymentFragment;
import com.android.app.muser.domain.User;
import com.android.payment.domain.RechargeRecord;
import com.android.payment.ui.prepared.PreparedOrderListActivity;
import com.android.payment.ui.records.RechargeRecordsActivity;
import com.android.payment.ui.records.RechargeRecordsFragment;
import com.android.payment.ui.transfer.TransferActivity;
import com.android.payment.ui.transfer.search.TransferSearchUserActivity;

import com.android.payment.ui.recharge.RechargeActivity;
import com.android.web.jsbridge.MainBrowserActivityTest;
import com.votars.transcribe.R;

import java.time.Duration;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import noteconsole.EarlyProviders;
import noteserver.NoteServer;
import noteserver.ProviderPayment;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import payment.callback.PurchaseCallback;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import com.app.noteai.ui.tab.AppDriver;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import user.UserSession;

/** The payment jobs through the app against the stand-in server, signed in as the seeded workspace owner. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EarlyProviders.class)
public class PaymentJobsTest {
    /**
     * Shared by all tests and by the static helpers; started once in startServer.
     */
    private static NoteServer server;
    /**
     * Keeps track of the activities it starts, so destroy can finish them.
     */
    private final AppDriver app = new AppDriver();

    @BeforeClass
    public static void startServer() {
        server = NoteServer.start();
    }

    @Before
    public void signInAsOwner() throws Exception {
        // Runs before each test, so every test starts with a stored session and token.
        signIn(NoteServer.start());
    }

    /** Signs in as the seeded owner, as the log-in screen would. */
    public static void signIn(NoteServer server) throws Exception {
        // The body signs in by email with the seeded credentials.
        String body = "{\"source\":\"email\",\"source_id\":\"" + NoteServer.SEED_EMAIL + "\",\"password\":\"" + NoteServer.SEED_PASSWORD + "\"}";
        Request request = new Request.Builder().url(server.baseUrl() + "/v1/users/signin/")
                .post(RequestBody.create(body, MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject session = new JSONObject(response.body().string());
            // The token is put into the user object because the session is saved from a single
            // JSON object.
            UserSession.INSTANCE.save(session.getJSONObject("user").put("token", session.getString("token")));
        }
    }

    @After
    public void destroy() {
        // Finishes every activity the driver started, so none carries over into the next test.
        app.finish();
    }

    /**
     * A plan, a payment method, the gateway's page and its return: the order is polled after 1 s,
     * five times every 5 s and three times every 10 s, then counts as pending, is asked once more
     * 5 s on, and stays unpaid.
     */
    @Test
    public void rechargePlanPaidOnTheWebStaysPendingAfterPolling() {
        FragmentActivity recharge = app.start(RechargeActivity.class, new Intent());
        FragmentActivity payments = payOnTheWeb(recharge);

        // The router's shared "web" handler is the gateway that took the payment just started, so
        // its retryCount and order can be watched.
        BasePaymentGateway gateway = (BasePaymentGateway) PurchaseRouter.INSTANCE.getHandler("web");
        // Seconds before each poll: 1 + 5×5 + 3×10 = 56 s over nine polls.
        int[] delays = {1, 5, 5, 5, 5, 5, 10, 10, 10};
        for (int i = 0; i < delays.length; i++) {
            final int tries = i + 1;
            // 200 ms before the next poll is due, the count must still equal the polls done so
            // far.
            idle(delays[i] * 1000 - 200);
            assertEquals(i, gateway.retryCount);
            idle(200);
            // The poll's answer arrives asynchronously; the wait also ends if the gateway has
            // already dropped the order, which the last poll does.
            waitUntil(() -> gateway.retryCount == tries || gateway.order == null);
        }
        // After the ninth poll the order is dropped and counts as pending.
        assertNull(gateway.order);
        String unconfirmed = recharge.getString(R.string.pay_done_but_not_success_tips);
        // The last ask comes 5 s after the final poll: at 4.8 s the notice must not show yet, and
        // then it must appear.
        idle(4800);
        assertFalse(shows(payments.getWindow().getDecorView(), unconfirmed));
        waitUntil(() -> shows(payments.getWindow().getDecorView(), unconfirmed));
        // The unconfirmed order leaves the payments screen open.
        assertFalse(payments.isFinishing());
    }

    /** An order that the provider confirms is found paid by the first poll: its coins are added and the payment shown. */
    @Test
    public void rechargeConfirmedByTheProviderAddsItsCoins() {
        FragmentActivity recharge = app.start(RechargeActivity.class, new Intent());
        FragmentActivity payments = payOnTheWeb(recharge);
        // Marks the order from payOnTheWeb as paid on the server before the first poll, which is
        // due at 1 s.
        ProviderPayment.confirm(server, orderId);

        waitUntil(payments::isFinishing);
        // The balance was "0" before, so the plan's 550 coins give 550.
        assertEquals("550", text(recharge, R.id.balance_text));
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        // The latest dialog is the success notice, showing the plan's price.
        assertTrue(shows(success.getWindow().getDecorView(), "$4.99"));
    }

    /**
     * Set by payOnTheWeb from the gateway page's URL and read by the test that confirms the order.
     */
    private long orderId;

    /** On the recharge screen: the 550-coin plan, and the payments screen with its methods. */
    private FragmentActivity planPayments(FragmentActivity recharge) {
        RecyclerView plans = recharge.findViewById(R.id.recycler_view);
        // The plans load asynchronously; three are offered.
        waitUntil(() -> plans.getAdapter().getItemCount() == 3);
        assertEquals("0", text(recharge, R.id.balance_text));
        // No orders are pending yet, so the transaction image stays hidden.
        assertEquals(View.GONE, recharge.findViewById(R.id.transaction_image).getVisibility());
        assertTrue(shows(plans.getChildAt(2), "20%"));
        // Row 1 is the 550-coin plan.
        plans.getChildAt(1).performClick();

        FragmentActivity payments = (FragmentActivity) app.follow(recharge);
        RecyclerView methods = payments.findViewById(R.id.recycler_view);
        waitUntil(() -> methods.getAdapter().getItemCount() == 3);
        // The price shows its unit after the amount.
        assertEquals("$4.99 USD", text(payments, R.id.price_text));
        return payments;
    }

    /** The 550-coin plan by card, the gateway's page for the new order, and the page's return to the app. */
    private FragmentActivity payOnTheWeb(FragmentActivity recharge) {
        FragmentActivity payments = planPayments(recharge);
        RecyclerView methods = payments.findViewById(R.id.recycler_view);
        assertTrue(shows(methods.getChildAt(0), "Credit or debit card"));
        // Row 0 is the card method.
        methods.getChildAt(0).performClick();

        waitUntil(() -> payments.getSupportFragmentManager().findFragmentByTag("web_payment") != null);
        WebPaymentFragment page = (WebPaymentFragment) payments.getSupportFragmentManager().findFragmentByTag("web_payment");
        String pageUrl = shadowOf(page.webView).getLastLoadedUrl();
        // The order's page lives at the server's /pay/ path followed by the numeric order id.
        assertTrue(pageUrl, pageUrl.matches(server.baseUrl() + "/pay/\\d+"));
        // The order id is the URL's last path segment, so ".../pay/42" gives 42.
        orderId = Long.parseLong(pageUrl.substring(pageUrl.lastIndexOf('/') + 1));
        // A finished load of the page URL plus "/back" is what the fragment treats as the page
        // returning to the app.
        shadowOf(page.webView).getWebViewClient().onPageFinished(page.webView, pageUrl + "/back");
        return payments;
    }

    /**
     * The bank transfer needs the payer's details: the method opens the server's payer page, whose
     * savePayerInfo orders the plan with them; the order closes the page and opens its pay page.
     */
    @Test
    public void bankTransferTakesThePayersDetailsThenOpensTheOrdersPage() throws Exception {
        FragmentActivity payments = planPayments(app.start(RechargeActivity.class, new Intent()));
        RecyclerView methods = payments.findViewById(R.id.recycler_view);
        // Row 1 is the bank transfer method, which first asks for the payer's details.
        assertTrue(shows(methods.getChildAt(1), "Bank transfer"));
        methods.getChildAt(1).performClick();

        Activity payer = app.follow(payments);
        // The controller is kept so the screen can be restarted and resumed once the payer page
        // closes.
        ActivityController<? extends Activity> behind = app.controller(payments).pause().stop(); // as Android does under the page
        WebView form = (WebView) ((ViewGroup) payer.findViewById(R.id.content_layout)).getChildAt(0);
        // The payer page's URL comes in the intent's "url" extra.
        String formUrl = payer.getIntent().getStringExtra("url");
        assertTrue(formUrl, formUrl.startsWith(server.baseUrl() + "/togo_payer/index.html?"));
        // The bridge call carries callback id 1 and the payer details as JSON; the page is
        // answered through NDB.onFinish with the same id and an empty result.
        assertEquals("javascript:NDB.onFinish('1', {});", MainBrowserActivityTest.call(form, "ndb://payer:1/savePayerInfo?{\"name\":\"Ann Lee\"}"));
        waitUntil(payer::isFinishing);
        // Back on top, the payments screen opens the pay page of the order that the payer page
        // created.
        behind.restart().resume();
        // The server's pay page describes the order, including the payer name sent above.
        assertTrue(payPage(payments).contains("550 coins for 4.99 USD by bank (payer: Ann Lee)"));
    }

    /** Ann's prepared order is listed; its row opens its payment, and the card orders it. */
    @Test
    public void preparedOrderIsListedAndItsRowOpensItsPayment() throws Exception {
        FragmentActivity prepared = app.start(PreparedOrderListActivity.class, new Intent());
        RecyclerView orders = prepared.findViewById(R.id.recycler_view);
        waitUntil(() -> orders.getAdapter().getItemCount() == 1);
        // The seeded prepared order: 1200 coins at $8.99.
        assertTrue(shows(orders.getChildAt(0), "1200") && shows(orders.getChildAt(0), "$8.99"));
        orders.getChildAt(0).performClick();

        FragmentActivity payments = (FragmentActivity) app.follow(prepared);
        RecyclerView methods = payments.findViewById(R.id.recycler_view);
        waitUntil(() -> methods.getAdapter().getItemCount() == 3);
        methods.getChildAt(0).performClick();
        // Paying the prepared order by card opens a pay page with that order's coins and price.
        assertTrue(payPage(payments).contains("1200 coins for 8.99 USD by card"));
    }

    /** The pay page that the new order opened on the payments screen, as the server serves it. */
    private static String payPage(FragmentActivity payments) throws Exception {
        waitUntil(() -> payments.getSupportFragmentManager().findFragmentByTag("web_payment") != null);
        WebPaymentFragment page = (WebPaymentFragment) payments.getSupportFragmentManager().findFragmentByTag("web_payment");
        // The path after the base URL of the loaded page is fetched again from the server to read
        // the page's text.
        return call("GET", shadowOf(page.webView).getLastLoadedUrl().substring(server.baseUrl().length()), null);
    }

    /**
     * Unpaid orders show as pending on the recharge screen (the notice stays once the plans are in),
     * in its list with their dates, and in the recharge records, newest first, 20 a page, the next page read on from the last
     * record shown.
     */
    @Test
    public void pendingOrdersAreListedAndRecordedPageByPage() throws Exception {
        // Creates 21 unpaid orders directly on the server. The first and oldest is for 1200 coins
        // and the rest are for 550, so newest-first records place the 1200-coin one alone on the
        // second page.
        for (int i = 0; i < 21; i++) {
            call("POST", "/v1/wallet/escrow/web/card/", "{\"sku_id\":\"" + (i == 0 ? "coin_1200" : "coin_550") + "\",\"coupon_id\":0}");
        }
        FragmentActivity recharge = app.start(RechargeActivity.class, new Intent());
        View pending = recharge.findViewById(R.id.pending_purchase_btn);
        waitUntil(() -> pending.getVisibility() == View.VISIBLE);
        // The count must still show 1.5 s later, after the plans have loaded.
        idle(1500);
        assertTrue(shows(pending, "21 purchases are pending"));
        // Opens the pending list in a dialog, which pendingList locates.
        pending.performClick();
        waitUntil(() -> shows(pendingList(recharge), "550 coins"));
        idle(500);
        assertFalse("no loading over the list", ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing());
        String row = ((TextView) pendingList(recharge).findViewById(R.id.recharge_time_text)).getText().toString();
        // Each row shows "yyyy-MM-dd HH:mm", two spaces, then the amount.
        assertTrue(row, row.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d  [\\d.]+"));

        FragmentActivity records = app.start(RechargeRecordsActivity.class, new Intent());
        RechargeRecordsFragment recharges = null;
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            // Picks the fragment of the default type from among the screen's fragments.
            if (((RechargeRecordsFragment) f).mType == RechargeRecordsFragment.DEFAULT_TYPE) recharges = (RechargeRecordsFragment) f;
        }
        RechargeRecordsFragment.RecordsAdapter rows = recharges.mAdapter;
        // The first page holds 20 records.
        waitUntil(() -> rows.getItemCount() == 20);
        // Records run newest first, so row 0 is one of the 550-coin orders.
        assertEquals("550 coins", ((RechargeRecord) rows.getItem(0)).title);
        RecyclerView list = recharges.getView().findViewById(R.id.recycler_view);
        list.scrollToPosition(19);
        idle(100);
        // Coming to rest at the last row loads the next page, read on from the last record shown.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(() -> rows.getItemCount() == 21);
        // The 21st record, the oldest, is the 1200-coin order.
        assertEquals("1200 coins", ((RechargeRecord) rows.getItem(20)).title);
    }

    /** The transfer's user search: an id finds that user, whose row opens the transfer; an unknown id finds no one. */
    @Test
    public void transferSearchFindsAUserByIdAndItsRowOpensTheTransfer() {
        Activity search = app.start(TransferSearchUserActivity.class, new Intent());
        ((TextView) search.findViewById(R.id.edit_keyword)).setText("1002");
        // Searching by the id 1002 lists the matching user.
        search.findViewById(R.id.btn_search).performClick();
        waitUntil(() -> AppDriver.withText(search.findViewById(R.id.recycler_view), "Ben Example") != null);
        AppDriver.tapRow(search.findViewById(R.id.recycler_view), "Ben Example");
        Activity transfer = app.follow(search);
        assertTrue(transfer instanceof TransferActivity);
        assertEquals("ID: 1002", text(transfer, R.id.tv_user_id));

        ((TextView) search.findViewById(R.id.edit_keyword)).setText("999");
        search.findViewById(R.id.btn_search).performClick();
        // An id with no user shows the empty view.
        waitUntil(() -> search.findViewById(R.id.refresh_empty_view).isShown());
        assertTrue(shows(search.getWindow().getDecorView(), "No user found"));
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    /**
     * A transfer: an amount above the balance offers a recharge; one within it is confirmed and
     * sent, and the server's refusal (no agent authority here) is shown, the balance unchanged.
     */
    @Test
    public void transferBeyondTheBalanceOffersARechargeAndTheServersRefusalIsShown() throws Exception {
        User receiver = new User();
        receiver.id = "2";
        receiver.name = "Ben Example";
        // Credits 120 coins on the server to the signed-in user, so the balance is known.
        ProviderPayment.credit(server, Long.parseLong(user.UserSession.get().getCurrentUser().id), 120);
        // The receiver is passed in the "receiver_user" extra.
        Activity transfer = app.start(TransferActivity.class, new Intent().putExtra("receiver_user", receiver));
        waitUntil(() -> text(transfer, R.id.tv_balance_coin).endsWith(": 120"));
        assertEquals("ID: 2", text(transfer, R.id.tv_user_id));

        ((TextView) transfer.findViewById(R.id.et_input)).setText("500");
        // 500 exceeds the balance of 120, so the latest dialog offers a recharge.
        transfer.findViewById(R.id.tv_transfer).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        // Accepting the offer starts the recharge screen.
        assertEquals(RechargeActivity.class.getName(), shadowOf(transfer).getNextStartedActivity().getComponent().getClassName());

        ((TextView) transfer.findViewById(R.id.et_input)).setText("50");
        transfer.findViewById(R.id.tv_transfer).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(shows(confirm.getWindow().getDecorView(), "50"));
        // 50 is within the balance: the confirm dialog shows the amount, and yes sends the
        // transfer.
        confirm.findViewById(R.id.btn_yes).performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The server's refusal text is shown in the toast's custom view.
        assertEquals("Transfers need agent authority",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_tv)).getText().toString());
        // The server still reports 120 coins, so nothing was moved.
        assertEquals("120", new JSONObject(call("GET", "/v1/wallet/assets/", null)).optString("coin"));
    }

    /**
     * A Play purchase goes to the server only with the order's bill in its payload; the server
     * can't verify it (match false), so it fails and nothing is granted; a pending one waits.
     */
    @Test
    public void playPurchaseIsCheckedByTheServerAndStaysUnpaid() throws Exception {
        FragmentActivity activity = app.start(FragmentActivity.class, new Intent());
        // The router's "gp_subs" handler; the test sets its activity, callback and order directly.
        SubscriptionBillingFlow flow = (SubscriptionBillingFlow) PurchaseRouter.INSTANCE.getHandler("gp_subs");
        // Asks the server for a bill id, which the order's payload then carries.
        String bill = new JSONObject(call("POST", "/v1/payments/gp/check/", "{}")).getString("bill_id");
        List<Object> results = new ArrayList<>();
        flow.activityRef = new WeakReference<>(activity);
        flow.callback = new PurchaseCallback() {
            @Override
            public void onComplete(RequestError error, PurchaseOrder order) {
                // A success records the order, and an error records its statusCode.
                results.add(error == null ? order : error.statusCode);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCancel() {
            }
        };
        flow.order = new PurchaseOrder("ws-1");
        flow.order.developerPayload = "{\"bill_id\":\"" + bill + "\"}";

        // Response code 0 is the billing library's OK. This purchase brings a payload of its own
        // with no bill id, so nothing is sent to the server and no callback is logged.
        flow.onPurchasesUpdated(new BillingResult(0, ""), Arrays.asList(
                new Purchase("{\"purchaseToken\":\"tok-1\",\"purchaseState\":0,\"developerPayload\":\"{}\"}", "sig")));
        idle(1000);
        assertEquals(0, callbacks().size());

        // Without a payload of its own, the purchase goes to the server with the order's bill.
        flow.onPurchasesUpdated(new BillingResult(0, ""), Arrays.asList(
                new Purchase("{\"purchaseToken\":\"tok-2\",\"purchaseState\":0}", "sig")));
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(1, callbacks().size());
        // The server logs the callback under the order's bill id, and it ends "not matched"
        // because the server can't verify the purchase.
        assertTrue(callbacks().get(0), callbacks().get(0).contains("bill " + bill + ": ") && callbacks().get(0).endsWith("not matched"));
        // The failed check does not call the purchase callback.
        assertTrue(results.isEmpty());

        // purchaseState 4 in the purchase JSON is the billing library's pending state.
        flow.onPurchasesUpdated(new BillingResult(0, ""), Arrays.asList(
                new Purchase("{\"purchaseToken\":\"tok-3\",\"purchaseState\":4}", "sig")));
        // The pending purchase ends with an error of statusCode -4 and sends nothing to the
        // server.
        assertEquals(Arrays.asList((Object) (-4)), results);
        assertEquals(1, callbacks().size());
    }

    /** The purchases the server was told of. */
    private static List<String> callbacks() {
        List<String> lines = new ArrayList<>();
        // Only the log lines of payment callbacks count.
        for (String line : server.log) if (line.startsWith("payment callback")) lines.add(line);
        return lines;
    }

    /**
     * Returns the decor view of the first dialog fragment with a dialog found among the child
     * fragments of the screen's fragments, or null if there is none; the pending list is such a
     * dialog.
     */
    private static View pendingList(FragmentActivity recharge) {
        for (Fragment f : recharge.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof DialogFragment && ((DialogFragment) child).getDialog() != null) {
                    return ((DialogFragment) child).getDialog().getWindow().getDecorView();
                }
            }
        }
        return null;
    }

    /**
     * Sends a request straight to the server with the session token in the Authorization header; a
     * null json sends no body, as GET needs.
     */
    private static String call(String method, String path, String json) throws Exception {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .header("Authorization", "HIN " + UserSession.getToken())
                .method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether the view or one of its children shows the text. */
    private static boolean shows(View view, String text) {
        // Only text that is shown counts, so a hidden view holding the text doesn't match.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Searches the children depth first, and the first match ends the search.
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs the tasks that come due,
        // with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }



}
