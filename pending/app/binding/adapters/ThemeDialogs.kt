/*
 * Stores a most-recently-chosen theme number in app preferences and adds a Fragment extension that
 * opens a bottom-sheet picker of four themes. The picker marks the row whose value equals
 * ResourceUtils' current theme. When a row is chosen, the private callback applies the new theme
 * only if it differs from the current one, then always runs the caller's onSuccess. The picker
 * path neither reads nor writes the stored latest theme.
 */
package app.binding.adapters

import androidx.fragment.app.Fragment
import app.callback3.ManagerLocator
import app.chatnovel.create.ChapterActionListener
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.users.UserManager
import com.dorvoza.readawrite.ui.common.ThemeType
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import com.dorvoza.readawrite.utils.AppPreferences

/**
 * Stores the latest selected theme and shows the theme picker.
 */
abstract class ThemeDialogs {

  companion object {
    /**
     * -99 is the default for an absent key and is mapped to null, so a theme actually saved as -99
     * also reads back as null.
     */
    @JvmStatic
    fun getLatestTheme(): Int? = AppPreferences.getPrefInt("latestTheme", -99).takeIf { it != -99 }

    @JvmStatic
    fun setLatestTheme(theme: Int) {
      AppPreferences.putInt("latestTheme", theme)
    }

    /**
     * Show the change theme dialog.
     *
     * @param onSuccess Callback invoked after a theme is chosen
     */
    @JvmStatic
    fun Fragment.showChangeThemeDialog(onSuccess: () -> Unit) {
      val userManager = ManagerLocator.getUserManager()

      // The order of this list fixes the order of rows in the sheet.
      val mapItems: List<ThemeType> = listOf(ThemeType.DEFAULT, ThemeType.SEPIA, ThemeType.NIGHT, ThemeType.DARK)
      val mapListItem = mapItems.map {
        // Each row is tagged with the ThemeType itself, so the callback receives the enum and not
        // a row index.
        ListBottomSheetItemType.Choice(
          tag = it,
          null,
          text = UiHelper.getString(it.titleRes),
          isSelected = ResourceUtils.getCurrentTheme() == it.value
        )
      }
      // The sheet is attached to this fragment's childFragmentManager under the tag
      // "ChangeThemeDialog", so it belongs to this fragment.
      ListBottomSheetDialog.newInstance(
        UiHelper.getString(R.string.profile_change_theme_title),
        mapListItem,
        callback = ThemeChoiceCallback(userManager, onSuccess),
      ).show(childFragmentManager, "ChangeThemeDialog")
    }

    /**
     * Callback for theme selection from bottom sheet.
     */
    private class ThemeChoiceCallback(
      private val userManager: UserManager,
      private val onSuccess: () -> Unit
    ) : ChapterActionListener<ThemeType> {

      override fun onChoiceSelected(choice: ThemeType) {
        val theme = choice.value
        // Picking the theme that is already active skips setTheme, but onSuccess still runs below.
        if (theme != ResourceUtils.getCurrentTheme()) {
          ResourceUtils.setTheme(theme, userManager)
        }
        onSuccess.invoke()
      }
    }
  }
}
