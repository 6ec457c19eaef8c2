// Stand-in for the image cropper's options (Android-Image-Cropper, com.theartofdev.edmodo.cropper, not
// served), handed to CropImageActivity in the intent, under the field names the app sets.
package com.theartofdev.edmodo.cropper;

import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    /** Fixed aspect ratio. */
    public boolean z;
    /** Aspect ratio, x part. */
    public int A = 1;
    /** Aspect ratio, y part. */
    public int B = 1;
    /** Icon of the crop menu item. */
    public int j0;

    public CropImageOptions() {
    }

    protected CropImageOptions(Parcel in) {
        cropShape = CropImageView.CropShape.values()[in.readInt()];
        z = in.readByte() != 0;
        A = in.readInt();
        B = in.readInt();
        j0 = in.readInt();
    }

    /** Checks the options. */
    public void a() {
        if (A <= 0 || B <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(cropShape.ordinal());
        dest.writeByte((byte) (z ? 1 : 0));
        dest.writeInt(A);
        dest.writeInt(B);
        dest.writeInt(j0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
