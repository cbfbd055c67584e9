package swipe

import androidx.databinding.ObservableField
import app.store.home.StoreListAdapter

/**
 * The state behind a swipe-to-refresh store list: the adapter its list shows, swapped when the
 * store content is rebuilt.
 */
interface SwipePresenter {
    val adapter: ObservableField<StoreListAdapter>
}
