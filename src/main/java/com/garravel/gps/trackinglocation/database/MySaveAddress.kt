/*
 * Room entity for rows of tbl_my_address, holding a saved place's title, image bytes, address text
 * and coordinates; being Serializable, it can be put into a Bundle or Intent.
 */
package com.garravel.gps.trackinglocation.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "tbl_my_address")
data class MySaveAddress(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    @ColumnInfo(name = "title")
    val title: String?,
    @ColumnInfo(name = "pic")
    val pic: ByteArray?,
    @ColumnInfo(name = "address")
    val address: String?,
    @ColumnInfo(name = "latitude")
    val latitude: Double?,
    @ColumnInfo(name = "longitude")
    val longitude: Double?
) : Serializable {
    /**
     * Passes id 0, which Room's autoGenerate treats as unset, so Room assigns a new id on insert.
     */
    constructor(
        title: String,
        pic: ByteArray,
        address: String,
        latitude: Double,
        longitude: Double,
    ) : this(0, title, pic, address, latitude, longitude)
}
