/*
 * Parses wallet JSON into domain objects. ResponseParser turns a payment-method array into
 * PaymentInfo entries, and PlansParser turns a plan answer into RechargePlans. The first test
 * covers the three shapes a method can take: a group with several children, a group with one
 * child, and a plain method whose items is null.
 */
package app.payment2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.iap.domain.PaymentInfo;
import com.android.payment.domain.RechargeOption;
import com.android.payment.domain.RechargePlans;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The wallet's answers: payment methods with their discounts, and the recharge plans.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentParsersTest {
    @Test
    @SuppressWarnings("unchecked")
    public void groupTakesItsBestDiscountAndASingleChildFoldsIntoIt() throws Exception {
        JSONArray json = new JSONArray("["
                + "{\"gateway\":\"bank\",\"title\":\"Banks\",\"type\":\"group\",\"items\":["
                + "{\"gateway\":\"b1\",\"payment\":\"p1\",\"discount\":0.9,\"option_type\":\"bank\"},"
                + "{\"gateway\":\"b2\",\"payment\":\"p2\",\"discount\":0.8,\"option_type\":\"bank\"}]},"
                + "{\"gateway\":\"wallet\",\"title\":\"Wallets\",\"items\":["
                + "{\"gateway\":\"w1\",\"payment\":\"pay\",\"discount\":0.95,\"need_collect_info\":true}]},"
                + "{\"gateway\":\"web\",\"payment\":\"card\",\"discount\":1.0,\"items\":null,\"option_type\":\"card\"}]");
        // The result keeps one entry per top-level element, which gives three here.
        List<PaymentInfo> infos = (List<PaymentInfo>) new ResponseParser(0).parse(json);

        assertEquals(3, infos.size());
        // A group takes the lowest discount among its children as its own: of 0.9 and 0.8 it keeps
        // 0.8.
        assertEquals(0.8f, infos.get(0).discount, 1e-6f);
        assertEquals(2, infos.get(0).getPayments().size());
        assertTrue(infos.get(0).hasPayments());

        // A group with a single child becomes that child. The group's title stays, while gateway,
        // payment, discount and need_collect_info come from the child, and no sub-payments are
        // kept.
        PaymentInfo folded = infos.get(1);
        assertEquals("Wallets", folded.title);
        assertEquals("w1", folded.gateway);
        assertEquals("pay", folded.payment);
        assertEquals(0.95f, folded.discount, 1e-6f);
        assertTrue(folded.isNeedCollectInfo);
        assertTrue(!folded.hasPayments());

        // A plain method keeps its option_type as optionType even though its items is null.
        assertEquals("card", infos.get(2).optionType);
    }

    @Test
    public void plansCarryBalancePendingCountAndOptions() throws Exception {
        JSONObject json = new JSONObject("{\"assets\":{\"coin\":1234},\"pending_trans_count\":2,\"plan\":["
                + "{\"id\":\"coin_550\",\"price\":4.99,\"unit\":\"USD\",\"coin\":550,\"label\":1,\"discount\":\"10%\",\"can_purchase\":true}]}");
        RechargePlans plans = (RechargePlans) new PlansParser().parse(json);

        // balance comes from assets.coin, and pendingCount from pending_trans_count.
        assertEquals(1234, plans.balance);
        assertEquals(2, plans.pendingCount);
        RechargeOption option = plans.getRechargeOptions().get(0);
        assertEquals("coin_550", option.id);
        assertEquals(550, option.coinAmount);
        // label 1 in the JSON maps to LABEL_PROMOTION; the discount text is kept as given, percent
        // sign included.
        assertEquals(RechargeOption.LABEL_PROMOTION, option.label);
        assertEquals("10%", option.discount);
        assertEquals(4.99f, option.price, 1e-6f);
    }
}
