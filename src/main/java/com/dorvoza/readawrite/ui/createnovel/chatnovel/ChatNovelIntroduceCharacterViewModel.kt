/*
 * List item that introduces a chat novel character and exposes its cover, name and placeholder
 * images for binding. When CountFormatter yields a name-based URI for the name and yourName, the
 * cover comes from that URI. Otherwise it comes from the character's 1x or 2x image URL under the
 * strict-mode cover rules.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableField
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.model3.CornerShape
import app.model3.ImageItem
import app.model3.ListItem2
import app.utils.CountFormatter
import app.utils.DeviceId
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.UnPromotedCoverStrictMode
import com.dorvoza.readawrite.ui.YourNameWithVersion
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel

data class ChatNovelIntroduceCharacterViewModel(
    override val model: ChatNovelCharacterModel,
    val forceCensorContent: Boolean,
    val strictMode: UnPromotedCoverStrictMode,
    val yourName: YourNameWithVersion? = null,
    val articleContentThumbnailEdition: Int,
    val useImage2x: Boolean = true
) : ChatNovelCharacterItem(model) {
    override val layoutId: Int get() {
        return R.layout.recyclerview_item_introduce_chat_novel_character
    }

    /**
     * Also requires a matching yourName, so a changed yourName rebinds the row even when the
     * character itself is unchanged.
     */
    override fun areContentsSame(item: ListItem2): Boolean {
        return super.areContentsSame(item) && item is ChatNovelIntroduceCharacterViewModel && item.yourName == this.yourName
    }


    /**
     * Built once at construction. As a body property it is left out of the data class's equals and
     * hashCode, and copy builds it again.
     */
    val coverState = ObservableField(
        CountFormatter.getNameWithVersion(model.name, yourName)?.let { yourName ->
            ImageItem.createFromUri(yourName, CornerShape.Square)
        } ?: ImageItem.createWithStrictMode(url = buildImageUrl(), imageSource = model.unPromotedCoverType.type, useStrictMode = ManagerLocator.getSettingManager().isShowAllCoverEnabled(), strictMode = strictMode)
    )

    private fun buildImageUrl(): String {
        val imageUri = if (useImage2x) model.imageUrl2X else model.imageUrl1X
        // Appends the edition as a query, e.g. edition 3 gives url?app_time=3; edition 0 leaves
        // the URL unchanged.
        return imageUri + if (articleContentThumbnailEdition == 0) "" else "?app_time=$articleContentThumbnailEdition"
    }

    val nameText = ObservableField<String?>(
        CountFormatter.getDisplayText(
            model.name,
            yourName
        )
    )
    private val descriptionText =
        ObservableField<String?>(CountFormatter.getDisplayText(model.description, yourName))
    val hasCoverImage: Boolean = model.isHidden


    /**
     * Returns the theme's coverImageSource drawable only when hasCoverImage is set, which mirrors
     * model.isHidden; otherwise returns null.
     */
    fun getCoverDrawable(context: Context): Drawable? {
        return if (hasCoverImage) ResourceUtils.getDrawableFromContext(
            context,
            R.attr.coverImageSource
        ) else null
    }


    /**
     * Tablet UI gets the themed tablet placeholder; other devices get the fixed base image
     * drawable.
     */
    fun getPlaceholderDrawable(): Drawable? {
        return if (UiHelper.isTabletUi(DeviceId.instance.context)) ResourceUtils.getDrawableOfAttribute(R.attr.universalPlaceholderTablet)
        else ResourceUtils.getDrawable(DeviceId.instance.context, R.drawable.img_base_image)
    }
}
