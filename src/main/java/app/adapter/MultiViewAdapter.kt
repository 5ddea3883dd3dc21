/*
 * Backs a RecyclerView that shows one of three row kinds, chosen once when the adapter is built:
 * alert-history rows, saved-address rows or help-guide pages that carry native ads. Callers supply
 * rows through setData or the help-guide constructor, and both fill the shared items list.
 * onCreateViewHolder then builds a view binding for the fixed mode, and onBindViewHolder casts the
 * holder and item to the matching types and fills the views. Clicks and ad loading go to listener
 * and callback objects that receive this adapter, so they can read items, context and helper back
 * from it.
 */
package app.adapter

import ads.nativead.HelpGuideLayoutListener
import ads.nativead.HelpGuideViewHolder
import ads.nativead.NativeAdItem
import ads.nativead.NativeAdLoadCallback
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.ScreenAction
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.address.AddressViewHolder
import app.ads.LanguageHelper
import app.databinding.HelpGuideBinding
import app.databinding.ItemRowBinding
import com.garravel.gps.trackinglocation.database.MySaveAddress
import com.airbnb.lottie.LottieAnimationView
import app.listener.BackOrSkipClickListener
import com.garravel.gps.trackinglocation.R
import com.garravel.gps.trackinglocation.custom_view.IndicatorView
import com.garravel.gps.trackinglocation.model.AlertHistoryEntity
import com.garravel.gps.trackinglocation.ui.home.ActionClickListener
import com.garravel.gps.trackinglocation.ui.home.AdapterClickListener
import com.garravel.gps.trackinglocation.ui.home.AlertClickListener
import com.garravel.gps.trackinglocation.ui.saveaddress.SaveAddressActivity
import com.makeramen.roundedimageview.RoundedImageView
import com.nlbn.ads.util.Admob
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.jvm.internal.Ref
import androidx.viewbinding.ViewBindings

/**
 * All rows share one layout per adapter: the mode stored in viewType decides the layout, the
 * holder class and the item type for every position, and getItemViewType is not overridden.
 */
class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mode values compared against viewType. Any value other than 0 or 1 is handled as the
     * help-guide mode by the else branches below.
     */
    private val MODE_ALERT_HISTORY = 0
    private val MODE_SAVED_ADDRESS = 1
    private val MODE_HELP_GUIDE = 2
    /**
     * Holds AlertHistoryEntity, MySaveAddress or NativeAdItem objects depending on the mode.
     * onBindViewHolder casts each item to the type for its mode, so a mismatched element throws a
     * ClassCastException at bind time.
     */
    val items: MutableList<Any?>
    /**
     * Set only by the help-guide constructor. Its Int argument is ignored, and calling it runs the
     * ScreenAction and returns that result.
     */
    var helper: ((Int) -> Any?)? = null
    /**
     * Fixed for the adapter's lifetime. It differs from the viewType parameter RecyclerView passes
     * to onCreateViewHolder, which is always 0 here.
     */
    val viewType: Int
    val context: Context


    /**
     * Starts with an empty list, so getItemCount is 0 until setData is called.
     */
    constructor(context: Context, viewType: Int) : super() {
        this.viewType = viewType
        this.items = ArrayList()
        this.context = context
    }

    /**
     * Uses the caller's list itself rather than a copy, so later changes made by the caller show
     * up in the adapter once it is notified.
     */
    constructor(items: ArrayList<Any?>, context: Context, helper: ScreenAction?) : super() {
        this.viewType = MODE_HELP_GUIDE
        this.items = items
        this.context = context
        // Adapts the no-argument ScreenAction to the (Int) -> Any? shape of helper. A null
        // ScreenAction leaves helper null.
        this.helper = helper?.let { h -> { _: Int -> h.invoke() } }
    }


    /**
     * Replaces all rows and redraws the whole list. An empty input never yields zero rows: one
     * placeholder row with id -1 is added, and the bind code checks that id to show a message in
     * place of data.
     */
    fun setData(list: List<Any?>) {
        if (viewType == MODE_ALERT_HISTORY) {
            items.clear()
            items.addAll(list)
            // The placeholder's description is the "alert history empty" string, and its time is
            // the current clock. The bind step shows no_alerts text for it rather than this
            // description.
            if (items.isEmpty()) {
                items.add(
                    AlertHistoryEntity(
                        -1,
                        0,
                        "",
                        "",
                        context.getString(R.string.alert_history_empty),
                        false,
                        true,
                        1,
                        System.currentTimeMillis(),
                        false
                    )
                )
            }
            notifyDataSetChanged()
        } else {
            items.clear()
            // Every mode other than alert history takes this branch, including the help-guide
            // mode.
            if (list.size > 0) {
                items.addAll(list)
            } else {
                // The id -1 lets onBindViewHolder skip photo decoding for this row. The same
                // message is used as both title and address, and the photo is null.
                val fakeAddress = MySaveAddress(
                    -1,
                    context.getString(R.string.you_have_not_save_any_address),
                    null,
                    context.getString(R.string.you_have_not_save_any_address),
                    0.0,
                    0.0
                )
                items.add(fakeAddress)
            }
            notifyDataSetChanged()
        }
    }


    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Branches on the stored mode rather than the viewType argument. Every holder receives this
     * adapter so later bind and click code can reach items and context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each branch looks up the item's views by ID and reports the first one that is missing
        if (this.viewType == MODE_ALERT_HISTORY) {
            val view = LayoutInflater.from(context).inflate(R.layout.item_alert_history, parent, false)
            // missingId is set before each lookup. When the nested checks stop early it still
            // names the view that was not found, e.g. a layout lacking txt_name stops at the third
            // check with missingId = R.id.txt_name.
            var missingId = R.id.img_delete
            val imgDelete = ViewBindings.findChildViewById<View>(view, R.id.img_delete) as ImageView?
            if (imgDelete != null) {
                missingId = R.id.txt_desc
                val txtDesc = ViewBindings.findChildViewById<View>(view, R.id.txt_desc) as TextView?
                if (txtDesc != null) {
                    missingId = R.id.txt_name
                    val txtName = ViewBindings.findChildViewById<View>(view, R.id.txt_name) as TextView?
                    if (txtName != null) {
                        missingId = R.id.txt_time
                        val txtTime = ViewBindings.findChildViewById<View>(view, R.id.txt_time) as TextView?
                        if (txtTime != null) {
                            // The root must be a RelativeLayout, or the cast throws before any
                            // holder is built.
                            val binding = ItemRowBinding(view as RelativeLayout, imgDelete, txtDesc, txtName, txtTime)
                            return AlertHistoryViewHolder(this, binding)
                        }
                    }
                }
            }
            // getResourceName gives the full "package:type/name" form of the missing ID for the
            // exception message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }else if(this.viewType == MODE_SAVED_ADDRESS){
            // Builds the same ItemRowBinding class as the alert branch, with the address photo and
            // selection icon in place of the delete icon and time text.
            val view = LayoutInflater.from(context).inflate(R.layout.item_save_address, parent, false)
            var missingId = R.id.img_address
            val imgAddress = ViewBindings.findChildViewById<View>(view, R.id.img_address) as RoundedImageView?
            if (imgAddress != null) {
                missingId = R.id.img_selected
                val imgSelected = ViewBindings.findChildViewById<View>(view, R.id.img_selected) as ImageView?
                if (imgSelected != null) {
                    missingId = R.id.tv_description
                    val tvDescription = ViewBindings.findChildViewById<View>(view, R.id.tv_description) as TextView?
                    if (tvDescription != null) {
                        missingId = R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?
                        if (tvTitle != null) {
                            // The binding's argument order is image, selection icon, description,
                            // title, so the bind code reaches tvTitle and tvDescription through
                            // txtName and txtDesc.
                            val binding = ItemRowBinding(view as RelativeLayout, imgAddress, imgSelected, tvDescription, tvTitle)
                            return AddressViewHolder(this, binding)
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
            // Unlike the two other branches, this inflater comes from the parent's context.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_help_guide, parent, false)
            var missingId = R.id.anim
            val anim = ViewBindings.findChildViewById<View>(view, R.id.anim) as LottieAnimationView?
            if (anim != null) {
                missingId = R.id.fl_adplaceholder
                val flAdplaceholder = ViewBindings.findChildViewById<View>(view, R.id.fl_adplaceholder) as FrameLayout?
                if (flAdplaceholder != null) {
                    missingId = R.id.fr_ads_full
                    val frAdsFull = ViewBindings.findChildViewById<View>(view, R.id.fr_ads_full) as FrameLayout?
                    if (frAdsFull != null) {
                        missingId = R.id.img_guide
                        val imgGuide = ViewBindings.findChildViewById<View>(view, R.id.img_guide) as ImageView?
                        if (imgGuide != null) {
                            missingId = R.id.img_guide_background
                            val imgGuideBackground = ViewBindings.findChildViewById<View>(view, R.id.img_guide_background) as ImageView?
                            if (imgGuideBackground != null) {
                                missingId = R.id.img_next
                                val imgNext = ViewBindings.findChildViewById<View>(view, R.id.img_next) as ImageView?
                                if (imgNext != null) {
                                    missingId = R.id.indicator_view
                                    val indicatorView = ViewBindings.findChildViewById<View>(view, R.id.indicator_view) as IndicatorView?
                                    if (indicatorView != null) {
                                        missingId = R.id.ll_content
                                        val llContent = ViewBindings.findChildViewById<View>(view, R.id.ll_content) as LinearLayout?
                                        if (llContent != null) {
                                            // The root must be a ConstraintLayout. It is passed
                                            // twice to HelpGuideBinding, once as the root and once
                                            // in the position after llContent.
                                            val rootLayout = view as ConstraintLayout
                                            missingId = R.id.ll_bottom
                                            val llBottom = ViewBindings.findChildViewById<View>(view, R.id.ll_bottom) as LinearLayout?
                                            if (llBottom != null) {
                                                missingId = R.id.tv_description
                                                val tvDescription = ViewBindings.findChildViewById<View>(view, R.id.tv_description) as TextView?
                                                if (tvDescription != null) {
                                                    missingId = R.id.tv_skip
                                                    val tvSkip = ViewBindings.findChildViewById<View>(view, R.id.tv_skip) as TextView?
                                                    if (tvSkip != null) {
                                                        missingId = R.id.tv_title
                                                        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?
                                                        if (tvTitle != null) {
                                                            missingId = R.id.view_line
                                                            val viewLine = ViewBindings.findChildViewById<View>(view, R.id.view_line)
                                                            if (viewLine != null) {
                                                                // Is built only when all twelve child lookups
                                                                // succeed. view_line is taken as a plain View, so it
                                                                // needs no cast.
                                                                val binding = HelpGuideBinding(
                                                                    rootLayout, anim, flAdplaceholder,
                                                                    frAdsFull, imgGuide, imgGuideBackground, imgNext, indicatorView,
                                                                    llContent, rootLayout, llBottom, tvDescription, tvSkip,
                                                                    tvTitle, viewLine
                                                                )
                                                                return HelpGuideViewHolder(this, binding)
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup in the chain returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * The casts below assume the holder came from this adapter's onCreateViewHolder in the same
     * mode.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (this.viewType == MODE_ALERT_HISTORY) {
            // Values are read through holder.adapter, which is this adapter, since
            // onCreateViewHolder passes this.
            val holder = viewHolder as AlertHistoryViewHolder
            val adapter = holder.adapter
            // The item click listener reads the item through this reference
            val itemRef = Ref.ObjectRef<Any?>()
            itemRef.element = adapter.items.get(position)
            val alertHistoryEntity = itemRef.element as AlertHistoryEntity
            // A null, empty or whitespace-only userName shows as "---", and the same value starts
            // the description.
            var uName: String? = "---"
            if (!alertHistoryEntity.userName.isNullOrBlank()) {
                uName = alertHistoryEntity.userName
            }
            holder.binding.txtName.setText(uName)
            // Uses the 12-hour hh field with no AM/PM marker, and the default locale and time
            // zone. A time of 14:05 shows as "02:05 - ..." just like 02:05.
            val formatter: Format = SimpleDateFormat("hh:mm - dd/MM/yyyy")
            val cal = Calendar.getInstance()
            cal.setTimeInMillis(alertHistoryEntity.time)
            // The Calendar round-trip returns the same millisecond value. Format.format accepts it
            // because DateFormat formats a Number as epoch milliseconds.
            val time: String = formatter.format(cal.getTimeInMillis())
            (holder.binding.viewExtra as TextView).setText(time)
            var value = ""
            // The placeholder row from setData shows the no_alerts string in place of a name,
            // state and zone.
            if (alertHistoryEntity.id == -1) {
                value = adapter.context.getString(R.string.no_alerts)
            } else {
                val state: String
                val des: String
                if (alertHistoryEntity.onEnter) {
                    state = adapter.context.getString(R.string.arrived_at)
                    des = alertHistoryEntity.zoneName ?: ""
                } else {
                    state = adapter.context.getString(R.string.leave)
                    des = alertHistoryEntity.zoneName ?: ""
                }
                // Joins the name, the arrived/left word and the zone with spaces. A null zoneName
                // becomes an empty string, so the text then ends with a space.
                value = uName + " " + state + " " + des
            }
            holder.binding.txtDesc.setText(value)
            // Only real rows get the action listener. It captures the bind-time position and the
            // code 1.
            if (alertHistoryEntity.id != -1) {
                holder.binding.imgAction.setEnabled(true)
                holder.binding.imgAction.setOnClickListener(
                    AdapterClickListener(
                        adapter,
                        position,
                        1
                    )
                )
            } else {
                holder.binding.imgAction.setEnabled(false)
            }
            // Every row, placeholder included, gets a root click listener, which reads the item
            // through itemRef.
            holder.binding.root.setOnClickListener(
                AlertClickListener(
                    itemRef,
                    adapter,
                    1
                )
            )
        } else if(viewType == MODE_SAVED_ADDRESS) {
            // Rows here are MySaveAddress items, including the id -1 placeholder added by setData.
            val holder = viewHolder as AddressViewHolder
            val adapter = holder.adapter
            // The item click listener reads the item through this reference
            val itemRef = Ref.ObjectRef<Any?>()
            itemRef.element = adapter.items.get(position)
            val mySaveAddress = itemRef.element as MySaveAddress
            // txtName and txtDesc hold the title and description views, in the order they were
            // passed to ItemRowBinding.
            holder.binding.txtName.setText(mySaveAddress.title)
            holder.binding.txtDesc.setText(mySaveAddress.address)
            // A null photo, bytes that BitmapFactory cannot decode and the placeholder show the
            // empty-address picture, so a reused row shows no earlier address's photo.
            (holder.binding.viewExtra as RoundedImageView).setImageResource(R.drawable.ic_emty_save_address)
            // The placeholder row keeps the default picture and is never decoded.
            if (mySaveAddress.id != -1) {
                val photo: ByteArray? = mySaveAddress.pic
                var bmp: Bitmap? = null
                if (photo != null) {
                    // decodeByteArray returns null for bytes it cannot decode, and the default
                    // picture set above then stays.
                    bmp = BitmapFactory.decodeByteArray(photo, 0, photo.size)
                }
                if (bmp != null) {
                    (holder.binding.viewExtra as RoundedImageView).setImageBitmap(bmp)
                }
            }
            // Counts entries in SaveAddressActivity.addressCache whose id equals this row's id.
            // Any match shows the action icon.
            var count: Int? = null
            val addressCache = SaveAddressActivity.addressCache
            if (addressCache != null) {
                count = addressCache
                    .filter { cached -> cached.id == mySaveAddress.id }
                    .size
            }
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // they are shown.
            if (count!! > 0) {
                holder.binding.imgAction.setVisibility(View.VISIBLE)
            } else {
                holder.binding.imgAction.setVisibility(View.INVISIBLE)
            }
            // Like the alert click listener, this one gets the item reference, the adapter and the
            // bind-time position.
            holder.binding.root.setOnClickListener(
                ActionClickListener(
                    itemRef,
                    adapter,
                    position
                )
            )
        } else {
            // Each help-guide page is a NativeAdItem. Its index picks the page: -1 means a
            // full-screen ad page, and any other value is a tutorial step.
            val holder = viewHolder as HelpGuideViewHolder
            val adapter = holder.adapter
            val nativeAdItem = adapter.items.get(position) as NativeAdItem
            // The skip button's listener gets the adapter and the code 8.
            holder.binding.btnSkip.setOnClickListener(BackOrSkipClickListener(adapter, 8))
            // The tutorial effect shows only on pages with index 1 or 2, and only when Admob
            // reports that full ads are loaded. It is hidden on every other page.
            if ((nativeAdItem.index == 1 || nativeAdItem.index == 2) && Admob.getInstance().isLoadFullAds()) {
                LanguageHelper.showView(holder.binding.effectTutorial)
            } else {
                LanguageHelper.hideView(holder.binding.effectTutorial)
            }
            val index = nativeAdItem.index
            // Tutorial steps fill the text, image and indicator, and may load a native ad into
            // flAdplaceholder.
            if (index != -1) {
                try {
                    // If setting INVISIBLE throws, the code falls back to GONE.
                    holder.binding.layoutNativeIcon.setVisibility(View.INVISIBLE)
                } catch (e: java.lang.Exception) {
                    holder.binding.layoutNativeIcon.setVisibility(View.GONE)
                }
                holder.binding.tvTitle.setText(nativeAdItem.title)
                holder.binding.tvDescription.setText(nativeAdItem.description)
                // The indicator has four dots, and the one at this item's index is active, e.g.
                // index 2 lights the third dot if indexing starts at 0.
                holder.binding.indicatorView.setIndicatorMaxCount(4)
                holder.binding.indicatorView.setIndicatorActive(index)
                holder.binding.imgGuide.setImageResource(nativeAdItem.imageRes)
                // A new layout-change listener is added on every bind. It receives the holder and
                // the item.
                holder.binding.flAdplaceholder.addOnLayoutChangeListener(
                    HelpGuideLayoutListener(
                        holder,
                        nativeAdItem
                    )
                )
                // Only an explicit false hides the ad slot. Any other value loads an ad.
                if (nativeAdItem.showNativeAd == false) {
                    LanguageHelper.hideView(holder.binding.flAdplaceholder)
                } else {
                    // The callback receives the adapter, two high-floor layouts, the target slot,
                    // the holder, a loading layout and the ad unit ID.
                    val adUnitId: String = nativeAdItem.adUnitId
                    Admob.getInstance().loadNativeAd(
                        adapter.context, adUnitId,
                        NativeAdLoadCallback(
                            adapter,
                            R.layout.custom_native_ad_high_floor_no_icon_background,
                            R.layout.custom_native_ad_high_floor_no_fill_background,
                            holder.binding.flAdplaceholder,
                            holder,
                            R.layout.custom_native_ad_ads_loading_no_fill_background,
                            adUnitId
                        )
                    )
                }
            } else {
                // On the index -1 page the native-icon layout is shown and becomes the ad target.
                LanguageHelper.showView(holder.binding.layoutNativeIcon)
                val adUnitId: String = nativeAdItem.adUnitId
                // The same full-background layout is passed for both high-floor arguments, with a
                // separate full-background loading layout.
                Admob.getInstance().loadNativeAd(
                    adapter.context, adUnitId,
                    NativeAdLoadCallback(
                        adapter,
                        R.layout.custom_native_ad_high_floor_full_background,
                        R.layout.custom_native_ad_high_floor_full_background,
                        holder.binding.layoutNativeIcon,
                        holder,
                        R.layout.custom_native_ad_ads_loading_full_background,
                        adUnitId
                    )
                )
            }
        }
    }
}
