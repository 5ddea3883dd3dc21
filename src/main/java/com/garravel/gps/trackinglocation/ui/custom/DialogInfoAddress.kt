/*
 * Shows a full-screen dialog describing one map point: its street and address line come from the
 * platform geocoder, and a place photo may come from the web geocoding service and the Places SDK.
 * onCreate wires the close, directions and save handlers, fills the texts synchronously through
 * getLocation, and sets the save label from addressSelect. Only when the map config flag is on
 * does it start getPhotos on a background thread. The photo arrives through asynchronous listeners
 * that set pic, which the save handler reads. addressSelect is the shared save state: null means
 * the point is not stored, and the save click flips it between null and the stored record.
 */
package com.garravel.gps.trackinglocation.ui.custom

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPhotoRequest
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.maps.GeoApiContext
import com.google.maps.GeocodingApi
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.database.MyDatabase
import com.garravel.gps.trackinglocation.database.MySaveAddress
import com.garravel.gps.trackinglocation.databinding.LayoutInfoAddressBinding
import com.garravel.gps.trackinglocation.ui.home.HomeActivityMap
import com.garravel.gps.trackinglocation.util.AppResumeAdManager
import com.garravel.gps.trackinglocation.util.MyApp
import com.nlbn.ads.util.AppOpenManager
import java.io.IOException
import java.util.Locale
import kotlin.concurrent.thread

/**
 * ll is the point being described, firstLocation and secondLocation are the start and end of the
 * directions request, and addressSelect is the stored record when the dialog opens for an already
 * saved point.
 */
class DialogInfoAddress(
    context: Context,
    ll: LatLng,
    firstLocation: LatLng,
    secondLocation: LatLng,
    addressSelect: MySaveAddress?
) : Dialog(context) {
    var ll: LatLng
    var firstLocation: LatLng
    var secondLocation: LatLng
    /**
     * Image stored with a saved address; it stays null until a photo arrives or the save handler
     * fills it with the placeholder.
     */
    var pic: Bitmap? = null
    var addressSelect: MySaveAddress? = null
    /**
     * The binding is inflated during construction from the dialog's layoutInflater, but it is only
     * attached as content in onCreate.
     */
    var binding: LayoutInfoAddressBinding = LayoutInfoAddressBinding.inflate(layoutInflater)

    init {
        this.ll = ll
        this.firstLocation = firstLocation
        this.secondLocation = secondLocation
        this.addressSelect = addressSelect
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // A transparent window background plus match-parent layout lets the inflated layout fill
        // the screen and draw its own background.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        binding.ivCloseInfo.setOnClickListener {
            dismiss()
        }

        binding.llInfoWay.setOnClickListener {
            // The config flag selects which manager turns off resume handling for HomeActivityMap
            // before the chooser leaves the app.
            if (MyApp.getConfigOpenResume(context)) {
                AppResumeAdManager.getInstance()
                    .disableAppResumeWithActivity(HomeActivityMap::class.java)
            } else {
                AppOpenManager.getInstance()
                    .disableAppResumeWithActivity(HomeActivityMap::class.java)
            }
            drawLineBetweenTwoPoints(firstLocation, secondLocation)
        }
        binding.llInfoSave.setOnClickListener {
            var address: MySaveAddress?
            if (addressSelect == null) {
                // When no photo has arrived yet, the placeholder drawable is converted to a
                // bitmap, so the saved record always carries an image.
                if (pic == null) {
                    val drawable = context.resources.getDrawable(R.drawable.ic_emty_save_address)
                    pic = MyApp.drawableToBitmap(drawable);
                }

                // The record takes the title and content exactly as displayed, the image converted
                // by MyApp.fromBitmap, and the point's coordinates.
                address = pic?.let { img ->
                    MySaveAddress(
                        binding.tvTitleInfo.text.toString(),
                        MyApp.fromBitmap(img),
                        binding.tvContentInfo.text.toString(),
                        ll.latitude,
                        ll.longitude
                    )
                }
                if (address != null) {
                    MyDatabase.getInstance(context)?.SaveAddressDao()?.insert(address)
                }
                binding.tvSaveAddress.text = context.getString(R.string.Saved)
                binding.tvSaveAddress.setTextColor(context.getColor(R.color.color_item))
                // The inserted row is looked up again by its coordinates, so addressSelect holds
                // the record that the delete branch later removes.
                addressSelect = checkSaved(ll)!!
            } else {
                // Unsaving deletes the held record and returns the label and addressSelect to the
                // unsaved state.
                MyDatabase.getInstance(context)?.SaveAddressDao()?.delete(addressSelect!!)
                binding.tvSaveAddress.text = context.getString(R.string.Save)
                binding.tvSaveAddress.setTextColor(Color.parseColor("#727272"))
                addressSelect = null
            }
        }

        // The geocoder call runs synchronously inside onCreate; the list is either empty or holds
        // the street at index 0 and the full address line at index 1.
        val secList = getLocation(ll.latitude, ll.longitude)

        if (secList.isNotEmpty()) {
            // The street is missing when the geocoder reports no thoroughfare, and the title view
            // is then hidden.
            if (!secList[0].isNullOrEmpty()) {
                binding.tvTitleInfo.visibility = View.VISIBLE
                binding.tvTitleInfo.text = secList[0]
            } else {
                binding.tvTitleInfo.visibility = View.GONE
                binding.tvTitleInfo.text = ""
            }

            // Index 1 exists whenever the list is non-empty, because getLocation adds both entries
            // together.
            binding.tvContentInfo.text = secList[1]
        }

        if (addressSelect == null) {
            binding.tvSaveAddress.text = context.getString(R.string.Save)
            binding.tvSaveAddress.setTextColor(Color.parseColor("#727272"))
        } else {
            binding.tvSaveAddress.text = context.getString(R.string.Saved)
            binding.tvSaveAddress.setTextColor(context.getColor(R.color.color_item))
        }

        // The photo lookup runs only when the map config flag is on, off the main thread since
        // the geocoding request blocks; the photo reaches pic through its listener.
        if (context?.let { MyApp.getConfigMap(it) } == true) {
            thread {
                try {
                    // Exceptions from getPhotos, including a failed geocoding request, are printed
                    // and end only this background thread.
                    getPhotos(ll)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    }

    /**
     * Scans every saved row and compares coordinates with exact double equality, returning the
     * first match or null.
     */
    fun checkSaved(latLng: LatLng?): MySaveAddress? {
        return MyDatabase.getInstance(context)?.SaveAddressDao()?.listAddress?.find {
            it.latitude == latLng?.latitude && it.longitude == latLng?.longitude
        }
    }

    fun getLocation(lat: Double, lng: Double): ArrayList<String> {
        val geocoder = Geocoder(context, Locale.getDefault())
        val maxResults = 1 // Số lượng địa chỉ tối đa bạn muốn lấy

        var listAddressFull = ArrayList<String>()

        try {
            val addresses = geocoder.getFromLocation(lat, lng, maxResults)
            if (!addresses.isNullOrEmpty()) {
                val address = addresses[0]
                val addressText = address.getAddressLine(0) // Lấy địa chỉ đầy đủ (có thể có nhiều dòng)
                val street = address.thoroughfare
                // The order matters because onCreate reads index 0 as the title and index 1 as the
                // content.
                listAddressFull.add(street)
                listAddressFull.add(addressText)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return listAddressFull
    }

    /**
     * photos is assigned only inside asynchronous listeners, so the method normally returns before
     * the image is known; the result reaches the dialog through ivInfo and pic.
     */
    fun getPhotos(query: LatLng): Bitmap? {
        var photos: Bitmap? = null
        // A fresh context is built from the key_map string for each call, and finally shuts it
        // down even when await throws, with the exception passing on to the caller.
        val geoApiContext =
            GeoApiContext.Builder().apiKey(context.getString(R.string.key_map)).build()
        val results = try {
            // await blocks the calling thread, which is why onCreate calls this method from a
            // background thread.
            GeocodingApi.newRequest(geoApiContext).latlng(com.google.maps.model.LatLng(query.latitude, query.longitude))
                .await()
        } finally {
            geoApiContext.shutdown()
        }
        // The first geocoding result's place id is used for the Places lookup; with none (a spot
        // at sea) there is no photo.
        val placeId = results.firstOrNull()?.placeId ?: return photos
        Log.e("TAG", "placeId found: $placeId")
        // Khởi tạo PlacesClient
        val placesClient = Places.createClient(context)

        // Tạo yêu cầu lấy thông tin địa điểm
        val placeFields = listOf(Place.Field.PHOTO_METADATAS)
        // Only the photo metadata field is requested for the place.
        val place = FetchPlaceRequest.newInstance(placeId, placeFields)

        val placeResponse = placesClient.fetchPlace(place)
        placeResponse.addOnSuccessListener { response ->
            val place = response.place
            val photoMetadata = place.photoMetadatas

            if (!photoMetadata.isNullOrEmpty()) {
                // Only the first photo is fetched, capped at 500 by 300 pixels.
                val photoRequest =
                    FetchPhotoRequest.builder(photoMetadata[0]).setMaxWidth(500)
                        .setMaxHeight(300)
                        .build()

                val photoResponse = placesClient.fetchPhoto(photoRequest)
                photoResponse.addOnSuccessListener {
                    val bitmap = it.bitmap
                    // Listeners added without an executor run on the main thread, which lets this
                    // code update the views directly.
                    binding.ivInfo.visibility = View.VISIBLE
                    Log.e("TAG", "Place found: ")
                    binding.ivInfo.setImageBitmap(bitmap)
                    photos = bitmap
                    // The photo arrives after getPhotos has returned, so keep it for saving here
                    pic = bitmap

                }.addOnFailureListener { exception ->
                    if (exception is ApiException) {
                        // Only an ApiException hides the image; other failure types leave the view
                        // unchanged.
                        binding.ivInfo.visibility = View.GONE
                        Log.e("TAG", "Place not found: ")
                        val statusCode = exception.statusCode
                    }
                }

            }else {
                Log.e("TAG", "Place null: ")
                binding.ivInfo.visibility = View.GONE
            }
        }
        return photos

    }


    fun drawLineBetweenTwoPoints(latLng1: LatLng?, latLng2: LatLng?) {
        // For example, points (10.5, 106.7) and (10.8, 106.6) produce
        // saddr=10.5,106.7&daddr=10.8,106.6, and the chooser lets the user pick the app that opens
        // the URL.
        val uri: String =
            "http://maps.google.com/maps?f=d&hl=en&saddr=" + latLng1?.latitude.toString() + "," + latLng1?.longitude.toString() + "&daddr=" + latLng2?.latitude.toString() + "," + latLng2?.longitude.toString()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        context.startActivity(
            Intent.createChooser(
                intent,
                context.getString(R.string.custom_toast_main_Select_an_application)
            )
        )
    }

}
