package app.callbacks;

import com.garravel.gps.trackinglocation.ui.intro.IntroActivity;
import com.garravel.gps.trackinglocation.ui.intro.IntroActivity_GeneratedInjector;
import com.garravel.gps.trackinglocation.ui.language.LanguageActivity;
import com.garravel.gps.trackinglocation.ui.language.LanguageActivity_GeneratedInjector;
import com.garravel.gps.trackinglocation.ui.splash.SplashActivity;
import com.garravel.gps.trackinglocation.ui.splash.SplashActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;

/**
 * Holds both the singleton and the activity components, so one object can serve as the intro,
 * language and splash component. Its members are the (empty) injectors and the view-model factory.
 */
public final class ComponentHolder implements IntroActivity_GeneratedInjector, LanguageActivity_GeneratedInjector, SplashActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, GeneratedComponent {
    public final SingletonComponentImpl singletonImpl;
    public final ActivityRetainedComponentImpl retainedComponentImpl;

    public ComponentHolder(SingletonComponentImpl singletonImpl, ActivityRetainedComponentImpl retainedComponentImpl) {
        this.singletonImpl = singletonImpl;
        this.retainedComponentImpl = retainedComponentImpl;
    }

    // The three screens have no injected fields of their own.
    @Override
    public void injectIntroActivity(IntroActivity introActivity) {
    }

    @Override
    public void injectLanguageActivity(LanguageActivity languageActivity) {
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
    }

    /**
     * The app declares no @HiltViewModel, so the key set is empty and every view model comes from
     * the activity's default factory; the view-model component builder is never used.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptyMap(), null);
    }
}
