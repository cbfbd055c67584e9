/*
 * Callback pair for a chosen LanguageViewModel section and for clearing it.
 */
package app.lorvatix

import app.listitem2.LanguageViewModel

interface SectionListener {
    fun onSectionSelected(section: LanguageViewModel)
    fun onSectionCleared()
}
