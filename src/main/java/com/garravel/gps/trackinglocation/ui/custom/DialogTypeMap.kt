/*
 * Lets the user pick the base map type and toggle the traffic and 3D-buildings layers, storing
 * each choice through MyApp. It pushes each choice to the shared HomeActivityMap.gmap when that
 * map exists. The chosen type lives in the static HomeActivityMap.indexTypeMap: 1 is normal, 2 is
 * hybrid and 3 is satellite. changeTypeMap and changeDetailMap call each other to keep two rules:
 * traffic and 3D are never both on, and 3D only goes with the normal type.
 */
package com.garravel.gps.trackinglocation.ui.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.google.android.gms.maps.GoogleMap
import com.garravel.gps.trackinglocation.databinding.LayoutTypeMapBinding
import com.garravel.gps.trackinglocation.ui.home.HomeActivityMap
import com.garravel.gps.trackinglocation.util.MyApp

class DialogTypeMap : Dialog {
    /**
     * Cached copies of the stored traffic and 3D flags. They are refreshed only inside
     * changeDetailMap, and the click handlers toggle from these copies.
     */
    var isTrafficMap = false
    var is3D = false
    var binding: LayoutTypeMapBinding

    constructor(context: Context) : super(context) {
        binding = LayoutTypeMapBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (window != null) {
            window!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }

        binding.ivCloseMaptype.setOnClickListener {
            dismiss()
        }

        binding.llMapDefault.setOnClickListener {
            // Tapping the type already selected does nothing, so stored flags and the map type are
            // not rewritten.
            if (HomeActivityMap.indexTypeMap != 1) {
                HomeActivityMap.indexTypeMap = 1
                changeTypeMap()
            }
        }
        // This row sets index 2, which changeTypeMap applies as MAP_TYPE_HYBRID.
        binding.llMapSatellite.setOnClickListener {
            if (HomeActivityMap.indexTypeMap != 2) {
                HomeActivityMap.indexTypeMap = 2
                changeTypeMap()
            }
        }
        // This row sets index 3, which changeTypeMap applies as MAP_TYPE_SATELLITE.
        binding.llMapTopographic.setOnClickListener {
            if (HomeActivityMap.indexTypeMap != 3) {
                HomeActivityMap.indexTypeMap = 3
                changeTypeMap()
            }
        }
        binding.llMapTraffic.setOnClickListener {
            // Example: with traffic off and 3D on, a tap stores 3D = false and traffic = true;
            // changeDetailMap then shows only the traffic stroke.
            if (is3D) {
                MyApp.set3DMap(context, !is3D)
            }
            MyApp.setTrafficMap(context, !isTrafficMap)
            changeDetailMap()
        }
        binding.llMap3D.setOnClickListener {
            // This mirrors the traffic row: an active traffic layer is switched off before 3D is
            // toggled.
            if (isTrafficMap) {
                MyApp.setTrafficMap(context, !isTrafficMap)
            }
            MyApp.set3DMap(context, !is3D)
            changeDetailMap()
        }

        // On creation is3D is still false, so changeTypeMap cannot clear 3D yet. changeDetailMap
        // then reads the stored 3D flag; if it is on, it forces index 1. A stored hybrid choice
        // with 3D on therefore opens as normal.
        changeTypeMap()
        changeDetailMap()
    }

    /**
     * All three type flags and strokes are reset before one is set. An index outside 1..3 leaves
     * all three flags false and the map type unchanged.
     */
    fun changeTypeMap() {
        binding.ivStrokeNormal.visibility = View.INVISIBLE
        binding.ivStrokeHybrid.visibility = View.INVISIBLE
        binding.ivStrokeSatellite.visibility = View.INVISIBLE
        MyApp.setNormalMap(context, false)
        MyApp.setHybridMap(context, false)
        MyApp.setSatelliteMap(context, false)
        when (HomeActivityMap.indexTypeMap) {
            1 -> {
                MyApp.setNormalMap(context, true)
                binding.ivStrokeNormal.visibility = View.VISIBLE
                if (HomeActivityMap.gmap != null) {
                    HomeActivityMap.gmap!!.mapType = GoogleMap.MAP_TYPE_NORMAL
                }
            }
            2 -> {
                MyApp.setHybridMap(context, true)
                binding.ivStrokeHybrid.visibility = View.VISIBLE
                // Hybrid cannot stay combined with 3D. Example: 3D on, tap hybrid: 3D is stored
                // false, and changeDetailMap reloads is3D = false and turns buildings off. Because
                // is3D is now false, it does not call back here.
                if (is3D) {
                    MyApp.set3DMap(context, !is3D)
                    changeDetailMap()
                }
                if (HomeActivityMap.gmap != null) {
                    HomeActivityMap.gmap!!.mapType = GoogleMap.MAP_TYPE_HYBRID
                }
            }
            3 -> {
                MyApp.setSatelliteMap(context, true)
                binding.ivStrokeSatellite.visibility = View.VISIBLE
                if (is3D) {
                    MyApp.set3DMap(context, !is3D)
                    changeDetailMap()
                }
                if (HomeActivityMap.gmap != null) {
                    HomeActivityMap.gmap!!.mapType = GoogleMap.MAP_TYPE_SATELLITE
                }
            }
        }
    }

    /**
     * Reloads both flags from MyApp, redraws their strokes and applies them to the map.
     */
    fun changeDetailMap() {
        isTrafficMap = MyApp.getTrafficMap(context)
        is3D = MyApp.get3DMap(context)
        binding.ivStrokeTraffic.visibility = View.INVISIBLE
        binding.ivStroke3D.visibility = View.INVISIBLE
        if (isTrafficMap) {
            binding.ivStrokeTraffic.visibility = View.VISIBLE
        }
        if (is3D) {
            binding.ivStroke3D.visibility = View.VISIBLE
            // 3D forces the normal type. changeTypeMap with index 1 never calls changeDetailMap,
            // so the mutual calls end here.
            HomeActivityMap.indexTypeMap = 1
            changeTypeMap()
        }
        // When gmap is null, only the stored flags and the strokes change.
        if (HomeActivityMap.gmap != null) {
            HomeActivityMap.gmap!!.isBuildingsEnabled = is3D
        }
        if (HomeActivityMap.gmap != null) {
            HomeActivityMap.gmap!!.isTrafficEnabled = isTrafficMap
        }
    }

}
