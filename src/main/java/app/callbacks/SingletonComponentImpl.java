package app.callbacks;

import modules.ApplicationContextModule;
import providers.ComponentManagerProvider;
import providers.LazyProvider;
import components.ManagedComponent;
import dagger.hilt.android.internal.managers.c_2;

public final class SingletonComponentImpl implements SingletonComponentEntry, c_2, ManagedComponent {
    public final ApplicationContextModule appContextModule;
    public final SingletonComponentImpl selfRef;
    public final ComponentManagerProvider provider;

    /**
     * The key provider receives `this` before the constructor finishes. It only stores the
     * reference, so nothing reads appContextModule until its get() runs.
     */
    public SingletonComponentImpl(ApplicationContextModule appContextModule2) {
        this.selfRef = this;
        this.appContextModule = appContextModule2;
        ComponentManagerProvider provider2 = new KeystoreKeyProvider(this);
        Object obj = LazyProvider.UNINITIALIZED;
        // Wrap the provider so the value is created once
        if (provider2 instanceof LazyProvider) {
            this.provider = provider2;
            return;
        }
        LazyProvider lazyProvider = new LazyProvider();
        lazyProvider.instance = obj;
        lazyProvider.provider = provider2;
        this.provider = lazyProvider;
    }
}
