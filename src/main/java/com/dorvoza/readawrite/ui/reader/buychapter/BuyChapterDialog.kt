/*
 * Presents the chapter purchase dialog. It builds a BuyChapterNativeViewModel from its arguments
 * through a factory, binds it to the inflated layout and reacts to the view model's events. Most
 * events hand off to something else and then dismiss this dialog: a coin dialog, the reader, the
 * parent DonateView, a follow-up dialog or a donation confirm. Follow-up dialogs go on the parent
 * fragment's child manager so they outlive this one. The window is stretched to full size with a
 * transparent background.
 */
package com.dorvoza.readawrite.ui.reader.buychapter

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.BuyChapterBinding
import app.donate2.BuyChapterViewModelFactory
import app.donate2.DonateView
import app.coin.ui.CoinDialog
import app.ui.util.getChildFragmentManagerOrNull
import app.ui.util.getParentFragmentManagerOrNull
import app.ui.util.inflateFragmentBinding
import app.utils.DialogResult2
import app.utils.DialogResultListener2
import app.utils.OptionButtonData
import app.utils.EventObserver
import app.utils.UiHelper
import app.utils.showTertiaryDialog
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.donate.model.DonateItem
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.detail.view.CoinDialogInitialData

class BuyChapterDialog : DialogFragment() {
    companion object {
        /**
         * The state travels in the arguments bundle, which createViewModelFactory passes to the
         * factory, so it is kept when the fragment is recreated.
         */
        fun newInstance(state: BuyChapterStateType) = BuyChapterDialog().apply {
            arguments = Bundle().apply { putParcelable("buyChapterStateDataKey", state) }
        }
    }

    private val viewModel: BuyChapterNativeViewModel by viewModels(factoryProducer = { createViewModelFactory() })

    private var binding: BuyChapterBinding? = null

    /**
     * Null when the parent is absent or not a DonateView; every parent callback below is then
     * skipped.
     */
    private fun findParentCallback(): DonateView? = parentFragment.let { it as? DonateView }

    /**
     * Returns null when the fragment is detached from its activity. Before that it pins the
     * orientation: in landscape the activity gets SCREEN_ORIENTATION_LANDSCAPE, otherwise the
     * configuration's own orientation value is assigned as is.
     */
    private fun createCoinDialog(data: CoinDialogInitialData): CoinDialog? {
        activity?.let {
            // Lock the current orientation unless the activity reports a paused state
            if (it !is RawActivity || !it.isPausedState) {
                it.requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    resources.configuration.orientation
                }
            }
        }
        return activity?.let {
            CoinDialog.newInstance(data)
        }
    }

    /**
     * Needs both an attached activity and a chapterGuid from the view model; if either is missing
     * nothing opens, yet the caller still dismisses.
     */
    private fun openReaderChapter(transactionId: String) {
        activity?.let { activity ->
            viewModel.chapterGuid?.let { chapterGuid -> NewChapterReaderActivity.startReaderForArticle(activity, transactionId, chapterGuid) }
        }
    }

    /**
     * Called from onCreateView. Observers tied to viewLifecycleOwner stop when the view is
     * destroyed, so a new view registers them afresh.
     */
    private fun observeViewModel() {
        viewModel.closeEventLiveData.observe(viewLifecycleOwner, EventObserver { dismiss() })
        // The emitted string becomes the url of a coin dialog, and this dialog stays open.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner, EventObserver { message ->
            showCyriTecDialog(message)
        })

        // A null message reaches the parent as an empty string.
        viewModel.productGuidEventLiveData.observe(viewLifecycleOwner, EventObserver { message ->
            findParentCallback()?.showError6(message.orEmpty())
            dismiss()
        })

        viewModel.toastMessageLiveData.observe(viewLifecycleOwner, EventObserver { transactionId ->
            openReaderChapter(transactionId)
            dismiss()
        })

        viewModel.dialogMessageLiveData.observe(viewLifecycleOwner, EventObserver { message ->
            showMessageDialog(message)
        })

        // Only notifies the parent; unlike most events it leaves this dialog open.
        viewModel.completeEventLiveData.observe(viewLifecycleOwner, EventObserver { findParentCallback()?.onRetry() })
        // This observer alone is tied to the fragment lifecycle and receives the value directly,
        // not through EventObserver.
        viewModel.donateItemEventLiveData.observe(this) {
            findParentCallback()?.showDonateItem(it)
        }
        // The event is a pair, and a null first part becomes an empty string for NotEnoughCoin.
        // The replacement dialog is shown before this one dismisses, and this one dismisses even
        // when no fragment manager is found.
        viewModel.confirmDialogEventLiveData.observe(viewLifecycleOwner, EventObserver {
            parentFragment?.getChildFragmentManagerOrNull()?.let { fragmentManager ->
                BuyChapterDialog.newInstance(
                    BuyChapterStateType.NotEnoughCoin(it.first.orEmpty(), it.second)
                ).show(fragmentManager, "NotEnoughCoinDialog")
            }
            dismiss()
        })

        viewModel.buySuccessEventLiveData.observe(viewLifecycleOwner, EventObserver {
            parentFragment?.getChildFragmentManagerOrNull()?.let { fragmentManager ->
                BuySuccessDialog.newInstance(it).show(fragmentManager, "buySuccessDialog")
            }
            dismiss()
        })

        viewModel.donateEventLiveData.observe(viewLifecycleOwner, EventObserver {
            startDonation(it)
            dismiss()
        })
    }

    /**
     * showNow adds the coin dialog synchronously, with an empty tag, on the manager that hosts
     * this dialog.
     */
    private fun showCyriTecDialog(transactionId: String) {
        createCoinDialog(
            CoinDialogInitialData(
                url = transactionId,
                isSelected = true
            )
        )?.run {
            // Do nothing when the fragment manager is null
            this@BuyChapterDialog.getParentFragmentManagerOrNull()?.let {
                showNow(it, "")
            }
        }
    }

    /**
     * Hands the factory this fragment and its arguments, which carry the state set in newInstance.
     */
    private fun createViewModelFactory(): ViewModelProvider.Factory = BuyChapterViewModelFactory(this, this.arguments)

    private fun startDonation(item: DonateItem) {
        activity?.let {
            UiHelper.showDonateConfirm(it, item)
        }
    }

    private fun showMessageDialog(message: String) {
        // Shows the message with an empty title and a single button labelled with the
        // SETTING_REDEEM string.
        showTertiaryDialog(
            "",
            false,
            OptionButtonData(
                message = message,
                optionButtonText = UiHelper.getString(R.string.SETTING_REDEEM)
            ),
            object : DialogResultListener2 {
                override fun onDialogResult(dialogName: String, result: DialogResult2) {
                    // Nothing to do once the dialog closes.
                }
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.requestWindowFeature(1)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When inflation yields null, the binding stays null, no view model is bound and the
        // method returns null. Setting lifecycleOwner lets the layout's bindings follow LiveData
        // while the view lives.
        binding = inflateFragmentBinding<BuyChapterBinding>(R.layout.fragment_buy_chapter_dialog, container)?.apply {
            lifecycleOwner = viewLifecycleOwner
        }
        binding?.setBuyChapter(viewModel)
        observeViewModel()
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Sized again here, once the dialog window is shown, so the full-screen layout holds each
        // time the dialog starts.
        dialog?.window?.let { dialogWindow ->
            dialogWindow.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.let { dialogWindow ->
            dialogWindow.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
        dialog?.window?.let {
            // A transparent window background lets only the layout's own drawing show.
            it.setBackgroundDrawableResource(R.color.transparent)
        }

        setStyle(STYLE_NO_TITLE, android.R.style.Theme)
    }
}
