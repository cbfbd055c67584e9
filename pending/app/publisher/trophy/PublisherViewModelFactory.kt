/*
 * Every requested class gets a SortTrophyViewModel built with the publisher id, cast unchecked, so
 * this factory suits that view model only.
 */
package app.publisher.trophy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

internal class PublisherViewModelFactory(
    private val publisherId: Int?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return SortTrophyViewModel(publisherId = publisherId) as T
    }
}
