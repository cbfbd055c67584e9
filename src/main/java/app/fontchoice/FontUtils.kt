/*
 * Converts between the app font model and the settings choice type used by a list bottom sheet,
 * and shows that sheet from a fragment. showFontDialog turns each font into a choice row. When the
 * user taps a row, its listener maps the choice back to a font and passes it to the presenter.
 * toChoice and toFont are inverse mappings, so a round trip returns the same font.
 */
package app.fontchoice

import androidx.fragment.app.Fragment
import listeners.ChapterActionListener
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.setting.MainAppFont
import com.dorvoza.readawrite.ui.settings.display.MainAppFontChoice
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType

/**
 * Each when here is an expression without else, so adding a font constant stops compilation until
 * all four mappings handle it.
 */
fun MainAppFont.getFontName() = when (this) {
    MainAppFont.System -> UiHelper.getString(R.string.app_font_system)
    MainAppFont.Meb -> UiHelper.getString(R.string.app_font_meb)
    MainAppFont.Prompt -> UiHelper.getString(R.string.app_font_prompt)
    MainAppFont.DroidSans -> UiHelper.getString(R.string.app_font_droid_sans)
}

fun Fragment.showFontDialog(
    allFonts: List<MainAppFont>,
    currentFont: MainAppFont,
    presenter: BasePresenter,
) {
    // Only the row equal to currentFont is marked selected; if allFonts lacks currentFont, no row
    // is selected.
    val bottomSheetItems: List<ListBottomSheetItemType.Choice> = allFonts.map { t ->
        ListBottomSheetItemType.Choice(
            enumvalue = t.toChoice(),
            null,
            title = t.getFontName(),
            selected = currentFont == t,
        )
    }

    val dialog = ListBottomSheetDialog.newInstance(
        UiHelper.getString(R.string.bottomsheet_setting_font_text),
        items = bottomSheetItems,
        listener = object : ChapterActionListener<MainAppFontChoice> {
            override fun onChoiceSelected(choice: MainAppFontChoice) {
                presenter.onFontSelected(font = choice.toFont())
            }
        },
    )

    dialog.show(childFragmentManager, "textSizeDialog")
}

fun MainAppFontChoice.toFont(): MainAppFont = when (this) {
    MainAppFontChoice.SYSTEM -> MainAppFont.System
    MainAppFontChoice.MEB -> MainAppFont.Meb
    MainAppFontChoice.PROMPT -> MainAppFont.Prompt
    MainAppFontChoice.DROID_SANS -> MainAppFont.DroidSans
}

fun MainAppFont.toChoice(): MainAppFontChoice = when (this) {
    MainAppFont.DroidSans -> MainAppFontChoice.DROID_SANS
    MainAppFont.Meb -> MainAppFontChoice.MEB
    MainAppFont.Prompt -> MainAppFontChoice.PROMPT
    MainAppFont.System -> MainAppFontChoice.SYSTEM
}
