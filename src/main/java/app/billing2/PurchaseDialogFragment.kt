/*
 * Bottom sheet that lists coin products. bindView wires the adapter and click handlers first, then
 * observes the view model's balance, product list, purchasing flag and purchase message, and only
 * then calls reload. Product state decides which of the loading bar, retry view, error text and
 * list are shown, and balance state fills the coin text. Taps on coin items come back through
 * CoinItemListener and start a purchase against the host activity.
 */
package app.billing2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.binding.ChatNovelReplyBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.callback3.ManagerLocator
import app.model3.TapToRetryItem
import app.model3.TapToRetryType
import app.ui.util.noOp
import app.ui.util.setVisible
import app.utils.UiHelper
import app.utils.showAlertDialog
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet

class PurchaseDialogFragment : BaseBindingBottomSheet<ChatNovelReplyBinding>(), CoinItemListener {
    override val layoutResId: Int = R.layout.fragment_billing_list
    override val dimAmount: Float = 0.3f
    override val dialogStyle: Int = themeResId
    /**
     * The view model is built on first access, inside bindView, using the billing and user
     * managers that ManagerLocator returns at that moment.
     */
    private val viewModel by viewModels<CoinProductsFragmentViewModel> {
        val billingManager = ManagerLocator.getBillingManager()
        val userManager = ManagerLocator.getUserManager()
        CoinProductsViewModelFactory(
            this,
            null,
            userManager,
            billingManager
        )
    }

    /**
     * Lazy, so the list and every submitItems call in renderState share one adapter instance.
     */
    private val adapter by lazy { ItemRecyclerAdapter(this) }

    override fun bindView(binding: ChatNovelReplyBinding, savedInstanceState: Bundle?) {
        binding?.apply {
            lifecycleOwner = this@PurchaseDialogFragment
            replyList.adapter = adapter

            // The retry layout is only made visible by a Fail state whose canRetry is true.
            replyLayout.setOnClickListener { viewModel.retry() }

            // The avatar image acts as the close control.
            avatarImage.setOnClickListener { dismiss() }

        }

        // Observers are bound to this fragment's lifecycle, and the !! makes a null balance state
        // throw instead of rendering.
        viewModel.loadState.observe(this) { state ->
            binding?.apply {
                renderBalance(state!!)
            }
        }

        viewModel.productsState.observe(this) { state ->
            binding?.let { binding -> binding.renderState(state!!) }
        }

        // contentLayout is shown while a purchase runs, and a null flag counts as false.
        viewModel.purchasing.observe(this) { isBuying ->
            binding?.let { binding -> binding.contentLayout?.setVisible(isBuying ?: false) }
        }

        // Every emitted message opens a dialog with the completion title, and a null message gives
        // an empty body.
        viewModel.purchaseMessage.observe(this) { message ->
            showAlertDialog(
                UiHelper.getString(R.string.google_billing2_complete_title),
                message ?: ""
            )
        }

        // Loading starts only after all observers above are registered.
        viewModel.reload()
    }

    override fun onCoinItemClicked(item: CoinProductItem) {
        // Returns without buying when the fragment has no activity, because buyItem needs one.
        viewModel.buyItem(item, activity ?: return)
    }

    private fun ChatNovelReplyBinding.renderState(state: PurchaseState) {
        // Calling noOp on the result makes this when an expression, so every PurchaseState subtype
        // must be handled.
        when(state) {
            is PurchaseState.Empty -> {
                // Empty means still loading, so only the loading bar stays visible.
                loadingBar.setVisible(true)
                replyLayout.setVisible(false)
                mediaContainer.setVisible(false)
                replyList.setVisible(false)
            }
            is PurchaseState.Loaded -> {
                loadingBar.setVisible(false)
                replyLayout.setVisible(false)
                replyList.setVisible(true)
                adapter.submitItems(state.getItems())
            }
            is PurchaseState.Fail -> {
                loadingBar.setVisible(false)
                // A retryable failure shows the tap-to-retry view; any other failure puts the
                // message as plain text into mediaContainer; the list is hidden in both cases.
                if (state.canRetry) {
                    replyLayout.setVisible(true)
                    retryView.setItem(TapToRetryItem(true, state.errorMessage, TapToRetryType.FULL_ITEM))
                } else {
                    mediaContainer.setVisible(true)
                    nameText.text = state.errorMessage
                }
                replyList.setVisible(false)
            }
        }.noOp()
    }

    private fun ChatNovelReplyBinding.renderBalance(state: CoinState) {
        // INVISIBLE, not GONE, keeps the balance area's space while there is no value.
        actionLayout.visibility = if (state is CoinState.Loaded) View.VISIBLE else View.INVISIBLE
        when(state) {
            is CoinState.Loaded -> {
                actionText.text = state.coin
            }
            is CoinState.Empty -> {
                // States other than Loaded and Empty leave the previous text in place.
                actionText.text = "--.--"
            }
            else -> Unit
        }
    }
}
