/*
 * A JVM member signature made of a name and a descriptor, written as "name:descriptor". Equality
 * and hashing use both strings.
 */
package kotlin.metadata;

public final class ColonJvmSignature extends JvmSignature {
    public final String name;
    public final String descriptor;

    public ColonJvmSignature(String name, String desc) {
        P2.g_2.o(name, "name");
        P2.g_2.o(desc, "desc");
        this.name = name;
        this.descriptor = desc;
    }

    @Override // kotlin.metadata.JvmSignature
    public final String asString() {
        // Example: name "count" and descriptor "I" give "count:I".
        return this.name + ":" + this.descriptor;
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
        if (!(o instanceof ColonJvmSignature)) {
            return false;
        }
        ColonJvmSignature colonJvmSignature = (ColonJvmSignature) o;
        // Only another ColonJvmSignature can be equal, so a ConcatJvmSignature with the same
        // strings is not.
        return P2.g_2.f(this.name, colonJvmSignature.name) && P2.g_2.f(this.descriptor, colonJvmSignature.descriptor);
    }

    @Override
    public final int hashCode() {
        // Combines both fields as 31 × name hash + descriptor hash, matching the fields used by
        // equals.
        return this.descriptor.hashCode() + (this.name.hashCode() * 31);
    }
}
