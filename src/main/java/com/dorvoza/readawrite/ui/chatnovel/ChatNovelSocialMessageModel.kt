/*
 * Wraps a ChatNovelSocialItemModel as a positioned chat-novel message and prepares what its views
 * bind to: title and text, two ImageItem cards, observable load-failure flags, and a
 * theme-dependent frame drawable and text color. Everything is computed in the constructor from
 * model and isShowAllCover, with the frame and color also depending on the current user's
 * isUseBackgroundImage2 flag. refreshDrawables reads that flag again later. Copies made by
 * withCharacter and the align methods get fresh observables at their initial values. Only the
 * constructor arguments go through the Parcel, and derived fields are rebuilt on read.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableStringBuilder
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.business.chatnovel.AlignRight
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import imageloader.ImageLoadCallback
import app.model3.ImageItem
import app.callback3.ManagerLocator
import app.binding.adapters.ResourceUtils
import app.chatnovel.message.Character

@SuppressLint("ParcelCreator")
data class ChatNovelSocialMessageModel(
    override val id: Int,
    override val character: ChatNovelCharacterModel,
    override val align: ChatNovelMessageAlign,
    val model: ChatNovelSocialItemModel,
    val isShowAllCover: Boolean,
    val articleContentThumbnailEdition: Int,
) : ChatNovelMessageModel(), Parcelable {
    val title: String = model.authorName
    val content: String = model.contentText
    val spannedText: SpannableStringBuilder = model.header

    /**
     * The author card, with isShowAllCover passed as allowInSetting of its censorship.
     */
    val contentModel: ImageItem = model.buildAuthorCard(isShowAllCover)

    /**
     * Set to true only by coverImageListener on an HTTP 403 or 404, and nothing here resets it.
     */
    val coverLoadFailed = ObservableBoolean(false)

    val coverImageListener: ImageLoadCallback<Drawable> = object : ImageLoadCallback<Drawable> {
        override fun onSuccess(
            item: Drawable,
            url: String,
        ) = Unit

        override fun onError(
            ex: Exception?,
            model: String,
        ) {
            // Flag the load as failed when the server answers 403 or 404
            val httpException = (ex as? GlideException)?.rootCauses?.firstOrNull { it is HttpException } as HttpException?
            when (httpException?.statusCode) {
                // Other status codes, a non-Glide exception, or a cause chain without an
                // HttpException (null status) leave the flag unchanged.
                403, 404 -> coverLoadFailed.set(true)
            }
        }

        override fun shouldConsumeResult(): Boolean = true
    }

    /**
     * The content card, built with the default useAltUrl of false, so it uses the raw image URL.
     */
    val imageContent: ImageItem = model.buildContentCard(isShowAllCover)
    val avatarLoadFailed = ObservableBoolean(false)
    val avatarImageListener: ImageLoadCallback<Drawable> = object : ImageLoadCallback<Drawable> {
        override fun onSuccess(
            item: Drawable,
            url: String,
        ) = Unit

        override fun onError(
            ex: Exception?,
            model: String,
        ) {
            // Flag the load as failed when the server answers 403 or 404
            val httpException = (ex as? GlideException)?.rootCauses?.firstOrNull { it is HttpException } as HttpException?
            when (httpException?.statusCode) {
                // Same rule as the cover listener, applied to avatarLoadFailed.
                403, 404 -> avatarLoadFailed.set(true)
            }
        }

        override fun shouldConsumeResult(): Boolean = true
    }
    /**
     * The initial frame and color follow the same premium check that refreshDrawables repeats.
     */
    val frameDrawable = ObservableField(selectFrameDrawable())
    val textColor = ObservableInt(if (isPremiumUser()) ResourceUtils.resolveColor(com.dorvoza.readawrite.R.attr.resolve_color) else ResourceUtils.resolveColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list))

    private fun isPremiumUser(): Boolean {
        // A missing current user counts as not premium.
        return ManagerLocator.getUserManager().currentUser?.isUseBackgroundImage2 == true
    }

    /**
     * Picks one of six theme attributes by type and premium status. The !! throws if the current
     * theme leaves the chosen attribute unresolved.
     */
    private fun selectFrameDrawable(): Drawable = when (model.type) {
        Character.Partner -> if (isPremiumUser()) {
            ResourceUtils.resolveDrawable(com.dorvoza.readawrite.R.attr.brabe_rio_social_message_model_icon_6)!!
        } else {
            ResourceUtils.resolveDrawable(com.dorvoza.readawrite.R.attr.brabe_rio_social_message_model_icon_5)!!
        }
        Character.Supporting -> if (isPremiumUser()) {
            ResourceUtils.resolveDrawable(com.dorvoza.readawrite.R.attr.brabe_rio_social_message_model_icon_2)!!
        } else {
            ResourceUtils.resolveDrawable(com.dorvoza.readawrite.R.attr.brabe_rio_social_message_model_icon)!!
        }
        Character.Narrator -> if (isPremiumUser()) {
            ResourceUtils.resolveDrawable(com.dorvoza.readawrite.R.attr.brabe_rio_social_message_model_icon_4)!!
        } else {
            ResourceUtils.resolveDrawable(com.dorvoza.readawrite.R.attr.brabe_rio_social_message_model_icon_3)!!
        }
    }

    /**
     * Resolves both values again against the current theme and user. Call it after either changes,
     * because the values are otherwise fixed at construction.
     */
    fun refreshDrawables() {
        frameDrawable.set(selectFrameDrawable())
        textColor.set(
            ResourceUtils.resolveColor(
                when (isPremiumUser()) {
                    true -> com.dorvoza.readawrite.R.attr.resolve_color
                    else -> com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list
                }
            )
        )
    }

    override fun withCharacter(newCharacter: ChatNovelCharacterModel): ChatNovelSocialMessageModel {
        return copy(character = newCharacter)
    }

    fun toAlignLeft(): ChatNovelSocialMessageModel {
        return copy(align = AlignLeft)
    }

    fun toAlignRight(): ChatNovelSocialMessageModel {
        return copy(align = AlignRight)
    }

    /**
     * Must read in the order writeToParcel writes. Align code 1 gives AlignLeft and any other
     * value gives AlignRight, so an align other than AlignLeft comes back as AlignRight.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        character = parcel.readParcelable(ChatNovelCharacterModel::class.java.classLoader)!!,
        align = when (parcel.readInt()) {
            1 -> AlignLeft
            else -> AlignRight
        },
        model = parcel.readParcelable(ChatNovelSocialItemModel::class.java.classLoader)!!,
        isShowAllCover = parcel.readInt() == 1,
        articleContentThumbnailEdition = parcel.readInt()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeParcelable(character, 0)
        // AlignLeft is stored as 1 and every other align as 2.
        dest.writeInt(
            when (align) {
                AlignLeft -> 1
                else -> 2
            }
        )
        dest.writeParcelable(model, 0)
        dest.writeInt(if (isShowAllCover) 1 else 0)
        dest.writeInt(articleContentThumbnailEdition)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that the Parcelable
     * framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<ChatNovelSocialMessageModel> {
        override fun createFromParcel(parcel: Parcel): ChatNovelSocialMessageModel {
            return ChatNovelSocialMessageModel(parcel)
        }

        override fun newArray(size: Int): Array<ChatNovelSocialMessageModel?> {
            return arrayOfNulls(size)
        }

    }
}
