/*
 * Versions are held as integer arrays on top of B5.a_2, with a strict flag and two constants built
 * from 1.8.0. isAtLeast compares fields b and c of this version against an argument that it first
 * raises to a base version. The base is LANGUAGE_1_8 when strict and LANGUAGE_NEXT when not.
 */
package kotlin.metadata;

import java.util.Arrays;

public final class MetadataVersion extends B5.a_2 {
    public static final MetadataVersion LANGUAGE_1_8 = new MetadataVersion(1, 8, 0);
    /**
     * If LANGUAGE_1_8 has b 1 and c 9, this is 2.0.0; otherwise it keeps b, takes c + 1 and ends
     * in 0.
     */
    public static final MetadataVersion LANGUAGE_NEXT = ((B5.a_2) LANGUAGE_1_8).b == 1 && ((B5.a_2) LANGUAGE_1_8).c == 9 ? new MetadataVersion(2, 0, 0) : new MetadataVersion(((B5.a_2) LANGUAGE_1_8).b, ((B5.a_2) LANGUAGE_1_8).c + 1, 0);
    /**
     * When false, isAtLeast uses LANGUAGE_NEXT rather than LANGUAGE_1_8 as the base.
     */
    public final boolean strict;

    static {
        new MetadataVersion();
    }

    /**
     * The varargs constructor always builds a non-strict version.
     */
    public MetadataVersion(int... numbers) {
        this(numbers, false);
    }

    /**
     * Returns true at once when this has b 2 and c 0 while the base has b 1 and c 8. Otherwise the
     * argument is replaced by the base when the base's (b, c) is higher. The result is true only
     * if this is neither b 1 with c 0 nor b 0, and its (b, c) is at most the argument's.
     */
    public final boolean isAtLeast(MetadataVersion metadataVersionFromLanguageVersion) {
        P2.g_2.o(metadataVersionFromLanguageVersion, "metadataVersionFromLanguageVersion");
        B5.a_2 baseVersion = LANGUAGE_1_8;
        if (((B5.a_2) this).b == 2 && ((B5.a_2) this).c == 0 && baseVersion.b == 1 && baseVersion.c == 8) {
            return true;
        }
        if (!this.strict) {
            baseVersion = LANGUAGE_NEXT;
        }
        B5.a_2 baseVersion2 = baseVersion;
        if (baseVersion2.b > metadataVersionFromLanguageVersion.b || (baseVersion2.b >= metadataVersionFromLanguageVersion.b && baseVersion2.c > metadataVersionFromLanguageVersion.c)) {
            metadataVersionFromLanguageVersion = (MetadataVersion) baseVersion2;
        }
        if ((((B5.a_2) this).b != 1 || ((B5.a_2) this).c != 0) && ((B5.a_2) this).b != 0) {
            if (((B5.a_2) this).b <= metadataVersionFromLanguageVersion.b && (((B5.a_2) this).b < metadataVersionFromLanguageVersion.b || ((B5.a_2) this).c <= metadataVersionFromLanguageVersion.c)) {
                return true;
            }
        }
        return false;
    }

    public MetadataVersion(int[] versionArray, boolean strict) {
        // The array is copied, so later changes to the caller's array do not reach this version.
        super((int[]) Arrays.copyOf(versionArray, versionArray.length));
        P2.g_2.o(versionArray, "versionArray");
        this.strict = strict;
    }
}
