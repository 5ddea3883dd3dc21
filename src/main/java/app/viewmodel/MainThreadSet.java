package app.viewmodel;

import app.immutable.ResultKt;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Set of pending entries that may only be dispatched from the main thread.
 */
public final class MainThreadSet {
    public final HashSet pending = new HashSet<>();
    
    public final void clearOnMainThread() {
        if (ResultKt.mainThread == null) {
            ResultKt.mainThread = Looper.getMainLooper().getThread();
        }
        
        Thread t = Thread.currentThread();
        if (t != ResultKt.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        } else {
            Iterator iterator = this.pending.iterator();
            if (iterator.hasNext()) {
                // Not expected to return.
                com.google.android.libraries.places.internal.a_2.o(iterator.next());
                throw null;
            }
        }
    }
}
