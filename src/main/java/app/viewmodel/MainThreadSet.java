package app.viewmodel;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

/**
 * Set of pending entries that may only be dispatched from the main thread.
 */
public final class MainThreadSet {
    public final HashSet pending = new HashSet<>();
    private static Thread mainThread;
    
    public final void clearOnMainThread() {
        if (mainThread == null) {
            mainThread = Looper.getMainLooper().getThread();
        }
        
        Thread t = Thread.currentThread();
        if (t != mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        } else {
            Iterator iterator = this.pending.iterator();
            if (iterator.hasNext()) {
                // Not expected to happen: nothing ever adds an entry.
                throw new IllegalStateException("pending entry " + iterator.next());
            }
        }
    }
}
