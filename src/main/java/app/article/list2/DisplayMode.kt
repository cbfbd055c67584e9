package app.article.list2

/** Where a list row is shown: [Dialog] is the full comment list's dialog. */
enum class DisplayMode {
    Dialog
}
