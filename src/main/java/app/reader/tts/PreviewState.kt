package app.reader.tts

import android.speech.tts.Voice
import androidx.lifecycle.LiveData
import app.binding.adapters.ResourceUtils
import app.model3.ListItem2
import com.dorvoza.readawrite.R

/**
 * A row of the voice list: its label and voice. The row is active, and marked in the active
 * colour, while its voice is the one selected.
 */
class PreviewState(
    val title: String,
    val voice: Voice,
    val selectedVoice: LiveData<Voice?>,
) : ListItem2 {
    override val layoutId: Int
        get() = R.layout.voice_text_recyclerview_item

    fun isActive(selected: Voice?): Boolean = selected?.name == voice.name

    fun getActiveTextColor(selected: Voice?): Int =
        ResourceUtils.getAttrColor(if (isActive(selected)) R.attr.slider_color else R.attr.colorTextPrimary)

    override fun areItemsTheSame(item: ListItem2): Boolean = item is PreviewState && item.voice.name == voice.name

    override fun areContentsSame(item: ListItem2): Boolean = item is PreviewState && item.title == title
}
