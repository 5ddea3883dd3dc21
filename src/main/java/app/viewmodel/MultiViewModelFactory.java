/*
 * Routes view model creation by class: a class that is a key in the creators map goes to an
 * injecting factory built in the constructor, and any other class goes to the fallback factory
 * passed in. Only the presence of the key decides the route, and neither create method reads the
 * map's values.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;

import app.extras.CreationExtras;
import app.injection.ViewModelInjector;

import java.util.Map;

/**
 * Creates view models whose classes are keys of the given map through an injecting factory and
 * hands every other class to the fallback factory.
 */
public final class MultiViewModelFactory implements d0_2 {
    
    /**
     * A static instance that every instance of this factory shares.
     */
    public static final b0_2 companion = new b0_2();
    
    public final Map creators;
    public final d0_2 fallbackFactory;
    public final InjectingFactory injectedFactory;
    
    public MultiViewModelFactory(Map creators, d0_2 fallbackFactory, ViewModelInjector injectedFactoryProvider) {
        this.creators = creators;
        this.fallbackFactory = fallbackFactory;
        // Receives this factory and the injector, so it is built only after both maps and fallback
        // are assigned above.
        this.injectedFactory = new InjectingFactory(0, this, injectedFactoryProvider);
    }
    
    @Override
    
    public final ViewModel create(Class modelClass) {
        if (this.creators.containsKey(modelClass)) {
            // Not expected to return.
            this.injectedFactory.create(modelClass);
            throw null;
        } else {
            return this.fallbackFactory.create(modelClass);
        }
    }
    
    @Override
    
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // With extras, a class that is a key in the map returns the injecting factory's result;
        // for example, a class absent from the map skips to the fallback below.
        if (this.creators.containsKey(modelClass)) {
            return this.injectedFactory.create(modelClass, extras);
        } else {
            // The extras are passed on to the fallback factory unchanged.
            return this.fallbackFactory.create(modelClass, extras);
        }
    }
}
