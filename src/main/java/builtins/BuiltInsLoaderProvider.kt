package builtins

import java.util.ServiceLoader

/** Returns the first [BuiltInsLoader] implementation registered through [ServiceLoader]. */
val builtInsService: () -> BuiltInsLoader = {
    val implementations =
        ServiceLoader.load(BuiltInsLoader::class.java, BuiltInsLoader::class.java.classLoader)
    implementations.firstOrNull()
        ?: throw IllegalStateException("No BuiltInsLoader implementation was found. " +
                "Please ensure that the META-INF/services/ is not stripped from your application " +
                "and that the Java virtual machine is not running under a security manager")
}
