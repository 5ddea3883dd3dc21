/*
 * Hands every caller one shared settings store for the application context, created on the first
 * read and reused after that. The first read runs the migrations provider, wraps its list in a
 * migration task and builds a file-backed store in the given coroutine scope. A preference store
 * then wraps that file store and is cached in a volatile field.
 */
package app.sessionsettings;

import app.function.Function1;

import app.checks.Intrinsics;

import app.store.FileStore;
import app.store.MigrationTask;

import app.reflect.Property;

import android.content.Context;

import app.coroutines.CoroutineScope;
import app.handler.StoreHandler;
import app.preferences.FileProducerAdapter;
import app.preferences.PreferenceStore;
import app.property.ReadOnlyProperty;

import java.util.List;

/**
 * Property delegate that lazily creates one shared settings store for the application context.
 */
public final class SessionSettingsDelegate implements ReadOnlyProperty {
    /**
     * Set in the constructor and never reassigned.
     */
    public final String fileName;
    public final Function1 migrationsProvider;
    public final CoroutineScope scope;
    /**
     * Volatile so that a store published inside the lock is fully visible to threads that read it
     * without locking.
     */
    public volatile PreferenceStore cachedSettings;
    public final Object lock;
    
    public SessionSettingsDelegate(Function1 migrationsProvider, CoroutineScope scope) {
        this.fileName = "firebase_session_settings";
        this.migrationsProvider = migrationsProvider;
        this.scope = scope;
        this.lock = new Object();
    }
    
    @Override
    public final Object getValue(Object thisRef, Property property) {
        // The receiver must be a Context, or the cast throws ClassCastException.
        Context context = (Context) thisRef;
        Intrinsics.checkNotNullParameter(context, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        // Read once into a local so that the fast path touches the volatile field only one time.
        PreferenceStore settings = this.cachedSettings;
        if (settings == null) {
            synchronized (this.lock) {
                // Checked again under the lock because another thread may have built the store
                // while this one waited.
                if (this.cachedSettings == null) {
                    // The application context is used in place of the given context, so the shared
                    // store is tied to the application.
                    Context applicationContext = context.getApplicationContext();
                    Function1 provider = this.migrationsProvider;
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                    // The provider must return a List, or the cast throws.
                    List migrations = (List) provider.invoke(applicationContext);
                    CoroutineScope storeScope = this.scope;
                    SettingsFileProducer fileProducer = new SettingsFileProducer(0, applicationContext, this);
                    Intrinsics.checkNotNullParameter(migrations, "migrations");
                    Intrinsics.checkNotNullParameter(storeScope, "scope");
                    FileProducerAdapter producerAdapter = new FileProducerAdapter(fileProducer, 0);
                    StoreHandler handler = new StoreHandler();
                    MigrationTask migrationTask = new MigrationTask(migrations, null);
                    List initTasksList = com.bumptech.glide.c_2.x0(migrationTask);
                    FileStore store = new FileStore(producerAdapter, initTasksList, handler, storeScope);
                    this.cachedSettings = new PreferenceStore(store);
                }
                // Read again after the block so that both a thread that built the store and a
                // thread that waited return the same instance.
                settings = this.cachedSettings;
                Intrinsics.checkNotNull(settings);
            }
        }
        
        return settings;
    }
}
