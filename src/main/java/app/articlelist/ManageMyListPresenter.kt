/*
 * Passes list-screen events from ItemSelectionListener on to a MyListActionListener view, and
 * saves edited list contents through MyListManager. On a filter change it launches in the supplied
 * scope and collects article guids from the feed's StoreListCoverItem entries. It sends them for
 * listGuid and reports failure or success to the view, with loading switched on before the call
 * and off after it.
 */
package app.articlelist

import com.dorvoza.readawrite.R
import app.callback3.ManagerLocator
import app.addtomylist.ArticleRemover
import app.mylist.listcover.StoreListCoverItem
import app.mylist4.MyListManager
import app.utils.UiHelper
import app.utils.CountFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ManageMyListPresenter(
    private val scope: CoroutineScope,
    val view: MyListActionListener,
    val listGuid: String
) : ItemSelectionListener {

    private val repository: MyListManager = ManagerLocator.getMyListManager()

    override fun onItemSelected(articleName: String, articleGuid: String) {
        view.openArticle(articleName, articleGuid)
    }

    override fun onFilterChanged(viewModel: ArticleRemover) {

        scope.launch {
            view.setLoading(true)
            // Items of other types are dropped, and a null feed sends an empty list.
            val guids = viewModel.feed?.getItems()?.mapNotNull {
                (it as? StoreListCoverItem)?.articleGuid
            } ?: emptyList()

            val result = repository.editArticleInListSuspend(listGuid, guids)
            // Loading is cleared before the result is checked, so the failure path also leaves it
            // off.
            view.setLoading(false)

            if (result.isFailure) {
                val error = result.failureOrNull()!!
                view.showMessage(CountFormatter.format(error))
                return@launch
            }

            view.setRefreshEnabled(true)
            view.showMessage(UiHelper.getString2(R.string.mylist_change_done))
            view.setEmptyVisible(true)
        }


    }

    override fun onRefresh() {
        view.refresh()
    }
}
