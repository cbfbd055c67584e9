/*
 * Extension helpers for View, TextView and FragmentManager that switch visibility and enabled
 * state, fade views in and out, hide a TextView whose text is cut off, call onAction on every
 * visible ActionCallback fragment, re-center a view with a transition, and build a rounded,
 * shadowed background. Both fade functions use one ValueAnimator that moves translationY and
 * derives alpha from the same value. The default translation offset comes from height when the
 * function is called.
 */
package app.ui.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.transition.TransitionManager
import androidx.transition.AutoTransition
import app.utils.Logger2
import com.dorvoza.readawrite.ui.ActionCallback

/** Nastaví stav viditelnosti View na `VISIBLE` nebo `GONE`. */
fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Nastaví stav viditelnosti View na `VISIBLE`. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Nastaví stav viditelnosti View na `INVISIBLE`. */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/** Nastaví stav viditelnosti View na `GONE`. */
fun View.hide() {
    visibility = View.GONE
}

/** Deaktivuje View (nekliklovatelné, nepoužitelné). */
fun View.disable() {
    isClickable = false
    isEnabled = false
}

/** Aktivuje View (klikovatelné, použitelné). */
fun View.enable() {
    isClickable = true
    isEnabled = true
}

/**
 * Animuje fade-in efekt pro View.
 *
 * @param duration Doba trvání animace v ms
 * @param translationHeight Výchozí posunutí při animaci
 * @param onAnimationEnd Callback po dokončení animace
 */
fun View.animateFadeIn(
    duration: Long = 200L,
    translationHeight: Float = height.toFloat(),
    onAnimationEnd: (() -> Unit)? = null
) {
    // Alpha and offset are set before the view becomes VISIBLE, so its first frame is already
    // transparent and shifted.
    alpha = 0f
    translationY = translationHeight
    visibility = View.VISIBLE

    val animator = ValueAnimator.ofFloat(translationHeight, 0f).apply {
        this.duration = duration
        addUpdateListener {
            val value = it.animatedValue as Float
            translationY = value
            // As the value falls from translationHeight to 0, alpha rises linearly. For example,
            // with translationHeight 100 and value 25, alpha is 1 - 0.25 = 0.75.
            alpha = 1 - value / translationHeight
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Final values are written explicitly at the end rather than taken from the last
                // update frame.
                alpha = 1f
                translationY = 0f
                onAnimationEnd?.invoke()
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
    }
    animator.start()
}

/**
 * Animuje fade-out efekt pro View.
 *
 * @param duration Doba trvání animace v ms
 * @param visible Viditelnost po dokončení: true = `GONE`, false = `INVISIBLE`
 * @param translationHeight Maximální posunutí při animaci
 * @param onAnimationEnd Callback po dokončení animace
 */
fun View.animateFadeOut(
    duration: Long = 500L,
    visible: Boolean = true,
    translationHeight: Float = height.toFloat(),
    onAnimationEnd: (() -> Unit)? = null
) {
    // A view that is not VISIBLE is left as it is, and onAnimationEnd is never invoked for it.
    if (visibility != View.VISIBLE) return

    val animator = ValueAnimator.ofFloat(0f, translationHeight).apply {
        this.duration = duration
        addUpdateListener {
            val value = it.animatedValue as Float
            translationY = value
            // Here alpha falls as the value climbs. For example, with translationHeight 200 and
            // value 50, alpha is 0.75.
            alpha = 1 - value / translationHeight
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // visible = true ends in GONE and false ends in INVISIBLE. Alpha and translation
                // are then reset, so a later show() displays the view normally.
                visibility = if (visible) View.GONE else View.INVISIBLE
                alpha = 1f
                translationY = 0f
                onAnimationEnd?.invoke()
            }
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
    }
    animator.start()
}

/**
 * Skryje TextView, pokud je v layoutu ellipsized text.
 */
fun TextView.updateEllipsisVisibility() {
    hideIfEllipsized2()
}

private fun TextView.hideIfEllipsized2() {
    // Before the first layout pass, layout is null and visibility stays unchanged.
    val layout = layout ?: return
    // Only the last line is checked. A count above zero means characters were cut there by
    // ellipsizing.
    val ellipsisCount = layout.getEllipsisCount(layout.lineCount - 1)
    Logger2.logTagged("testProfile","hideIfEllipsized() ellipsisCount:$ellipsisCount")
    visibility = if (ellipsisCount > 0) View.GONE else View.VISIBLE
}

private fun TextView.hideIfEllipsizedOnLayout() {
    hideIfEllipsized2()
}

/**
 * Připojí TextView k automatickému hlídání ellipsis.
 */
fun TextView.bindEllipsisWatcher() {
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            updateEllipsisVisibility()
        }
    }

    // The check runs on every global layout pass as well as after each text change.
    val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        hideIfEllipsizedOnLayout()
    }

    // The listeners are never removed, so each call adds another watcher and another layout
    // listener.
    addTextChangedListener(textWatcher)
    viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
}

fun FragmentManager.refreshFragmentsRecursively() {
    fun refreshFragmentsRecursively(parentFragmentManager: FragmentManager) {
        for (fragment in parentFragmentManager.fragments) {
            // Only fragments that are visible and implement ActionCallback receive onAction.
            if (fragment is ActionCallback && fragment.isVisible)
                fragment.onAction()
            // The walk descends into child fragment managers whether or not the parent fragment is
            // visible.
            if (fragment.childFragmentManager.fragments.isNotEmpty())
                refreshFragmentsRecursively(fragment.childFragmentManager)
        }
    }
    refreshFragmentsRecursively(this)
}

/**
 * Centruje View v RelativeLayout s plynulou animací.
 *
 * @param center Zda View centrovat (true) nebo pravidlo centrování odebrat (false)
 * @param duration Doba animace
 */
fun View.centerInParentWithTransition(center: Boolean, duration: Long) {
    val parent = parent
    // Nothing happens unless the direct parent is a RelativeLayout.
    if (parent is RelativeLayout) {
        // The transition starts before layoutParams change so it captures the old position and
        // animates to the new one.
        TransitionManager.beginDelayedTransition(parent, AutoTransition().apply { setDuration(duration) })
        layoutParams = (layoutParams as RelativeLayout.LayoutParams).apply {
            // Passing 0 instead of TRUE removes the CENTER_IN_PARENT rule.
            addRule(RelativeLayout.CENTER_IN_PARENT, if (center) RelativeLayout.TRUE else 0)
        }
    }
}

/**
 * Nastaví pozadí s vlastním stínem.
 */
fun View.applyShadowBackground(
    shadowColorRes: Int,
    radiusRes: Int,
    insetRes: Int,
    gravity: Int = Gravity.BOTTOM,
    backgroundColorRes: Int = 0
) {
    val resources = context.resources
    // A color must come either from backgroundColorRes or from an existing background.
    if (background == null && backgroundColorRes == 0) {
        throw RuntimeException("Pass backgroundColorResource or use setBackground")
    }

    if (background != null && background !is ColorDrawable) {
        throw RuntimeException("${background.javaClass.name} is not supported, set background as ColorDrawable or pass background as a resource")
    }

    val radius = resources.getDimension(radiusRes)
    val inset = resources.getDimension(insetRes).toInt()
    val shadowColor = ContextCompat.getColor(context, shadowColorRes)
    // A nonzero backgroundColorRes takes precedence over the current ColorDrawable color.
    val mainColor = if (backgroundColorRes != 0)
        ContextCompat.getColor(context, backgroundColorRes)
    else (background as ColorDrawable).color

    val radiusArray = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
    // Offsets are in pixels. For example, with inset 12: BOTTOM gives dy 4, TOP gives -4, CENTER
    // gives 0, any other gravity gives 6. LEFT gives dx -4, RIGHT gives 4.
    val dy = when (gravity) {
        Gravity.CENTER -> 0
        Gravity.BOTTOM -> inset / 3
        Gravity.TOP -> (inset * -1) / 3
        else -> inset / 2
    }
    val dx = when (gravity) {
        Gravity.LEFT -> (inset * -1) / 3
        Gravity.RIGHT -> inset / 3
        else -> 0
    }

    val shapeDrawable = ShapeDrawable()
    shapeDrawable.paint.color = mainColor
    shapeDrawable.paint.setShadowLayer(radius / 3, dx.toFloat(), dy.toFloat(), shadowColor)
    shapeDrawable.shape = RoundRectShape(radiusArray, null, null)

    // Below API 28 the view is switched to a software layer so that the paint's shadow layer is
    // drawn.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
        setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.paint)

    val lw = LayerDrawable(arrayOf<Drawable>(shapeDrawable))
    // The shape is inset by inset horizontally and by twice inset vertically, for example 12 and
    // 24 px, which leaves room for the shadow.
    lw.setLayerInset(0, inset, inset * 2, inset, inset * 2)
    background = lw
}
