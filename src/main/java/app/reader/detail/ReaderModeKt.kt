/*
 * Predicates on reader modes; isMangaMode accepts either manga reading direction.
 */
package app.reader.detail

fun ReaderMode.isLiteMode() = this == ReaderMode.LITE_MODE

fun ReaderMode.isMangaMode() = this == ReaderMode.MANGA_L_TO_R_MODE || this == ReaderMode.MANGA_R_TO_L_MODE

fun ReaderMode.isWebViewMode() = this == ReaderMode.WEB_VIEW_MODE
