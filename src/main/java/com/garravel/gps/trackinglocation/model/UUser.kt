/*
 * Holds one user's record as eight mutable strings that default to empty; implementing
 * Serializable lets whole instances be written with Java serialization.
 */
package com.garravel.gps.trackinglocation.model

import java.io.Serializable

class UUser(
    var name: String = "",
    var avt: String = "",
    var email: String = "",
    var phone: String = "",
    var pass: String = "",
    var lat: String = "",
    var lng: String = "",
    var uuid: String = ""
) : Serializable
