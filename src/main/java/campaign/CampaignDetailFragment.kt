/*
 * Reads its campaign id from the arguments that newInstance sets, and asks the campaign service
 * for that campaign each time its view is created. Both outcomes turn the loading state off:
 * success sets the activity title and fills the web view, and failure shows any message as a
 * toast. The binding is held only between onCreateView and onDestroyView.
 */
package campaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.WebViewBinding
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.status.LoadingViewModel
import app.utils.ToastHelper
import com.dorvoza.readawrite.R
import model.Item

/**
 * One campaign, found by its id: its name becomes the screen's title and its description page is
 * shown in the web view.
 */
class CampaignDetailFragment : Fragment() {

    /**
     * Kept as a field, so it outlives each view; every new view binds this same instance.
     */
    private val loadingState = LoadingViewModel()
    private var binding: WebViewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<WebViewBinding>(inflater, R.layout.fragment_campaign_webview, container, false)
        this.binding = binding
        binding.setWebState(loadingState)
        // requireArguments throws if the fragment was not made through newInstance.
        loadCampaign(requireArguments().getInt(ARG_CAMPAIGN_ID))
        return binding.root
    }

    override fun onDestroyView() {
        // A reply that arrives after the view is gone then finds a null binding and touches no
        // view.
        binding = null
        super.onDestroyView()
    }

    private fun loadCampaign(campaignId: Int) {
        ManagerLocator.getCampaignService().fetchCampaignInfo(campaignId, object : ResultCallback<Item> {
            override fun onSuccess(data: Item) {
                loadingState.active.set(false)
                // When the fragment is detached, activity is null and the title is not set.
                activity?.title = data.name
                // The subtitle is loaded as UTF-8 HTML with no base URL; a null subtitle gives an
                // empty page.
                binding?.webView?.loadDataWithBaseURL(null, data.subtitle.orEmpty(), "text/html", "UTF-8", null)
            }

            override fun onFailure(errorCode: Int, errorMessage: String?, throwable: Throwable?) {
                loadingState.active.set(false)
                // A null message turns the loading state off without any toast.
                errorMessage?.let { ToastHelper.showToast(it) }
            }
        })
    }

    companion object {
        private const val ARG_CAMPAIGN_ID = "campaignId"

        @JvmStatic
        fun newInstance(campaignId: Int): CampaignDetailFragment = CampaignDetailFragment().apply {
            arguments = Bundle().apply { putInt(ARG_CAMPAIGN_ID, campaignId) }
        }
    }
}
