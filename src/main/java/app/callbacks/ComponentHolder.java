package app.callbacks;

import ads.nativead.IntroComponent;
import ads.nativebinding.LanguageComponent;
import app.splash.SplashComponent;
import app.viewmodel.SplashDependency;
import components.ManagedComponent;

/**
 * Holds both the singleton and the activity components, so one object can serve as the intro,
 * language and splash component. It adds no members of its own.
 */
public final class ComponentHolder implements IntroComponent, LanguageComponent, SplashComponent, SplashDependency, ManagedComponent {
    public final SingletonComponentImpl singletonImpl;
    public final ActivityComponentImpl activityComponentImpl;

    public ComponentHolder(SingletonComponentImpl singletonImpl, ActivityComponentImpl activityComponentImpl) {
        this.singletonImpl = singletonImpl;
        this.activityComponentImpl = activityComponentImpl;
    }
}
