/*
 * Stand-in for Firebase's Kotlin entry point com.google.firebase.ktx.Firebase (not served by any
 * registry): an empty object that the ktx extension properties (e.g. Firebase.remoteConfig) hang on.
 */
package com.google.firebase.ktx

object Firebase
