/*
 * Names the two comic styles as a closed set of choices.
 */
package app.coin.ui

enum class ComicStyle {
    WEBTOON,
    MANGA
}
