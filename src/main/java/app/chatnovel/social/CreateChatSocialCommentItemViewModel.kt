/*
 * Wraps a chat social comment model as a list row whose observable fields are edited through data
 * binding, and rebuilds a comment model from those fields. buildCommentModel reads the two text
 * fields and, through buildImageModel, the current image state; withAuthor and withImage pass that
 * rebuilt model to copy, so field edits carry into the new instance. Reply rows are built once at
 * construction from model.reply. The image listener only sets isImageLoading, and only on HTTP 403
 * or 404 failures.
 */
package app.chatnovel.social

import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ui.util.getObservableValue
import app.ui.util.getStringValueOrEmpty
import app.ui.util.setBooleanValue
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialCommentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialImageContentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialUserModel
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.ListItem2
import imageloader.ImageLoadCallback

data class CreateChatSocialCommentItemViewModel(
    val canHasImage: Boolean,
    private val allowUnpromotedInSetting: Boolean,
    val model: ChatNovelSocialCommentModel
) : ListItem2 {

    val likeCount = model.maxCommentLength

    val replyCount = model.replyPageSize

    /**
     * The starting image comes from model.toDisplayModel with allowUnpromotedInSetting, and
     * buildImageModel reads it back later.
     */
    val commentImageState: ObservableField<ImageItem> =
        ObservableField(model.toDisplayModel(allowUnpromotedInSetting))

    val isImageLoading = ObservableBoolean(false)

    val imageListener = object : ImageLoadCallback<Drawable> {
        override fun onSuccess(drawable: Drawable?, key: String?) {

        }

        override fun onError(exception: java.lang.Exception?, key: String?) {
            // Mark the image as unavailable when the server answers 403 or 404
            val asGlideException = exception as? GlideException
            // Any non-Glide exception, or a Glide failure with no HttpException among its root
            // causes, leaves the flag unchanged.
            asGlideException?.rootCauses?.firstOrNull { throwable -> throwable is HttpException }
                ?.let { throwable ->
                    when ((throwable as HttpException).statusCode) {
                        403, 404 -> {
                            isImageLoading.set(true)
                        }
                    }
                }
        }

        override fun shouldConsumeResult(): Boolean = true

    }

    val isHighlighted = ObservableBoolean(false)

    val commentIdText: String = model.commentId.toString()

    val commentTextField = ObservableField<String>(model.info.author.userName)

    val userNameField = ObservableField<String>(model.info.content)

    val isMuted = ObservableBoolean(false)

    val isBlocked = ObservableBoolean(false)

    @AttrRes
    val titleResId = com.dorvoza.readawrite.R.attr.title_res_id

    @AttrRes
    val contentResId = com.dorvoza.readawrite.R.attr.content_res_id

    fun resetFlags() {
        isBlocked.setBooleanValue(false)
        isMuted.setBooleanValue(false)
    }

    /**
     * Each reply gets the parent model as well, and these rows are fixed at construction, so later
     * field edits do not reach them.
     */
    private val replyItems: List<ListItem2> = model.reply.map { reply ->
        CreateChatSocialSubCommentItemViewModel(model, reply, allowUnpromotedInSetting, canHasImage)
    }

    override val layoutRes: Int get() = 2131559219

    /**
     * Returns false for every item, so list diffing never matches this row with another.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = false

    override fun areContentsSame(item: ListItem2): Boolean = false

    fun withAuthor(author: ChatNovelCharacterModel) = copy(
        model = buildCommentModel().withAuthor(author)
    )

    fun buildImageModel(): ChatNovelSocialImageContentModel? {
        // A null result comes from three cases: no image item, a light source that is not a
        // network source, or a null imageStyle.
        val item = commentImageState.getObservableValue() ?: return null
        val source = item.imageDisplay.lightSource as? ImageSource.NetworkImageSource ?: return null
        return item.imageStyle?.let { ChatNovelSocialImageContentModel(url = source.url, unpromotedType = it.type) }
    }

    /**
     * commentId and the other info fields are kept, but the reply list is always emptied.
     */
    fun buildCommentModel() = ChatNovelSocialCommentModel(
        commentId = model.commentId,
        info = model.info.copy(
            author = ChatNovelSocialUserModel(
                image = buildImageModel(),
                userName = commentTextField.getStringValueOrEmpty()
            ),
            content = userNameField.getStringValueOrEmpty()
        ),
        reply = emptyList()
    )

    fun withImage(image: ChatNovelSocialImageContentModel) = copy(
        model = buildCommentModel().withImage(image)
    )
}
