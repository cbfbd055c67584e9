/*
 * Holds a screen title as LiveData, starting empty. setTitle replaces it and, since it sets value
 * directly, must be called on the main thread.
 */
package app.createnovel.selectcategory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class TitleViewModel : ViewModel() {

  private val _mutableTitle: MutableLiveData<String> = MutableLiveData<String>("")
  val title: LiveData<String> = _mutableTitle

  fun setTitle(title: String){
    _mutableTitle.value = title
  }

}
