/*
 * Shows a writer's chapter list for changing price, schedule and publish state of chapters, with
 * the view model as both the layout's presenter and the source of its rows. The view model is
 * built from the fragment's arguments, so the fragment must be created through newInstance. Each
 * onCreateView observes the view model's item, refresh and message streams with the view
 * lifecycle, hands it a ChapterActionController, registers its event bus and starts a chapter
 * load. onDestroyView then tells the view model that the view is gone.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.CreateNovelFragmentBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.briderix.ChapterViewModelFactory
import app.ui.util.inflateFragmentBinding
import app.utils.UiHelper
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChapterActionController
import com.dorvoza.readawrite.R

/**
 * The writer's chapter list for changing price and status of several chapters at once.
 */
class ManagePricingAndStatusChaptersFragment : Fragment() {

    /**
     * Each action carries a string resource, and label resolves it through UiHelper on every read,
     * not once when the enum is loaded.
     */
    enum class ManagePricingAndStatus(private val labelRes: Int) {
        SETTING_PRICE(R.string.chapter_get_price_updated),
        CANCEL_TIMER_SETTING_PRICE(R.string.manage_chapters_cancel_timer_setting_price),
        SETTING_TIMER_PUBLISH(R.string.schedule_publish_success),
        CANCEL_SETTING_TIMER_PUBLISH(R.string.manage_chapters_cancel_setting_timer_publish),
        PUBLISH(R.string.dialog_title_publish_chapter),
        UN_PUBLISH(R.string.dialog_title_unpublish_chapter),
        RESTRICT(R.string.confirm_restrict_chapter_button),
        CANCEL_RESTRICT_SCHEDULE(R.string.manage_chapters_cancel_restrict_schedule),
        CANCEL_UNPUBLISH_SCHEDULE(R.string.manage_chapters_cancel_unpublish_schedule),
        DELETE(R.string.delete),
        NOTIFICATION_DELAY_MESSAGE(R.string.manage_chapters_notification_delay_message);

        val label: String get() = UiHelper.getString(labelRes)
    }

    /**
     * The factory first runs when viewModel is first read in onCreateView, and requireArguments
     * throws if no arguments were set. A missing publisher id becomes an empty string, while the
     * article guid is passed on as it is, possibly null.
     */
    private val viewModel: ManagePricingAndStatusViewModel by viewModels {
        ChapterViewModelFactory(this, arguments, requireArguments().getString(ARG_ARTICLE_GUID),
            requireArguments().getString(ARG_PUBLISHER_ID).orEmpty(), requireArguments().getBoolean(ARG_IS_COLLABORATION))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: CreateNovelFragmentBinding = inflateFragmentBinding(R.layout.fragment_manage_pricing_and_status_chapters, container)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setPresenter(viewModel)
        val adapter = ItemRecyclerAdapter(viewModel, viewLifecycleOwner)
        binding.recyclerView.adapter = adapter
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added again on the next onCreateView.
        viewModel.chapterItemsLive.observe(viewLifecycleOwner) { adapter.setItems(it) }
        // Event content already taken returns null and is skipped, so a refresh event triggers at
        // most one extra loadChapters.
        viewModel.refreshTriggerLive.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { viewModel.loadChapters() } }
        viewModel.messageEventLive.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { showMessage(it) } }
        viewModel.statusMessageEventLive.observe(viewLifecycleOwner) { event -> event.getContentIfNotHandled()?.let { showMessage(it) } }
        // The controller is attached to this fragment and the view model before it is handed to
        // the view model.
        viewModel.attachView(ChapterActionController().apply { attach(this@ManagePricingAndStatusChaptersFragment, viewModel) })
        viewModel.registerEventBus()
        viewModel.loadChapters()
        return binding.root
    }

    /**
     * An empty message is dropped, so an event carrying "" shows no toast.
     */
    private fun showMessage(message: String) {
        if (message.isNotEmpty()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The view model is told before the base class tears the view down.
     */
    override fun onDestroyView() {
        viewModel.onDestroyView()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_ARTICLE_GUID = "argArticleGuid"
        private const val ARG_PUBLISHER_ID = "argPublisherId"
        private const val ARG_IS_COLLABORATION = "argIsCollaboration"

        /**
         * The three keys here must match the ones read in the viewModel factory.
         */
        fun newInstance(articleGuid: String, publisherId: String, isCollaboration: Boolean) = ManagePricingAndStatusChaptersFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ARTICLE_GUID, articleGuid)
                putString(ARG_PUBLISHER_ID, publisherId)
                putBoolean(ARG_IS_COLLABORATION, isCollaboration)
            }
        }
    }
}
