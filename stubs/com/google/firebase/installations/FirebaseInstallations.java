/*
 * Stand-in for Firebase Installations (not served by any registry): the static
 * d(FirebaseInstallations) registers this installation by giving it a random id, once. Nothing is
 * sent anywhere.
 */
package com.google.firebase.installations;

import java.util.UUID;

public class FirebaseInstallations {
    private static FirebaseInstallations instance;

    private String id;

    private FirebaseInstallations() {
    }

    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations();
        }
        return instance;
    }

    /** Registers the installation: assigns its id if it has none yet. */
    public static void d(FirebaseInstallations installations) {
        synchronized (installations) {
            if (installations.id == null) {
                installations.id = UUID.randomUUID().toString().replace("-", "");
            }
        }
    }
}
