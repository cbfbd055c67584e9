/*
 * A two-label toggle: a SwitchCompat sits between a left and a right TextView, and the checked
 * switch means RIGHT while unchecked means LEFT. Construction inflates the layout, reads the
 * state, labels and layout_width from the XML attributes, then builds pill-shaped track and thumb
 * drawables and colours the labels. When the checked value changes, the listener updates the
 * shared state field, recolours the labels and notifies the registered OnStateChangeListener.
 * setIconSelectedState goes through the switch, so the same path runs.
 */
package com.dorvoza.readawrite.ui.view.button

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.binding.adapters.ResourceUtils
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import java.util.EnumMap

open class RawSwitchTextButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
  /**
   * Holds pixels, or the negative MATCH_PARENT or WRAP_CONTENT constants; it stays null when no
   * attributes were read.
   */
  private var width: Int? = null
  private var switchView: SwitchCompat? = null
  private var leftTextView: TextView? = null
  private var rightTextView: TextView? = null
  /**
   * Kept in step with the switch only by the check-change listener set in initViews.
   */
  protected var state: SwitchIconButton.State = SwitchIconButton.State.LEFT
  private var stateListener: OnStateChangeListener? = null
  /**
   * Values can be null when the matching text attribute is missing.
   */
  private val labels = EnumMap<SwitchIconButton.State, String?>(SwitchIconButton.State::class.java)

  init {
    setup(attrs)
  }

  /**
   * Order matters: initViews looks up the inflated children and uses the state, labels and width
   * that setupStyleable reads.
   */
  private fun setup(attrs: AttributeSet) {
    View.inflate(context, R.layout.switch_text_button, this)
    setupStyleable(attrs)
    initViews()
  }

  private fun setupStyleable(attrs: AttributeSet?) {
    if (attrs != null) {
      val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchTextButton)

      state = toState(typedArray.getInt(R.styleable.SwitchTextButton_state, 1))
      labels[SwitchIconButton.State.LEFT] = typedArray.getString(R.styleable.SwitchTextButton_textLeft)
      labels[SwitchIconButton.State.RIGHT] = typedArray.getString(R.styleable.SwitchTextButton_textRight)
      // The raw values -1 and -2 equal the MATCH_PARENT and WRAP_CONTENT constants. Any other
      // value is resolved to pixels, with WRAP_CONTENT as the fallback.
      val layoutWidthAttr = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_width")
      width = when (layoutWidthAttr) {
        "-1" -> ViewGroup.LayoutParams.MATCH_PARENT
        "-2" -> ViewGroup.LayoutParams.WRAP_CONTENT
        else -> context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.layout_width)).let { ta ->
          ta.getDimensionPixelSize(0, ViewGroup.LayoutParams.WRAP_CONTENT).also { ta.recycle() }
        }
      }

      typedArray.recycle()
    }
  }

  private fun initViews() {
    switchView = findViewById(R.id.switchLanguage)
    leftTextView = findViewById(R.id.tvLanguageLeft)
    rightTextView = findViewById(R.id.tvLanguageRight)
    // Falls back to 176 px when no width was read; the height is always 36 dp converted to pixels.
    layoutParams = LayoutParams(
      width ?: 176,
      UiHelper.dpToPx(36f).toInt(),
    )

    leftTextView?.text = labels[SwitchIconButton.State.LEFT]
    rightTextView?.text = labels[SwitchIconButton.State.RIGHT]

    switchView?.trackDrawable = createTrackDrawable()
    switchView?.thumbDrawable = createThumbDrawable()
    // This is set before the listener below is attached, so the initial state never reaches
    // stateListener.
    switchView?.isChecked = state == SwitchIconButton.State.RIGHT
    updateTextColors()

    switchView?.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
      state = if (isChecked) SwitchIconButton.State.RIGHT else SwitchIconButton.State.LEFT
      updateTextColors()
      stateListener?.onStateChanged(state)
    }
  }

  private fun createTrackDrawable(): Drawable {
    val drawable = GradientDrawable().apply {
      shape = GradientDrawable.RECTANGLE
      // A null or negative width falls back to 176 dp; for example, WRAP_CONTENT (-2) gives 176
      // dp. The 18 dp radius is half the 36 dp height, which gives round ends.
      setSize(width?.takeIf { it > 0 } ?: UiHelper.dpToPx(176f).toInt(), UiHelper.dpToPx(36f).toInt())
      cornerRadius = UiHelper.dpToPx(18f)
      // The editor preview uses fixed colours instead of theme lookups through ResourceUtils.
      setStroke(UiHelper.dpToPx(1f).toInt(), if (isInEditMode) 0xFFE6E6E6.toInt() else ResourceUtils.getColor(R.attr.otherColor))
      setColor(if (isInEditMode) 0xFFE6E6E6.toInt() else ResourceUtils.getColor(R.attr.otherColor))
    }
    return drawable
  }

  private fun createThumbDrawable(): Drawable {
    val drawable = GradientDrawable().apply {
      shape = GradientDrawable.RECTANGLE
      // The thumb is half the track's width, so a 300 px width gives a 150 px thumb.
      setSize((width?.takeIf { it > 0 } ?: UiHelper.dpToPx(176f).toInt()) / 2, UiHelper.dpToPx(36f).toInt())
      cornerRadius = UiHelper.dpToPx(18f)
      setStroke(UiHelper.dpToPx(1f).toInt(), if (isInEditMode) 0xFF00CBC4.toInt() else ResourceUtils.getColor(R.attr.normalColor))
      setColor(if (isInEditMode) 0xFF00CBC4.toInt() else ResourceUtils.getColor(R.attr.normalColor))
    }
    return drawable
  }

  /**
   * The selected side takes titleColor and the other side takes messageColor; in edit mode the
   * layout's default colours remain.
   */
  private fun updateTextColors() {
    if (!isInEditMode) {
      if (state == SwitchIconButton.State.LEFT) {
        leftTextView?.setTextColor(ResourceUtils.getColor(R.attr.titleColor))
        rightTextView?.setTextColor(ResourceUtils.getColor(R.attr.messageColor))
      } else if (state == SwitchIconButton.State.RIGHT) {
        rightTextView?.setTextColor(ResourceUtils.getColor(R.attr.titleColor))
        leftTextView?.setTextColor(ResourceUtils.getColor(R.attr.messageColor))
      }
    }
  }

  fun setStateListener(listener: OnStateChangeListener) {
    stateListener = listener
  }

  fun getIconSelectedState(): SwitchIconButton.State {
    return state
  }

  /**
   * Only moves the switch; state and the listener are updated by the check-change listener, and
   * only if the checked value actually changes.
   */
  fun setIconSelectedState(state: SwitchIconButton.State) {
    switchView?.isChecked = state == SwitchIconButton.State.RIGHT
  }

  interface OnStateChangeListener {
    fun onStateChanged(state: SwitchIconButton.State)
  }
}
