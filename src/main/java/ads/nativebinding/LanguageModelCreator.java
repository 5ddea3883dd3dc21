/*
 * Rebuilds LanguageModel objects from a Parcel; both methods switch on type but have only a
 * default branch, so every type value behaves the same.
 */
package ads.nativebinding;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Type 0 creates LanguageModel (the only type constructed).
 */
public final class LanguageModelCreator implements Parcelable.Creator {

    public final int type;

    public LanguageModelCreator(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            default:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Arguments are evaluated left to right, matching the write order: name, ISO code,
                // checked int, then the presence int before the optional image.
                return new LanguageModel(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        switch (this.type) {
            default:
                return new LanguageModel[i];
        }
    }
}
