package com.garravel.gps.trackinglocation.model

/**
 * One entry of the register screen's country picker: ISO code (also picks the flag) and dial code.
 */
data class Country(
    val code: String,
    val name: String,
    val dialCode: String
)
