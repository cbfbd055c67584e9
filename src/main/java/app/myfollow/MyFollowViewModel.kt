/*
 * Holds the follow item list as LiveData, exposed as mutable so callers can replace it directly.
 */
package app.myfollow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model3.ListItem

class MyFollowViewModel : ViewModel() {
    private val _items = MutableLiveData<List<ListItem>>()
    val items: MutableLiveData<List<ListItem>> get() = _items
}
