/*
 * Part of the Firebase Cloud Firestore stand-in (not served by any registry): checks and joins
 * the slash-separated collection/document paths.
 */
package com.google.firebase.firestore;

final class Paths {
    private Paths() {
    }

    /** Strips outer slashes; an empty path or an empty segment ("a//b") is invalid. */
    static String normalize(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        if (p.isEmpty() || p.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + path + "). Paths must not be empty "
                    + "and must not contain // in the middle.");
        }
        return p;
    }

    static int segments(String normalizedPath) {
        return normalizedPath.split("/", -1).length;
    }
}
