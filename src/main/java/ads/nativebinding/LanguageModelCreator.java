package ads.nativebinding;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import P2.Intrinsics;

/**
 * Type 0 creates LanguageModel. Any other type creates K2.b_2.
 */
public final class LanguageModelCreator implements Parcelable.Creator {

    public final int type;

    public LanguageModelCreator(int i) {
        this.type = i;
    }

    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                Intrinsics.o(parcel, "parcel");
                // Reads in the same order that LanguageModel.writeToParcel writes: name, ISO code,
                // checked flag, then an image presence flag followed by the value. A flag of 0
                // gives a null image.
                return new LanguageModel(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
            default:
                PendingIntent pendingIntent = (PendingIntent) parcel.readParcelable(K2.a_2.class.getClassLoader());
                return new K2.b_2(pendingIntent, parcel.readInt() != 0);
        }
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new LanguageModel[i];
            default:
                return new K2.a_2[i];
        }
    }
}
