/*
 * Builds a horizontal strip for a TextInputLayout that holds a checkable icon button followed by a
 * text view, both set up once in init from the styled attributes passed in. The strip's own
 * visibility follows its children. setEndIconDrawable shows or hides the icon through
 * setEndIconVisible, which then reruns updatePadding and updateVisibility. updateVisibility shows
 * the text only when prefixText is set and errorHidden is false, then calls the layout's q().
 * updatePadding copies the edit text's compound top and bottom padding onto the text view after
 * every measure. getTotalWidth sums the start paddings and the width of the visible icon.
 */
package textfield.endicon

import compat.CompatTextView
import styling.StyledAttributes
import viewutils.ViewHelper

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.d_2
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.garravel.gps.trackinglocation.R

import kotlin.jvm.internal.j_2

class EndCompoundLayout(
    @JvmField val textInputLayout: TextInputLayout,
    typedArray: StyledAttributes
) : LinearLayout(textInputLayout.context) {

    @JvmField val endIconView: CheckableImageButton
    @JvmField val errorView: CompatTextView

    @JvmField var endIconTintList: ColorStateList? = null
    @JvmField var endIconTintMode: PorterDuff.Mode? = null

    /**
     * This holds the last applied icon size, starting at 0, so the minimum width and height are
     * only rewritten when the size changes.
     */
    @JvmField var startIconSize: Int = 0
    @JvmField var endIconScaleType: ImageView.ScaleType? = null
    @JvmField var prefixText: CharSequence? = null
    /**
     * When true, the text view stays GONE even if prefixText is set.
     */
    @JvmField var errorHidden: Boolean = false
    @JvmField var endIconLongClickListener: OnLongClickListener? = null

    init {
        // The strip starts hidden. The call to updateVisibility near the end of init decides its
        // final state.
        visibility = GONE
        orientation = HORIZONTAL
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT,
            Gravity.START
        )

        // The button is inflated against this parent for its layout params but not attached. The
        // addView calls at the end of init fix the order as icon first, then text.
        endIconView = LayoutInflater.from(context).inflate(
            2131492962,
            this,
            false
        ) as CheckableImageButton


        errorView = CompatTextView(context, null)

        // When this check passes, the icon's end margin becomes 0, which also removes the margin
        // from the sum in getTotalWidth.
        if (d_2.k(context)) {
            val endIconParams = endIconView.layoutParams as MarginLayoutParams
            endIconParams.marginEnd = 0
        }

        // Clear the icon's click and long-click listeners
        val existingEndIconLongClickListener: OnLongClickListener? = endIconLongClickListener
        endIconView.setOnClickListener(null)
        j_2.o(endIconView, existingEndIconLongClickListener)
        endIconLongClickListener = null
        endIconView.setOnLongClickListener(null)
        j_2.o(endIconView, null)

        // The tint is read before the drawable, because setEndIconDrawable passes the tint list
        // and mode on when it receives a non-null drawable.
        if (typedArray.hasValue(69)) {
            endIconTintList = d_2.i(
                getContext(),
                typedArray,
                69
            )
        }
        if (typedArray.hasValue(70)) {
            endIconTintMode = ViewHelper.parseTintMode(
                typedArray.getInt(70, -1),
                null
            )
        }

        // The content description and checkable flag are only applied when a drawable attribute
        // exists. Checkable defaults to true.
        if (typedArray.hasValue(66)) {
            setEndIconDrawable(typedArray.getDrawable(66))
            if (typedArray.hasValue(65)) {
                val contentDescription = typedArray.getText(
                    65
                )

                val oldContentDescription = endIconView.contentDescription
                // This is a reference comparison, so an equal but distinct CharSequence is still
                // assigned.
                if (oldContentDescription !== contentDescription) {
                    endIconView.contentDescription = contentDescription
                }
            }
            endIconView.isCheckable =
                typedArray.getBoolean(64, true)
        }

        // If the attribute is absent, the size falls back to a dimension resource.
        val endIconSize = typedArray.getDimensionPixelSize(
            67,
            resources.getDimensionPixelSize(2131101136)
        )

        // A negative size throws IllegalArgumentException.
        require(endIconSize >= 0) { "startIconSize cannot be less than 0" }

        // For example, with startIconSize at 0 and a size of 48, both minimum dimensions become
        // 48. A size of 0 leaves them untouched.
        if (endIconSize != startIconSize) {
            startIconSize = endIconSize
            endIconView.minimumWidth = endIconSize
            endIconView.minimumHeight = endIconSize
        }

        if (typedArray.hasValue(68)) {
            endIconScaleType = j_2.f(
                typedArray.getInt(68, -1)
            )
            endIconView.scaleType = endIconScaleType
        }

        errorView.visibility = GONE
        errorView.id = R.id.textinput_prefix_text
        errorView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // With a polite live region, accessibility services announce text changes without
        // interrupting speech in progress.
        errorView.accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE

        errorView.setTextAppearance(
            typedArray.getResourceId(60, 0)
        )
        if (typedArray.hasValue(61)) {
            errorView.setTextColor(
                typedArray.getColorStateList(61)
            )
        }

        val text : CharSequence? = typedArray.getText(
            59
        )

        // Null or empty text leaves prefixText null, which keeps the text view GONE, although the
        // view still receives the raw text.
        prefixText = if (TextUtils.isEmpty(text)) null else text

        errorView.text = text

        updateVisibility()

        addView(endIconView)
        addView(errorView)
    }

    /**
     * This relies on measuredWidth, so it is only meaningful after a measure pass. For example,
     * with a start padding of 0, a text start padding of 16 and a visible 48-pixel icon with an
     * 8-pixel end margin, the total is 72. With the icon GONE, it is 16.
     */
    fun getTotalWidth(): Int {
        val endIconWidth =
            if (endIconView.visibility == VISIBLE) {
                endIconView.measuredWidth + (endIconView.layoutParams as MarginLayoutParams).marginEnd
            } else {
                0
            }

        return paddingStart +
                errorView.paddingStart +
                endIconWidth
    }

    fun setEndIconDrawable(endIconDrawable: Drawable?) {

        endIconView.setImageDrawable(endIconDrawable)
        // A non-null drawable gets the tint and is shown. A null drawable hides the icon, drops
        // both listeners and clears the content description.
        if (endIconDrawable != null) {
            j_2.b(
                textInputLayout,
                endIconView,
                endIconTintList,
                endIconTintMode
            )
            setEndIconVisible(true)
            j_2.n(
                textInputLayout,
                endIconView,
                endIconTintList
            )
        } else {
            setEndIconVisible(false)
            // Clear the icon's click and long-click listeners
            val existingEndIconLongClickListener: OnLongClickListener? = endIconLongClickListener
            endIconView.setOnClickListener(null)
            j_2.o(endIconView, existingEndIconLongClickListener)
            endIconLongClickListener = null
            endIconView.setOnLongClickListener(null)
            j_2.o(endIconView, null)
            if (endIconView.contentDescription != null) {
                endIconView.contentDescription = null
            }
        }
    }

    fun setEndIconVisible(visible: Boolean) {
        // The method acts only on an actual change, which avoids redundant padding and visibility
        // passes.
        if ((endIconView.visibility == VISIBLE) != visible) {
            endIconView.visibility = if (visible) VISIBLE else GONE
            updatePadding()
            updateVisibility()
        }
    }

    fun updatePadding() {
        // Without an edit text, the padding is left as it is.
        val editText: EditText = textInputLayout.d ?: return
        // A visible icon already sits before the text, so the text takes no start padding.
        // Otherwise it borrows the edit text's start padding so the text lines up with the input.
        val startPadding = if (endIconView.visibility == VISIBLE) 0 else editText.paddingStart
        errorView.setPaddingRelative(
            startPadding,
            editText.compoundPaddingTop,
            context.resources.getDimensionPixelSize(2131101006),
            editText.compoundPaddingBottom)
    }

    /**
     * For example, if the icon is GONE, prefixText is set and errorHidden is true, both the text
     * view and the strip are GONE. If the icon is VISIBLE, the strip shows regardless.
     */
    fun updateVisibility() {

        // Hide the text view if no prefix text is set or it is hidden.
        val visibility = if (prefixText != null && !errorHidden) VISIBLE else GONE

        // Only show the container if any icon or text are active and set this views visibility
        // accordingly.
        this.visibility =
            if (endIconView.visibility == VISIBLE || visibility == VISIBLE) VISIBLE else GONE

        errorView.visibility = visibility
        textInputLayout.q()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Resyncing after each measure keeps the text's vertical padding matched to the edit
        // text's current compound padding.
        updatePadding()
    }
}
