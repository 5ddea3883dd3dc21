/*
 * Hilt dependency injection is wired into three screens through one base activity, chosen by the
 * integer variant: 0 for the intro screen, 1 for the language screen and any other value for the
 * splash screen. The constructor registers a context-available listener, and one activity
 * component manager is created lazily and shared by the generated component, the injector lookup
 * and the view-model factory. onCreate takes the SavedStateHandleHolder from that manager after
 * the superclass has run, and onDestroy clears it. Every method branches on the variant, but the
 * branches differ only in the screen classes they cast to and the listener argument.
 */
package ads.nativead;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.garravel.gps.trackinglocation.base.BaseActivity;
import com.garravel.gps.trackinglocation.ui.intro.IntroActivity;
import com.garravel.gps.trackinglocation.ui.intro.IntroActivity_GeneratedInjector;
import com.garravel.gps.trackinglocation.ui.language.LanguageActivity;
import com.garravel.gps.trackinglocation.ui.language.LanguageActivity_GeneratedInjector;
import com.garravel.gps.trackinglocation.ui.splash.SplashActivity;
import com.garravel.gps.trackinglocation.ui.splash.SplashActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import app.callbacks.ComponentHolder;

import listener.ContextAvailableListener;

import storage.SecureStore;

public abstract class BaseHiltActivity<T extends ViewBinding> extends BaseActivity<T> implements GeneratedComponentManagerHolder {

    /**
     * Null until onCreate runs, and cleared in onDestroy.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Fixed at construction: 0 selects the intro screen, 1 the language screen and anything else
     * the splash screen.
     */
    public final int variant;
    /**
     * volatile so that the double-checked locking in getComponentManager publishes a fully built
     * manager to every thread.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Monitor that guards the one-time creation of componentManager.
     */
    public final Object lock = new Object();
    /**
     * Set on the first call to injectIfNeeded so that later calls return at once.
     */
    public boolean injected = false;

    /**
     * The listener is registered while the activity has no context yet, so it runs once a context
     * becomes available. Its second argument is 2 for variant 1, 3 for variant 2, and 1 for
     * variant 0 or any other value.
     */
    public BaseHiltActivity(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                addOnContextAvailableListener(new ContextAvailableListener(this, 2));
                return;
            case 2:
                addOnContextAvailableListener(new ContextAvailableListener(this, 3));
                return;
            default:
                addOnContextAvailableListener(new ContextAvailableListener(this, 1));
                return;
        }
    }

    /**
     * Double-checked locking keeps a single manager. The outer null check skips the lock once a
     * manager exists, and the inner check stops two threads that both saw null from each building
     * one. All three branches are identical.
     */
    public final ActivityComponentManager getComponentManager() {
        switch (this.variant) {
            case 0:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = createComponentManager();
                        }
                    }
                }
                return this.componentManager;
            case 1:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = createComponentManager();
                        }
                    }
                }
                return this.componentManager;
            default:
                if (this.componentManager == null) {
                    synchronized (this.lock) {
                        if (this.componentManager == null) {
                            this.componentManager = createComponentManager();
                        }
                    }
                }
                return this.componentManager;
        }
    }

    /**
     * Each call builds a new manager bound to this activity. Callers should go through
     * getComponentManager so that only one is kept.
     */
    public final ActivityComponentManager createComponentManager() {
        switch (this.variant) {
            case 0:
                return new ActivityComponentManager(this);
            case 1:
                return new ActivityComponentManager(this);
            default:
                return new ActivityComponentManager(this);
        }
    }

    /**
     * Exposes the lazily created manager through Hilt's component-manager holder interface.
     */
    @Override
    public final GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    /**
     * Delegates to activityComponent, so Hilt and this class read the same component.
     */
    @Override
    public final Object generatedComponent() {
        return activityComponent();
    }

    /**
     * Returns the component from the single shared manager; every variant does the same.
     */
    public final Object activityComponent() {
        switch (this.variant) {
            case 0:
                return getComponentManager().generatedComponent();
            case 1:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    /**
     * The casts require the variant to match the concrete subclass. For example, variant 1 on a
     * subclass that is not LanguageActivity throws ClassCastException. The flag is set before the
     * lookup, so a failed lookup is not retried.
     */
    public final void injectIfNeeded() {
        switch (this.variant) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    IntroActivity_GeneratedInjector introComponent = (IntroActivity_GeneratedInjector) activityComponent();
                    IntroActivity introActivity = (IntroActivity) this;
                    return;
                }
                return;
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    LanguageActivity_GeneratedInjector languageComponent = (LanguageActivity_GeneratedInjector) activityComponent();
                    LanguageActivity languageActivity = (LanguageActivity) this;
                    return;
                }
                return;
            default:
                if (!this.injected) {
                    this.injected = true;
                    SplashActivity_GeneratedInjector splashComponent = (SplashActivity_GeneratedInjector) activityComponent();
                    SplashActivity splashActivity = (SplashActivity) this;
                    // The splash branch also reads a SecureStore through the component's singleton
                    // provider.
                    SecureStore splashDependency = (SecureStore) ((ComponentHolder) splashComponent).singletonImpl.provider.get();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // super.onCreate runs first in every branch. When the holder reports itself invalid, it is
        // given this activity's default view-model creation extras.
        switch (this.variant) {
            case 0:
                super.onCreate(bundle);
                // The holder is fetched only when the application is a Hilt component manager. Otherwise
                // savedStateHandleHolder stays null, which onDestroy tolerates.
                if (getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHandleHolder introHolder = getComponentManager().getSavedStateHandleHolder();
                    this.savedStateHandleHolder = introHolder;
                    if (introHolder.isInvalid()) {
                        introHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            case 1:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHandleHolder languageHolder = getComponentManager().getSavedStateHandleHolder();
                    this.savedStateHandleHolder = languageHolder;
                    if (languageHolder.isInvalid()) {
                        languageHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onCreate(bundle);
                if (getApplication() instanceof GeneratedComponentManager) {
                    SavedStateHandleHolder splashHolder = getComponentManager().getSavedStateHandleHolder();
                    this.savedStateHandleHolder = splashHolder;
                    if (splashHolder.isInvalid()) {
                        splashHolder.setExtras(getDefaultViewModelCreationExtras());
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Wraps the superclass's default factory in Hilt's activity factory; the result is the same
     * for every variant.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.variant) {
            case 0:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * The superclass is destroyed first, then the holder is cleared only if onCreate stored one.
     */
    @Override
    public void onDestroy() {
        switch (this.variant) {
            case 0:
                super.onDestroy();
                SavedStateHandleHolder introHolder = this.savedStateHandleHolder;
                if (introHolder != null) {
                    introHolder.clear();
                    return;
                }
                return;
            case 1:
                super.onDestroy();
                SavedStateHandleHolder languageHolder = this.savedStateHandleHolder;
                if (languageHolder != null) {
                    languageHolder.clear();
                    return;
                }
                return;
            default:
                super.onDestroy();
                SavedStateHandleHolder splashHolder = this.savedStateHandleHolder;
                if (splashHolder != null) {
                    splashHolder.clear();
                    return;
                }
                return;
        }
    }
}
