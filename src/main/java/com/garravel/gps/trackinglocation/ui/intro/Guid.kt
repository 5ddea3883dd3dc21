/*
 * Holds one intro page's image resource id, title and content text.
 */
package com.garravel.gps.trackinglocation.ui.intro

class Guid(
    var img: Int,
    var title: String,
    var content: String
) {
}
