package com.garravel.gps.trackinglocation.network;

import G4.p_2;

import K4.g_2;

import M4.i_2;

import Q2.o_2;

import android.content.Context;

import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;

import ads.nativebinding.AppUtils;

import g6.y_2;

import R4.c_2;

import java.util.HashMap;

/**
 * Coroutine body of arity 2 that uploads one latitude and longitude pair for service.
 */
public final class LocationUploadCoroutine extends i_2 implements c_2 {
    public final double latitude;
    public final double longitude;
    public final LocationService service;

    public LocationUploadCoroutine(LocationService service, double latitude, double longitude, g_2 continuation) {
        this.service = service;
        this.latitude = latitude;
        this.longitude = longitude;
        super(2, continuation);
    }

    @Override
    public final g_2 create(Object object, g_2 object2) {
        // Each start gets a fresh instance carrying the same coordinates and the given
        // continuation.
        LocationUploadCoroutine locationUploadCoroutine = new LocationUploadCoroutine(this.service, this.latitude, this.longitude, object2);
        return locationUploadCoroutine;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        LocationUploadCoroutine locationUploadCoroutine = (LocationUploadCoroutine) create((y_2) object, (g_2) object2);
        p_2 unit = p_2.a;
        // Runs the body straight away and always returns the unit value.
        locationUploadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        o_2.i0(object);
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
        return p_2.a;
    }
}
