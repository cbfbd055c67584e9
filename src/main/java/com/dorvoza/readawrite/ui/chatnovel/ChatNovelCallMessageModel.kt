/*
 * Presents a chat-novel call message for data-binding layouts and carries it through a Parcel. The
 * call kind comes from callType: NormalCall is a normal call, ChatNovelEmptyMessage a voice call
 * and ChatNovelPlaceholderMessage a video call, and the label is fixed from it at construction.
 * The icon and bubble background depend on the current user's isUseBackgroundImage2 flag. They are
 * read when the model is built and again only when refreshAppearance runs. writeToParcel and the
 * Parcel constructor must keep the same field order and type tags.
 */
package com.dorvoza.readawrite.ui.chatnovel

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.binding.adapters.ResourceUtils
import app.callback3.ManagerLocator
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.chatnovel.AlignLeft
import com.dorvoza.readawrite.business.chatnovel.AlignRight
import com.dorvoza.readawrite.business.chatnovel.ChatNovelEmptyMessage
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessage
import com.dorvoza.readawrite.business.chatnovel.ChatNovelMessageAlign
import com.dorvoza.readawrite.business.chatnovel.ChatNovelPlaceholderMessage
import com.dorvoza.readawrite.business.chatnovel.NormalCall

data class ChatNovelCallMessageModel(
    override val id: Int,
    override val character: ChatNovelCharacterModel,
    override val align: ChatNovelMessageAlign,
    val callType: ChatNovelMessage,
    val articleContentThumbnailEdition: Int
  ) : ChatNovelMessageModel(), Parcelable {

  /**
   * Exactly one of these is true, because the when in callTypeLabel has no else and so must match
   * one of these three kinds.
   */
  val isNormalCall: Boolean = callType is NormalCall
  val isVoiceCall: Boolean = callType is ChatNovelEmptyMessage
  val isVideoCall: Boolean = callType is ChatNovelPlaceholderMessage

  /**
   * A normal call shows its formattedTime, and voice and video calls show a fixed string. Because
   * there is no else, a new ChatNovelMessage subtype would fail to compile here.
   */
  val callTypeLabel: String = when (callType) {
    is NormalCall -> callType.formattedTime
    ChatNovelEmptyMessage -> UiHelper.getString(R.string.chat_novel_message_call_voice_call_label)
    ChatNovelPlaceholderMessage -> UiHelper.getString(R.string.chat_novel_message_call_video_call_label)
  }

  /**
   * It must stay below the three call flags, since initializers run in order and resolveIcon reads
   * them. Declared earlier, all three would still be false and every call would get the normal
   * icon.
   */
  val iconDrawable = ObservableField(resolveIcon())
  /**
   * Premium bubble when isUseBackgroundImage2 is true, free bubble otherwise, including when no
   * user is signed in. background below is built from this value, so it must come first.
   */
  val backgroundResId = ObservableInt(
      if (isCurrentUserPremium()) {
        ResourceUtils.resolveResId(R.attr.chat_novel_message_premium_call_bg)
      } else {
        ResourceUtils.resolveResId(R.attr.chat_novel_message_free_call_bg)
      }
  )

  /** The bubble drawable of [backgroundResId], for layouts that take the drawable itself. */
  val background = ObservableField<Drawable>(ResourceUtils.getDrawable(backgroundResId.get()))

  /** The call bubble's text colour, the theme's basic text colour on both the premium and free bubble. */
  val textColor = ObservableInt(ResourceUtils.getColor(R.attr.textColorBasic))

  /**
   * Each branch chooses between the premium and non-premium icon by the same check as the
   * background. The !! throws if the chosen drawable comes back null.
   */
  private fun resolveIcon(): Drawable = when {
    isNormalCall -> {
      (if (isCurrentUserPremium()) UiHelper.getDrawable(R.drawable.ic_chat_novel_call_normal_premium)
      else UiHelper.getDrawable(R.drawable.ic_chat_novel_call_normal_non_premium))!!
    }
    isVoiceCall -> {
      (if (isCurrentUserPremium()) UiHelper.getDrawable(R.drawable.ic_chat_novel_call_voice_premium)
      else UiHelper.getDrawable(R.drawable.ic_chat_novel_call_voice_non_premium))!!
    }
    isVideoCall -> {
      (if (isCurrentUserPremium()) UiHelper.getDrawable(R.drawable.ic_chat_novel_call_video_premium)
      else UiHelper.getDrawable(R.drawable.ic_chat_novel_call_video_non_premium))!!
    }
    else -> {
      (if (isCurrentUserPremium()) UiHelper.getDrawable(R.drawable.ic_chat_novel_call_normal_premium)
      else UiHelper.getDrawable(R.drawable.ic_chat_novel_call_normal_non_premium))!!
    }
  }

  /**
   * A null currentUser makes the chain null, and null compares unequal to true, so the result is
   * false.
   */
  private fun isCurrentUserPremium(): Boolean =
      ManagerLocator.getUserManager().currentUser?.isUseBackgroundImage2 == true

  /**
   * Re-reads the premium state. background is set last because it is built from the new
   * backgroundResId, and textColor is left unchanged.
   */
  fun refreshAppearance() {
    iconDrawable.set(resolveIcon())
    backgroundResId.set(
        if (isCurrentUserPremium()) {
          ResourceUtils.resolveResId(R.attr.chat_novel_message_premium_call_bg)
        } else {
          ResourceUtils.resolveResId(R.attr.chat_novel_message_free_call_bg)
        }
    )
    background.set(ResourceUtils.getDrawable(backgroundResId.get()))
  }

  /**
   * copy runs the primary constructor, so every observable field is rebuilt and reads the premium
   * state anew.
   */
  override fun withCharacter(newCharacter: ChatNovelCharacterModel): ChatNovelCallMessageModel =
      copy(character = newCharacter)

  fun withLeftAlign(): ChatNovelCallMessageModel = copy(align = AlignLeft)

  fun withRightAlign(): ChatNovelCallMessageModel = copy(align = AlignRight)

  override fun describeContents(): Int = 0

  /**
   * Writes id, character, align, a call tag and then the thumbnail edition, the exact order in
   * which the Parcel constructor reads them.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeInt(id)
    writeParcelable(character, 0)
    // Any align other than AlignLeft is written as 2 and read back as AlignRight.
    writeInt(if (align is AlignLeft) 1 else 2)
    // Only NormalCall carries data of its own, so the two objects need just their tags, 2 and 3.
    when (callType) {
      is NormalCall -> {
        // Type tag read back by the Parcel constructor before the parcelable
        writeInt(1)
        writeParcelable(callType, 0)
      }
      ChatNovelPlaceholderMessage -> writeInt(2)
      ChatNovelEmptyMessage -> writeInt(3)
    }
    writeInt(articleContentThumbnailEdition)
  }

  /**
   * Reads in writeToParcel's order. Tag 2 gives the placeholder object and tag 3 the empty one.
   * Any other tag, such as 1, reads a NormalCall parcelable next, and the !! throws if that comes
   * back null.
   */
  constructor(source: Parcel) : this(
      source.readInt(),
      source.readParcelable(ChatNovelCharacterModel::class.java.classLoader)!!,
      if (source.readInt() == 1) AlignLeft else AlignRight,
      when (source.readInt()) {
        2 -> ChatNovelPlaceholderMessage
        3 -> ChatNovelEmptyMessage
        else -> source.readParcelable(NormalCall::class.java.classLoader)!!
      },
      source.readInt()
  )

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ChatNovelCallMessageModel> =
        object : Parcelable.Creator<ChatNovelCallMessageModel> {
          override fun createFromParcel(source: Parcel): ChatNovelCallMessageModel =
              ChatNovelCallMessageModel(source)

          override fun newArray(size: Int): Array<ChatNovelCallMessageModel?> =
              arrayOfNulls(size)
        }
  }
}
