/*
 * A name and code pair that can travel in a Parcel. writeToParcel writes name and then code, and
 * CREATOR reads them back in that same order. A new field must be added to both sides in the same
 * position, or values land in the wrong field.
 */
package com.lannerel.joinzs.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Industry implements Parcelable {
    private String name;
    private String code;

    public String getName() { return name; }

    public String getCode() { return code; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
    }

    public static final Creator<Industry> CREATOR = new Creator<Industry>() {
        @Override
        public Industry createFromParcel(Parcel in) {
            // Uses the implicit no-argument constructor and sets the private fields directly,
            // which is possible because CREATOR is nested inside the class.
            Industry industry = new Industry();
            industry.name = in.readString();
            industry.code = in.readString();
            return industry;
        }

        @Override
        public Industry[] newArray(int size) { return new Industry[size]; }
    };
}
