/*
 * Carries a product id, price and currency plus optional order fields, and can be passed through a
 * Parcel. The Parcel constructor reads id, price, currency, replaceId, preparedOrderId and
 * extraQueryParams in exactly the order writeToParcel writes them, so the two must change
 * together.
 */
package com.android.iap.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class SkuItem implements Parcelable {

    public static final Parcelable.Creator<SkuItem> CREATOR = new Parcelable.Creator() {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new SkuItem(parcel);
        }

        @Override
        public final Object[] newArray(int i) {
            return new SkuItem[i];
        }
    };

    public final String currency;

    public HashMap<String, String> extraQueryParams;

    public final String id;

    public String offerToken;

    public final float price;

    public long preparedOrderId;

    public String replaceId;

    public SkuItem(Parcel parcel) {
        this.id = parcel.readString();
        this.price = parcel.readFloat();
        this.currency = parcel.readString();
        this.replaceId = parcel.readString();
        this.preparedOrderId = parcel.readLong();
        // The class loader passed here is used to rebuild the map's entries.
        this.extraQueryParams = parcel.readHashMap(getClass().getClassLoader());
    }

    public SkuItem(String id, String currency, float price) {
        this.id = id;
        this.price = price;
        this.currency = currency;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // offerToken is not written, so a copy rebuilt from a Parcel has a null offerToken.
        parcel.writeString(this.id);
        parcel.writeFloat(this.price);
        parcel.writeString(this.currency);
        parcel.writeString(this.replaceId);
        parcel.writeLong(this.preparedOrderId);
        parcel.writeMap(this.extraQueryParams);
    }

    @Override
    public final String toString() {
        // Only id, price and currency appear; the order fields are left out of the text.
        return "SkuItem{id='" + this.id + "', price=" + this.price + ", currency='" + this.currency + "'}";
    }
}
