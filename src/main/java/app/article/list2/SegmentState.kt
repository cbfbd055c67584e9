/*
 * Tracks which of three segments is selected as an int and mirrors it into three observable
 * booleans for binding. setState keeps them in step, so at most one is true. Any state other than
 * 1, 2 or 3, including the default 0, leaves all three false.
 */
package app.article.list2

import androidx.databinding.ObservableBoolean
import com.dorvoza.readawrite.R

class SegmentState(initialState: Int = 0) {
    private var state: Int = initialState
    private val isOne = ObservableBoolean(initialState == 1)
    private val isTwo = ObservableBoolean(initialState == 2)
    private val isThree = ObservableBoolean(initialState == 3)

    fun getState(): Int {
        return state
    }

    fun getIsOne(): ObservableBoolean {
        return isOne
    }

    fun getIsTwo(): ObservableBoolean {
        return isTwo
    }

    fun getIsThree(): ObservableBoolean {
        return isThree
    }

    fun setState(newState: Int) {
        state = newState
        isOne.set(newState == 1)
        isTwo.set(newState == 2)
        isThree.set(newState == 3)
    }

    companion object {
        private val LAYOUT_ONE = R.layout.component_tab_one
        private val LAYOUT_TWO = R.layout.component_tab_two
    }
}
