package listeners

/**
 * The list sheet's choice listener under the package some callers import it from; it is the
 * one interface of ListBottomSheetDialog (two copies made every sheet's listener a mismatch).
 */
typealias ChapterActionListener<T> = com.dorvoza.readawrite.ui.view.listbottomsheet.ChapterActionListener<T>
