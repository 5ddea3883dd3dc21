package com.garravel.gps.trackinglocation.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Id 0 lets Room assign the key on insert (a new zone); any other id replaces that row.
 */
@Keep
@Entity
class AlertZoneEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val zoneName: String?,
    val latitude: Double?,
    val longitude: Double?,
    val address: String?,
    val onEnter: Boolean,
    val onLeave: Boolean,
    val status: Int,
    val radius: Int
    ):Serializable {
    /**
     * No-arg defaults: id 0, radius 0, enter and leave both true.
     */
    constructor() : this(0, "", 0.0, 0.0, "", 
        true, true, 0, 0)
    }
