/*
 * Implements the K0_2 schema for one message type, and the methods shown with bodies work through
 * the message's M_2 unknownFields. Equality, hashing and serialized size read only that field set,
 * and the size is cached in the set's d. newInstance starts from the stored default instance: M_2
 * defaults take the mutable-instance path, and other defaults go through a builder. a hands both
 * messages and the unknown-field schema to L0_2.B.
 */
package com.google.protobuf;

public final class z0_2 implements K0_2 {
    public final B_2 extensionSchema;
    public final v0_2 defaultInstance;
    public final V0_2 unknownFieldSchema;

    public z0_2(V0_2 unknownFieldSchema, B_2 extensionSchema, v0_2 defaultInstance) {
        this.unknownFieldSchema = unknownFieldSchema;
        // getClass throws NullPointerException on a null extension schema, so construction fails
        // at once; the other two arguments are not checked.
        extensionSchema.getClass();
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void a(Object message, Object other) {
        L0_2.B(this.unknownFieldSchema, message, other);
    }

    @Override
    public final void b(Object message) {
        this.unknownFieldSchema.getClass();
        V0_2.b(message);
        this.extensionSchema.getClass();
        com.google.android.libraries.places.internal.a_2.o(message);
        throw null;
    }

    @Override
    public final boolean c(Object message) {
        this.extensionSchema.getClass();
        com.google.android.libraries.places.internal.a_2.o(message);
        throw null;
    }

    @Override
    public final int d(Object message) {
        this.unknownFieldSchema.getClass();
        // The cast means any message that is not an M_2 throws ClassCastException.
        U0_2 unknownFields = ((M_2) message).unknownFields;
        // A value of −1 means the size has not been computed yet; any other value is returned
        // unchanged.
        int size = unknownFields.d;
        // Computed once per field set: each entry counted as an item with tags 1, 2 and 3
        if (size == -1) {
            size = 0;
            for (int i = 0; i < unknownFields.a; i++) {
                // Shifting right by 3 drops the wire-type bits of the tag and leaves the field
                // number, so tag 42 gives field 5.
                int fieldNumber = unknownFields.b[i] >>> 3;
                n_2 value = (n_2) unknownFields.c[i];
                int itemTagsSize = w_2.l0(1) * 2;
                int numberSize = w_2.m0(2, fieldNumber) + itemTagsSize;
                size += w_2.U(3, value) + numberSize;
            }
            // The sum is stored so that later calls skip the loop.
            unknownFields.d = size;
        }
        return size;
    }

    @Override
    public final void e(Object message, com.google.gson.internal.bind.h_2 writer) {
        this.extensionSchema.getClass();
        com.google.android.libraries.places.internal.a_2.o(message);
        throw null;
    }

    @Override
    public final boolean equals(Object message, Object other) {
        V0_2 unknownFieldSchema = this.unknownFieldSchema;
        unknownFieldSchema.getClass();
        U0_2 unknownFields = ((M_2) message).unknownFields;
        unknownFieldSchema.getClass();
        // Two messages are equal here exactly when their unknown-field sets are equal.
        return unknownFields.equals(((M_2) other).unknownFields);
    }

    @Override
    public final void f(Object message, byte[] data, int position, int limit, f_2 registers) {
        M_2 generatedMessage = (M_2) message;
        // The message gets its own set in place of the shared U0_2.f instance, so the shared one
        // is not written to.
        if (generatedMessage.unknownFields == U0_2.f) {
            generatedMessage.unknownFields = new U0_2();
        }
        com.google.android.libraries.places.internal.a_2.o(message);
        throw null;
    }

    @Override
    public final void g(Object message, androidx.datastore.preferences.protobuf.o_2 reader, A_2 extensionRegistry) {
        this.unknownFieldSchema.getClass();
        V0_2.a(message);
        this.extensionSchema.getClass();
        com.google.android.libraries.places.internal.a_2.o(message);
        throw null;
    }

    @Override
    public final int hashCode(Object message) {
        this.unknownFieldSchema.getClass();
        // Hashing the same unknown fields that equals compares keeps the hash consistent with
        // equality.
        return ((M_2) message).unknownFields.hashCode();
    }

    @Override
    public final Object newInstance() {
        v0_2 defaultInstance = this.defaultInstance;
        // buildPartial on the builder path builds the message without checking required fields.
        if (defaultInstance instanceof M_2) {
            return ((M_2) defaultInstance).newMutableInstance();
        }
        return defaultInstance.newBuilderForType().buildPartial();
    }
}
