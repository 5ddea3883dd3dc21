package com.garravel.gps.trackinglocation.model

import com.google.android.gms.maps.model.Marker

/**
 * A friend's marker on the real-time map, with its slot in HomeActivityMap.listMarkerFriend.
 */
data class FriendMarker(var index: Int, var marker: Marker?)
