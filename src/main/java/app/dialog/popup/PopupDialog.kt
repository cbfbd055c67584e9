/*
 * Dialog that places its window either centred or next to an anchor point, with an optional arrow
 * above or below its content. Content passed to setContentView is held until onCreate builds the
 * frame layout, then added into the frame's container. showAt and the anchor-view helpers record
 * the point and set a pending flag. onStart or the attach callback then runs updateLayoutPosition,
 * which measures the content, clamps it on screen and aligns the arrow, while a plain show clears
 * the anchor so onStart centres the window.
 */
package app.dialog.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import app.binding.adapters.ResourceUtils
import app.utils.DeviceId
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import java.lang.reflect.Field
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class PopupDialog(
    context: Context,
    val isFixedPosition: Boolean = false,
    @StyleRes theme: Int = 0
) :
    Dialog(context, theme) {

    /**
     * Frame layout used unless layoutResId is overridden; onCreate looks up the arrow, container
     * and contentView ids in it.
     */
    @LayoutRes
    private val defaultLayoutRes: Int = R.layout.dialog_popup_custom_view

    @get:LayoutRes
    protected open val layoutResId: Int
        get() = defaultLayoutRes

    /**
     * Last anchor point in screen pixels; -1 when shown without an anchor, since show() resets it.
     */
    var anchorX: Int = -1
        private set

    var anchorY: Int = -1
        private set

    /**
     * True from showAt until a plain show(); tells onStart and onAttachedToWindow to place the
     * window by anchor instead of centring it.
     */
    private var showPending: Boolean = false
    private var arrowTop: ImageView? = null
    private var arrowBottom: ImageView? = null
    protected var contentContainer: FrameLayout? = null
        private set

    /**
     * Set at the end of onCreate; before that, setContentView only stores the view, and a later
     * call replaces an earlier one.
     */
    private var contentReady = false
    private var pendingView: View? = null
    private var pendingParams: ViewGroup.LayoutParams? = null
    private var contentView: View? = null

    var isAnchorAbove: Boolean = false
        private set
    var dimEnabled: Boolean = true
    var dimAmount: Float = 0.1f

    /**
     * Returns the horizontal centre for the content given the anchor x; the base uses the anchor
     * itself.
     */
    protected open fun computeOffset(centerX: Int, screenWidth: Int): Int = centerX

    /**
     * Called on the main dispatcher after attach, once contentView is made visible.
     */
    open fun onContentShown() {}

    /**
     * Computes window x, y and arrow margin from the anchor, then writes them to the window
     * attributes. It can run before layout, so sizes come from a fresh measure until the container
     * has a height.
     */
    private fun updateLayoutPosition(offsetX: Int, offsetY: Int, above: Boolean) {
        val currentWindow = window ?: return
        val displayMetrics = context.resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels

        // Use computeOffset to account for modal centering offset
        val centerX = computeOffset(offsetX, screenWidth)

        val lp: WindowManager.LayoutParams? = currentWindow.attributes
        lp?.dimAmount = dimAmount
        lp?.gravity = Gravity.TOP or Gravity.LEFT

        // Arrows appear only when dimming is on and the position is not fixed; otherwise both hide
        // and add no height.
        val arrowHeight = if (dimEnabled && !isFixedPosition) {
            if (above) {
                arrowTop?.visibility = View.GONE
                arrowBottom?.visibility = View.VISIBLE
                arrowTop?.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                arrowTop?.measuredHeight ?: 0
            } else {
                arrowTop?.visibility = View.VISIBLE
                arrowBottom?.visibility = View.GONE
                arrowBottom?.measure(
                    View.MeasureSpec.UNSPECIFIED,
                    View.MeasureSpec.UNSPECIFIED
                )
                arrowBottom?.measuredHeight ?: 0
            }
        } else {
            arrowTop?.visibility = View.GONE
            arrowBottom?.visibility = View.GONE
            0
        }

        // A container height above zero means layout has run, so real sizes replace the AT_MOST
        // measure of contentView against the screen.
        val isPositioned = (contentContainer?.height ?: 0) > 0
        if (!isPositioned) {
            contentView?.measure(
                View.MeasureSpec.makeMeasureSpec(
                    screenWidth,
                    View.MeasureSpec.AT_MOST
                ),
                View.MeasureSpec.makeMeasureSpec(
                    displayMetrics.heightPixels,
                    View.MeasureSpec.AT_MOST
                )
            )
        }
        val contentWidth = if (isPositioned) {
            window?.decorView?.width ?: 100
        } else {
            contentView?.measuredWidth ?: 100
        }
        val contentHeight = if (isPositioned) {
            (contentContainer?.height ?: 0) + arrowHeight
        } else {
            (contentView?.measuredHeight ?: 0)
        }

        // Centre the content on centerX, then clamp it to the screen: with screenWidth 1080 and
        // contentWidth 400, centerX 1000 gives 800, pulled back to 680; centerX 100 gives -100,
        // raised to 0.
        var x = centerX - contentWidth / 2
        if (x < 0) {
            x = 0
        } else if (x + contentWidth > screenWidth) {
            x = screenWidth - contentWidth
        }
        lp?.x = x
        // Arrow left margin inside the content, keeping the arrow under the anchor: centerX 1000,
        // x 680 and an arrow 40 wide give 300; centerX 1070 would give 370, capped at 360 so the
        // arrow stays within the 400 px content.
        val arrowWidth = ((arrowBottom?.layoutParams?.width ?: 0))
        var arrowAdjust = centerX - x - arrowWidth / 2
        if (arrowAdjust < 0) {
            arrowAdjust = 0
        } else {
            val right = contentWidth
            if (arrowAdjust + arrowWidth > right) {
                arrowAdjust = right - arrowWidth
            }
        }

        // Above: the window bottom meets the anchor y, floored at 0. Below: the window top sits at
        // the anchor y.
        if (above) {
            lp?.y = max(0, offsetY - contentHeight)
            (arrowBottom?.layoutParams as LinearLayout.LayoutParams).leftMargin =
                arrowAdjust

        } else {
            lp?.y = max(0, offsetY)
            (arrowTop?.layoutParams as LinearLayout.LayoutParams).leftMargin = arrowAdjust
        }

        // Reads the hidden privateFlags field by reflection and ORs in the
        // PRIVATE_FLAG_NO_MOVE_ANIMATION value; if either field is unavailable, the exception is
        // dropped and placement continues.
        try {
            val clazz: Class<*> = Class.forName("android.view.WindowManager\$LayoutParams")
            val flagsField: Field = clazz.getField("privateFlags")
            val flag: Field = clazz.getField("PRIVATE_FLAG_NO_MOVE_ANIMATION")
            var flags: Int = flagsField.getInt(lp)
            flags = flags or flag.getInt(lp)
            flagsField.setInt(lp, flags)
        } catch (ignored: Exception) {
        }


        // Reassigning attributes is what makes the window apply the new gravity, offsets and dim
        // amount.
        lp?.let { currentWindow.attributes = it }
        setupWindow()
    }

    /**
     * Hook run after each anchored placement, for subclasses that size or move the window
     * themselves; the default keeps the placement above.
     */
    protected open fun setupWindow() {}

    /**
     * Centres the window with zero offsets; used by onStart when no anchor is pending.
     */
    private fun resetPosition() {
        val currentWindow = window ?: return
        val lp = currentWindow.attributes ?: return
        lp.dimAmount = dimAmount
        lp.gravity = Gravity.CENTER
        lp.x = 0
        lp.y = 0
        currentWindow.attributes = lp
    }

    /**
     * Turns an anchor view into a screen point and side; a null anchor shows at 0,0 below.
     */
    private fun computeAnchorPosition(
        anchor: View?,
        xOffset: Int,
        yOffset: Int,
        retryIfNoAnchor: Boolean
    ) {
        if (retryIfNoAnchor && anchor?.isAttachedToWindow == true &&
            (anchor.width == 0 || anchor.height == 0)
        ) {
            // Anchor has no size yet: retry once after layout so the real screen position is used.
            // retryIfNoAnchor=false prevents an endless loop.
            anchor.post {
                computeAnchorPosition(anchor, xOffset, yOffset, false)
            }
            return
        }

        val displayMetrics = context.resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        // Assumed popup height of 220 dp in pixels, for example 660 at densityDpi 480; it is only
        // used to pick a side.
        val dialogHeight = 220 * (displayMetrics.densityDpi / 160.0f)
        val gap = 0
        var x = 0
        var y = 0
        var showAbove = false

        if (anchor != null) {
            val location = IntArray(2)
            anchor.getLocationOnScreen(location)
            x = location[0] + anchor.width / 2 + xOffset
            y = location[1] + anchor.height + gap + yOffset
            showAbove = true
            // Flip above when the assumed height would pass 90% of the screen: with screen 2400,
            // anchor top 1500 and height 100, y is 1600, and 1600 + 660 > 2160, so y becomes the
            // anchor top 1500.
            if (y + dialogHeight > screenHeight * 0.9f) {
                y = location[1] + gap + yOffset
            } else {
                showAbove = false
            }
        }
        showAt(x, y, showAbove)
    }


    fun showDialogWithView(view: View, xOffset: Int = 0, yOffset: Int = 0) {
        computeAnchorPosition(view, xOffset, yOffset, retryIfNoAnchor = true)
    }

    /**
     * Shifts y up by the status bar height, and in reverse landscape on non-tablet UI also shifts
     * x left by the navigation bar height.
     */
    fun showAtView(view: View) {
        val additionalHeight = if(getRotationName(context) == "reverse landscape"
            && !UiHelper.isTabletUi(DeviceId.getInstance().context)
            ) -UiHelper.getNavigationBarHeight(context) else 0
        showDialogWithView(xOffset = additionalHeight, yOffset = -UiHelper.getStatusBarHeight(context), view = view)
    }

    /**
     * Records the anchor first; a showing dialog moves at once, otherwise Dialog.show runs
     * directly, skipping this class's show(), which would wipe the anchor.
     */
    fun showAt(offsetX: Int, offsetY: Int, above: Boolean) {
        anchorX = offsetX
        anchorY = offsetY
        isAnchorAbove = above
        showPending = true
        if (this.isShowing) {
            updateLayoutPosition(offsetX, offsetY, above)
        } else {
            super.show()
        }
    }

    /**
     * Any rotation other than 0, 90 or 180 maps to reverse landscape.
     */
    private fun getRotationName(context: Context): String {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return when (wm.defaultDisplay.rotation) {
            Surface.ROTATION_0 -> "portrait"
            Surface.ROTATION_90 -> "landscape"
            Surface.ROTATION_180 -> "reverse portrait"
            else -> "reverse landscape"
        }
    }

    private var attached = false

    /**
     * Both launches run on the main dispatcher after attach returns: placement again if anchored,
     * then contentView becomes visible and onContentShown runs.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true

        if (showPending) {
            GlobalScope.launch(Dispatchers.Main) {
                updateLayoutPosition(anchorX, anchorY, isAnchorAbove)
            }
        }

        GlobalScope.launch(Dispatchers.Main) {
            contentView?.visibility = View.VISIBLE
            onContentShown()
        }
    }

    override fun onDetachedFromWindow() {
        attached = false
        super.onDetachedFromWindow()
    }

    /**
     * Installs the frame through Dialog.setContentView, since this class's overrides redirect into
     * the container, then adds any pending view with WRAP_CONTENT params when none were given.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        super.setContentView(layoutResId)
        arrowTop = findViewById(R.id.arrow_top)
        arrowBottom = findViewById(R.id.arrow_bottom)
        contentContainer = findViewById(R.id.container)
        contentView = findViewById(R.id.contentView)
        pendingView?.let { view ->
            val layoutParams = pendingParams ?: FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            contentContainer?.addView(view, layoutParams)
        }
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Set last so subclass setContentView calls after super.onCreate go into the container.
        contentReady = true
    }

    /**
     * Runs on every show, after onCreate on the first one, so placement follows the latest showAt
     * or plain show.
     */
    override fun onStart() {
        super.onStart()
        if (showPending) {
            updateLayoutPosition(anchorX, anchorY, isAnchorAbove)
        } else {
            resetPosition()
        }
    }

    override fun setContentView(layoutResID: Int) {
        if (contentReady) {
            // Adds into the container; earlier children stay.
            layoutInflater.inflate(layoutResID, contentContainer, true)
        } else {
            pendingView = layoutInflater.inflate(layoutResID, null)
        }
    }

    /**
     * A plain show clears the anchor so onStart centres the window.
     */
    override fun show() {
        anchorX = -1
        anchorY = -1
        showPending = false
        super.show()
    }

    override fun setContentView(view: View) {
        if (contentReady) {
            contentContainer?.addView(
                view,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        } else {
            pendingView = view
        }
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        if (contentReady) {
            contentContainer?.addView(view, params)
        } else {
            pendingView = view
            pendingParams = params
        }
    }
}
