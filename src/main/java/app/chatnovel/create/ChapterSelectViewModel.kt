/*
 * Holds the title, subtitle, position and selected index for a chapter selection screen, with a
 * plain getter and setter for each. As a ViewModel, it keeps these values across configuration
 * changes of its owner.
 */
package app.chatnovel.create

import androidx.lifecycle.ViewModel

class ChapterSelectViewModel : ViewModel() {
    private var title: String = ""
    private var subtitle: String? = null
    private var position: Int = 0
    /**
     * Null is a state of its own, separate from index 0; it holds until setSelectedIndex is given
     * a value.
     */
    private var selectedIndex: Int? = null

    fun getTitle(): String {
        return title
    }

    fun getSubtitle(): String? {
        return subtitle
    }

    fun getPosition(): Int {
        return position
    }

    fun getSelectedIndex(): Int? {
        return selectedIndex
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun setSubtitle(subtitle: String?) {
        this.subtitle = subtitle
    }

    fun setPosition(position: Int) {
        this.position = position
    }

    fun setSelectedIndex(selectedIndex: Int?) {
        this.selectedIndex = selectedIndex
    }
}
