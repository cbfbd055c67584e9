/*
 * Shows a voice clip as a sound image or a mute layout, together with a play/pause button and an
 * m:ss duration label. During construction it inflates the layout, reads the initial isSound,
 * isPlaying, min and sec from XML attributes, then binds the child views and applies that state.
 * The setters reach views only through nullable references, so this order matters for the initial
 * look. A click toggles isPlaying only when sound is on, refreshes both icons, then notifies the
 * listener and the callback with the new value. Icons come from plain drawables in the layout
 * preview and from theme attributes at runtime.
 */
package com.dorvoza.readawrite.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorvoza.readawrite.R
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import app.ui.resources.ResourceHelper
import app.binding.adapters.setImage
import app.binding.adapters.ResourceUtils

class RawMockVoice(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Called only after a click toggles playback, and before the SoundPlaybackCallback;
     * setIsPlaying alone never calls it.
     */
    interface OnPlayingChangedListener {
        fun onPlayingChanged(isPlaying: Boolean)
    }

    var min: Int = 0
    var sec: Int = 0
    /**
     * Written only by updateTimeText, which rebuilds it from the minutes and seconds passed in.
     */
    var soundTimeText: String = "0:00"
        private set

    /**
     * Kept apart from isSound so that setIsSound can combine the two: the button is enabled only
     * when both are true.
     */
    private var isPlayEnabled: Boolean = true
    private var callback: SoundPlaybackCallback? = null
    private var listener: OnPlayingChangedListener? = null

    /**
     * These stay null until bindViews runs; every use goes through a safe call, so changing state
     * before binding only stores it.
     */
    private var soundImage: ImageView? = null
    private var muteLayout: ConstraintLayout? = null
    private var playButton: ImageView? = null
    private var timeText: TextView? = null
    private var container: ConstraintLayout? = null

    private var isSound: Boolean = false

    private var isPlaying: Boolean = false

    init {
        setup(attrs)
    }

    private fun setup(attrs: AttributeSet) {
        // Inflating into this attaches the layout's children, which bindViews looks up right
        // afterwards.
        View.inflate(context, R.layout.raw_mock_voice, this)
        setupStyleable(attrs)
        bindViews()
    }

    private fun setupStyleable(attrs: AttributeSet?) {
        attrs?.let {
            // Missing attributes fall back to false or 0, and the TypedArray is recycled once all
            // four values are read.
            val ta = context.obtainStyledAttributes(it, R.styleable.RawMockVoice)
            isSound = ta.getBoolean(R.styleable.RawMockVoice_isSound, false)
            isPlaying = ta.getBoolean(R.styleable.RawMockVoice_isPlaying, false)
            min = ta.getInt(R.styleable.RawMockVoice_min, 0)
            sec = ta.getInt(R.styleable.RawMockVoice_sec, 0)
            ta.recycle()
        }
    }

    private fun bindViews() {
        soundImage = findViewById(R.id.soundImage)
        muteLayout = findViewById(R.id.muteLayout)
        playButton = findViewById(R.id.playButton)
        timeText = findViewById(R.id.timeText)
        container = findViewById(R.id.container)

        // Apply initial state
        setIsSound(isSound)
        // Writes min and sec back unchanged and sets the label, for example 0 and 0 give "0:00".
        updateTimeText(min, sec)

        // Set up click and touch listeners
        playButton?.apply {
            setOnClickListener { onPlayClick(it) }
            setOnTouchListener(TouchAlphaListener(alpha = 0.8f))
        }
    }

    /**
     * Does nothing when isSound is false; the listener and callback receive the state after the
     * icons have already been redrawn.
     */
    private fun onPlayClick(view: View) {
        if (isSound) {
            setIsPlaying(!isPlaying)
            listener?.onPlayingChanged(isPlaying)
            callback?.onPlaybackToggled(isPlaying)
        }
    }

    private fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updatePlayIcon() {
        // isInEditMode is true in the layout preview, where plain drawable resources are used in
        // place of theme attributes.
        if (isInEditMode) {
            playButton?.setImageDrawable(
                if (isSound) ResourceHelper.getDrawable(context, R.drawable.ic_play_button_secondary_50)
                else ResourceHelper.getDrawable(context, R.drawable.ic_sound_off)
            )
        } else {
            playButton?.setImageDrawable(
                if (isSound) {
                    // At runtime the button shows pause while playing, play while idle, and a
                    // disabled icon when there is no sound.
                    if (isPlaying) ResourceUtils.getAttrDrawable(R.attr.iconImagePause)
                    else ResourceUtils.getAttrDrawable(R.attr.iconPlayBtn)
                } else {
                    ResourceUtils.getAttrDrawable(R.attr.iconPlayDisable)
                }
            )
        }
    }

    private fun updateSoundIcon() {
        if (isSound) {
            if (isPlaying) {
                soundImage?.let { imageView ->
                    val bgResId = when (ResourceUtils.getThemeMode()) {
                        0, 1, 2 -> R.drawable.graphic_sound_icon_bg
                        3 -> R.drawable.graphic_sound_icon_bg_lighter
                        else -> R.drawable.graphic_sound_icon_bg
                    }
                    // While playing, the background is loaded through setImage as a local resource
                    // with a gradient overlay.
                    setImage(
                        imageView = imageView,
                        imageItem = ImageItem(
                            imageDisplay = CoverImages(
                                lightSource = ImageSource.LocalResourceImageSource(resId = bgResId)
                            ),
                            showGradient = true
                        ),
                        null,
                        null
                    )
                }
            } else {
                // When isSound is false this method changes nothing, since setIsSound has already
                // hidden soundImage.
                if (isInEditMode) {
                    soundImage?.setImageDrawable(ResourceHelper.getDrawable(context, R.drawable.gradient_primary))
                } else {
                    soundImage?.setImageDrawable(ResourceUtils.getAttrDrawable(R.attr.bgGradientPrimary))
                }
            }
        }
    }

    fun updateTimeText(minutes: Int, seconds: Int) {
        min = minutes
        sec = seconds
        // Seconds are zero-padded to two digits and minutes are not, so (12, 5) gives "12:05".
        soundTimeText = "%d:%02d".format(minutes, seconds)
        timeText?.text = soundTimeText
    }

    // Public API

    fun getIsPlaying(): Boolean = isPlaying

    /**
     * Only the icons change here, so changing playback from code does not notify the listener or
     * the callback.
     */
    fun setIsPlaying(playing: Boolean) {
        isPlaying = playing
        updatePlayIcon()
        updateSoundIcon()
    }

    fun setIsSound(sound: Boolean) {
        isSound = sound
        soundImage?.let { setViewVisible(it, sound) }
        muteLayout?.let { setViewVisible(it, !sound) }
        // For example, after setIsEnabled(true) the button stays disabled here while sound is
        // false.
        playButton?.isEnabled = sound && isPlayEnabled
        updatePlayIcon()
        updateSoundIcon()
    }

    /**
     * Each setter replaces one part of the time and keeps the other from the stored min or sec.
     */
    fun setMinSoundTime(minTime: Int) = updateTimeText(minTime, sec)

    fun setSecSoundTime(secTime: Int) = updateTimeText(min, secTime)

    fun setIsEnabled(enabled: Boolean) {
        isPlayEnabled = enabled
        // The flag is applied directly, and the next setIsSound call combines it with isSound.
        playButton?.isEnabled = enabled
    }

    fun setCallback(callback: SoundPlaybackCallback) {
        this.callback = callback
    }

    fun setRawMockVoiceListener(listener: OnPlayingChangedListener) {
        this.listener = listener
    }
}
