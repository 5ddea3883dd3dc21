/*
 * Supplies the lifecycle object that ActivityRetainedComponentImpl serves, which wraps this
 * provider in DoubleCheck.
 */
package app.callbacks;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import javax.inject.Provider;

/**
 * Returns a new retained lifecycle (Hilt's RetainedLifecycleImpl) on every call; reuse comes only
 * from the DoubleCheck wrapper.
 */
public final class RetainedLifecycleProvider implements Provider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
