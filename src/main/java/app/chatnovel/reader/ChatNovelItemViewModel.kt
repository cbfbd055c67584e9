/*
 * Base view model for one chat novel message row. It exposes observable fields that data binding
 * reads for the avatar, the name, the colours, the font size, the padding and the line spacing.
 * The constructor derives them from the message model, the initial FontSize, a reader font index
 * and an optional YourNameWithVersion. setFontSize, setFontType and updateColors later write into
 * those same observables rather than replacing them, so bound views update in place. Each font
 * size is the chosen size plus the reader font's addedSizeForChatNovel, converted from dp to
 * pixels.
 */
package app.chatnovel.reader

import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.model3.CornerShape
import app.model3.CoverImages
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.ListItem2
import app.ui.util.setFloatValue
import app.ui.util.setIntValue
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.setting.ReaderFont
import com.dorvoza.readawrite.business.setting.getReaderFontFromIndex
import com.dorvoza.readawrite.business.users.FontSize
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel

sealed class ChatNovelItemViewModel(
    initialModel: ChatNovelMessageModel,
    initialFontSize: FontSize,
    initialFontType: Int,
    val isForceCensorContent: Boolean,
    yourName: YourNameWithVersion? = null,
) : ChatNovelReaderItemBase() {
    val messageModel: ChatNovelMessageModel
    private val readerFont: ReaderFont
    val contentStyle: ObservableField<ImageItem?>
    val baseFontSize: ObservableFloat
    val displayName: ObservableField<String?>
    val avatarVisible: ObservableBoolean = ObservableBoolean(false)
    val textColor: ObservableField<Int?>
    /**
     * A copy() of the model's character, not the same instance.
     */
    val characterModel: ChatNovelCharacterModel
    val subColor: ObservableField<Int?>
    val iconDrawable: ObservableField<Drawable?>

    /**
     * Reads the current user's isUseBackgroundImage2 on every call; with no current user the
     * result is false.
     */
    private fun isPremiumUser(): Boolean {
        return ManagerLocator.getUserManager().currentUser?.isUseBackgroundImage2 ?: false
    }

    /**
     * Read from the model on each access.
     */
    val isLeftAligned: Boolean get() = messageModel.isAlignLeft

    private val avatarSize: Float
    val fontSize: ObservableFloat
    val fontIndex: ObservableInt
    val padding: ObservableInt
    val lineSpace: ObservableFloat

    /**
     * Reapplies both colours from the current premium state. Unlike init, it does not check for a
     * custom icon, so after this call subColor holds the premium or normal dark sub colour for
     * every character.
     */
    fun updateColors() {
        if (isPremiumUser()) {
            textColor.set(ResourceUtils.getThemeColor(R.attr.colorAccent))
            subColor.set(UiHelper.getColor(R.color.chat_novel_sub_font_color_pro_dark))
        } else {
            textColor.set(ResourceUtils.getThemeColor(R.attr.colorAccentNormalTheme))
            subColor.set(UiHelper.getColor(R.color.chat_novel_sub_font_color_dark))
        }
    }

    /**
     * Assignment order matters. messageModel is set before the contentStyle fallback reads it, and
     * readerFont before the size, padding and line-space fields that read it.
     */
    init {
        this.messageModel = initialModel
        this.readerFont = getReaderFontFromIndex(initialFontType)
        // If CountFormatter gives an avatar URL for this name and yourName, a square network image
        // is built; otherwise the model's own characterAvatar is used.
        this.contentStyle = ObservableField(
            CountFormatter.getAvatarUrl(initialModel.characterName, yourName)?.let {
                ImageItem(CoverImages(ImageSource.NetworkImageSource(it)), shape = CornerShape.Square)
            } ?: this.messageModel.characterAvatar)
        // The base size is 12 dp plus the font's added size; with an added size of 2 it becomes
        // dpToPx(14).
        this.baseFontSize = ObservableFloat(
            12f.scaleByDensity(
                readerFont.addedSizeForChatNovel
            )
        )
        // The name goes through CountFormatter so that a yourName version can alter it.
        this.displayName =
            ObservableField(
                CountFormatter.getDisplayName(
                    initialModel.characterName,
                    yourName
                )
            )
        this.characterModel = initialModel.character.copy()
        this.textColor =
            ObservableField(
                if (this.isPremiumUser())
                    ResourceUtils.getThemeColor(R.attr.colorAccent)
                else
                    ResourceUtils.getThemeColor(R.attr.colorAccentNormalTheme)
            )
        // Custom-icon characters get the theme's sub accent; others get the premium or the normal
        // dark sub colour.
        this.subColor =
            ObservableField(
                if (CountFormatter.hasCustomIcon(initialModel.characterName, yourName))
                    ResourceUtils.getThemeColor(R.attr.colorSubAccent)
                else
                    UiHelper.getColor(
                        (if (this.isPremiumUser())
                            R.color.chat_novel_sub_font_color_pro_dark
                        else
                            R.color.chat_novel_sub_font_color_dark)
                    )
            )
        // Custom-icon characters get a solid accent drawable; all others get null.
        this.iconDrawable = ObservableField(
            if (CountFormatter.hasCustomIcon(initialModel.characterName, yourName))
                ResourceUtils.getThemeDrawable(R.attr.colorAccentNormalThemeSolid)
            else
                null
        )
        this.avatarSize =
            UiHelper.getResourceDimension(R.dimen.reactions_size).toFloat()
        // Same rule as baseFontSize, but starting from the chosen FontSize instead of 12.
        this.fontSize = ObservableFloat(
            initialFontSize.fontSize.scaleByDensity(
                readerFont.addedSizeForChatNovel
            )
        )
        // Stores the raw index so that later size changes look up the current font.
        this.fontIndex = ObservableInt(initialFontType)
        this.padding =
            ObservableInt(readerFont.padding)
        this.lineSpace =
            ObservableFloat(readerFont.lineSpace)
    }

    /**
     * Looks up the font from fontIndex, so a type set earlier by setFontType is used. Both sizes
     * are recomputed, because each adds that font's addedSizeForChatNovel.
     */
    override fun setFontSize(fontSize: FontSize) {
        super.setFontSize(fontSize)
        val fontType = getReaderFontFromIndex(
            fontIndex.get()
        )
        this.fontSize.setFloatValue(fontSize.fontSize.scaleByDensity(
                fontType.addedSizeForChatNovel
            )
        )
        this.baseFontSize.setFloatValue(12f.scaleByDensity(
                fontType.addedSizeForChatNovel
            )
        )
    }

    /**
     * Updates the index, padding and line spacing only. fontSize and baseFontSize keep the old
     * font's added size until setFontSize runs again.
     */
    override fun setFontType(fontType: Int) {
        super.setFontType(fontType)
        fontIndex.setIntValue(fontType)
        this.padding.setIntValue(getReaderFontFromIndex(fontType).padding)
        this.lineSpace.setFloatValue(getReaderFontFromIndex(fontType).lineSpace)
    }

    /**
     * Rows match by messageId, whatever their subclass or content.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return item is ChatNovelItemViewModel && messageModel.messageId == item.messageModel.messageId
    }
}
