/*
 * Adds extra work to each bind of donation rows. Guideline rows have their text widths capped to
 * fit a share of the screen, and both row kinds get a touch listener. Dragging a row moves the
 * whole enclosing RecyclerView at a third of the finger's travel. Releasing past eight touch slops
 * fades the list out and then calls onClick, a shorter drag snaps it back, and a tap without a
 * drag counts as a click. Each listener keeps its gesture state in its own closure across the
 * events of one gesture.
 */
package app.reader.chapter

import com.dorvoza.readawrite.R
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.TextPaint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding3
import app.binding.GuidelineItemBinding
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.ItemRecyclerAdapter
import app.utils.UiHelper
import android.content.Context
import kotlin.math.hypot

class DonateItemAdapter constructor(
    presenter: Any? = null,
    viewLifecycleOwner: LifecycleOwner? = null,
    private val onClick: (() -> Unit)?
) : ItemRecyclerAdapter(presenter, viewLifecycleOwner) {
    /**
     * Walks up the parent chain and returns the nearest ancestor RecyclerView, or null when the
     * view is not inside one.
     */
    private fun findRecyclerView(view: View): RecyclerView? {
        var parent = view.parent
        while (parent != null) {
            if (parent is RecyclerView) {
                return parent
            }
            parent = parent.parent
        }
        return null
    }

    private fun updateDonateTextWidths(binding: GuidelineItemBinding) {
        val donateName = binding.titleText
        val donateInfo = binding.firstText
        val donatorName = binding.thirdText
        val timeStamp = 0.6
        // timeStamp is the share of the screen width the row may use; a 1080 px screen gives a 648
        // px budget.
        val width = (UiHelper.getScreenWidthPx(donateName.context) * timeStamp).toInt()
        // The width the row needs apart from the donor name: the amount text, the item name, 103
        // dp of fixed space and the donor-name string resource, each measured with its own view's
        // size and typeface. A null presenter measures empty strings.
        val normalWidth =
                measureTextWidth(binding.presenter?.displayAmount ?: "", donateName.textSize, donateName.typeface) +
                measureTextWidth(binding.presenter?.donateItemName ?: "", donateInfo.textSize, donateInfo.typeface) +
                UiHelper.dpToPx(103f) +
                UiHelper.getString(R.string.donor_purchased_name_3).let { measureTextWidth(it, donatorName.textSize, donatorName.typeface) }
        val futureWidth = width - normalWidth
        binding.thirdText.maxWidth = futureWidth.toInt()
        // A negative remainder means the row overflows, so the item name is shrunk by that
        // overflow. Example: a 648 budget, 700 needed and a 300 px name give a remainder of -52
        // and a name cap of 248. With 500 needed, the remainder is 148 and the name stays
        // unbounded.
        if (futureWidth < 0) {
            binding.firstText.maxWidth = (measureTextWidth(binding.presenter?.donateItemName ?: "", donateInfo.textSize, donateInfo.typeface) + futureWidth).toInt()
        } else {
            binding.firstText.maxWidth = Int.MAX_VALUE
        }
    }

    private fun attachTouchListener(
        view: View,
        context: Context
    ) {
        // The system touch slop is the threshold for starting a drag, and eight times the slop is
        // the release distance that dismisses the list.
        val density = ViewConfiguration.get(context).scaledTouchSlop.toFloat()
        val maxDensity = 8.0f * density
        var downX = 0f
        var downY = 0f
        var dragging = false
        var translationX = 0f
        var translationY = 0f
        view.setOnTouchListener { v, event ->
            val recycler = findRecyclerView(v) ?: return@setOnTouchListener false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    dragging = false
                    // Stops ancestors from intercepting while a drag may follow. It then cancels
                    // any running animation, takes the list's current offset as the drag base, and
                    // restores the full opacity that a faded dismissal may have left.
                    v.parent.requestDisallowInterceptTouchEvent(true)
                    recycler.animate().cancel()
                    translationX = recycler.translationX
                    translationY = recycler.translationY
                    recycler.alpha = 1f
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    val dist = hypot(dx.toDouble(), dy.toDouble()).toFloat()
                    // Example: with a 24 px slop, 20 px of travel stays a possible tap, while 30
                    // px starts a drag that moves the list by 10 px.
                    if (!dragging && dist > density) {
                        dragging = true
                    }
                    if (dragging) {
                        recycler.translationX = translationX + (dx / 3f)
                        recycler.translationY = translationY + (dy / 3f)
                        true
                    } else {
                        // Moves are consumed even before the slop is passed, so the gesture stays
                        // with this view.
                        true
                    }
                }
                MotionEvent.ACTION_UP,
                MotionEvent.ACTION_CANCEL -> {
                    v.parent.requestDisallowInterceptTouchEvent(false)
                    if (!dragging) {
                        // A touch that never passed the slop is treated as a click when it ends
                        // with an up.
                        if (event.action == MotionEvent.ACTION_UP) {
                            v.performClick()
                        }
                        // Animates away any offset the list already had when the touch began.
                        if (translationX != 0f || translationY != 0f) {
                            recycler.animate()
                                .translationX(0f)
                                .translationY(0f)
                                .alpha(1f)
                                .setDuration(150)
                                .start()
                        }
                    } else {
                        val dx = event.rawX - downX
                        val dy = event.rawY - downY
                        val finalDist = hypot(dx.toDouble(), dy.toDouble()).toFloat()
                        // The test uses the finger's final distance, not the list's offset.
                        // Example: with a 24 px slop the cut-off is 192 px. At 200 px the list
                        // fades out over 500 ms and onClick runs when the animation ends; at 150
                        // px the list slides back over 200 ms.
                        if (finalDist > maxDensity) {
                            recycler.animate()
                                .translationX(0f)
                                .translationY(0f)
                                .alpha(0f)
                                .setDuration(500)
                                .setInterpolator(OvershootInterpolator(1.5f))
                                .withEndAction { onClick?.invoke() }
                                .start()
                        } else {
                            recycler.animate()
                                .translationX(0f)
                                .translationY(0f)
                                .alpha(1f)
                                .setDuration(200)
                                .start()
                        }
                    }
                    dragging = false
                    true
                }
                else -> false
            }
        }
    }

    /**
     * The listener calls performClick itself on a tap. Guideline rows get the width pass and a
     * drag on their card layout, CardItemBinding3 rows drag their root, and other bindings get
     * only the base bind.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val binding = holder.binding
        when (binding) {
            is GuidelineItemBinding -> {
                updateDonateTextWidths(binding)

                val contentView = binding.cardLayout
                val context = holder.itemView.context
                attachTouchListener(contentView, context)
            }
            is CardItemBinding3 -> {
                val contentView = binding.root
                val context = holder.itemView.context
                attachTouchListener(contentView, context)
            }
        }
    }

    /**
     * Builds a new TextPaint on each call and returns the pixel width of the text at the given
     * size and typeface.
     */
    fun measureTextWidth(text: String, textSize: Float, typeface: Typeface): Float {
        val paint = TextPaint()
        paint.textSize = textSize
        paint.typeface = typeface
        return paint.measureText(text)
    }
}
