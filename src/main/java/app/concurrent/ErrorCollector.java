package app.concurrent;

import java.util.concurrent.atomic.AtomicReference;

import errors.CombinedException;
import stream.TerminalObserver;
import util.PermissionUtils;

/**
 * Holds no error, one error, several errors combined into one, or TERMINATED after drainTo. Once
 * TERMINATED, no error is stored again.
 */
public final class ErrorCollector extends AtomicReference<Throwable> {
    private static final long serialVersionUID = 3949248817947090603L;

    // Combines the error with those already collected; once terminated the error is reported elsewhere
    public final boolean addError(Throwable error) {
        while (true) {
            Throwable current = get();
            if (current == ErrorTermination.TERMINATED) {
                PermissionUtils.reportUndeliverable(error);
                return false;
            }
            // Example: after errors A then B, the held value is CombinedException(A, B).
            Throwable combined = current == null ? error : new CombinedException(current, error);
            // Retries only while the value is unchanged. If another thread changed it, the outer
            // loop rebuilds from the new value.
            do {
                if (compareAndSet(current, combined)) {
                    return true;
                }
            } while (get() == current);
        }
    }

    // Marks the collector terminated and hands the collected error, if any, to the observer
    public final void drainTo(TerminalObserver observer) {
        Throwable error = get();
        // getAndSet lets only one drain deliver. A later drain sees TERMINATED and calls neither
        // onComplete nor onError.
        if (error != ErrorTermination.TERMINATED) {
            error = getAndSet(ErrorTermination.TERMINATED);
        }
        if (error == null) {
            observer.onComplete();
        } else if (error != ErrorTermination.TERMINATED) {
            observer.onError(error);
        }
    }
}
