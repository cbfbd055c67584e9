/*
 * Runs the conversation screen: a reversed chat list backed by ChatAdapter, a reply bar bound to
 * ReplyBarViewModel, and a child sticker fragment. It implements ChatView, so a
 * ConversationPresenter can change the list, headers, menu and dialogs, while the fragment
 * forwards lifecycle events, scroll state, menu choices, dialog confirmations and sticker picks to
 * that presenter. onCreateView creates the binding, presenter and adapter that every other method
 * uses. The conversation info comes from the arguments on first creation and from saved state
 * after recreation.
 */
package app.chat;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.binding.CommentEditorBinding3;
import app.binding.adapters.ResourceUtils;
import app.coin.ui.StickerSetFragment;
import app.ui.util.FragmentUtilKtKt;
import app.utils.ButtonConfig;
import app.utils.ButtonData;
import app.utils.DialogChoice;
import app.utils.DialogResult;
import app.utils.MessageUtilsKt;
import app.utils.NoticeType;
import app.utils.UiHelper;

import com.google.android.material.snackbar.Snackbar;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.comments.model.Sticker;
import com.dorvoza.readawrite.ui.RawActivity;
import com.dorvoza.readawrite.ui.privatemessage.NewPrivateMessageActivity;
import com.dorvoza.readawrite.ui.privatemessage.chatview.ConversationInfo;
import com.dorvoza.readawrite.ui.publisher.PublisherPageActivity;

import java.util.List;

public class ChatFragment extends Fragment implements ChatView {

    /**
     * Stores the info under "argConversationInfo", which onCreateView reads when there is no saved
     * state.
     */
    public static ChatFragment newInstance(ConversationInfo conversationInfo) {
        final ChatFragment fragment = new ChatFragment();
        final Bundle args = new Bundle();
        args.putParcelable("argConversationInfo", conversationInfo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onCreateView; the view methods all read through it, so none may run before that.
     */
    private CommentEditorBinding3 binding;
    private ConversationInfo conversationInfo;
    private ChatPresenter presenter;
    private ChatAdapter adapter;
    /**
     * Captured in onCreateOptionsMenu; both stay null until the menu is built, which
     * setEditMenuVisible checks.
     */
    private MenuItem primaryMenuItem;
    private MenuItem secondaryMenuItem;

    /**
     * Called from onCreateView once the binding and its ReplyBarViewModel exist, because the
     * listeners below read both.
     */
    private void setupViews() {
        adapter = new ChatAdapter();
        // reverseLayout true draws adapter position 0 at the bottom. So scrollToLatest targets 0,
        // and ChatAdapter.prependItems adds rows at the bottom.
        LinearLayoutManager llm = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, true);
        binding.mEditorList.setLayoutManager(llm);
        binding.mEditorList.setAdapter(adapter);
        binding.mEditorList.setNestedScrollingEnabled(false);
        binding.mEditorInput.setOnTouchListener((view, motionEvent) -> onContentTouch(view, motionEvent));
        // When isChanged becomes true, asks the sticker fragment, found by the tag given in
        // onCreateView, to load if needed. A change to false does nothing.
        getViewModel().isChanged.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                if (getViewModel().isChanged.get()) {
                    final Fragment fragment = getChildFragmentManager().findFragmentByTag("stickerSetFragment");
                    if (fragment instanceof StickerSetFragment) {
                        ((StickerSetFragment) fragment).loadIfNeeded();
                    }
                }
            }
        });

        ((SimpleItemAnimator) binding.mEditorList.getItemAnimator()).setSupportsChangeAnimations(false);
        // Re-runs on every resize of the input container so mEditorTextTwo keeps its bottom margin
        // above it.
        binding.mEditorContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onInputLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
        // Page and count are ignored; reaching the end of the list only forwards the reply bar
        // view model to the presenter.
        binding.mEditorList.addOnScrollListener(new EndlessScrollListener(llm) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                ChatFragment.this.presenter.onScrolled(ChatFragment.this.binding.getEditorViewModel());
            }
        });
        binding.mEditorList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    ChatFragment.this.presenter.onScrollStarted();
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    ChatFragment.this.presenter.onScrollIdle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only vertical movement reports a visible range.
                if (dy != 0) {
                    // firstVisibleItemPosition holds findLastVisibleItemPosition, which in the
                    // reversed layout is the topmost row on screen. lastVisibleItemPosition holds
                    // the lowest fully visible row.
                    int firstVisibleItemPosition = ((LinearLayoutManager) binding.mEditorList.getLayoutManager()).findLastVisibleItemPosition();
                    int lastVisibleItemPosition = ((LinearLayoutManager) binding.mEditorList.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    // NO_POSITION (-1) means no row is visible, and then the presenter is not
                    // told.
                    if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
                        ChatFragment.this.presenter.onVisibleRangeChanged(firstVisibleItemPosition, lastVisibleItemPosition);
                    }
                }
            }
        });
    }

    private void closeStickerPanel() {
        binding.getEditorViewModel().isChecked.set(false);
    }

    /**
     * Touching the input clears isChanged and shows the keyboard. Returning false lets the input
     * still handle the touch itself, and performClick keeps click handling and accessibility in
     * step.
     */
    private boolean onContentTouch(View view, MotionEvent motionEvent) {
        getViewModel().isChanged.set(false);
        setKeyboardVisible(true);
        view.performClick();
        return false;
    }

    private void onInputLayoutChanged(View v,
                                      int left,
                                      int top,
                                      int right,
                                      int bottom,
                                      int oldLeft,
                                      int oldTop,
                                      int oldRight,
                                      int oldBottom) {
        // Example: a container measured at 120 px gives mEditorTextTwo a bottom margin of 140 px.
        int h = binding.mEditorContainer.getMeasuredHeight();
        // The cast needs the view's parent to be a RelativeLayout; other layout params throw
        // ClassCastException.
        ViewGroup.MarginLayoutParams marginLayoutParams =
                (RelativeLayout.LayoutParams) binding.mEditorTextTwo.getLayoutParams();
        marginLayoutParams.setMargins(0, 0, 0, h + 20);
        binding.mEditorTextTwo.setLayoutParams(marginLayoutParams);
    }

    private void scrollToLatest() {
        this.binding.mEditorList.scrollToPosition(0);
    }

    /**
     * Only a ConfirmedChoice acts; any other choice from the dialog is ignored. onDeleteResult
     * follows the same rule.
     */
    private void onResendResult(String requestKey, DialogChoice choice) {
        if (choice == DialogChoice.ConfirmedChoice.INSTANCE) {
            presenter.onResendConfirmed();
        }
    }

    private void onDeleteResult(String requestKey, DialogChoice choice) {
        if (choice == DialogChoice.ConfirmedChoice.INSTANCE) {
            presenter.onDeleteConfirmed();
        }
    }

    @Override
    public void showSubtitle(String text) {
        binding.mEditorTextOne.setText(text);
    }

    @Override
    public void showHeader() {
        binding.mEditorTextOne.animate().translationY(0);
    }

    @Override
    public void showMessageError(String errorMsg, boolean hideForm, boolean showIcon) {
        // Only in NewPrivateMessageActivity is the title touched. With hideForm false the title
        // resets to the private_message string and the method returns before the hint is set;
        // otherwise the error becomes the title, with an icon when showIcon is set. In other
        // activities only the hint changes.
        if (requireActivity() instanceof NewPrivateMessageActivity) {
            if (!hideForm) {
                ((NewPrivateMessageActivity) requireActivity()).setTitleText(UiHelper.getString(R.string.private_message));
                return;
            }

            if (showIcon) {
                ((NewPrivateMessageActivity) requireActivity()).setTitleWithIcon(errorMsg);
            } else {
                ((NewPrivateMessageActivity) requireActivity()).setTitleText(errorMsg);
            }
        }

        getViewModel().hint.set(errorMsg);
    }

    @Override
    public void removeItem(int i, boolean notify) {
        adapter.removeItem(i, notify);
    }

    @Override
    public void setItemsAndScroll(List<ChatItem> items) {
        // Adds after any items already held, without clearing them, then scrolls to position 0.
        adapter.addAllAndRefresh(items);
        scrollToBottom();
    }

    @Override
    public void prependItems(List<ChatItem> newItems) {
        adapter.prependItems(newItems);
    }

    @Override
    public void scrollToBottom() {
        // Posted so the scroll runs after the layout pass for rows just added.
        binding.mEditorList.post(() -> scrollToLatest());
    }

    @Override
    public void openPublisherPage() {
        PublisherPageActivity.start(requireActivity(), conversationInfo.publisherId);
    }

    @Override
    public boolean isAtBottom() {
        LinearLayoutManager llm = (LinearLayoutManager) binding.mEditorList.getLayoutManager();
        int lastPosition = llm.findFirstCompletelyVisibleItemPosition();
        // True only when position 0, the bottom row, is fully visible; a partly hidden bottom row
        // makes it false.
        return lastPosition == 0;
    }

    @Override
    public void hideDelayed() {
        // Closes the sticker panel 5000 ms later through a Handler on the calling thread's looper.
        new Handler().postDelayed(() -> closeStickerPanel(), 5000L);
    }

    @Override
    public void showErrorAndExit(String msg) {
        FragmentActivity activity = requireActivity();
        // Only a RawActivity shows the dialog, and any result from it finishes the activity. In
        // other activities nothing happens.
        if (activity instanceof RawActivity) {
            ((RawActivity) activity).showSystemMaintenanceDialog(msg,
                    (requestKey, result) -> finishOnError(activity, requestKey, result));
        }
    }

    @Override
    public void showResendDialog() {
        ButtonData provider = new ButtonData(
                UiHelper.getString(R.string.private_message_resend_dialog_text),
                UiHelper.getString(R.string.private_message_resend_dialog_p2),
                UiHelper.getString(R.string.private_message_resend_dialog_text_p2),
                UiHelper.getString(R.string.cancel),
                NoticeType.WARNING_IMPORTANT
        );

        // The result reaches onResendResult, which resends only on confirmation.
        MessageUtilsKt.showViewModelDialog(this, provider, (requestKey, result) -> {
            onResendResult(requestKey, result);
        });
    }

    @Override
    public void setKeyboardVisible(boolean yes) {
        if (yes) {
            UiHelper.showKeyboardDelayed(requireActivity(), binding.mEditorInput);
        } else {
            UiHelper.hideKeyboard(requireActivity());
        }
    }

    @Override
    public boolean isActive() {
        // Consumes the flag: the first call after isChanged became true returns true and resets
        // it, so a second call returns false.
        if (getViewModel().isChanged.get()) {
            getViewModel().isChanged.set(false);
            return true;
        }
        return false;
    }

    @Override
    public void hideHeader() {
        // Slides the subtitle down by 45 dp, converted to pixels for this context; showHeader
        // animates it back to 0.
        binding.mEditorTextOne.animate().translationY(UiHelper.dpToPx(45.0F, getContext()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps repeated menu builds from stacking duplicate items.
        menu.clear();
        inflater.inflate(R.menu.menu_chat_setting, menu);

        MenuItem infoItem = menu.findItem(R.id.action_info);
        androidx.core.graphics.drawable.DrawableCompat.setTint(infoItem.getIcon(), ResourceUtils.getColorFromAttr(R.attr.textTinyHint));

        primaryMenuItem = menu.findItem(R.id.action_edit);
        secondaryMenuItem = menu.findItem(R.id.action_delete);
        // When muted is known, edit shows only if not muted and delete the opposite, e.g. muted
        // true hides edit and shows delete. An unknown value leaves the inflated defaults.
        if (conversationInfo.getMuted() != null) {
            setEditMenuVisible(!conversationInfo.getMuted());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments on first creation, the key written by onSaveInstanceState after recreation.
        conversationInfo = savedInstanceState == null
                ? getArguments().getParcelable("argConversationInfo")
                : savedInstanceState.getParcelable("savedConversationInfo");

        presenter = new ConversationPresenter(conversationInfo);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_view, container, false);
        binding.setEditorModel(presenter);
        binding.setEditorViewModel(new ReplyBarViewModel());

        // Added only on first creation; after recreation the FragmentManager restores the child
        // under the same tag, so adding it again would create a second copy.
        if (savedInstanceState == null) {
            final FragmentManager childFragmentManager = FragmentUtilKtKt.childFragmentManagerOrNullFor(this);
            if (childFragmentManager != null) {
                childFragmentManager.beginTransaction()
                        .replace(binding.mEditorFooter.getId(), StickerSetFragment.Companion.newInstance(true, true), "stickerSetFragment")
                        .commit();
            }
        }
        setupViews();

        // The presenter is bound only after the adapter and listeners exist, so its calls back
        // into the view find them ready.
        presenter.bind(this, binding.getEditorViewModel());
        setHasOptionsMenu(true);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        UiHelper.hideKeyboard(requireActivity());
        // Stops the presenter with the view; the view methods need the binding from this view.
        presenter.stop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Each handled id returns true; other ids go to the default handling.
        if (id == R.id.action_mute_notify) {
            presenter.onMuteConversation();
            return true;
        }

        if (id == R.id.action_edit) {
            presenter.onEditMode();
            return true;
        }

        if (id == R.id.action_delete) {
            presenter.onDeleteConversation();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.presenter.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the presenter's current ConversationInfo, not the original argument, so its state
        // carries over to recreation.
        outState.putParcelable("savedConversationInfo", presenter.getConversationInfo());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showEditDialog(String message) {
        // Informational dialog with a single OK button; its result is deliberately ignored.
        MessageUtilsKt.showDialogForFragmentWithCallback(this, "", false, new ButtonConfig(
                UiHelper.getString(R.string.pm_edit_dialog_title),
                message,
                UiHelper.getString(R.string.ok)
        ), (requestKey, result) -> ignoreResult(requestKey, result));
    }

    @Override
    public void setEditMenuVisible(boolean isEditPage) {
        // A no-op until onCreateOptionsMenu has captured both items; edit and delete always get
        // opposite visibility.
        if (secondaryMenuItem == null || primaryMenuItem == null) return;

        primaryMenuItem.setVisible(isEditPage);
        secondaryMenuItem.setVisible(!isEditPage);
    }

    @Override
    public void showSendFailure() {
        Snackbar.make(binding.getRoot(), R.string.private_message_send_failed, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public ReplyBarViewModel getViewModel() {
        // The view model set on the binding in onCreateView; the reply bar and presenter share it.
        return binding.getEditorViewModel();
    }

    @Override
    public void showDeleteDialog() {
        ButtonData deleteDialogProvider = new ButtonData(
                UiHelper.getString(R.string.pm_delete_dialog_title),
                UiHelper.getString(R.string.pm_delete_dialog_description),
                UiHelper.getString(R.string.btn_delete),
                UiHelper.getString(R.string.cancel)
        );

        // Only a confirmed choice reaches presenter.onDeleteConfirmed.
        MessageUtilsKt.showViewModelDialog(this, deleteDialogProvider, (requestKey, result) -> {
            onDeleteResult(requestKey, result);
        });
    }

    @Override
    public void appendItems(List<ChatItem> newItems) {
        adapter.appendItems(newItems);
    }

    @Override
    public List<ChatItem> getItems() {
        return adapter.getItems();
    }

    @Override
    public void showLoadError() {
        Snackbar.make(binding.getRoot(), R.string.private_message_load_error, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onStickerSelected(Sticker sticker) {
        // Picks come from the sticker fragment through StickerSelectListener, and the presenter
        // sends them.
        presenter.sendSticker(sticker);
    }

    /**
     * Finishes the activity whatever the dialog result is.
     */
    private static void finishOnError(FragmentActivity activity, String requestKey, DialogResult result) {
        activity.finish();
    }

    private static void ignoreResult(String requestKey, DialogResult result) {

    }
}
