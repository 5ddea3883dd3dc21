package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.android.gms.maps.model.LatLng
import com.garravel.gps.trackinglocation.R
import com.makeramen.roundedimageview.RoundedImageView

import ads.nativebinding.AppUtils

import app.ads.LanguageHelper

import databinding.AdStore

import entity.AlertHistoryDao
import entity.MySaveAddress

import http.ContentType
import http.HttpClient
import http.HttpClientBuilder
import http.RequestBuilder

import httprequest.HttpRequest

import httputil.ByteArrayBody
import httputil.ByteChecks
import httputil.ContentTypes

import mapsapi.GeocodeRequest
import mapsapi.MapsContext
import app.maps.MapsRequestExecutor
import mapsapi.PendingRequest

import mapserrors.RetryableError

import mapsmodel.GeocodeResult

import mapsrequest.PendingMapsResult
import mapsrequest.RateLimitExecutor
import app.maps.RetryableExceptionSet

import provider.DatabaseProvider
import provider.ProviderOptions

import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.Collections
import java.util.Locale

import kotlin.jvm.internal.j_2

/**
 * Dialog for one map point. It shows the reverse-geocoded street and address and a save or edit
 * label, and can also geocode through the Maps client.
 */
class LocationDialog(
    context: Context,
    val location: LatLng,
    val origin: LatLng,
    val destination: LatLng,
    var extra: MySaveAddress?
) : Dialog(context) {

    /**
     * Built in init, so the views exist before onCreate runs.
     */
    val binding: AdStore
    var bitmap: Bitmap? = null

    init {

        val base = layoutInflater.inflate(R.layout.dialog_location, null, false)
        // missingId is set to each ID before that view is looked up. The first lookup that yields
        // null falls through to the throw, which reports that ID's resource name.
        binding = run {
            var missingId = R.id.ads_badge
            val badge = j_2.l(base, R.id.ads_badge) as ImageView?
            if (badge != null) {
                missingId = R.id.ads_icon_id
                val icon = j_2.l(base, R.id.ads_icon_id) as RoundedImageView?
                if (icon != null) {
                    missingId = R.id.ads_cta_id
                    val cta = j_2.l(base, R.id.ads_cta_id) as LinearLayout?
                    if (cta != null) {
                        missingId = R.id.ads_flag
                        val flag = j_2.l(base, R.id.ads_flag) as LinearLayout?
                        if (flag != null) {
                            missingId = R.id.ads_media_id
                            val media = j_2.l(base, R.id.ads_media_id) as TextView?
                            if (media != null) {
                                missingId = R.id.ads_title_id
                                val titleView = j_2.l(base, R.id.ads_title_id) as TextView?
                                if (titleView != null) {
                                    missingId = R.id.lbl_status
                                    val status = j_2.l(base, R.id.lbl_status) as TextView?
                                    if (status != null) {
                                        missingId = R.id.rl_container
                                        // rl_container is only checked for presence; it is not
                                        // passed to AdStore.
                                        if ((j_2.l(base, R.id.rl_container) as RelativeLayout?) != null) {
                                            return@run AdStore(
                                                base as RelativeLayout,
                                                badge,
                                                icon,
                                                cta,
                                                flag,
                                                media,
                                                titleView,
                                                status
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = base.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        LanguageHelper.applySavedLanguage(context)
        val views = binding
        setContentView(views.root)

        // Transparent background and full-screen size leave the inflated root as the only visible
        // frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)

        // Each clickable view gets its own index, 0, 1 or 2, together with this dialog.
        views.imgClose.setOnClickListener(LocationClickListener(this, 0))

        views.layoutShowMap.setOnClickListener(LocationClickListener(this, 1))

        views.layoutDirection.setOnClickListener(LocationClickListener(this, 2))

        val lat = location.latitude
        val lng = location.longitude
        val geo = Geocoder(context, Locale.getDefault())
        val info: MutableList<String?> = mutableListOf()
        try {
            // At most one result is requested. An IOException is logged and leaves info empty, so
            // both text views keep their layout values.
            val list = geo.getFromLocation(lat, lng, 1)
            if (list != null && list.isNotEmpty()) {
                val adr = list[0]
                val locality = adr.getAddressLine(0)
                val country = adr.thoroughfare
                info.add(country)
                info.add(locality)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (info.isNotEmpty()) {
            // A null or empty thoroughfare hides the street line instead of showing a blank row.
            if (info[0].isNullOrEmpty()) {
                views.tvStreet.visibility = View.GONE
                views.tvStreet.text = ""
            } else {
                views.tvStreet.visibility = View.VISIBLE
                views.tvStreet.text = info[0]
            }
            views.tvAddress.text = info[1]
        }
        val saved = extra
        val txt: String
        val clr: Int
        // No saved address shows the save label in grey. An existing one shows the edit label in
        // edit_color.
        if (saved == null) {
            txt = context.getString(R.string.save_location)
            clr = Color.parseColor("#727272")
        } else {
            txt = context.getString(R.string.edit_location)
            clr = context.getColor(R.color.edit_color)
        }
        views.tvSaveState.text = txt
        views.tvSaveState.setTextColor(clr)

        // The Maps geocode request is built and awaited only when this setting returns true.
        if (AppUtils.isSearchMapEnabled(context)) {
            val retryExceptions = RetryableExceptionSet()
            val metricsProvider = DatabaseProvider(16)
            val handlerBuilder = AlertHistoryDao(26)
            retryExceptions.add(RetryableError::class.java)
            val apiKey = context.getString(R.string.maps_api_key)
            val httpClient = HttpClient(handlerBuilder.clientBuilder as HttpClientBuilder)
            val handler = MapsRequestExecutor(httpClient, handlerBuilder.rateLimitExecutor as RateLimitExecutor)
            val mapsContext = MapsContext(handler, apiKey, retryExceptions, metricsProvider)
            val req: PendingRequest = GeocodeRequest(mapsContext)
            // Locale.ENGLISH keeps '.' as the decimal separator whatever the device locale is. For
            // example 10.5, -3.25 gives "10.50000000,-3.25000000".
            val str = String.format(Locale.ENGLISH, "%.8f,%.8f", lat, lng)
            val params = req.params
            params["latlng"] = ArrayList<String>()
            if (params["latlng"] == null) {
                params["latlng"] = ArrayList<String>()
            }
            (params["latlng"] as MutableList<String>).add(str)
            // A request that already holds a pendingResult cannot be sent again.
            if (req.pendingResult != null) {
                throw IllegalStateException("'await', 'awaitIgnoreError' or 'setCallback' was already called.")
            }
            val checked = req.params
            if (Collections.unmodifiableMap(checked).containsKey("latlng")
                && Collections.unmodifiableMap(checked).containsKey("address")
                && Collections.unmodifiableMap(checked).containsKey("place_id")
            ) {
                throw IllegalArgumentException("Request must contain only one of 'address', 'latlng' or 'place_id'.")
            }
            // At least one of the four lookup keys must be present. Here latlng has just been
            // added.
            if (!Collections.unmodifiableMap(checked).containsKey("latlng")
                && !Collections.unmodifiableMap(checked).containsKey("address")
                && !Collections.unmodifiableMap(checked).containsKey("components")
                && !Collections.unmodifiableMap(checked).containsKey("place_id")
            ) {
                throw IllegalArgumentException("Request must contain at least one of 'address', 'latlng', 'place_id' and 'components'.")
            }
            val config = req.config
            val method = config.requestMethod as String
            val isGet = method == "GET"
            val query = req.params
            val headers = req.headers
            val namingPolicy = config.fieldNamingPolicy
            val apiContext = req.context
            val pending: PendingMapsResult
            // Only GET and POST are accepted. Any other method throws before a URL is built.
            if (!isGet) {
                if (method != "POST") {
                    throw IllegalStateException("Unexpected request method '" + (config.requestMethod as String) + "'")
                }
                apiContext.checkContext(config.supportsClientId)
                val path = config.path as String
                val urlBuilder = StringBuilder(path)
                var credential: String? = apiContext.clientId
                // The client parameter is used only when the config allows it and a clientId
                // exists. Otherwise the key parameter carries apiKey.
                if (config.supportsClientId && credential != null) {
                    urlBuilder.append("?client=")
                } else {
                    urlBuilder.append("?key=")
                    credential = apiContext.apiKey
                }
                val pathBuilder = urlBuilder.append(credential)
                var hostName = config.hostName as String
                val baseUrlOverride = apiContext.baseUrlOverride
                // A non-null baseUrlOverride replaces the configured host for this request.
                if (baseUrlOverride != null) {
                    hostName = baseUrlOverride
                }
                val mergedHeaders = apiContext.buildHeaders(headers)
                val encodedPath = pathBuilder.toString()
                // The POST body is the first value under "_payload". A missing key throws
                // NullPointerException.
                val payload = query["_payload"]!![0]
                val fieldNaming = namingPolicy as com.google.gson.h_2
                val metrics = DatabaseProvider(null as ProviderOptions?)
                val requestHandler = apiContext.requestHandler as MapsRequestExecutor
                // Encode the payload with the charset declared by the JSON content type, defaulting to UTF-8
                var charset: Charset = Charsets.UTF_8
                var contentType: ContentType? = MapsRequestExecutor.JSON_TYPE
                if (contentType != null) {
                    val parameters = contentType.parameters
                    var charsetName: String? = null
                    // Parameters are stored as a flat name, value list, so the loop steps by 2.
                    // The charset name is matched case-insensitively.
                    for (i in parameters.indices step 2) {
                        if (parameters[i].equals("charset", ignoreCase = true)) {
                            charsetName = parameters[i + 1]
                            break
                        }
                    }
                    val declared: Charset? = if (charsetName == null) {
                        null
                    } else {
                        try {
                            Charset.forName(charsetName)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                    // An absent or unknown charset falls back to UTF-8 and appends ";
                    // charset=utf-8" to the content type. If that string does not parse, the body
                    // carries no content type.
                    if (declared == null) {
                        charset = Charsets.UTF_8
                        contentType = try {
                            ContentTypes.parse("$contentType; charset=utf-8")
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    } else {
                        charset = declared
                    }
                }
                val bytes = payload.toByteArray(charset)
                val length = bytes.size
                // Offset 0 and count equal to the array length always pass this bounds check.
                ByteChecks.checkOffsetAndCount(bytes.size.toLong(), 0L, length.toLong())
                val body = ByteArrayBody(length, 0, contentType, bytes)
                val requestBuilder = RequestBuilder()
                requestBuilder.method("POST", body)
                for ((key, value) in mergedHeaders) {
                    requestBuilder.addHeader(key, value)
                }
                requestBuilder.url(hostName + encodedPath)
                val httpRequest = HttpRequest(requestBuilder)
                pending = PendingMapsResult(
                    httpRequest,
                    requestHandler.client,
                    req.responseClass,
                    fieldNaming,
                    apiContext.errorTimeout,
                    apiContext.maxRetries,
                    apiContext.retryExceptions,
                    metrics
                )
            } else {
                val channel = apiContext.channel
                // A non-empty context channel is added only when the caller has not set its own.
                if (channel != null && !channel.isEmpty() && !query.containsKey("channel")) {
                    query["channel"] = Collections.singletonList(channel)
                }
                val queryBuilder = StringBuilder()
                for ((key, values) in query) {
                    // Each value becomes "&key=value", with only the value URL-encoded, and a key
                    // with several values repeats. For example "1.00000000,2.00000000" becomes
                    // "&latlng=1.00000000%2C2.00000000".
                    for (value in values) {
                        queryBuilder.append('&')
                        queryBuilder.append(key)
                        queryBuilder.append("=")
                        try {
                            // UTF-8 is a charset every JVM must support, so this catch only
                            // rethrows.
                            queryBuilder.append(URLEncoder.encode(value, "UTF-8"))
                        } catch (e: UnsupportedEncodingException) {
                            throw IllegalStateException(e)
                        }
                    }
                }
                val fieldNaming = namingPolicy as com.google.gson.h_2
                var hostName = config.hostName as String
                val path = config.path as String
                val supportsClientId = config.supportsClientId
                val encodedQuery = queryBuilder.toString()
                val metrics = DatabaseProvider(null as ProviderOptions?)
                apiContext.checkContext(supportsClientId)
                // An empty query would fail here. The latlng entry guarantees at least one "&"
                // pair.
                if (!encodedQuery.startsWith("&")) {
                    throw IllegalArgumentException("encodedPath must start with &")
                }
                val urlBuilder = StringBuilder(path)
                var credential: String? = apiContext.clientId
                if (supportsClientId && credential != null) {
                    urlBuilder.append("?client=")
                } else {
                    urlBuilder.append("?key=")
                    credential = apiContext.apiKey
                }
                // The query's leading '&' joins it to the credential, giving for example
                // path?key=K&latlng=....
                val pathBuilder = urlBuilder.append(credential).append(encodedQuery)
                val baseUrlOverride = apiContext.baseUrlOverride
                if (baseUrlOverride != null) {
                    hostName = baseUrlOverride
                }
                val mergedHeaders = apiContext.buildHeaders(headers)
                val encodedPath = pathBuilder.toString()
                val requestHandler = apiContext.requestHandler as MapsRequestExecutor
                val requestBuilder = RequestBuilder()
                requestBuilder.method("GET", null)
                for ((key, value) in mergedHeaders) {
                    requestBuilder.addHeader(key, value)
                }
                requestBuilder.url(hostName + encodedPath)
                val httpRequest = HttpRequest(requestBuilder)
                pending = PendingMapsResult(
                    httpRequest,
                    requestHandler.client,
                    req.responseClass,
                    fieldNaming,
                    apiContext.errorTimeout,
                    apiContext.maxRetries,
                    apiContext.retryExceptions,
                    metrics
                )
            }
            // Storing the result makes any later send on req fail the pendingResult check.
            req.pendingResult = pending
            (pending.await() as Array<GeocodeResult>)[0]
            throw NullPointerException()
        }
    }
}
