/*
 * Builds NewListDetailViewModel instances that carry a fixed detail id for ViewModelProvider. The
 * two overloads taking CreationExtras defer to the interface defaults, which end in the
 * one-argument create.
 */
package app.article.display

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.dorvoza.readawrite.ui.store.mylist.detail.NewListDetailViewModel
import kotlin.reflect.KClass

class DetailViewModelFactory(private val detailId: String) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras) = super.create(modelClass, extras)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also accepts requests for a supertype such as ViewModel itself. The
            // unchecked cast gives the result type T, and any other class throws.
            modelClass.isAssignableFrom(NewListDetailViewModel::class.java) -> NewListDetailViewModel(detailId) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras) = super.create(modelClass, extras)
}
