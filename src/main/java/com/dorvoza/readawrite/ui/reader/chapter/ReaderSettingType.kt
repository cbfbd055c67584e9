/*
 * Sealed set of reader settings that can travel through a Parcel. Each subclass writes only its
 * own payload. No tag names the subclass, so reading depends on the class being known in advance,
 * for example from the class name that Parcel.writeParcelable records. Most payloads are
 * delegated. Enum-backed popups write their name. LineSpaceType and CommentInParagraphSettingType
 * write through their own writeToParcel and CREATOR. ReaderFont is nested with writeParcelable.
 * Payload-free settings write a single ignored int. Each writer and its creator must stay in step,
 * because any mismatch shifts every read that follows in the same parcel.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import android.os.Parcel
import android.os.Parcelable
import app.coin.ui.ComicStyle
import com.dorvoza.readawrite.business.setting.ReaderFont
import com.dorvoza.readawrite.ui.reader.detail.view.LineSpaceType
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.CommentInParagraphSettingType

sealed class ReaderSettingType : Parcelable {
    class CartoonType(private val cartoonReaderType: ComicStyle) : ReaderSettingType() {
        override fun describeContents() = 0
        /**
         * Stores the enum constant's name, not its ordinal, so reordering ComicStyle constants
         * does not change what an existing parcel restores.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeString(cartoonReaderType.name)

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR: Parcelable.Creator<CartoonType> = CartoonTypeCreator()
        }

        class CartoonTypeCreator : Parcelable.Creator<CartoonType> {
            /**
             * valueOf throws IllegalArgumentException for a name that no longer exists. A null
             * string fails at the !! check with a NullPointerException.
             */
            override fun createFromParcel(parcel: Parcel) = CartoonType(ComicStyle.valueOf(parcel.readString()!!))
            override fun newArray(size: Int) = arrayOfNulls<CartoonType>(size)
        }
    }

    class Theme(private val theme: Int) : ReaderSettingType() {
        override fun describeContents() = 0
        /**
         * The int is written and read as is, with no range check, so any value round-trips
         * unchanged.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(theme)

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR: Parcelable.Creator<Theme> = ThemeCreator()
        }

        class ThemeCreator : Parcelable.Creator<Theme> {
            override fun createFromParcel(parcel: Parcel) = Theme(parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<Theme>(size)
        }
    }

    class LineSpace(private val lineSpace: LineSpaceType) : ReaderSettingType() {
        override fun describeContents() = 0
        /**
         * Writes no wrapper data of its own, so the parcel bytes are exactly LineSpaceType's. The
         * creator below must use LineSpaceType.CREATOR for the same reason.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = lineSpace.writeToParcel(out, flags)

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR: Parcelable.Creator<LineSpace> = LineSpaceCreator()
        }

        class LineSpaceCreator : Parcelable.Creator<LineSpace> {
            override fun createFromParcel(parcel: Parcel) = LineSpace(LineSpaceType.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<LineSpace>(size)
        }
    }

    class Background(val popup: SettingBackgroundMenuListPopup) : ReaderSettingType() {
        override fun describeContents() = 0
        /**
         * Delegates to the enum, which writes its constant name. For example, THUMBNAIL_BACKGROUND
         * is stored as the string "THUMBNAIL_BACKGROUND".
         */
        override fun writeToParcel(out: Parcel, flags: Int) = popup.writeToParcel(out, flags)

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR: Parcelable.Creator<Background> = BackgroundCreator()
        }

        class BackgroundCreator : Parcelable.Creator<Background> {
            override fun createFromParcel(parcel: Parcel) = Background(SettingBackgroundMenuListPopup.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<Background>(size)
        }
    }

    class Sound(val popup: SoundMenuListPopup) : ReaderSettingType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = popup.writeToParcel(out, flags)

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR: Parcelable.Creator<Sound> = SoundCreator()
        }

        class SoundCreator : Parcelable.Creator<Sound> {
            override fun createFromParcel(parcel: Parcel) = Sound(SoundMenuListPopup.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<Sound>(size)
        }
    }

    class Font(val font: ReaderFont) : ReaderSettingType() {
        override fun describeContents() = 0
        /**
         * writeParcelable records the ReaderFont class name before its contents. That is why the
         * read side needs a class loader to find the right CREATOR.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeParcelable(font, flags)

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR: Parcelable.Creator<Font> = FontCreator()
        }

        class FontCreator : Parcelable.Creator<Font> {
            /**
             * The class loader of Font is passed so that ReaderFont's class can be resolved. A
             * null font in the parcel fails at the !! check.
             */
            override fun createFromParcel(parcel: Parcel) = Font(parcel.readParcelable<ReaderFont>(Font::class.java.classLoader)!!)
            override fun newArray(size: Int) = arrayOfNulls<Font>(size)
        }
    }

    /**
     * A singleton like the reader modes: its one written int is a placeholder, and the creator
     * returns the same object.
     */
    object FontSize : ReaderSettingType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        @Suppress("UNUSED")
        @JvmField
        val CREATOR: Parcelable.Creator<FontSize> = FontSizeCreator()

        class FontSizeCreator : Parcelable.Creator<FontSize> {
            override fun createFromParcel(parcel: Parcel): FontSize {
                parcel.readInt()
                return FontSize
            }
            override fun newArray(size: Int) = arrayOfNulls<FontSize>(size)
        }
    }

    class CommentInParagraph(val type: CommentInParagraphSettingType) : ReaderSettingType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = type.writeToParcel(out, flags)

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR: Parcelable.Creator<CommentInParagraph> = CommentInParagraphCreator()
        }

        class CommentInParagraphCreator : Parcelable.Creator<CommentInParagraph> {
            override fun createFromParcel(parcel: Parcel) = CommentInParagraph(CommentInParagraphSettingType.CREATOR.createFromParcel(parcel))
            override fun newArray(size: Int) = arrayOfNulls<CommentInParagraph>(size)
        }
    }

    /**
     * Declared as a class rather than an object, unlike FontSize. Instances therefore compare by
     * identity, and two separately created ones are not equal.
     */
    class HideStickerInComment : ReaderSettingType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR: Parcelable.Creator<HideStickerInComment> = HideStickerInCommentCreator()
        }

        class HideStickerInCommentCreator : Parcelable.Creator<HideStickerInComment> {
            override fun createFromParcel(parcel: Parcel): HideStickerInComment {
                parcel.readInt()
                // The placeholder int is consumed so the parcel position stays correct, and then a
                // fresh instance is returned.
                return HideStickerInComment()
            }
            override fun newArray(size: Int) = arrayOfNulls<HideStickerInComment>(size)
        }
    }
}
