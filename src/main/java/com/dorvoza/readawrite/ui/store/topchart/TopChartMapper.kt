/*
 * Derives what the top chart screen shows from a TopChartState and moves between states.
 * toPageState folds a state into a TopChartPageState. Paging needs both displayDate and
 * availableDate, so states without a chart never page. Transitions carry the selected date, chart
 * and items along, and week paging returns null when no week exists in that direction.
 */
package com.dorvoza.readawrite.ui.store.topchart

import app.utils.DateFormatter
import com.dorvoza.readawrite.business.articles.model.AvailableDateTopChart
import com.dorvoza.readawrite.business.articles.model.hasNext
import com.dorvoza.readawrite.business.articles.model.hasPrevious
import com.dorvoza.readawrite.business.articles.model.nextWeek
import com.dorvoza.readawrite.business.articles.model.previousWeek
import app.model3.ListItem2
import app.model3.TapToRetryItem
import java.util.Date

/**
 * Only DisplayState and ReadyState carry a retry item; every other state gives null.
 */
private fun TopChartState.getViewModel(): TapToRetryItem? {
    return when (this) {
        is TopChartState.DisplayState -> this.viewModel
        is TopChartState.ReadyState -> this.viewModel
        else -> null
    }
}

/**
 * The when lists every subclass without an else, so adding a state fails to compile until it is
 * classified here.
 */
private fun TopChartState.isLoadingState(): Boolean {
    return when (this) {
        is TopChartState.DisplayState,
        is TopChartState.EmptyState,
        is TopChartState.ItemsState,
        is TopChartState.ReadyState -> false
        is TopChartState.InitialState,
        is TopChartState.LoadingState -> true
    }
}

/**
 * States with no chart hide the button. For the rest, a previous week gives Active with success
 * false while loading. For example, LoadingState with a previous week gives Active(false), which
 * is visible but disabled.
 */
private fun TopChartState.previousButtonState(): TopChartButtonController {
    return when (this) {
        is TopChartState.ReadyState,
        is TopChartState.EmptyState,
        is TopChartState.InitialState -> {
            TopChartButtonController.Hidden
        }
        is TopChartState.DisplayState,
        is TopChartState.LoadingState,
        is TopChartState.ItemsState -> {
            if (this.hasPreviousPage()) {
                TopChartButtonController.Active(this !is TopChartState.LoadingState)
            } else {
                TopChartButtonController.Disabled
            }
        }
    }
}

/**
 * Mirrors previousButtonState, using hasNextPage instead.
 */
private fun TopChartState.nextButtonState(): TopChartButtonController {
    return when (this) {
        is TopChartState.ReadyState,
        is TopChartState.EmptyState,
        is TopChartState.InitialState -> {
            TopChartButtonController.Hidden
        }
        is TopChartState.DisplayState,
        is TopChartState.LoadingState,
        is TopChartState.ItemsState -> {
            if (this.hasNextPage()) {
                TopChartButtonController.Active(this !is TopChartState.LoadingState)
            } else {
                TopChartButtonController.Disabled
            }
        }
    }
}

// The title covers the week that ends on the display date.
private fun TopChartState.formatDateRange(): String? {
    // InitialState and ReadyState have no display date, so they get no title, while EmptyState
    // still gets one.
    if (displayDate != null) {

        // Six days back, not seven, gives an inclusive seven-day span, e.g. a display date of
        // 14 Jun 2026 gives "8 Jun 2026 - 14 Jun 2026".
        val lastDate = Date(displayDate.time - android.text.format.DateUtils.DAY_IN_MILLIS * 6)

        val from = DateFormatter.formatFullDate(lastDate)
        val to = DateFormatter.formatFullDate(displayDate)
        return "$from - $to"
    }

    return null
}

fun TopChartState.toPageState(): TopChartPageState {
    // refreshable is false only for InitialState and ReadyState, the two states with a null
    // display date.
    return TopChartPageState(
        nextButtonController = nextButtonState(),
        previousButtonController = previousButtonState(),
        title = formatDateRange(),
        viewModel = getViewModel(),
        loading = isLoadingState(),
        items = displayItems,
        refreshable = this !is TopChartState.InitialState && this !is TopChartState.ReadyState
    )
}

/**
 * Both the displayed date and the chart of available dates are needed; EmptyState has no chart, so
 * it never has a next page.
 */
fun TopChartState.hasNextPage(): Boolean {
    if (displayDate == null) {
        return false
    }

    if (availableDate == null) {
        return false
    }

    return availableDate.hasNext(displayDate)
}

fun TopChartState.hasPreviousPage(): Boolean {
    if (displayDate == null) {
        return false
    }

    if (availableDate == null) {
        return false
    }

    return availableDate.hasPrevious(displayDate)
}

/**
 * Returns null when no later week exists; otherwise the LoadingState keeps the current chart and
 * items, so the old list stays shown while loading.
 */
fun TopChartState.DisplayState.loadNextWeekFromDisplay(): TopChartState.LoadingState? {
    if (!hasNextPage()) {
        return null
    }

    val newDate = selectedDate.nextWeek()
    return TopChartState.LoadingState(newDate, selectedChart, selectedItems)
}

fun TopChartState.ItemsState.loadNextWeekFromItems(): TopChartState.LoadingState? {
    if (!hasNextPage()) {
        return null
    }

    val newDate = selectedDate.nextWeek()
    return TopChartState.LoadingState(newDate, selectedChart, selectedItems)
}

/**
 * Returns null when no earlier week exists; otherwise loads the week before, keeping chart and
 * items.
 */
fun TopChartState.DisplayState.loadPreviousWeekFromDisplay(): TopChartState.LoadingState? {
    if (!hasPreviousPage()) {
        return null
    }

    val newDate = selectedDate.previousWeek()
    return TopChartState.LoadingState(newDate, selectedChart, selectedItems)
}

fun TopChartState.ItemsState.loadPreviousWeekFromItems(): TopChartState.LoadingState? {
    if (!hasPreviousPage()) {
        return null
    }

    val newDate = selectedDate.previousWeek()
    return TopChartState.LoadingState(newDate, selectedChart, selectedItems)
}

/**
 * Drops the ready state's retry item; nothing from the receiver carries over.
 */
fun TopChartState.ReadyState.toInitialState(): TopChartState.InitialState {
    return TopChartState.InitialState()
}

/**
 * Reloads the same week, keeping the chart and current items on screen.
 */
fun TopChartState.DisplayState.toLoadingState(): TopChartState.LoadingState {
    return TopChartState.LoadingState(selectedDate, selectedChart, selectedItems)
}

fun TopChartState.InitialState.toReadyState(viewModel: TapToRetryItem): TopChartState.ReadyState {
    return TopChartState.ReadyState(viewModel)
}

/**
 * Attaches the retry item while keeping the requested date and the old items, not new ones.
 */
fun TopChartState.LoadingState.toDisplayState(viewModel: TapToRetryItem): TopChartState.DisplayState {
    return TopChartState.DisplayState(viewModel, selectedDate, selectedChart, selectedItems)
}

/**
 * The receiver supplies nothing; all three values come from the arguments.
 */
fun TopChartState.InitialState.toItemsState(displayDate: Date, availableDate: AvailableDateTopChart, displayItems: List<ListItem2>): TopChartState.ItemsState {
    return TopChartState.ItemsState(displayDate, availableDate, displayItems)
}

/**
 * Replaces the old items with the loaded ones, keeping the date and chart the loading state was
 * created with.
 */
fun TopChartState.LoadingState.toItemsWithNewItems(newItems: List<ListItem2>): TopChartState.ItemsState {
    return TopChartState.ItemsState(selectedDate, selectedChart, newItems)
}
