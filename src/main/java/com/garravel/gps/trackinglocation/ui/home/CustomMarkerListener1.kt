/*
 * Renders a Glide-loaded drawable into ivUserMarker inside customMarkerView, then rasterises that
 * view into a bitmap. It stores the bitmap in homeMap.markerBitmap and calls drawMyMarkerFriend.
 */
package com.garravel.gps.trackinglocation.ui.home

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.garravel.gps.trackinglocation.R

internal class CustomMarkerListener1(
    private val customMarkerView: View,
    private val homeMap: HomeActivityMap,
) : RequestListener<Drawable?> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>?,
        isFirstResource: Boolean,
    ): Boolean {
        // Returning false leaves failure handling to Glide and the request's target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable?>?,
        dataSource: DataSource?,
        isFirstResource: Boolean,
    ): Boolean {
        val markerImageView = customMarkerView.findViewById<ImageView>(R.id.ivUserMarker)
        markerImageView.setImageDrawable(resource)
        // Passing 0 for both specs means UNSPECIFIED, so the view takes its natural content size.
        customMarkerView.measure(0, 0)
        // Layout must run after measure so draw() has bounds; without it the view would draw at
        // size zero.
        customMarkerView.layout(
            0,
            0,
            customMarkerView.measuredWidth,
            customMarkerView.measuredHeight
        )
        // Tạo Bitmap từ view
        val bitmap = Bitmap.createBitmap(
            customMarkerView.measuredWidth,
            customMarkerView.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        customMarkerView.draw(canvas)
        homeMap.markerBitmap = bitmap
        homeMap.drawMyMarkerFriend()
        // Returning true tells Glide the resource was consumed here, so the target's
        // onResourceReady is not called.
        return true
    }
}
