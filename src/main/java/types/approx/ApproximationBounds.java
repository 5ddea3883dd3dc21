/*
 * Holds a pair of values, lower and upper, with value equality: two instances are equal when both
 * fields match under null-aware comparison. hashCode is 31 times lower's hash plus upper's, using
 * 0 for null, so equal pairs hash alike; for example, hashes 2 and 5 give 67. toString shows both
 * fields.
 */
package types.approx;

import intrinsics.Intrinsics;

public final class ApproximationBounds {
    public final Object lower;
    public final Object upper;

    public ApproximationBounds(Object obj, Object obj2) {
        this.lower = obj;
        this.upper = obj2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApproximationBounds)) {
            return false;
        }
        ApproximationBounds approximationBounds = (ApproximationBounds) obj;
        Object obj3 = approximationBounds.lower;
        Object obj4 = this.lower;
        if (!Intrinsics.areEqual(obj4, obj3)) {
            return false;
        }
        Object obj5 = approximationBounds.upper;
        Object obj6 = this.upper;
        return Intrinsics.areEqual(obj6, obj5);
    }

    @Override
    public final int hashCode() {
        Object obj = this.lower;
        int i = 0;
        int hashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        Object obj2 = this.upper;
        if (obj2 != null) {
            i = obj2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public final String toString() {
        return "ApproximationBounds(lower=" + this.lower + ", upper=" + this.upper + ")";
    }
}
