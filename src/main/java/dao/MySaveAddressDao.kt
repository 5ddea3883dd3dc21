/*
 * Declares the blocking Room operations on saved addresses. MySaveAddressDao_Impl implements them,
 * running each write as one transaction.
 */
package dao

import com.garravel.gps.trackinglocation.database.MySaveAddress

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface MySaveAddressDao {

    /**
     * REPLACE overwrites a row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg model: MySaveAddress)

    /**
     * Rows are matched by primary key, and an object with no matching row is skipped without
     * error.
     */
    @Update
    fun update(vararg model: MySaveAddress)

    @Delete
    fun delete(vararg model: MySaveAddress)

    /**
     * There is no ORDER BY, so row order is not guaranteed.
     */
    @Query("SELECT * FROM tbl_my_address")
    fun getAll(): List<MySaveAddress>
}
