/*
 * Room row for one friend: an auto-numbered key plus the friend's uuid, which may be null. The
 * one-argument constructor builds a row that has not yet been inserted.
 */
package com.garravel.gps.trackinglocation.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A friend kept in Room: only the friend's id; the rest comes from the friend's `users` document.
 * Id 0 lets Room assign the key on insert.
 */
@Keep
@Entity
data class FriendUser(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val uuid: String?
) : Serializable {
    constructor(uuid: String?) : this(0, uuid)
}
