/*
 * Holds one social post's editable state for the chat novel editor as data-binding observables.
 * Text and count fields start from a ChatNovelSocialItemModel, and six flags start from a
 * SocialPostItemInitialData. Two Glide callbacks set a flag when an image answers 403 or 404.
 * toItemModel reads the fields back into a copy of the model, and snapshot and the with* methods
 * wrap that copy in a new instance, whose properties are then rebuilt from it.
 */
package app.chatnovel.social

import android.graphics.drawable.Drawable
import androidx.annotation.AttrRes
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.ui.util.getBooleanValue
import app.ui.util.getObservableValue
import app.ui.util.getStringValueOrEmpty
import app.ui.util.setBooleanValue
import app.ui.util.setStringValue
import app.utils.CountFormatter
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCharacterModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialContentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialImageContentModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialPostTimeModel
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialUserModel
import app.model3.ImageItem
import app.model3.ImageSource
import app.model3.ListItem2
import imageloader.ImageLoadCallback
import app.chatnovel.message.Character

data class CreateChatNovelSocialPostItemViewModel(
    val model: ChatNovelSocialItemModel,
    private val initialData: SocialPostItemInitialData
) : ListItem2 {

    /**
     * Built once from the model's author; buildUserModel reads it back, so the author image in
     * toItemModel comes from here, not straight from the model.
     */
    val imageState: ObservableField<ImageItem> =
        ObservableField(model.buildAuthorCard(initialData.allowUnpromotedInSetting))

    val isImageLoading = ObservableBoolean(false)

    val userImageListener = object : ImageLoadCallback<Drawable> {
        override fun onSuccess(drawable: Drawable?, key: String?) {

        }

        // The first HttpException among the root causes decides. Any other status, a non-Glide
        // exception, a null exception or a success changes no flag.
        override fun onError(exception: java.lang.Exception?, key: String?) {
            // Mark the image as unavailable when the server answers 403 or 404
            val asGlideException = exception as? GlideException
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

    /**
     * buildContentModel takes the content image from the model, not from this field, so a new
     * content image reaches toItemModel only through withContent.
     */
    val contentImageState: ObservableField<ImageItem> =
        ObservableField(model.buildContentCard(initialData.allowUnpromotedInSetting, true))

    val isContentImageLoading = ObservableBoolean(false)

    val contentImageListener = object : ImageLoadCallback<Drawable> {
        override fun onSuccess(drawable: Drawable?, key: String?) {
        }

        override fun onError(exception: java.lang.Exception?, key: String?) {
            // Mark the image as unavailable when the server answers 403 or 404
            val asGlideException = exception as? GlideException
            asGlideException?.rootCauses?.firstOrNull { throwable -> throwable is HttpException }
                ?.let { throwable ->
                    when ((throwable as HttpException).statusCode) {
                        403, 404 -> {
                            isContentImageLoading.set(true)
                        }
                    }
                }
        }

        override fun shouldConsumeResult(): Boolean = true
    }

    /**
     * snapshot writes the six flags back in the same pairing: isFollowing with uploading profile
     * image, isLiked with uploading content image, isReposted with profile image error,
     * isCommentable with name error, isMuted with description error, and isBlocked with image
     * error.
     */
    val isFollowing = ObservableBoolean(initialData.getIsUploadingProfileImageFlag())

    val isLiked = ObservableBoolean(initialData.getIsUploadingContentImageFlag())

    val isReposted = ObservableBoolean(initialData.getIsProfileImageErrorFlag())

    val isCommentable = ObservableBoolean(initialData.getIsNameErrorFlag())

    val isMuted = ObservableBoolean(initialData.getIsDescriptionErrorFlag())

    val isBlocked = ObservableBoolean(initialData.getIsImageErrorFlag())

    @AttrRes
    val titleResId = com.dorvoza.readawrite.R.attr.title_res_id

    @AttrRes
    val contentResId = com.dorvoza.readawrite.R.attr.content_res_id

    @AttrRes
    val footerResId = com.dorvoza.readawrite.R.attr.footer_res_id

    @AttrRes
    val actionResId = com.dorvoza.readawrite.R.attr.action_res_id

    /**
     * userIdField starts from the author's user name and userNameField from the model's location,
     * with null as empty text; toItemModel writes both back.
     */
    val userIdField = ObservableField<String>(model.author.userName)

    val userNameField = ObservableField<String>(model.location ?: "")

    /**
     * toItemModel does not read this field and keeps model.time, so a new time must go through
     * withPostTime.
     */
    val postTimeField = ObservableField<String>(model.time?.formattedText ?: "")

    val contentField = ObservableField<String>(model.content.content)

    val contentLengthField = ObservableField<String>()

    /**
     * likeCountField shows model.likeCount and repostCountField shows model.commentCount.
     * toItemModel reads them back through getRepostCountValue and getLikeCountValue, so each count
     * returns to the property it came from.
     */
    val likeCountField = ObservableField<String>(CountFormatter.formatCount(model.likeCount))

    val repostCountField = ObservableField<String>(CountFormatter.formatCount(model.commentCount))

    /**
     * Empty when the model has no share count; getReplyToIdValue turns that empty text back into
     * 0.
     */
    val replyToIdField = ObservableField<String>(model.shareCount?.let { CountFormatter.formatCount(it) } ?: "")

    val likeCount: Int = model.maxLength

    val repostCount: Int = model.previewLines

    val commentCount: Int = model.maxLines

    init {
        // Keeps the counter in step with each later edit of contentField. For example, typing
        // "hello" with maxLength 140 gives "5/140".
        contentField.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val observableV2Field = sender as ObservableField<String>
                contentLengthField.setStringValue(
                    "${observableV2Field.getStringValueOrEmpty().length}/${this@CreateChatNovelSocialPostItemViewModel.model.maxLength}"
                )
            }
        })

        // Adding the callback does not fire it for the value already there, so the counter for the
        // starting text is set here.
        contentLengthField.setStringValue("${contentField.getStringValueOrEmpty().length}/${model.maxLength}")
    }

    private fun buildUserModel(): ChatNovelSocialUserModel = ChatNovelSocialUserModel(
        image = imageState.getObservableValue().toImageModel(),
        userName = userIdField.getStringValueOrEmpty()
    )

    // While the text still shows the model's formatted count, the exact count is kept
    private fun getLikeCountValue(): Long = if (isLikeCountSynced()) {
        model.commentCount
    } else {
        // Edited text is parsed as a plain whole number, so "250" gives 250, while empty text or
        // "abc" gives 0.
        repostCountField.getStringValueOrEmpty().toLongOrNull() ?: 0
    }

    private fun buildContentModel(): ChatNovelSocialContentModel = ChatNovelSocialContentModel(
        content = contentField.getStringValueOrEmpty(),
        image = model.content.image?.let { ChatNovelSocialImageContentModel(it.url, it.unpromotedType) }
    )

    private fun getRepostCountValue(): Long = if (isRepostCountSynced()) {
        model.likeCount
    } else {
        likeCountField.getStringValueOrEmpty().toLongOrNull() ?: 0
    }

    /**
     * A null shareCount with empty text counts as synced and gives 0.
     */
    private fun getReplyToIdValue(): Long = if (isReplyToIdSynced()) {
        model.shareCount ?: 0L
    } else {
        replyToIdField.getStringValueOrEmpty().toLongOrNull() ?: 0
    }

    /**
     * Gives null when there is no item, when its light source is not a network image, or when it
     * has no imageStyle.
     */
    private fun ImageItem?.toImageModel(): ChatNovelSocialImageContentModel? {
        if (this == null) return null
        val source = imageDisplay.lightSource as? ImageSource.NetworkImageSource ?: return null
        return imageStyle?.let { ChatNovelSocialImageContentModel(url = source.url, unpromotedType = it.type) }
    }

    /**
     * Compares the model's comment count, formatted, with the repost count field's text after
     * trimming it; a match means the text has not been edited since it was built.
     */
    private fun isLikeCountSynced(): Boolean = CountFormatter.formatCount(model.commentCount) == repostCountField.getStringValueOrEmpty().trim()

    private fun isRepostCountSynced(): Boolean = CountFormatter.formatCount(model.likeCount) == likeCountField.getStringValueOrEmpty().trim()

    private fun isReplyToIdSynced(): Boolean = (model.shareCount?.let { CountFormatter.formatCount(it) } ?: "") == replyToIdField.getStringValueOrEmpty().trim()

    /**
     * Reads every field back into a copy of model. Properties not read here, such as time and
     * type, are kept, and comments are always emptied.
     */
    fun toItemModel() = model.copy(
        author = buildUserModel(),
        content = buildContentModel(),
        likeCount = getRepostCountValue(),
        commentCount = getLikeCountValue(),
        shareCount = getReplyToIdValue(),
        location = userNameField.getStringValueOrEmpty(),
        comments = emptyList()
    )

    /**
     * The when has no else, so each new Character value must be mapped here before the code
     * compiles.
     */
    override val layoutRes: Int get() = when (model.type) {
        Character.Narrator -> 2131559214
        Character.Supporting -> 2131559215
        Character.Partner -> 2131559216
    }

    /**
     * Any two instances count as the same item, and contents never count as equal, so a comparison
     * through these always reports a change.
     */
    override fun areItemsTheSame(item: ListItem2): Boolean = item is CreateChatNovelSocialPostItemViewModel

    override fun areContentsSame(item: ListItem2): Boolean = false

    /**
     * Starts from the current edits, then sets the author image from the character's primary image
     * and cover type and the user name from the character's name. The new instance rebuilds
     * imageState and userIdField from that model.
     */
    fun withAuthor(author: ChatNovelCharacterModel) = snapshot().copy(
        model = toItemModel().copy(
            author = buildUserModel().copy(
                image = ChatNovelSocialImageContentModel(
                    url = author.primaryImageUrl,
                    unpromotedType = author.unPromotedCoverType.type
                ),
                userName = author.name
            )
        )
    )

    /**
     * Keeps the current edits and changes one image through withAuthorImage or withContentImage;
     * withContent also accepts null.
     */
    fun withImage(image: ChatNovelSocialImageContentModel) = snapshot().copy(
        model = toItemModel().withAuthorImage(image)
    )

    fun withContent(image: ChatNovelSocialImageContentModel?) = snapshot().copy(
        model = toItemModel().withContentImage(image)
    )

    fun withPostTime(time: ChatNovelSocialPostTimeModel) = snapshot().copy(
        model = toItemModel().copy(time = time)
    )

    /**
     * Clears the four error flags and leaves the two uploading flags, isFollowing and isLiked, as
     * they are.
     */
    fun resetFlags() {
        isCommentable.setBooleanValue(false)
        isMuted.setBooleanValue(false)
        isBlocked.setBooleanValue(false)
        isReposted.setBooleanValue(false)
    }

    /**
     * Builds a new item from the current field and flag values, so edits made through data binding
     * carry into the copy; allowUnpromotedInSetting is passed on unchanged.
     */
    fun snapshot() =  CreateChatNovelSocialPostItemViewModel(
        model = toItemModel(),
        initialData = SocialPostItemInitialData(
            allowUnpromotedInSetting = initialData.allowUnpromotedInSetting,
            isUploadingContentImage = isLiked.getBooleanValue(),
            isUploadingProfileImage = isFollowing.getBooleanValue(),
            isProfileImageError = isReposted.getBooleanValue(),
            isNameError = isCommentable.getBooleanValue(),
            isDescriptionError = isMuted.getBooleanValue(),
            isImageError = isBlocked.getBooleanValue()
        )
    )
}
