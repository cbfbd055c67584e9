/*
 * Keeps a running vertical scroll offset in a shared integer reference and, on each scroll,
 * publishes it to the count of the activity-scoped SearchViewModel.
 */
package com.dorvoza.readawrite.ui.store.mylist.detail

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import app.publisher.search.SearchViewModel

class ListScrollListener(
    private val counter: Ref.IntRef,
    private val fragment: NewListDetailFragment,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Adds dy and floors the sum at zero, so 10 plus a dy of -30 gives 0.
        counter.element = (counter.element + dy).coerceAtLeast(0)
        // With no attached activity the counter still updates but nothing is published.
        fragment.activity?.let { activity ->
            ViewModelProvider(activity).get(SearchViewModel::class.java).count.value = counter.element
        }
    }
}
