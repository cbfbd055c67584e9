/*
 * Editable state for one reply under a chat social comment, bound to a list row. Name, text and
 * image state live in observables seeded from the reply model. buildReplyModel reads them back
 * into a new reply model. withAuthor and withImage copy this item with that rebuilt model, so the
 * copy starts from the edited values. An image load failing with HTTP 403 or 404 sets
 * submittingFlag.
 */
package app.chatnovel.social

import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialCommentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialImageContentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialReplyCommentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialUserModel
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.ListItem2
import imageloader.ImageLoadCallback
import app.ui.util.getObservableValue
import app.ui.util.getStringValueOrEmpty
import app.ui.util.setBooleanValue

data class CreateChatSocialSubCommentItemViewModel(
        val parentItem: ChatNovelSocialCommentModel,
        val model: ChatNovelSocialReplyCommentModel,
        private val allowUnpromotedInSetting: Boolean,
        val canHasImage: Boolean,
) : ListItem2 {
    /**
     * Reports no match for any item, so each instance counts as a distinct row.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean {
        return false
    }

    override fun areContentsSame(item: ListItem2): Boolean {
        return false
    }

    override val layoutRes: Int
        get() = R.layout.component_chat_social_comment_reply_item

    /**
     * Joins the parent and reply ids with a dash; for example, parent c1 and reply r2 give c1-r2.
     */
    val key = "${parentItem.commentId}-${model.commentId}"

    val loadingFlag = ObservableBoolean(false)

    val uploadingFlag = ObservableBoolean(false)

    fun resetFlags() {
        uploadingFlag.setBooleanValue(false)
        loadingFlag.setBooleanValue(false)
    }

    val subCommentItems = ObservableField<ImageItem?>(model.toDisplayModel(allowUnpromotedInSetting))

    /**
     * Returns null unless a display item exists, its light source is a network image and a style
     * is set; otherwise it uses that URL and the style type.
     */
    private fun createImageContent(): ChatNovelSocialImageContentModel? {
        val value = subCommentItems.getObservableValue() ?: return null
        val displaySrc = value.imageDisplay.lightSource as? ImageSource.NetworkImageSource ?: return null
        val displayStyle = value.imageStyle ?: return null
        return ChatNovelSocialImageContentModel(displaySrc.url, displayStyle.type)
    }

    /**
     * Keeps the reply's commentId and the other info fields, and replaces the author name, author
     * image and content with the current field values; a null text field becomes an empty string.
     */
    fun buildReplyModel(): ChatNovelSocialReplyCommentModel {
        val commentId = model.commentId
        val info = model.info
        val newContent = descriptionField.getStringValueOrEmpty()
        return ChatNovelSocialReplyCommentModel(commentId, info.copy(author = ChatNovelSocialUserModel(
                userName = nameField.getStringValueOrEmpty(),
                image = createImageContent(),
        ), content = newContent))
    }

    /**
     * copy runs the constructor again, so the returned item gets fresh observables seeded from the
     * rebuilt model and flags reset to false.
     */
    fun withAuthor(author: ChatNovelCharacterModel): CreateChatSocialSubCommentItemViewModel {
        return copy(model = buildReplyModel().withAuthor(author))
    }

    fun withImage(image: ChatNovelSocialImageContentModel): CreateChatSocialSubCommentItemViewModel {
        return copy(model = buildReplyModel().withImage(image))
    }

    val editableFlag = ObservableBoolean(false)

    val submittingFlag = ObservableBoolean(false)

    val imageTarget = object : ImageLoadCallback<Drawable> {
        override fun onSuccess(resource: Drawable?, model: String?) {
        }

        override fun shouldConsumeResult(): Boolean {
            return true
        }

        override fun onError(exception: Exception?, model: String?) {
            // The HTTP status is taken from the first HttpException among the Glide causes
            val statusCode = (exception as? GlideException)?.rootCauses
                    ?.firstOrNull { it is HttpException }
                    ?.let { (it as HttpException).statusCode }
            // Any other status, or an error with no Glide HttpException cause, leaves the flag
            // unchanged.
            if (statusCode == 403 || statusCode == 404)
                submittingFlag.set(true)
        }
    }

    val likeCount = model.maxCharacterCount

    val replyCount = model.collapsedLineLimit

    /**
     * buildReplyModel reads this field only when it is called, after construction, so declaring it
     * later in the class is fine.
     */
    val nameField = ObservableField(model.info.author.userName)

    val descriptionField = ObservableField(model.info.content)

    @get:AttrRes
    val backgroundAttrRes = R.attr.readawrite_separator_bg

    @get:AttrRes
    val foregroundAttrRes = R.attr.readawrite_error
}
