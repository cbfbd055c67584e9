/*
 * Helpers for the app's display language: applying a chosen Language app-wide through AppCompat,
 * wrapping a Context so its resources resolve in a given Locale, and showing a bottom-sheet dialog
 * that lists every language from Language.getLanguages(). Each row carries the Language itself as
 * its payload, so the caller's ChapterActionListener receives the picked Language and can pass it
 * to applyLanguage.
 */
package com.dorvoza.readawrite.utils

import androidx.core.os.LocaleListCompat
import android.content.Context
import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentManager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetDialog
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetItemType
import listeners.ChapterActionListener
import app.utils.UiHelper
import java.util.Locale

fun applyLanguage(language: Language) {
    val appLocale: LocaleListCompat = LocaleListCompat.create(language.locale)
    AppCompatDelegate.setApplicationLocales(appLocale)
}

fun NewMainActivity.observeLanguage(block: () -> Unit) = Unit

fun List<Language>.buildLanguageChoices(
    currentLang: Language,
    isThailandRegion: Boolean,
): List<ListBottomSheetItemType.Choice> {
    // A row is marked selected by comparing languageCode, not object identity, so any Language
    // with the current code shows as selected.
    return map { language ->
        ListBottomSheetItemType.Choice(
            language,
            null,
            language.getTitle(isThailandRegion),
            selected = currentLang.languageCode == language.languageCode,
        )
    }
}

/**
 * Also sets the process-wide JVM default Locale, which is a side effect beyond the returned
 * context. The Configuration is copied first so the original context's configuration object is
 * left as it was.
 */
fun wrapContextWithLocale(context: Context, locale: Locale): Context {
    Locale.setDefault(locale)
    val configuration = Configuration(context.resources.configuration)
    configuration.setLocale(locale)
    return context.createConfigurationContext(configuration)
}

fun FragmentManager.showLanguageDialog(
    currentLang: Language,
    isThailandRegion: Boolean,
    listener: ChapterActionListener<Language>,
    tag: String,
) {
    val dialog = ListBottomSheetDialog.newInstance(
        UiHelper.getString3(R.string.text_select_language),
        Language.getLanguages().buildLanguageChoices(currentLang, isThailandRegion),
        listener = listener
    )
    dialog.show(this, tag)
}
