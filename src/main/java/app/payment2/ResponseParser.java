/*
 * Parses payment API responses; the shape is chosen by the type passed at construction. Type 0
 * reads a JSONArray of payment methods, type 1 reads a JSONObject into a PrepareOrder, and any
 * other value reads a JSONObject as a success flag. Payment methods may nest: an entry with an
 * items array becomes a group, and its children are parsed recursively by the same method.
 */
package app.payment2;

import com.android.iap.domain.PaymentInfo;
import com.android.payment.domain.PrepareOrder;
import com.android.payment.domain.RechargeOption;
import com.android.payment.domain.RechargePlans;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import parser.Parser;

/**
 * 预处理响应
 * 支付相关 API 调用解析响应
 */
public final class ResponseParser implements Parser {

    /**
     * Fixed at construction. parse casts its argument according to it, so type 0 needs a JSONArray
     * and any other type needs a JSONObject; anything else throws ClassCastException.
     */
    public final int type;

    public ResponseParser(int type) {
        this.type = type;
    }

    public final List parsePaymentInfos(JSONArray json) {
        List<PaymentInfo> infos = new LinkedList<>();
        // A null or empty array gives an empty list, and null elements are skipped.
        if (json != null && json.length() > 0) {
            for (int i = 0; i < json.length(); i++) {
                PaymentInfo info;
                JSONObject obj = json.optJSONObject(i);
                if (obj == null) info = null;
                else {
                    info = new PaymentInfo();
                    info.gateway = obj.optString("gateway");
                    info.payment = obj.optString("payment");
                    info.title = obj.optString("title");
                    info.iconUrl = obj.optString("icon_url");
                    info.discount = (float) obj.optDouble("discount");
                    info.paymentBankCode = obj.optString("bank_code");
                    info.isNeedCollectInfo = obj.optBoolean("need_collect_info");
                    // isNull is true both for a missing key and for an explicit JSON null, so
                    // either one marks a plain method that keeps option_type.
                    if (obj.isNull("items")) {
                        info.optionType = obj.optString("option_type");
                    } else {
                        // A non-array items value makes optJSONArray return null. That parses to
                        // an empty list and is handled like an empty group.
                        List<PaymentInfo> subPaymentInfos = parsePaymentInfos(obj.optJSONArray("items"));
                        info.optionType = obj.optString("type");
                        // A group with one child collapses into that child's payment, gateway,
                        // discount and collect flag. It keeps the parent's title and icon and gets
                        // no sub-payments.
                        if (subPaymentInfos.size() == 1) {
                            info.payment = subPaymentInfos.get(0).payment;
                            info.gateway = subPaymentInfos.get(0).gateway;
                            info.discount = subPaymentInfos.get(0).discount;
                            info.isNeedCollectInfo = subPaymentInfos.get(0).isNeedCollectInfo;
                        } else {
                            // Otherwise the group shows its lowest discount, capped at 1.0.
                            // Children at 0.9 and 0.8 give 0.8, children at 1.2 give 1.0, and an
                            // empty group gives 1.0.
                            float minDiscount = 1.0F;
                            for (PaymentInfo paymentInfo : subPaymentInfos) {
                                minDiscount = Math.min(minDiscount, paymentInfo.discount);
                            }
                            info.discount = minDiscount;
                            info.addPayments(subPaymentInfos);
                        }
                    }
                }
                if (info != null) {
                    infos.add(info);
                }
            }
        }
        return infos;
    }

    @Override
    public final Object parse(Object obj) {
        int type = this.type;
        switch (type) {
            case 0:
                return parsePaymentInfos((JSONArray) obj);
            case 1: {
                JSONObject res = (JSONObject) obj;
                PrepareOrder prepareOrder = new PrepareOrder();
                List<RechargeOption> coinToPaymentOptions = new ArrayList<>();
                if (res != null && res.optJSONArray("plan") != null) {
                    JSONArray plans = res.optJSONArray("plan");
                    // This local RechargePlans only collects the options; its balance is not used.
                    RechargePlans rechargePlans = new RechargePlans(0);
                    PlansParser.parsePlans(plans, rechargePlans);
                    for (RechargeOption rechargeOption : rechargePlans.getRechargeOptions()) {
                        // Every plan option in this response gets paymentsLimit set to true.
                        rechargeOption.paymentsLimit = true;
                    }
                    coinToPaymentOptions.addAll(rechargePlans.getRechargeOptions());
                }
                List<RechargeOption> prepayedOptions = new ArrayList<>();
                if (res != null && res.optJSONArray("data") != null) {
                    JSONArray prepayOrders = res.optJSONArray("data");
                    for (int i = 0; i < prepayOrders.length(); i++) {
                        JSONObject orderItem = prepayOrders.optJSONObject(i);
                        // Each pending order becomes an option with cash_type as its unit and cash
                        // as its price. Its id is read twice: as a string for the option and as a
                        // long for preparedOrderId.
                        RechargeOption rechargeOption = new RechargeOption(orderItem.optString("id"), orderItem.optString("cash_type"), (float) orderItem.optDouble("cash"));
                        rechargeOption.preparedOrderId = orderItem.optLong("id");
                        rechargeOption.coinAmount = orderItem.optLong("coin");
                        rechargeOption.createTime = orderItem.optLong("time");
                        prepayedOptions.add(rechargeOption);
                    }
                }
                // Both lists are added even when res is null, which leaves an empty PrepareOrder.
                prepareOrder.prepareOrders.addAll(prepayedOptions);
                prepareOrder.rechargeOptions.addAll(coinToPaymentOptions);
                return prepareOrder;
            }
            default: {
                JSONObject json = (JSONObject) obj;
                // True only when code is 200 and msg is exactly "ok" (case-sensitive); a null
                // response gives false.
                return json == null ? Boolean.FALSE : json.optInt("code") == 200 && Objects.equals("ok", json.optString("msg"));
            }
        }
    }

}
