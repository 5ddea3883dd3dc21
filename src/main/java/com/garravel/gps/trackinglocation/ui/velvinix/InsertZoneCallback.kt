/*
 * Reports a zone operation's outcome: either listed successfully or failed with a message.
 */
package com.garravel.gps.trackinglocation.ui.velvinix

interface InsertZoneCallback {
    fun onZoneGetListed()
    fun onError(errorMsg: String)
}
