package extensions

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays a list out as one vertical column, ready for its adapter.
 */
fun RecyclerView.setup() {
    layoutManager = LinearLayoutManager(context)
}
