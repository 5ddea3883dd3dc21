/*
 * Room table of alert records holding zone, user, enter/leave flags, status and time; id 0 lets
 * Room assign the key, and isTmp is never stored.
 */
package com.garravel.gps.trackinglocation.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Keep
@Entity
data class AlertHistoryEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val zoneId: Int,
    val zoneName: String?,
    val uid: String?,
    val userName: String?,
    val onEnter: Boolean,
    val onLeave: Boolean,
    val status: Int,
    val time: Long,
    @Ignore val isTmp :Boolean
) : Serializable
