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

import kotlinx.coroutines.CoroutineScope;

import java.util.HashMap;

/**
 * Coroutine body of arity 2 that uploads one latitude and longitude pair for service.
 */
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
    public final Continuation create(Object object, Continuation object2) {
        // Each start gets a fresh instance carrying the same coordinates and the given
        // continuation.
        LocationUploadCoroutine locationUploadCoroutine = new LocationUploadCoroutine(this.service, this.latitude, this.longitude, object2);
        return locationUploadCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        LocationUploadCoroutine locationUploadCoroutine = (LocationUploadCoroutine) create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        // Runs the body straight away and always returns the unit value.
        locationUploadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        // Writes the position to this device's document in the "users" collection
        Context applicationContext = this.service.getApplicationContext();
        String str = String.valueOf(AppUtils.getUuid(applicationContext));
        // An empty id skips the write.
        if (str.length() > 0) {
            FirebaseFirestore instance = FirebaseFirestore.getInstance();
            DocumentReference document = instance.collection("users").document(str);
            HashMap<String, Object> hashMap = new HashMap<>();
            // Coordinates are stored as strings, not numbers, so readers must parse them.
            hashMap.put("lat", String.valueOf(this.latitude));
            hashMap.put("lng", String.valueOf(this.longitude));
            // update changes only lat and lng and needs the document to exist already. The
            // returned task is not awaited.
            document.update(hashMap);
        }
        return Unit.INSTANCE;
    }
}
