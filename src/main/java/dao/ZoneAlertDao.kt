/*
 * Declares the blocking Room operations on alert zones, including a delete that takes bare ids.
 * ZoneAlertDao_Impl carries them out with one transaction per call.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.garravel.gps.trackinglocation.model.AlertZoneEntity

@Dao
interface ZoneAlertDao {
    /**
     * REPLACE overwrites any row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg zone: AlertZoneEntity)

    @Update
    fun update(vararg zone: AlertZoneEntity)

    @Delete
    fun delete(vararg zone: AlertZoneEntity)

    /**
     * Deletes by id, so callers need no full entity. An id with no matching row deletes nothing.
     */
    @Query("DELETE FROM AlertZoneEntity WHERE id=:zoneId")
    fun delete(vararg zoneId: Int)

    /**
     * There is no ORDER BY, so callers must not rely on the order of the zones.
     */
    @Query("SELECT * FROM AlertZoneEntity")
    fun getAll(): List<AlertZoneEntity>
}
