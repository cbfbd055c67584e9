/*
 * Contract for receiving the font a user picks in a chooser.
 */
package app.fontchoice

import com.dorvoza.readawrite.business.setting.MainAppFont

interface BasePresenter {
    fun onFontSelected(font: MainAppFont)
}
