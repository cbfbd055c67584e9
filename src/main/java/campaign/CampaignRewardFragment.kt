/*
 * Inflates the campaign web view layout and binds a loading state. It marks that state inactive at
 * once, then loads the url stored by newInstance.
 */
package campaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.WebViewBinding
import app.status.LoadingViewModel
import com.dorvoza.readawrite.R

/**
 * The campaign reward page that CampaignRewardActivity hosts: the url it is given, shown in the
 * web view.
 */
class CampaignRewardFragment : Fragment() {

    private val loadingState = LoadingViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<WebViewBinding>(inflater, R.layout.fragment_campaign_webview, container, false)
        binding.setWebState(loadingState)
        // The state is set inactive before loadUrl, so it already reads inactive while the page is
        // still loading.
        loadingState.active.set(false)
        // A null or missing url leaves the web view with nothing loaded.
        requireArguments().getString(ARG_URL)?.let { binding.webView.loadUrl(it) }
        return binding.root
    }

    companion object {
        private const val ARG_URL = "url"

        @JvmStatic
        fun newInstance(url: String?): CampaignRewardFragment = CampaignRewardFragment().apply {
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }
}
