package com.garravel.gps.trackinglocation.ui.locationnear

import androidx.appcompat.app.AppCompatActivity

/**
 * Accuracy map, opened by LocationNearbyActivity's seventh item.
 * No screen content yet.
 */
class NewAccuracyMapsActivity : AppCompatActivity()
