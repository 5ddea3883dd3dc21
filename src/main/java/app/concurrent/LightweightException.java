/*
 * A message-only throwable whose fillInStackTrace skips capture, so creating one records no stack
 * trace.
 */
package app.concurrent;

public final class LightweightException extends Throwable {
    private static final long serialVersionUID = -4649703670690200604L;

    public LightweightException(String str) {
        super(str);
    }

    @Override
    public final Throwable fillInStackTrace() {
        return this;
    }
}
