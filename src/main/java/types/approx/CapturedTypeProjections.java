/*
 * Groups a type parameter with the in and out projection types for it, in three final fields. The
 * constructor rejects null for each argument, so no field is ever null once an instance exists.
 */
package types.approx;

import intrinsics.Intrinsics;

import types.KotlinType;

import descriptors.TypeParameterDescriptor;

public final class CapturedTypeProjections {
    public final KotlinType inProjection;
    public final KotlinType outProjection;
    public final TypeParameterDescriptor typeParameter;

    public CapturedTypeProjections(TypeParameterDescriptor typeParameter, KotlinType inProjection, KotlinType outProjection) {
        Intrinsics.checkNotNullParameter(typeParameter, "typeParameter");
        Intrinsics.checkNotNullParameter(inProjection, "inProjection");
        Intrinsics.checkNotNullParameter(outProjection, "outProjection");
        this.typeParameter = typeParameter;
        this.inProjection = inProjection;
        this.outProjection = outProjection;
    }
}
