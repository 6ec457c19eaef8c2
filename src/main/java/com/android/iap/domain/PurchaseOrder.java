/*
 * Represents one order with its price, coin amount, status and payloads, and treats two orders as
 * the same whenever their string ids match. hashCode agrees with that rule: equal ids always give
 * equal hashes, whether the id is empty, numeric or not a number.
 */
package com.android.iap.domain;

import android.text.TextUtils;

import org.json.JSONObject;

public class PurchaseOrder {

    public static final int TRANSACTION_STATUS_FAILED = 3;

    public static final int TRANSACTION_STATUS_NO_NEED_PAY = -1;

    public static final int TRANSACTION_STATUS_PAID = 1;

    public static final int TRANSACTION_STATUS_PENDING = 2;

    public static final int TRANSACTION_STATUS_UNPAID = 0;

    public long coin;

    public String developerPayload;

    public float discount;

    public String finalPriceStr;

    public final String id;

    public JSONObject orderPayload;

    public float payPrice;

    public SkuItem skuItem;

    public int status;

    public int statusOrigin;

    public long timestamp;

    public String title;

    public String type;

    public PurchaseOrder(String id) {
        this.id = id;
    }

    // An empty id or one that parses to zero is invalid; an unparsable id is not.
    public final boolean isInvalidId() {
        try {
            if (!TextUtils.isEmpty(this.id)) {
                return Long.parseLong(this.id) == 0;
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        PurchaseOrder purchaseOrder = (PurchaseOrder) obj;
        // TextUtils.equals treats two null ids as equal, so two orders with no id compare equal.
        if (!TextUtils.equals(this.id, purchaseOrder.id)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        if (TextUtils.isEmpty(this.id)) {
            return -1;
        }
        try {
            // A numeric id folds its high 32 bits onto its low 32, as Long.hashCode does: id
            // 4294967297 gives 1 ^ 4294967297, whose low 32 bits are 0. Non-numeric ids fall back
            // to String.hashCode, and empty or null ids all hash to -1.
            return (int) ((Long.parseLong(this.id) >>> 32) ^ Long.parseLong(this.id));
        } catch (Exception e) {
            e.printStackTrace();
            return this.id.hashCode();
        }
    }

    @Override
    public final String toString() {
        return "PurchaseOrder{id=" + this.id + ", coin=" + this.coin + ", discount=" + this.discount + ", payPrice=" + this.payPrice + ", status=" + this.status + ", title='" + this.title + "', type='" + this.type + "', developerPayload='" + this.developerPayload + "', orderPayload='" + this.orderPayload + "'}";
    }
}
