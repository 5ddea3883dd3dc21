/*
 * Base for signatures that have a name, a descriptor and a string form; toString returns that
 * string form.
 */
package kotlin.metadata;

public abstract class JvmSignature {
    public abstract String asString();

    public abstract String getDescriptor();

    public abstract String getName();

    @Override
    public final String toString() {
        return asString();
    }
}
