/*
 * One page of the reading screen as the screen drives it: loading and refreshing its first page,
 * paging on, selection mode with selected guids, and deleting readings.
 */
package app.myreading

import androidx.lifecycle.LiveData
import com.dorvoza.readawrite.ui.ListAdapterHolder

interface MyReadingPage : ClickHandler, ListAdapterHolder {

    fun hasNextPage(): Boolean

    fun isFirstPage(): Boolean

    fun isSelectionMode(): Boolean

    fun loadFirstPage(refresh: Boolean = false, showLoadingContent: Boolean = false)

    fun setRefreshing(showLoadingContent: Boolean)

    fun onDestroyView()

    val selectedGuidsLiveData: LiveData<List<String>>

    fun onDeleteReading(deleteReadingType: GuidTarget)
}
