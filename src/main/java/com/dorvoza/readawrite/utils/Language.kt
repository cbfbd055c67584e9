/*
 * Defines a fixed set of parcelable language singletons, each pairing a Locale with a tag and a
 * flag string. getTitle builds a label from the locale's name for itself, capitalized, with the
 * flag optionally in front. The companion object resolves a language from a locale code or a tag.
 * Both lookups search only the three languages that getLanguages returns, so the other objects are
 * never found. A failed findByCode falls back to Thai, while a failed findByTag returns null.
 */
package com.dorvoza.readawrite.utils

import android.os.Parcelable
import java.util.Locale
import kotlinx.parcelize.Parcelize

sealed class Language(val locale: Locale, val tag: String, private val flagEmoji: String): Parcelable {
    /**
     * Comes from the Locale, not from tag, so the two can differ: ChineseSimplified gives "zh"
     * here but has the tag "zh-Hans", and Tagalog has the tag "fil".
     */
    val languageCode: String
        get() = locale.language

    /**
     * The space is only added after a flag, so without a flag the title has no leading blank.
     */
    fun getTitle(withFlag: Boolean = false): String {
        val flag = if (withFlag) "$flagEmoji " else ""
        // The language is named in its own locale, and the first letter is titlecased because some
        // names start in lowercase. For example, Spanish without a flag gives "Español".
        return "$flag${locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase() }}"
    }

    @Parcelize
    data object Thai : Language(locale = THAI_LOCALE, tag = "th", flagEmoji = "\uD83C\uDDF9\uD83C\uDDED"), Parcelable

    @Parcelize
    data object English : Language(locale = US_LOCALE, tag = "en", flagEmoji = "\uD83C\uDDFA\uD83C\uDDF8"), Parcelable

    @Parcelize
    data object Korean : Language(locale = Locale.KOREAN, tag = "ko", flagEmoji = "\uD83C\uDDF0\uD83C\uDDF7"), Parcelable

    @Parcelize
    data object Japanese : Language(locale = Locale.JAPANESE, tag = "ja", flagEmoji = "\uD83C\uDDEF\uD83C\uDDF5"), Parcelable

    @Parcelize
    data object ChineseSimplified : Language(locale = Locale.SIMPLIFIED_CHINESE, tag = "zh-Hans", flagEmoji = "\uD83C\uDDE8\uD83C\uDDF3"), Parcelable

    @Parcelize
    data object Spanish : Language(locale = Locale("es"), tag = "es", flagEmoji = "\uD83C\uDDEA\uD83C\uDDF8"), Parcelable

    @Parcelize
    data object Portuguese : Language(locale = Locale("pt"), tag = "pt", flagEmoji = "\uD83C\uDDF5\uD83C\uDDF9"), Parcelable

    @Parcelize
    data object Tagalog : Language(locale = Locale("tl"),  tag = "fil", flagEmoji = "\uD83C\uDDF5\uD83C\uDDED"), Parcelable

    @Parcelize
    data object Malay : Language(locale = Locale("ms"), tag = "ms", flagEmoji = "\uD83C\uDDF2\uD83C\uDDFE"), Parcelable

    @Parcelize
    data object Indonesian : Language(locale = Locale("id"), tag = "id", flagEmoji = "\uD83C\uDDEE\uD83C\uDDE9"), Parcelable

    @Parcelize
    data object Vietnamese : Language(locale = Locale("vi"), tag = "vi", flagEmoji ="\uD83C\uDDFB\uD83C\uDDF3"), Parcelable

    @Parcelize
    data object Hindi : Language(locale = Locale("hi"), tag = "hi", flagEmoji = "\uD83C\uDDEE\uD83C\uDDF3"), Parcelable

    @Parcelize
    data object Italian : Language(locale = Locale.ITALIAN, tag = "it", flagEmoji = "\uD83C\uDDEE\uD83C\uDDF9"), Parcelable

    @Parcelize
    data object German : Language(locale = Locale.GERMAN, tag = "de", flagEmoji = "\uD83C\uDDE9\uD83C\uDDEA"), Parcelable

    @Parcelize
    data object French : Language(locale = Locale.FRENCH, tag = "fr", flagEmoji = "\uD83C\uDDEB\uD83C\uDDF7"), Parcelable

    companion object {
        /**
         * Exposed as static fields so Java callers can read them without going through Companion.
         */
        @JvmField
        val THAI_LOCALE = Locale("th")
        @JvmField
        val US_LOCALE: Locale = Locale.US

        fun getLanguages(): List<Language> {
            // Its order sets which language a lookup finds first, and it is the whole search space
            // for both finders.
            return listOf(English, Spanish, Thai)
        }

        /**
         * Find language model by specific [code].
         * Compare with [Locale.getLanguage].
         * If you don't find any language, it will return default [Thai] language.
         */
        @JvmStatic
        fun findByCode(code: String?): Language {
            // Skips the search for null or empty input and goes straight to the default. For
            // example, "ES" matches Spanish regardless of case, but "fr" returns Thai because
            // French is not listed.
            if (!code.isNullOrEmpty()) {
                val foundLanguage = getLanguages()
                    .find { it.languageCode.equals(other = code, ignoreCase = true) }
                if (foundLanguage != null) {
                    return foundLanguage
                }
            }
            return getDefault()
        }

        /**
         * Find language model by specific [tag].
         * If you don't find any language, it will return null.
         */
        @JvmStatic
        fun findByTag(tag: String?): Language? {
            // Unlike findByCode, a blank tag gives null here, not the default.
            if (tag.isNullOrEmpty()) {
                return null
            }
            // Compares against tag, so "zh-Hans" or "fil" would only match here, never through
            // findByCode.
            return getLanguages()
                .find { it.tag.equals(other = tag, ignoreCase = true) }
        }

        @JvmStatic
        fun getDefault(): Language {
            return Thai
        }
    }
}
