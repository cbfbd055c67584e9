/*
 * Holds a comment row's text, title, subtitle and enabled flag as observable values, each null
 * until set.
 */
package app.profile.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CommentItemViewModel : ViewModel() {
    val text = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val subtitle = MutableLiveData<String>()
    val enabled = MutableLiveData<Boolean>()
}
