package managefeature

import androidx.databinding.ObservableBoolean
import app.model3.TapToRetryType

class ArticleRetryViewModel
(private val initialFlag: Boolean? = false,
 loading: Boolean,
 message:  String?,
 isTapToRetry: TapToRetryType) : app.model3.TapToRetryItem(loading, message, isTapToRetry) {

    // Returns the constructor value unchanged; it can be null when null is passed explicitly.
    val retryFlag
        get() = initialFlag

     val progressVisible2 = ObservableBoolean(true)
     val contentVisible = ObservableBoolean(false)
     val errorVisible = ObservableBoolean(false)
     val retryVisible2 = ObservableBoolean(true)

    /** Whether the rows can be dragged to reorder them (the list was changed). */
    val dragEnabled = ObservableBoolean(false)
}
