/*
 * Maps stored font indices back to ReaderFont singletons and turns a list of fonts into dialog
 * choices labelled from a string array supplied by the caller.
 */
@file:JvmName("ReaderFontKt")

package com.dorvoza.readawrite.business.setting

import com.dorvoza.readawrite.ui.reader.chapter.ReaderSettingType
import com.dorvoza.readawrite.ui.view.dialog.fragmentdialog.ListDialogFragment

/**
 * Unmatched values such as -1 or 11 fall back to MebFont instead of failing.
 */
fun getReaderFontFromIndex(index: Int) = when (index) {
  ReaderFont.MebFont.index -> ReaderFont.MebFont
  ReaderFont.DroidSanFont.index -> ReaderFont.DroidSanFont
  ReaderFont.PridiFont.index -> ReaderFont.PridiFont
  ReaderFont.TavirajFont.index -> ReaderFont.TavirajFont
  ReaderFont.TrirongFont.index -> ReaderFont.TrirongFont
  ReaderFont.SystemFont.index -> ReaderFont.SystemFont
  ReaderFont.GarudaFont.index -> ReaderFont.GarudaFont
  ReaderFont.JindaraFont.index -> ReaderFont.JindaraFont
  ReaderFont.NunitoSansFont.index -> ReaderFont.NunitoSansFont
  ReaderFont.MerriweatherFont.index -> ReaderFont.MerriweatherFont
  ReaderFont.CustomFont.index -> ReaderFont.CustomFont
  else -> ReaderFont.MebFont
}

/**
 * Labels are read at fontTypeMenuList[index], so the array needs at least 11 entries when
 * CustomFont is in the list. Choice ids are the index plus one, so MebFont gets id 1.
 */
fun List<ReaderFont>.mapToListDialogFragmentChoice(
  fontTypeMenuList: Array<String>,
  layoutId: Int
): List<ListDialogFragment.Choice> = map { f ->
  ListDialogFragment.Choice(
    id = f.index + 1,
    enumvalue = ReaderSettingType.Font(f),
    label = fontTypeMenuList[f.index],
    layoutId = layoutId
  )
}
