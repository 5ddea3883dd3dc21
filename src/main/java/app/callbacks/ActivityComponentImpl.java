package app.callbacks;

import entrypoints.ActivityComponentEntry;
import dagger.hilt.android.internal.managers.a_2;
import dagger.hilt.android.internal.managers.e_2;
import providers.ComponentManagerProvider;
import providers.LazyProvider;
import components.ManagedComponent;

/**
 * One instance per activity. It shares the SingletonComponentImpl passed in, while the
 * MainThreadSet provider belongs to this instance alone.
 */
public final class ActivityComponentImpl implements ActivityComponentEntry, a_2, e_2, ManagedComponent {
    public final SingletonComponentImpl singletonImpl;
    public final ActivityComponentImpl selfRef;
    public final ComponentManagerProvider provider;

    public ActivityComponentImpl(SingletonComponentImpl singletonImpl) {
        this.selfRef = this;
        this.singletonImpl = singletonImpl;
        ComponentManagerProvider provider2 = new FactoryProvider();
        Object obj = LazyProvider.UNINITIALIZED;
        // Wrap the provider so the value is created once
        if (provider2 instanceof LazyProvider) {
            this.provider = provider2;
            return;
        }
        LazyProvider lazyProvider = new LazyProvider();
        // Starting from UNINITIALIZED marks the value as not yet built, so the first get() is the
        // one that creates it.
        lazyProvider.instance = obj;
        lazyProvider.provider = provider2;
        this.provider = lazyProvider;
    }
}
