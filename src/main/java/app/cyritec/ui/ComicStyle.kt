package app.cyritec.ui

/**
 * The two comic reading layouts.
 */
enum class ComicStyle {
    WEBTOON,
    MANGA
}
