/*
 * Saves one latitude and longitude pair to Firestore as a Kotlin suspend lambda. The constructor
 * captures the service and coordinates. create copies them into a fresh instance bound to a
 * completion, invoke runs that copy's invokeSuspend once, and invokeSuspend looks up the device id
 * and updates that device's document. The body has no suspension point, so it finishes within that
 * one call.
 */
package com.garravel.gps.trackinglocation.network;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import android.content.Context;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import ads.nativebinding.AppUtils;

import java.util.HashMap;

public final class LocationUploadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final double latitude;
    public final double longitude;
    public final LocationService service;

    public LocationUploadCoroutine(LocationService service, double latitude, double longitude, Continuation continuation) {
        super(2, continuation);
        this.service = service;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each run gets its own instance carrying the same captured service and coordinates; the
        // value argument is not used.
        return new LocationUploadCoroutine(this.service, this.latitude, this.longitude, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LocationUploadCoroutine locationUploadCoroutine = (LocationUploadCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The value from invokeSuspend is dropped, and invoke returns Unit because the body never
        // suspends.
        locationUploadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value is a failure result, following the Kotlin coroutine
        // convention.
        ResultKt.throwOnFailure(result);
        // Writes the position to this device's document in the "users" collection
        Context applicationContext = this.service.getApplicationContext();
        String uuid = String.valueOf(AppUtils.getUuid(applicationContext));
        // An empty id skips the write entirely.
        if (uuid.length() > 0) {
            DocumentReference document = FirebaseFirestore.getInstance().collection("users").document(uuid);
            HashMap<String, Object> position = new HashMap<>();
            // Coordinates are stored as text, so 12.5 is saved as "12.5" and not as a Firestore
            // number.
            position.put("lat", String.valueOf(this.latitude));
            position.put("lng", String.valueOf(this.longitude));
            // update changes only the lat and lng fields and fails if the document does not exist
            // yet; the returned Task is not awaited.
            document.update(position);
        }
        return Unit.INSTANCE;
    }
}
