/*
 * Declares paired setters and getters for string, boolean and int values stored by key; each
 * getter returns a nullable result.
 */
package com.garravel.gps.trackinglocation.helper

interface SharedPreferenceHelper {

    fun setString(key: String, value: String)
    fun getString(key: String): String?

    fun setBoolean(key: String, value: Boolean)
    fun getBoolean(key: String): Boolean?

    fun setInt(key: String, value: Int)
    fun getInt(key: String): Int?
}
