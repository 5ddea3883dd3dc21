package com.garravel.gps.trackinglocation.ui.locationnear

import androidx.appcompat.app.AppCompatActivity

/**
 * Nearby places of one category, opened by LocationNearbyActivity with extras latitude, longitude and place_type.
 * No screen content yet.
 */
class LocationNearByDetailsActivity : AppCompatActivity()
