/*
 * Holds the choices made while setting up an article (article kind, chapter layout, category
 * style, translation and collaboration flags, language) as an immutable Parcelable that can be
 * passed between Android components. Nested sealed types form a tree: ArticleType.Cartoon wraps a
 * CartoonType, whose Cartoon wraps a CartoonReaderType. Each level writes its child with
 * writeParcelable and reads it back through that child's CREATOR. Singleton variants write one
 * placeholder int that their creators must consume. CartoonReaderType.resolve turns a stored
 * display style and the content blocks into a reader type.
 */
package com.dorvoza.readawrite.ui.mynovel

import android.os.Parcel
import android.os.Parcelable
import app.html.BlockTyped
import app.html2.HtmlBlockType
import com.dorvoza.readawrite.business.articles.model.DisplayStyle
import com.dorvoza.readawrite.ui.createnovel.CreateNovelTypeViewModel.FirstPageType
import com.dorvoza.readawrite.ui.createnovel.CreateNovelTypeViewModel.MangaDirection
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.utils.Language

/**
 * Every field defaults to null, meaning not chosen yet. Changes are made through copy, so an
 * instance that has been handed out is never altered.
 */
data class SelectArticleType constructor(
    val articleType: ArticleType? = null,
    val chapterType: ChapterType? = null,
    val categoryStyle: CategoryStyle? = null,
    val isTranslation: Boolean? = null,
    val isCollaboration: Boolean? = null,
    val language: Language? = null
) : Parcelable {
    sealed class ArticleType : Parcelable {
        /**
         * A null cartoonType is allowed. writeParcelable then writes only a null marker, and
         * readParcelable on the read side returns null.
         */
        data class Cartoon constructor(val cartoonType: CartoonType? = null) : ArticleType() {
            /**
             * Naming the companion CREATOR makes Kotlin emit a static CREATOR field on Cartoon,
             * which is the field Parcel looks up by reflection.
             */
            companion object CREATOR : Parcelable.Creator<Cartoon> {
                override fun createFromParcel(parcel: Parcel): Cartoon = with(parcel) {
                    // The class loader lets readParcelable resolve whichever CartoonType subclass
                    // was named when the value was written.
                    Cartoon(
                        readParcelable(Cartoon::class.java.classLoader),
                    )
                }

                override fun newArray(size: Int): Array<Cartoon?> = Array(size) { null }

                @JvmStatic
                fun create(): Cartoon = Cartoon()
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
                writeParcelable(this@Cartoon.cartoonType, flags)
            }
        }

        /**
         * A singleton writes a single placeholder int, and its creator reads that int and returns
         * the same instance. This keeps the parcel position in step and keeps identity and when
         * checks working after a round trip.
         */
        object Fiction : ArticleType() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
                writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Fiction> = object : Parcelable.Creator<Fiction> {
                override fun createFromParcel(parcel: Parcel): Fiction = with(parcel) {
                    readInt()
                    Fiction
                }

                override fun newArray(size: Int): Array<Fiction?> = Array(size) { null }
            }
        }

        /**
         * Follows the same one-int singleton pattern as Fiction.
         */
        object Chat : ArticleType() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
                writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Chat> = object : Parcelable.Creator<Chat> {
                override fun createFromParcel(parcel: Parcel): Chat = with(parcel) {
                    readInt()
                    Chat
                }

                override fun newArray(size: Int): Array<Chat?> = Array(size) { null }
            }
        }

        /**
         * Follows the same one-int singleton pattern as Fiction.
         */
        object NonFiction : ArticleType() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
                writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<NonFiction> = object : Parcelable.Creator<NonFiction> {
                override fun createFromParcel(parcel: Parcel): NonFiction = with(parcel) {
                    readInt()
                    NonFiction
                }

                override fun newArray(size: Int): Array<NonFiction?> = Array(size) { null }
            }
        }
    }

    /**
     * Only the Cartoon variant carries a nested reader type, while Normal carries nothing beyond
     * its placeholder int.
     */
    sealed class CartoonType : Parcelable {
        /**
         * Nesting continues here: the reader type is written with writeParcelable and may be null.
         */
        data class Cartoon constructor(val cartoonReaderType: CartoonReaderType? = null) : CartoonType() {
            companion object CREATOR : Parcelable.Creator<Cartoon> {
                override fun createFromParcel(parcel: Parcel): Cartoon = with(parcel) {
                    Cartoon(
                        readParcelable(Cartoon::class.java.classLoader),
                    )
                }

                override fun newArray(size: Int): Array<Cartoon?> = Array(size) { null }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeParcelable(this@Cartoon.cartoonReaderType, flags)
            }
        }

        object Normal : CartoonType() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Normal> = object : Parcelable.Creator<Normal> {
                override fun createFromParcel(parcel: Parcel): Normal = with(parcel) {
                    readInt()
                    Normal
                }

                override fun newArray(size: Int): Array<Normal?> = Array(size) { null }
            }
        }
    }

    sealed class CartoonReaderType : Parcelable {
        /**
         * Both fields are nullable enums. Each is stored as a presence int followed, only when
         * present, by the enum name.
         */
        data class Manga constructor(
            val mangaReadType: MangaDirection?,
            val mangaFirstPageType: FirstPageType?,
        ) : CartoonReaderType() {
            companion object CREATOR : Parcelable.Creator<Manga> {
                /**
                 * The reads must mirror writeToParcel exactly: a flag and optional name for the
                 * direction, then a flag and optional name for the first page. For example,
                 * direction MANGA_R_TO_L with a null first page is written as 1, "MANGA_R_TO_L",
                 * 0, and that reads back as the same pair.
                 */
                override fun createFromParcel(parcel: Parcel): Manga = with(parcel) {
                    Manga(
                        if (readInt() == 0) null else MangaDirection.valueOf(readString()!!),
                        if (readInt() == 0) null else FirstPageType.valueOf(readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<Manga?> = Array(size) { null }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                // let returns the Unit from writeString, which is not null, so the elvis branch
                // that writes 0 runs only when the field itself is null.
                mangaReadType?.let {
                    writeInt(1)
                    writeString(it.name)
                } ?: writeInt(0)
                mangaFirstPageType?.let {
                    writeInt(1)
                    writeString(it.name)
                } ?: writeInt(0)
            }
        }

        object Webtoon : CartoonReaderType() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<Webtoon> = object : Parcelable.Creator<Webtoon> {
                override fun createFromParcel(parcel: Parcel): Webtoon = with(parcel) {
                    readInt()
                    Webtoon
                }

                override fun newArray(size: Int): Array<Webtoon?> = Array(size) { null }
            }
        }

        companion object {
            // A normal display style is read as webtoon only when the content holds cartoon blocks.
            fun resolve(
                displayStyle: DisplayStyle,
                isFirstPageSingle: Boolean,
                isWebtoonReadDirection: Boolean,
                htmlModels: List<BlockTyped>
            ): CartoonReaderType? = when (displayStyle) {
                // An empty htmlModels list, or one with no CARTOON block, gives null here, so
                // callers must handle having no reader type at all.
                DisplayStyle.NORMAL -> {
                    if (htmlModels.any { htmlModel -> htmlModel.type == HtmlBlockType.CARTOON }) Webtoon
                    else null
                }
                DisplayStyle.WEBTOON -> Webtoon
                // isWebtoonReadDirection overrides either manga style and yields Webtoon.
                // Otherwise the direction comes from displayStyle.isMangaLTR, and
                // isFirstPageSingle picks SINGLE or COUPLE. For example, a manga style with
                // isWebtoonReadDirection false and isFirstPageSingle false gives a Manga with
                // FirstPageType.COUPLE.
                DisplayStyle.MANGA_L_TO_R, DisplayStyle.MANGA_R_TO_L -> {
                    if (isWebtoonReadDirection) Webtoon
                    else Manga(
                        if (displayStyle.isMangaLTR) MangaDirection.MANGA_L_TO_R else MangaDirection.MANGA_R_TO_L,
                        if (isFirstPageSingle) FirstPageType.SINGLE else FirstPageType.COUPLE,
                    )
                }
            }
        }

        /**
         * These are plain type checks on the sealed variants. Because resolve can return null,
         * callers reach them through a nullable receiver.
         */
        val isManga: Boolean get() = this is Manga
        val isWebtoon: Boolean get() = this is Webtoon
    }

    /**
     * All three variants are argument-free singletons that use the same one-int placeholder
     * pattern.
     */
    sealed class ChapterType : Parcelable {
        object SingleChapter : ChapterType() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<SingleChapter> = object : Parcelable.Creator<SingleChapter> {
                override fun createFromParcel(parcel: Parcel): SingleChapter = with(parcel) {
                    readInt()
                    SingleChapter
                }

                override fun newArray(size: Int): Array<SingleChapter?> = Array(size) { null }
            }
        }

        object MultiChapter : ChapterType() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<MultiChapter> = object : Parcelable.Creator<MultiChapter> {
                override fun createFromParcel(parcel: Parcel): MultiChapter = with(parcel) {
                    readInt()
                    MultiChapter
                }

                override fun newArray(size: Int): Array<MultiChapter?> = Array(size) { null }
            }
        }

        object NoChapter : ChapterType() {
            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
                writeInt(1)
            }

            @JvmField
            val CREATOR: Parcelable.Creator<NoChapter> = object : Parcelable.Creator<NoChapter> {
                override fun createFromParcel(parcel: Parcel): NoChapter = with(parcel) {
                    readInt()
                    NoChapter
                }

                override fun newArray(size: Int): Array<NoChapter?> = Array(size) { null }
            }
        }
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: articleType, chapterType,
     * the category style flag and body, the translation flag and value, the collaboration flag and
     * value, then language. Any change to one side must be made to the other.
     */
    private object SelectArticleTypeCreator : Parcelable.Creator<SelectArticleType> {
        override fun createFromParcel(parcel: Parcel): SelectArticleType = with(parcel) {
            // The category style is read straight through CategoryStyle.createFromParcel after its
            // flag, because writeToParcel writes its body without a class name. For each Boolean,
            // the first int is presence and the second is the value: false is written as 1, 0 and
            // reads back as false, while null is written as 0 and reads back as null.
            SelectArticleType(
                readParcelable(SelectArticleType::class.java.classLoader),
                readParcelable(SelectArticleType::class.java.classLoader),
                if (readInt() == 0) null else CategoryStyle.createFromParcel(this),
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                readParcelable(SelectArticleType::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<SelectArticleType?> = Array(size) { null }
    }

    /**
     * Only the three exact names are recognised. Any other string, or null, returns null rather
     * than an unchanged copy, so the result type is nullable.
     */
    fun withChapterName(chapterName: String?) = when (chapterName) {
        "SINGLE_CHAPTER" -> withSingleChapter()
        "NO_CHAPTER" -> copy(chapterType = ChapterType.NoChapter)
        "MULTI_CHAPTER" -> withMultiChapter()
        else -> null
    }

    /**
     * copy keeps every other field as it is and replaces only chapterType.
     */
    fun withMultiChapter(): SelectArticleType = copy(chapterType = ChapterType.MultiChapter)
    fun withSingleChapter(): SelectArticleType = copy(chapterType = ChapterType.SingleChapter)

    override fun describeContents(): Int = 0

    /**
     * The category style is written without a class name, so the reader must know its concrete
     * type. The two Booleans use two ints each, keeping null apart from false.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        writeParcelable(this@SelectArticleType.articleType, flags)
        writeParcelable(this@SelectArticleType.chapterType, flags)
        // As with the manga fields, the elvis branch writes 0 only when categoryStyle is null,
        // because let returns Unit otherwise.
        categoryStyle?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        isTranslation?.let {
            writeInt(1)
            writeInt(if(it) 1 else 0)
        } ?: writeInt(0)
        isCollaboration?.let {
            writeInt(1)
            writeInt(if(it) 1 else 0)
        } ?: writeInt(0)
        writeParcelable(this@SelectArticleType.language, flags)
    }

    /**
     * The companion is named CREATOR so that Kotlin emits the static field Parcel needs. It
     * delegates to the private creator object, so both share one implementation.
     */
    companion object CREATOR : Parcelable.Creator<SelectArticleType> by SelectArticleTypeCreator
}
