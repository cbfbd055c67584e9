/*
 * Shows the profile and settings screen and carries out whatever the view model asks for.
 * onCreateView inflates the binding, binds NewProfileViewModel to it and starts two view-scoped
 * flow collectors. onViewCreated observes the view model's LiveData and maps each SettingAction to
 * navigation, a dialog, a clipboard copy or a toast. The nullable binding and the EventBus
 * registration both live from view creation to onDestroyView, so subscriber callbacks reach the
 * header views null-safely. onResume and onPause pass the lifecycle on to the view model and a
 * PendingCallbackQueue.
 */
package profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.withResumed
import app.binding.HomeFragmentBinding
import app.binding.adapters.ActiveProvider
import app.binding.adapters.setImageUrl
import app.callback3.ManagerLocator
import app.coin.ui.CoinDialog
import app.ui.util.ContextUtils
import app.ui.util.EventBus
import app.ui.util.bindEllipsisWatcher
import app.ui.util.getChildFragmentManagerOrNull
import app.utils.ButtonConfig
import app.utils.DialogResult
import app.utils.DialogResultListener
import app.utils.EventObserver
import app.utils.ObserverAdapter
import app.utils.ToastHelper
import app.utils.ToggleModel
import app.utils.UiHelper
import app.utils.hideLoadingDialog
import app.utils.showDialogForFragmentWithCallback
import app.utils.showLoadingDialog
import app.utils.showAppUpdateDialog
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.BR
import com.dorvoza.readawrite.business.plus.AutoUpdateAppVerChecker
import com.dorvoza.readawrite.business.trophy.TrophyChild
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.ui.PendingCallbackQueue
import com.dorvoza.readawrite.ui.OverlayGuideListener
import com.dorvoza.readawrite.ui.OverlayGuideType
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.OverlayGuideFragment
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity
import com.dorvoza.readawrite.ui.reader.detail.view.CoinDialogInitialData
import com.dorvoza.readawrite.ui.settings.security.applock.AppLockActivity
import com.dorvoza.readawrite.ui.winkprofile.WinkProfileActivity
import com.dorvoza.readawrite.utils.Language
import com.dorvoza.readawrite.utils.showLanguageDialog
import app.navigation.AppNavigator
import app.navigation.Navigator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listeners.ChapterActionListener
import org.greenrobot.eventbus.Subscribe
import event.EditProfileEvent
import app.event.MyCoinUpdateEvent
import sorttrophy.PublisherTrophyHolder

class ProfileFragment : Fragment(), ActiveProvider {

    companion object {

        /**
         * Factory method for creating [ProfileFragment] instance.
         *
         * @param showTitleBar stored in the arguments under "show_title_bar"
         * @return [ProfileFragment] instance
         */
        fun newInstance(showTitleBar: Boolean): ProfileFragment {
            // Setting the flag through the arguments Bundle rather than a constructor means the
            // system restores it when it recreates the fragment.
            return ProfileFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("show_title_bar", showTitleBar)
                }
            }
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; while it is null, callbacks that read it
     * through ?. do nothing.
     */
    private var binding: HomeFragmentBinding? = null
    
    // Navigation action handler for managing the routing and actions of Setting menu
    private val actions: Navigator = AppNavigator()
    
    // WinkProfile activity launcher
    private val winkProfileLauncher: ActivityResultLauncher<Intent> =
        WinkProfileActivity.registerForFragment(this)
    
    // Paused and resumed together with the fragment
    private val viewTracker = PendingCallbackQueue()
    
    /**
     * Stays true until the first onResume has finished, so the view model can tell the first
     * resume from later ones.
     */
    private var firstResume = true

    /**
     * The factory gives the view model a SavedStateHandle. The view model is scoped to the
     * fragment, so it outlives each view created in onCreateView.
     */
    private val viewModel: NewProfileViewModel by viewModels {
        viewModelFactory {
            initializer { NewProfileViewModel(createSavedStateHandle()) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigator needs the host activity before any setting action can be routed through
        // it; without an activity nothing is set.
        activity?.let { actions.setActivity(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With the view lifecycle as owner, the layout's LiveData bindings stop updating when the
        // view is destroyed rather than when the fragment is.
        val binding = HomeFragmentBinding.inflateHome(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        // The field is assigned before any observer or subscriber can run, and the collectors
        // below capture this same local instance.
        this.binding = binding
        binding.setRefreshModel(viewModel)
        // The same view model is bound under two layout variables, so both parts of the layout
        // read one shared state.
        binding.setVariable(BR.settingsViewModel, viewModel)

        binding.titleText?.bindEllipsisWatcher()

        viewLifecycleOwner.lifecycleScope.launch {
            // Every login-state emission enables or disables the avatar image through
            // ButtonEnableCollector.
            ManagerLocator.getUserManager().isLoggedInFlow.collect(ButtonEnableCollector(binding))
        }
        // This runs in the view's scope as well, so it is cancelled when the view is destroyed
        // and each call of onCreateView starts one collector with that call's binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect(TitleTextCollector(binding))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bind View with ViewModel
        observeViewModel()

        // The font guide appears only on a fresh start; after a restore, such as a configuration
        // change, it is not shown a second time.
        if (savedInstanceState == null) {
            showNewFontGuide()
        }

        // Registered once per view and paired with the unregister in onDestroyView, because the
        // subscribers write to the binding.
        EventBus.register(this)

        // Runs on every view creation, so a recreated view reloads its data.
        viewModel.refreshData()
    }

    private fun observeViewModel() {
        // Actions arrive only while the view exists, because viewLifecycleOwner owns the observer;
        // the view model picks each action and this block only executes it.
        viewModel.navigationEventsLive.observe(
            viewLifecycleOwner,
            EventObserver { action: SettingAction ->
                when (action) {
                    // The Boolean from isActive is ignored here; a back press pops one child entry
                    // when there is one.
                    SettingAction.BackPressed -> isActive()
                    is SettingAction.GotoPublisherPage -> openPublisherPage(action.publisherId)
                    SettingAction.OnClickImageProfile -> closeMenu()
                    is SettingAction.ShowAlertDialog -> showAlertDialog(action.text)
                    is SettingAction.ShowUpdateAppDialog -> {
                        // When no dialog is wanted, the link opens directly, using
                        // updateAppUrlDirect and falling back to updateAppUrl when that is null.
                        if (action.shouldShowDialog) {
                            showUpdateAppDialog(action.updateAppData)
                        } else {
                            context?.let {
                                ContextUtils.openLink(
                                    it, action.updateAppData.updateAppUrlDirect
                                        ?: action.updateAppData.updateAppUrl
                                )
                            }
                        }
                    }

                    is SettingAction.GoToSetting -> {
                        // Each setting type maps to exactly one navigator call.
                        when (action.settingType) {
                            SettingType.PURCHASED -> actions.openMyPurchase()
                            SettingType.ORDER_HISTORY -> actions.openOrderHistory()
                            SettingType.PREORDER -> actions.openPreOrder()
                            SettingType.EDIT_PROFILE_PAGE -> actions.openEditProfile()
                            SettingType.DISPLAY_SETTING -> actions.openDisplaySettings()
                            SettingType.PERFORMANCE_SETTING -> actions.openPerformanceSettings()
                            SettingType.NOTIFICATION_SETTING -> actions.openNotificationSettings()
                            SettingType.PRIVACY_SETTING -> actions.openPrivacySettings()
                            SettingType.OFFLINE_SETTING -> actions.openOfflineSettings()
                            SettingType.CONTACT_US -> actions.openContactUs()
                        }
                    }

                    is SettingAction.Passcode -> {
                        // A detached fragment drops the action here, whereas the OpenWinkProfile
                        // branch uses requireContext, which throws instead.
                        val context = context ?: return@EventObserver
                        AppLockActivity.start(context, action.appLockState)
                    }

                    is SettingAction.CopyToClipBoard -> {
                        context?.let {
                            ContextUtils.copyToClipboard(
                                it, action.label,
                                action.contentToBeCopied
                            )
                        }
                    }

                    is SettingAction.ShowSystemMaintenanceDialog -> {
                        // The message is shown only when the host is a RawActivity; any other host
                        // ignores it.
                        val activity = activity as? RawActivity
                        activity?.showMessage(action.message)
                    }

                    is SettingAction.ShowToast -> {
                        ToastHelper.showToast(
                            action.text
                        )
                    }

                    SettingAction.OpenMyCoin -> showCoinDialog()
                    SettingAction.ShowLoginDialog -> UiHelper.showLoginSheet(activity, "")
                    SettingAction.ShowDeleteLocalDBDialog -> UiHelper.handleBackPressed(this)
                    SettingAction.OpenWinkProfile -> {
                        // The activity is started through the registered launcher, so its result
                        // comes back to winkProfileLauncher.
                        val context = requireContext()
                        val intent = WinkProfileActivity.createIntent(context)
                        winkProfileLauncher.launch(intent)
                    }

                    is SettingAction.ShowLanguagesSetting -> showLanguageDialog(action.currentLanguage)
                }
            })

        // These observers use viewLifecycleOwner as owner. The binding is reached null-safely.
        viewModel.usernameLiveValue.observe(viewLifecycleOwner, ObserverAdapter { username ->
            // hide the trophy icon and drop its padding when there is no image
            if (username == null) {
                binding?.settingsInclude?.headerView?.icon?.visibility = View.GONE
                binding?.settingsInclude?.headerView?.label?.setPadding(0, 0, 0, 0)
            } else {
                binding?.settingsInclude?.headerView?.icon?.let {
                    it.visibility = View.VISIBLE
                    // load Trophy image
                    setImageUrl(it, username)
                }
                // The label keeps a right padding of 30dp converted to pixels so the text leaves
                // room for the icon; for example, at density 3.0 this gives 90 px, and toInt
                // truncates any fraction.
                binding?.settingsInclude?.headerView?.label?.setPadding(
                    0, 0, UiHelper.dpToPx(30f).toInt(), 0
                )
            }
        })
        // Each coin-balance value becomes the title of the profile image binding.
        viewModel.coinBalanceLive.observe(viewLifecycleOwner, ObserverAdapter { imageItem ->
            binding?.settingsInclude?.profileImageBinding?.setTitle(imageItem)
        })
        // True shows the loading dialog and false hides it.
        viewModel.pinCodeLive.observe(viewLifecycleOwner, ObserverAdapter { isLock ->
            setLoading(isLock)
        })
    }

    /**
     * Runs for OnClickImageProfile, so tapping the profile image opens the edit-profile page.
     */
    private fun closeMenu() {
        actions.openEditProfile()
    }

    private fun openPublisherPage(publisherId: Int) {
        context?.run { PublisherPageActivity.start(this, publisherId) }
    }

    private fun showCoinDialog() {
        val activity = activity ?: return
        // A detached fragment, or a RawActivity host that reports itself paused, gets no dialog; a
        // DialogFragment shown after state is saved throws IllegalStateException.
        if (activity is RawActivity && activity.isPausedState) return

        val dialog = CoinDialog.newInstance(
            CoinDialogInitialData(
                "https://coins.shop.example/?action=buy", null, null, null, false
            )
        )
        // When no child manager is available, the dialog is dropped without being shown.
        val manager = getChildFragmentManagerOrNull()
        if (manager != null) {
            dialog.show(manager, null)
        }
    }

    private fun showUpdateAppDialog(updateAppData: AutoUpdateAppVerChecker.UpdateInfo) {
        // The fragment's lifecycleScope is used, not the view's, so withResumed waits across view
        // recreation until the fragment is resumed; the wait is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            withResumed {
                val activity = activity as? RawActivity
                if (activity != null) {
                    activity.showAppUpdateDialog(updateAppData)
                }
            }
        }
    }

    private fun showLanguageDialog(currentLanguage: Language) {
        // The chosen language goes straight to the view model; the fragment keeps no copy of it.
        childFragmentManager.showLanguageDialog(currentLanguage, false, object : ChapterActionListener<Language> {
            override fun onChoiceSelected(choice: Language) {
                viewModel.onSelectedLanguage(choice)
            }
        }, "language setting")
    }

    private fun showNewFontGuide() {
        getChildFragmentManagerOrNull()?.run {
            OverlayGuideFragment.show(
                this,
                OverlayGuideType.SHOW_HINT_NEW_FONT,
                object : OverlayGuideListener {
                    // Display settings open only when the guide reports true and the user is
                    // logged in; every other case does nothing.
                    override fun onGuideResult(result: Boolean) {
                        if (viewModel.isLoggedIn() && result) {
                            actions.openDisplaySettings()
                        }
                    }
                }
            )
        }
    }

    private fun showAlertDialog(text: String) {
        lifecycleScope.launch {
            withResumed {
                // The dialog cannot be dismissed and has one button; its result goes to
                // EmptyDialogCallback and is ignored.
                this@ProfileFragment.showDialogForFragmentWithCallback(
                    dialogName = "",
                    isCanDismiss = false,
                    viewModel = ButtonConfig(null, text, UiHelper.getString(R.string.yes)),
                    callback = EmptyDialogCallback()
                )
            }
        }
    }

    /**
     * Returns false when the child back stack is empty. Otherwise it pops one entry at once and
     * tells the view model whether the stack is now empty. For example, one entry is popped,
     * leaving zero, so selectedSettings(true) is called and the method returns true.
     */
    override fun isActive(): Boolean {
            val manager = getChildFragmentManagerOrNull()
            if (manager != null && manager.backStackEntryCount == 0) {
                return false
            }

            childFragmentManager.popBackStackImmediate()
            viewModel.selectedSettings(childFragmentManager.backStackEntryCount == 0)
            return true
        }

    override fun onResume() {
        super.onResume()

        // The flag must be read before it is cleared; if these lines were swapped, the view model
        // would always receive false.
        viewModel.onResume(firstResume)
        viewTracker.resume()
        firstResume = false
    }

    override fun onPause() {
        // The queue is paused before super.onPause, mirroring resume, which runs after
        // super.onResume.
        viewTracker.pause()
        super.onPause()
    }

    /**
     * Public so the pinCodeLive observer and other callers share one loading dialog.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            showLoadingDialog(this, ToggleModel(UiHelper.getString(R.string.loading)))
        } else {
            hideLoadingDialog(this)
        }
    }

    //Event from EditProfileEvent
    @Subscribe
    fun editProfileEvent(editProfileEvent: EditProfileEvent?) {
        // update user
        val user = ManagerLocator.getUserManager().userFlow.value
        if (user != null) {
            viewModel.applyUser(user)
        }
    }

    //Event from MyCoinUpdateEvent
    @Subscribe
    fun onMyCoinUpdateEvent(event: MyCoinUpdateEvent) {
        // Events without a coin value are ignored.
        val msg = event.coin ?: return
        viewModel.setMessage(msg)
    }

    //Event from PublisherTrophyHolder
    @Subscribe
    internal fun onPublisherTrophyUpdate(event: PublisherTrophyHolder) {
        // Follows the same header rule as the username observer: no trophy hides the icon and
        // removes the 30dp right padding. The icon still goes to setImageUrl even when it is
        // hidden.
        val trophyChild: TrophyChild? = event.publisherTrophy.trophyChild
        // hide the trophy icon and drop its padding when there is no trophy
        binding?.settingsInclude?.headerView?.icon?.visibility =
            if (trophyChild == null) View.GONE else View.VISIBLE
        binding?.settingsInclude?.headerView?.label?.setPadding(
            0, 0, if (trophyChild == null) 0 else UiHelper.dpToPx(30f)
                .toInt(), 0
        )
        // load Trophy image
        binding?.settingsInclude?.headerView?.icon?.let {
            setImageUrl(
                it,
                trophyChild?.trophyImagePath ?: ""
            )
        }
    }

    override fun onDestroyView() {
        // Unregistering first stops subscriber callbacks before the binding is released, and
        // nulling the binding releases the view tree the fragment would otherwise keep.
        EventBus.unregister(this)
        viewModel.onDestroyView()
        binding = null
        super.onDestroyView()
    }

    /**
     * Does nothing with the result, because the alert only informs the user.
     */
    private class EmptyDialogCallback : DialogResultListener {

        override fun onResult(dialogName: String, action: DialogResult) {
        }
    }

    /**
     * Only successful states change the title, and a failed or loading state leaves the previous
     * text in place. The update is posted to the view's queue, so the text is set on the UI
     * thread.
     */
    private class TitleTextCollector(val binding: HomeFragmentBinding) :
        FlowCollector<LoadState> {
        override suspend fun emit(value: LoadState) {
            if (value.isSuccess()) {
                binding.titleText?.post {
                    setTitle(binding, value)
                }
            }
        }

        private fun setTitle(binding: HomeFragmentBinding, value: LoadState) {
            binding.titleText?.text = value.getDisplayText()
        }
    }

    private class ButtonEnableCollector(val binding: HomeFragmentBinding) :
        FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // refreshDrawableState makes any state-based drawable reflect the new enabled value at
            // once.
            binding.settingsInclude?.avatarImage?.isEnabled = value
            binding.settingsInclude?.avatarImage?.refreshDrawableState()
        }
    }
}
