/*
 * Bottom sheet that shows the user's lists from MyListPresenter and acts as the presenter's view.
 * newInstance packs the article GUID and the sheet's look into arguments. bindView hands the
 * presenter's adapter to the base dialog, adds paging on scroll, selects the article and
 * refreshes. Event bus registration is switched on in onViewCreated and off in onDestroyView. A
 * successful save closes the sheet, and a login request opens CreateMyListActivity.
 */
package ui.mylist.sheet

import com.dorvoza.readawrite.R
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReaderPanelBinding5
import app.binding.adapters.ResourceUtils
import app.myreading.HeaderItem
import app.mylist3.MyListPresenter
import app.mylist3.MyListView
import app.spacing.AdapterHolder
import app.utils.DeviceId
import app.utils.ToastHelper
import app.utils.UiHelper
import com.dorvoza.readawrite.ui.myreading.mylist.createlist.CreateMyListActivity
import com.dorvoza.readawrite.ui.view.RecyclerViewBottomSheetDialogFragment

class CreateMyListBottomSheet : RecyclerViewBottomSheetDialogFragment(), MyListView {

    /**
     * Created along with the fragment, so it lives as long as this fragment instance, across view
     * destructions.
     */
    private var presenter: MyListPresenter = MyListPresenter(this)

    override val dimAmount: Float = 0.4F

    override fun showLoginDialog() {
        activity?.let { CreateMyListActivity.start(it) }
    }

    override fun showMessage(message: String) {
        ToastHelper.showToast(message)
    }

    override fun onSaveSuccess() {
        dismiss()
    }

    override fun bindView(binding: ReaderPanelBinding5, savedInstanceState: Bundle?) {
        // The sheet lists the presenter's adapter; its title, buttons and height come from the
        // arguments (see newInstance).
        setDialogData(AdapterHolder(presenter.adapter))

        setScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val lastVisibleItemPosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // With 20 items the limit is 17, so once position 18 or later is visible and the
                // last item is a HeaderItem, the next lists load. Lists of three items or fewer
                // never page.
                val limit = presenter.adapter.itemCount - 3
                if(limit > 0) {
                    val lastItem = presenter.adapter.items.lastOrNull()
                    if (limit < lastVisibleItemPosition && lastItem is HeaderItem) {
                        presenter.loadUserLists()
                    }
                }
            }
        })

        // handle clicked close button
        setRightClickAction { dismiss() }
        super.bindView(binding, savedInstanceState)

        // The GUID is selected before the lists load so that the selection is already set when loading
        // starts.
        arguments?.getString(ARG_ARTICLE_GUID)?.let {
            presenter.selectArticle(it)
        }

        presenter.refresh(false)
    }

    override fun onDestroyView() {
        // This runs before super so the presenter stops delivering events to a view that is being
        // torn down. The presenter field itself stays for a later view.
        presenter.setEventBusRegistered(false)
        presenter?.unregisterListener()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.setEventBusRegistered(true)
    }

    companion object {
        private const val ARG_ARTICLE_GUID = "ARG_ARTICLE_GUID"
        /**
         * The GUID and layout settings travel in arguments, so they survive the fragment being
         * recreated by the system.
         */
        fun newInstance(articleGuid: String): CreateMyListBottomSheet {
            return CreateMyListBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(ARG_ARTICLE_GUID, articleGuid)
                    // The sheet's look, read by RecyclerViewBottomSheetDialogFragment.
                    putString("titleName", UiHelper.getString(R.string.addToVelsaVel_newList_button))
                    putString("leftButtonName", "")
                    putString("rightButtonName", UiHelper.getString(R.string.add_to_my_list_panel_tagline))
                    putInt("titleColor", ResourceUtils.getThemeColor(R.attr.color_content_primary))
                    putFloat("dimAmount", 0.4F)
                    // The height is 60 percent of the screen, worked out when the instance is
                    // created.
                    putFloat("heightDialog", UiHelper.getScreenPercent(DeviceId.getInstance().context, 60F))
                    putParcelable("layoutType", RecyclerViewBottomSheetDialogFragment.LayoutType.Vertical)
                }
            }
        }
    }
}
