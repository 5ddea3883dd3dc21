/*
 * Acts as the app-wide component: it keeps the application context module, creates the store
 * provider once in its constructor, and hands out builders for activity-retained components that
 * point back to it.
 */
package app.callbacks;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SingletonComponentImpl implements SingletonComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
    public final ApplicationContextModule appContextModule;
    /**
     * Always this; lets the anonymous builder reach the outer component.
     */
    public final SingletonComponentImpl selfRef;
    public final Provider provider;

    public SingletonComponentImpl(ApplicationContextModule appContextModule2) {
        this.selfRef = this;
        this.appContextModule = appContextModule2;
        Provider provider2 = new KeystoreKeyProvider(this);
        // Wrap the provider so the value is created once
        this.provider = DoubleCheck.provider(provider2);
    }

    /**
     * Builds the per-activity retained component (ActivityRetainedComponentImpl) that Hilt keeps in a
     * ViewModel across configuration changes.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder() {
            // The saved-state holder is discarded; the builder just returns itself.
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                // Each call makes a fresh retained component sharing this singleton.
                return new ActivityRetainedComponentImpl(selfRef);
            }
        };
    }
}
