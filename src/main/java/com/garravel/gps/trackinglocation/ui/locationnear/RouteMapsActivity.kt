package com.garravel.gps.trackinglocation.ui.locationnear

import androidx.appcompat.app.AppCompatActivity

/**
 * Route map, opened by LocationNearbyActivity's third item.
 * No screen content yet.
 */
class RouteMapsActivity : AppCompatActivity()
