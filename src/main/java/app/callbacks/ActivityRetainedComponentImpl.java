/*
 * Implements Hilt's activity-retained component: it hands out a retained lifecycle and builders
 * for activity components that hold both this component and the singleton component. Because of
 * the DoubleCheck wrapping, every getActivityRetainedLifecycle call on one instance returns the
 * same lifecycle.
 */
package app.callbacks;

import android.app.Activity;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * One instance per activity. It shares the SingletonComponentImpl passed in, while the
 * retained-lifecycle provider belongs to this instance alone.
 */
public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    public final SingletonComponentImpl singletonImpl;
    /**
     * Lets the anonymous builder below hand this component to ComponentHolder.
     */
    public final ActivityRetainedComponentImpl selfRef;
    public final Provider provider;

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonImpl) {
        this.selfRef = this;
        this.singletonImpl = singletonImpl;
        Provider provider2 = new RetainedLifecycleProvider();
        // Wrap the provider so the value is created once
        this.provider = DoubleCheck.provider(provider2);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because the wrapped provider always returns a RetainedLifecycleImpl,
        // which Hilt defines as an ActivityRetainedLifecycle.
        return (ActivityRetainedLifecycle) provider.get();
    }

    /**
     * Each build gives the activity a new ComponentHolder joining both components.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is ignored, so every built component is the same pairing no matter
                // which activity asks.
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ComponentHolder(singletonImpl, selfRef);
            }
        };
    }
}
