/*
 * Gives every marker the same custom info window. One view, inflated once, is refilled with the
 * tapped marker's title and returned as the whole window.
 */
package com.garravel.gps.trackinglocation.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.garravel.gps.trackinglocation.R

/**
 * Info window showing the marker's title (the address, or "name: address" for a friend).
 */
class CustomInfoWindowAdapter(context: Context) : GoogleMap.InfoWindowAdapter {
    private val window: View = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null)

    override fun getInfoWindow(marker: Marker): View {
        window.findViewById<TextView>(R.id.tv_info_window_title).text = marker.title
        return window
    }

    /**
     * Never consulted, because the map asks for contents only when getInfoWindow returns null.
     */
    override fun getInfoContents(marker: Marker): View? = null
}
