/*
 * Substitutes type constructors with projections: a key that is a CapturedTypeConstructor maps to
 * its own projection, except that a star projection becomes an out-variance projection of the
 * star's type, and every other key maps to null. A null key is rejected before any lookup.
 */
package types.approx;

import intrinsics.Intrinsics;

import captured.CapturedTypeConstructor;

import types.KotlinType;
import types.TypeConstructor;
import types.TypeConstructorSubstitution;
import types.TypeProjection;
import types.TypeProjectionImpl;
import types.Variance;

public final class OutProjectionSubstitution extends TypeConstructorSubstitution {
    @Override
    public final TypeProjection get(TypeConstructor typeConstructor) {
        TypeProjection typeProjection;
        Intrinsics.checkNotNullParameter(typeConstructor, "key");
        // The conditional cast yields null for any other kind of constructor, which sends such
        // keys to the else branch.
        CapturedTypeConstructor capturedTypeConstructor2 = typeConstructor instanceof CapturedTypeConstructor ? (CapturedTypeConstructor) typeConstructor : null;
        if (capturedTypeConstructor2 != null) {
            // Star projections are replaced by an out-projection of their type.
            if (capturedTypeConstructor2.getProjection().isStarProjection()) {
                TypeProjection projection = capturedTypeConstructor2.getProjection();
                Variance variance = Variance.OUT_VARIANCE;
                KotlinType type = projection.getType();
                return new TypeProjectionImpl(type, variance);
            }
            typeProjection = capturedTypeConstructor2.getProjection();
        } else {
            typeProjection = null;
        }
        return typeProjection;
    }
}
