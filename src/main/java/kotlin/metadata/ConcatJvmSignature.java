/*
 * A JVM member signature made of a name and a descriptor, written with the two joined directly.
 * Equality and hashing use both strings.
 */
package kotlin.metadata;

public final class ConcatJvmSignature extends JvmSignature {
    public final String name;
    public final String descriptor;

    public ConcatJvmSignature(String name, String desc) {
        P2.g_2.o(name, "name");
        P2.g_2.o(desc, "desc");
        this.name = name;
        this.descriptor = desc;
    }

    @Override // kotlin.metadata.JvmSignature
    public final String asString() {
        // Example: name "get" and descriptor "()I" give "get()I", with no separator.
        return this.name + this.descriptor;
    }

    @Override // kotlin.metadata.JvmSignature
    public final String getDescriptor() {
        return this.descriptor;
    }

    @Override // kotlin.metadata.JvmSignature
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConcatJvmSignature)) {
            return false;
        }
        ConcatJvmSignature concatJvmSignature = (ConcatJvmSignature) o;
        // Only another ConcatJvmSignature can be equal, so a ColonJvmSignature with the same
        // strings is not.
        return P2.g_2.f(this.name, concatJvmSignature.name) && P2.g_2.f(this.descriptor, concatJvmSignature.descriptor);
    }

    @Override
    public final int hashCode() {
        // Combines both fields as 31 × name hash + descriptor hash, matching the fields used by
        // equals.
        return this.descriptor.hashCode() + (this.name.hashCode() * 31);
    }
}
