package builtins

import names.QualifiedName

/**
 * Each lambda builds its name under the root name only when it is invoked.
 */
internal object BuiltInsSelector {
    /** Lambda resolving the holder's secondary name under the root name. */
    fun secondaryQualifiedName(built: BuiltInsHolder): () -> QualifiedName = {
        BuiltInsNames.rootName.child(built.secondaryName)
    }

    /** Lambda resolving the holder's primary name under the root name. */
    fun primaryQualifiedName(built: BuiltInsHolder): () -> QualifiedName = {
        BuiltInsNames.rootName.child(built.primaryName)
    }
}
