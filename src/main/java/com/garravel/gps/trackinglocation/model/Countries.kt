/*
 * A shared, read-only table of countries, each with an ISO code, an English name and a dial code.
 * A position in the picker is a position in this list.
 */
package com.garravel.gps.trackinglocation.model

/**
 * Countries offered by RegisterActivity's spinner; the first one (+93) is the default dial code.
 */
object Countries {
    @JvmField
    val countries: List<Country> = listOf(
        Country("AF", "Afghanistan", "+93"),
        Country("AR", "Argentina", "+54"),
        Country("AU", "Australia", "+61"),
        Country("BD", "Bangladesh", "+880"),
        Country("BR", "Brazil", "+55"),
        Country("CA", "Canada", "+1"),
        Country("CN", "China", "+86"),
        Country("DE", "Germany", "+49"),
        Country("EG", "Egypt", "+20"),
        Country("ES", "Spain", "+34"),
        Country("FR", "France", "+33"),
        Country("GB", "United Kingdom", "+44"),
        Country("ID", "Indonesia", "+62"),
        Country("IN", "India", "+91"),
        Country("IT", "Italy", "+39"),
        Country("JP", "Japan", "+81"),
        Country("KR", "South Korea", "+82"),
        Country("MX", "Mexico", "+52"),
        Country("NG", "Nigeria", "+234"),
        Country("PH", "Philippines", "+63"),
        Country("PK", "Pakistan", "+92"),
        Country("PT", "Portugal", "+351"),
        Country("RU", "Russia", "+7"),
        Country("SA", "Saudi Arabia", "+966"),
        Country("TH", "Thailand", "+66"),
        Country("TR", "Turkey", "+90"),
        Country("TW", "Taiwan", "+886"),
        Country("AE", "United Arab Emirates", "+971"),
        Country("US", "United States", "+1"),
        Country("VN", "Vietnam", "+84")
    )
}
