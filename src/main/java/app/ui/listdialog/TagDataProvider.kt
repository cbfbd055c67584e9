/*
 * Lets an activity supply a tag and a view model for a dialog's fragment tag.
 */
package app.ui.listdialog

interface TagDataProvider {
    fun getDataForTag(tag: String?): Pair<Any?, Any?>?
}
