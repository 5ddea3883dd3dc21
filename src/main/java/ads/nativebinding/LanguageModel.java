/*
 * Holds one language entry: display name, ISO code, a mutable checked flag and an optional
 * drawable id. It is Parcelable, and writeToParcel writes the fields in the order
 * LanguageModelCreator reads them back. equals and hashCode compare all four fields, including
 * isChecked, so toggling a model changes its hash.
 */
package ads.nativebinding;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageModel implements Parcelable {
    /**
     * Android finds this static CREATOR field by name when it rebuilds the object from a parcel.
     */
    public static final Parcelable.Creator<LanguageModel> CREATOR = new LanguageModelCreator(0);
    public boolean isChecked;
    public final String isoLanguage;
    public final String languageName;
    public final Integer image;

    public LanguageModel(String str, String str2, boolean z, Integer num) {
        Intrinsics.checkNotNullParameter(str, "languageName");
        Intrinsics.checkNotNullParameter(str2, "isoLanguage");
        this.languageName = str;
        this.isoLanguage = str2;
        this.isChecked = z;
        this.image = num;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LanguageModel)) {
            return false;
        }
        LanguageModel languageModel = (LanguageModel) other;
        if (!Intrinsics.areEqual(this.languageName, languageModel.languageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isoLanguage, languageModel.isoLanguage)) {
            return false;
        }
        if (this.isChecked != languageModel.isChecked) {
            return false;
        }
        return Intrinsics.areEqual(this.image, languageModel.image);
    }

    @Override
    public final int hashCode() {
        int iE = (this.languageName.hashCode() * 31 + this.isoLanguage.hashCode()) * 31;
        int iHashCode = (Boolean.hashCode(this.isChecked) + iE) * 31;
        Integer num = this.image;
        return iHashCode + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "LanguageModel(languageName=" + this.languageName + ", isoLanguage=" + this.isoLanguage + ", isCheck=" + this.isChecked + ", image=" + this.image + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.languageName);
        parcel.writeString(this.isoLanguage);
        // The flag is written as 1 or 0 and read back as true for any nonzero int.
        parcel.writeInt(this.isChecked ? 1 : 0);
        Integer num = this.image;
        // A presence int comes before the image: a null image writes only 0, while image 42 writes
        // 1 and then 42, and the reader uses this to know whether a second int follows.
        if (num == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(num.intValue());
        }
    }
}
