/*
 * Room DAO for stored friends: insert with replace, update and delete by primary key, and read
 * every row. A FriendUser built with id 0 gets a fresh key on insert instead of replacing an
 * existing row.
 */
package dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.garravel.gps.trackinglocation.model.FriendUser

@Dao
interface FriendDao {

    /**
     * REPLACE overwrites a row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg model: FriendUser)

    /**
     * Rows are matched by primary key. Entities with no matching row change nothing.
     */
    @Update
    fun update(vararg model: FriendUser)

    @Delete
    fun delete(vararg model: FriendUser)

    @Query("SELECT * FROM FriendUser")
    fun getAll(): List<FriendUser>
}
