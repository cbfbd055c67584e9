/*
 * Models the top chart screen as a sealed hierarchy of states. The base holds a nullable display
 * date, chart of available dates and item list, defaulting to null, which the mapper's paging and
 * title logic read. Subclasses fill in only what they have.
 */
package com.dorvoza.readawrite.ui.store.topchart

import com.dorvoza.readawrite.business.articles.model.AvailableDateTopChart
import app.model3.ListItem2
import app.model3.TapToRetryItem
import java.util.Date

sealed class TopChartState(
    val displayDate: Date? = null,
    val availableDate: AvailableDateTopChart? = null,
    val displayItems: List<ListItem2>? = null
) {

    /**
     * Carries no data, so every base field is null.
     */
    class InitialState : TopChartState()

    class ReadyState(val viewModel: TapToRetryItem) : TopChartState()

    /**
     * A loaded week with its retry item; the selected properties return the values passed to the
     * base, typed non-null.
     */
    class DisplayState(
        val viewModel: TapToRetryItem,
        private val _displayDate: Date,
        private val _availableDate: AvailableDateTopChart,
        private val _displayItems: List<ListItem2>
    ) : TopChartState(_displayDate, _availableDate, _displayItems) {
        val selectedChart: AvailableDateTopChart
            get() = _availableDate

        val selectedDate: Date
            get() = _displayDate

        val selectedItems: List<ListItem2>
            get() = _displayItems
    }

    /**
     * displayDate is the week being requested while displayItems are still the previous week's
     * list, so the screen keeps showing them.
     */
    class LoadingState(
        private val dateToBeLoaded: Date,
        private val _availableDate: AvailableDateTopChart,
        private val oldItems: List<ListItem2>
    ) : TopChartState(
        displayDate = dateToBeLoaded,
        availableDate = _availableDate,
        displayItems = oldItems
    ) {
        val selectedDate: Date
            get() = dateToBeLoaded

        val selectedItems: List<ListItem2>
            get() = oldItems

        val selectedChart: AvailableDateTopChart
            get() = _availableDate
    }

    /**
     * Has a date and items but no chart, so neither paging direction is ever available and both
     * buttons are hidden.
     */
    class EmptyState(
        private val _displayDate: Date,
        _displayItems: List<ListItem2>
    ) : TopChartState(
        displayDate = _displayDate,
        displayItems = _displayItems
    ) {
        val selectedItems2 = _displayItems
    }

    /**
     * Same data as DisplayState without a retry item.
     */
    class ItemsState(
        private val _displayDate: Date,
        private val _availableDate: AvailableDateTopChart,
        private val _displayItems: List<ListItem2>
    ) : TopChartState(
        displayDate = _displayDate,
        availableDate = _availableDate,
        displayItems = _displayItems
    ) {
        val selectedChart: AvailableDateTopChart
            get() = _availableDate

        val selectedDate: Date
            get() = _displayDate

        val selectedItems: List<ListItem2>
            get() = _displayItems
    }
}
