/*
 * Room DAO for zone alert history: insert and delete whole entities, read every row, and fetch the
 * latest alert of one zone for one user.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.garravel.gps.trackinglocation.model.AlertHistoryEntity

@Dao
interface AlertHistoryDao {
    /**
     * A duplicate id aborts the insert, which is the default conflict rule.
     */
    @Insert
    fun insert(vararg history: AlertHistoryEntity)

    @Delete
    fun delete(vararg history: AlertHistoryEntity)

    @Query("SELECT * FROM AlertHistoryEntity")
    fun getAll(): List<AlertHistoryEntity>

    /**
     * The newest entry of this zone and user, or null when there is none.
     */
    @Query("SELECT * FROM AlertHistoryEntity WHERE zoneId = :zoneId AND uid = :uid ORDER BY time DESC, id DESC LIMIT 1")
    fun getZoneHistory(zoneId: Int, uid: String): AlertHistoryEntity?
}
