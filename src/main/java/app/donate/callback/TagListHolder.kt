/*
 * Holds an observable tag list for the tags dialog layout; it is empty until set.
 */
package app.donate.callback

import androidx.databinding.ObservableField
import app.model3.ListItem2

class TagListHolder {
  val tags = ObservableField(emptyList<ListItem2>())
}
