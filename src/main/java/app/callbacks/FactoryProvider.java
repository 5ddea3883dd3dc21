package app.callbacks;

import app.viewmodel.MainThreadSet;
import providers.ComponentManagerProvider;

/**
 * Returns a new MainThreadSet on every call; reuse comes only from the LazyProvider wrapper.
 */
public final class FactoryProvider implements ComponentManagerProvider {
    @Override
    public final Object get() {
        return new MainThreadSet();
    }
}
