/*
 * Holds a no-argument setup hook whose body is empty, so calling it has no effect.
 */
package setup;

/**
 * Step LocationService runs before it builds its notification channel (from API 26). The
 * channel itself is built and registered by the service, so there is nothing to prepare here.
 */
public final class NotificationSetup {
    private NotificationSetup() {
    }

    public static void setup() {
    }
}
