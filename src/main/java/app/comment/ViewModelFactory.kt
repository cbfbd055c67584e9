/*
 * Builds the color setting view model with the search article manager taken from ManagerLocator,
 * whatever class is requested.
 */
package app.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.articles.search.ISearchArticleManager
import app.callback3.ManagerLocator

class ViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val searchArticleManager: ISearchArticleManager = ManagerLocator.getSearchArticleManager()
        return FanTagColorSettingViewModel(searchArticleManager) as T
    }
}
