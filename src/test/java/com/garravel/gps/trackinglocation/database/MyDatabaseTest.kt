/*
 * These tests check the database singleton and its DAOs under Robolectric. They cover reuse of the
 * same instance, friends stored and removed, a zone changed by id, and saved-address bytes read
 * back. They also check that a repeated id replaces the old row and that the history query picks
 * the newest entry for one zone and user.
 */
package com.garravel.gps.trackinglocation.database

import org.robolectric.RuntimeEnvironment
import com.garravel.gps.trackinglocation.model.AlertHistoryEntity
import com.garravel.gps.trackinglocation.model.AlertZoneEntity
import com.garravel.gps.trackinglocation.model.FriendUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Closing and clearing the shared instance makes the next test's getInstance open the database
     * again instead of reusing this one.
     */
    @After
    fun close() {
        MyDatabase.instance?.close()
        MyDatabase.instance = null
    }

    @Test
    fun friendInsertedIsReadBackAndDeleted() {
        val db = MyDatabase.getInstance(context)!!
        // A second call returns the very same object: getInstance hands out one shared instance.
        assertSame(db, MyDatabase.getInstance(context))
        db.friendDao().insert(FriendUser("a1b2"))
        val friends = db.friendDao().getAll()
        assertEquals(listOf("a1b2"), friends.map { it.uuid })
        // FriendUser("a1b2") is built without an id, so a positive id after reading it back shows
        // the store assigns one.
        assertTrue(friends[0].id > 0)
        db.friendDao().delete(friends[0])
        assertTrue(db.friendDao().getAll().isEmpty())
    }

    @Test
    fun zoneUpdateAndSavedAddressRoundTrip() {
        val db = MyDatabase.getInstance(context)!!
        db.zoneAlertDao().insert(AlertZoneEntity(7, "Home", 1.5, 2.5, "Street", true, false, 1, 600))
        // The update uses the same zone id 7 and changes the existing row; single() below proves
        // no second row was added.
        db.zoneAlertDao().update(AlertZoneEntity(7, "Work", 1.5, 2.5, "Street", false, true, 0, 600))
        val zone = db.zoneAlertDao().getAll().single()
        assertEquals("Work", zone.zoneName)
        assertEquals(false, zone.onEnter)
        // delete takes the zone id, not the entity.
        db.zoneAlertDao().delete(7)
        assertTrue(db.zoneAlertDao().getAll().isEmpty())

        db.saveAddressDao().insert(MySaveAddress("Park", byteArrayOf(1, 2), "Road 1", 3.0, 4.0))
        val address = db.saveAddressDao().getAll().single()
        // The arrays are compared as lists because arrays compare by identity, so this checks the
        // bytes one by one.
        assertEquals(listOf<Byte>(1, 2), address.pic!!.toList())
        assertEquals(4.0, address.longitude!!, 0.0)
    }

    @Test
    fun insertingAnExistingIdReplacesThatFriendOrAddress() {
        val db = MyDatabase.getInstance(context)!!
        // Both inserts use id 5, and afterwards only one row holds "new": the later insert
        // replaces the earlier one.
        db.friendDao().insert(FriendUser(5, "old"))
        db.friendDao().insert(FriendUser(5, "new"))
        assertEquals(listOf(FriendUser(5, "new")), db.friendDao().getAll())
        db.saveAddressDao().insert(MySaveAddress(3, "Park", null, "Road 1", 3.0, 4.0))
        db.saveAddressDao().insert(MySaveAddress(3, "Home", null, "Road 2", 5.0, 6.0))
        assertEquals("Home", db.saveAddressDao().getAll().single().title)
    }

    @Test
    fun zoneHistoryGivesTheNewestEntryOfThatZoneAndUser() {
        val dao = MyDatabase.getInstance(context)!!.historyDao()
        // On an empty table the query returns null rather than throwing.
        assertNull(dao.getZoneHistory(1, "u"))
        dao.insert(AlertHistoryEntity(0, 1, "Z", "u", "Ann", true, false, 0, 100L, false))
        dao.insert(AlertHistoryEntity(0, 1, "Z", "u", "Ann", false, true, 0, 200L, false))
        dao.insert(AlertHistoryEntity(0, 2, "Y", "u", "Ann", true, false, 0, 300L, false))
        dao.insert(AlertHistoryEntity(0, 1, "Z", "v", "Bob", true, false, 0, 400L, false))
        // Of the four rows, only those with zone 1 and user "u" match, at times 100 and 200. The
        // newest (200, onLeave true) wins, while the rows at 300 (zone 2) and 400 (user "v") are
        // ignored despite being later.
        val last = dao.getZoneHistory(1, "u")!!
        assertEquals(200L, last.time)
        assertTrue(last.onLeave)
        assertEquals(4, dao.getAll().size)
    }
}
