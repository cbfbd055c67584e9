/*
 * Holds the state of a two-page manage-feature screen. selectPage records the page, posts a title
 * chosen from the feature type read from saved state, and then posts that page's dialog. retry
 * marks a retry and re-posts the dialog. The other calls re-emit the stored category list or page
 * to observers. All posts use setValue, so these calls belong on the main thread.
 */
package managefeature

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.managecategory.item.ManageCategoryGroupItem
import app.utils.ConsumableEvent
import app.utils.SingleLiveEvent
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.store.model.PageType
import com.dorvoza.readawrite.ui.main.managefeature.ManageFeatureType

class ManageFeatureViewModel(stateHandle: SavedStateHandle) : ViewModel() {
    /**
     * Read once at construction. When the key is absent it is null, so selectPage posts an empty
     * title and only the COLOR page shows a dialog.
     */
    private val manageFeatureType = stateHandle.get<ManageFeatureType>("manageFeatureTypeKey")

    companion object

     val categoriesData: MutableLiveData<List<ManageCategoryGroupItem>> = MutableLiveData()

    private val pageTitleData: MutableLiveData<String> = MutableLiveData()
     val pageTitle: LiveData<String> = pageTitleData

    private val categoryListData: MutableLiveData<ConsumableEvent<List<ManageCategoryGroupItem>>> = MutableLiveData()
     val categoryList: LiveData<ConsumableEvent<List<ManageCategoryGroupItem>>> = categoryListData
    private val dialogData: MutableLiveData<ManageFeatureDialogState> = MutableLiveData()
    val dialog: LiveData<ManageFeatureDialogState> = dialogData

    val pageRequest: SingleLiveEvent<ManageFeaturePage> = SingleLiveEvent()

    /**
     * Set only by retry and never cleared, so once true it affects every later CATEGORY selection.
     */
    private var retryRequested: Boolean = false

    /**
     * Null until the first selectPage, in which case updateDialog posts NoDialog and
     * requestCurrentPage emits nothing.
     */
    private var currentPage: ManageFeaturePage? = null


    /**
     * The CATEGORY page shows the retry message only for a home-category type after retry, while
     * COLOR always shows its message.
     */
    private fun updateDialog(page: ManageFeaturePage?, retryRequested: Boolean) {
        return when (page) {
            null -> {
                ManageFeatureDialogState.NoDialog
            }
            ManageFeaturePage.CATEGORY -> {
                if (manageFeatureType is ManageFeatureType.ManageHomeFeatureCategory && retryRequested) {
                    ManageFeatureDialogState.MessageDialog(UiHelper.getString(R.string.any_error_msg_retry_ios))
                } else {
                    ManageFeatureDialogState.NoDialog
                }
            }
            ManageFeaturePage.COLOR -> {
                ManageFeatureDialogState.MessageDialog(UiHelper.getString(R.string.others_pay_manage_account_error_retry))
            }

        }.let(this::postDialog)
    }

    private fun postDialog(dialog: ManageFeatureDialogState) {
        dialogData.value = dialog
    }

    private fun postPageTitle(title: String) {
        pageTitleData.value = title
    }

    fun selectPage(page: ManageFeaturePage) {
        currentPage = page
        // Example: a ManageHomeFeatureCategory with a CARTOON page type on CATEGORY gives the
        // cartoon header, and other page types give the novel header. The page is ignored for the
        // other two types.
        val title = manageFeatureType?.let { type ->
            when (type) {
                is ManageFeatureType.ManageHomeFeatureCategory -> {
                    when (page) {
                        ManageFeaturePage.CATEGORY -> {
                            val title = if (type.pageType is PageType.CARTOON) {
                                R.string.manage_cartoon_cat_header
                            } else {
                                R.string.manage_novel_cat_header
                            }
                            UiHelper.getString(title)
                        }
                        ManageFeaturePage.COLOR -> {
                            UiHelper.getString(R.string.adjust_color)
                        }
                    }
                }
                is ManageFeatureType.ManageFeatureGroup -> {
                    UiHelper.getString(R.string.manage_novel_cat_header)
                }
                is ManageFeatureType.SeeAllFeatureCategory -> {
                    UiHelper.getString(R.string.app_name_all)
                }
            }

        } ?: ""
        postPageTitle(title)
        // Runs after the title post, so observers see the new title before its dialog.
        updateDialog(page = page, retryRequested = retryRequested)
    }

    fun publishCategories() {
        // Does nothing while categoriesData has no value. Otherwise it wraps the list in a fresh
        // event on each call.
        categoriesData.value?.let { categories -> categoryListData.value = ConsumableEvent(categories) }
    }

    fun requestCurrentPage() {
        currentPage?.also(pageRequest::setValue)
    }

    fun retry() {
        retryRequested = true
        // With no page selected yet, this posts NoDialog.
        updateDialog(page = currentPage, retryRequested = retryRequested)
    }
}
