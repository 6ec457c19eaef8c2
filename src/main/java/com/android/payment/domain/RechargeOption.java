/*
 * A purchasable recharge entry that extends SkuItem with a coin amount, a label, display prices,
 * SKU ids and purchase limits. It can be passed between components as a Parcelable and shown in a
 * multi-type list. The Parcel constructor must read its fields in the same order that
 * writeToParcel writes them, after the superclass part. Two options are equal when their id and
 * coinAmount match, and RechargePlans uses that test to drop duplicates.
 */
package com.android.payment.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.iap.domain.SkuItem;

import java.util.ArrayList;

import item.MultiTypeItem;

public class RechargeOption extends SkuItem implements MultiTypeItem {
    public static final int LABEL_NORMAL = 0;
    public static final int LABEL_PROMOTION = 1;
    public static final int LABEL_INHOUSE = 2;

    /**
     * Returned by getItemType: options with paymentsLimit set map to VIEW_TYPE_LIMIT_PLAN, and all
     * others map to VIEW_TYPE_LIMIT_ORDER.
     */
    public static final int VIEW_TYPE_LIMIT_ORDER = 0;
    public static final int VIEW_TYPE_LIMIT_PLAN = 1;

    public static final Creator<RechargeOption> CREATOR = new Creator<RechargeOption>() {
        @Override
        public RechargeOption createFromParcel(Parcel in) {
            return new RechargeOption(in);
        }

        @Override
        public RechargeOption[] newArray(int size) {
            return new RechargeOption[size];
        }
    };

    /**
     * The initializers below hold only for the three-argument constructor; the Parcel constructor
     * overwrites every field it reads.
     */
    public long coinAmount;

    public int label = LABEL_NORMAL;

    public String discount = "";

    public String currencyPrice = "";

    public String fullCurrencyPrice = "";
    public String iconUrl = "";

    public boolean canPurchase = true;
    public ArrayList<String> skuIds;
    public long createTime;
    public boolean paymentsLimit = false;

    protected Parcelable mExtra = null;

    public RechargeOption(String id, String title, float amount) {
        super(id, title, amount);
    }

    public RechargeOption(Parcel in) {
        // Superclass fields come first, matching the super.writeToParcel call that starts
        // writeToParcel.
        super(in);

        coinAmount = in.readLong();
        label = in.readInt();
        discount = in.readString();
        currencyPrice = in.readString();
        fullCurrencyPrice = in.readString();
        canPurchase = in.readByte() != 0;
        skuIds = in.createStringArrayList();
        createTime = in.readLong();
        paymentsLimit = in.readByte() != 0;
        iconUrl = in.readString();

        // Read with this class's loader so the concrete Parcelable type can be resolved; it is
        // null when none was written.
        mExtra = in.readParcelable(getClass().getClassLoader());
    }

    @Override
    public final int getItemType() {
        return paymentsLimit ? VIEW_TYPE_LIMIT_PLAN : VIEW_TYPE_LIMIT_ORDER;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RechargeOption that = (RechargeOption) o;

        if (coinAmount != that.coinAmount) return false;
        // label, prices and the other fields play no part, so two options that differ only in
        // price are equal.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public final int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        // Folds the 64-bit coinAmount into an int by XORing its high and low halves, so 100 stays
        // 100. It uses the same two fields as equals, so equal options hash alike.
        result = 31 * result + (int) (coinAmount ^ (coinAmount >>> 32));
        return result;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(coinAmount);
        dest.writeInt(label);
        dest.writeString(discount);
        dest.writeString(currencyPrice);
        dest.writeString(fullCurrencyPrice);
        dest.writeByte((byte) (canPurchase ? 1 : 0));
        dest.writeStringList(skuIds);
        dest.writeLong(createTime);
        dest.writeInt(paymentsLimit ? 1 : 0);
        dest.writeString(iconUrl);
        dest.writeParcelable(mExtra, flags);
    }
}
