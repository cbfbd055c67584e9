/*
 * Drives one private conversation screen: it loads or creates the conversation, fetches message
 * pages through the message service and merges them into the view's item list. It also reacts to
 * send, scroll, mute and dialog events from the view. Every callback re-checks the bound view, so
 * a reply that arrives after stop() touches only the captured reply bar view model. Polling runs
 * between onResume and onPause and reuses the same fetch-and-merge path as the first load. The
 * item list keeps newer entries at its front: fresh results are prepended, while older pages are
 * keyed by the last message item and appended.
 */
package app.chat;

import androidx.recyclerview.widget.RecyclerView;

import app.callback3.MaintenanceListener;
import app.callback3.ManagerLocator;
import app.messages.ConversationCallback;
import app.messages.MessageSearchCallback;
import app.messages.PrivateMessageService;
import app.model.ListEntry;
import app.utils.AppContextHolder;
import app.utils.RepeatingTimer;
import app.utils.ValueSets;
import app.utils.Validator;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.comments.model.Sticker;
import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.SpecialMessageDataModel;
import com.dorvoza.readawrite.dataaccess.webservice.privatemessageapi.message.UserSearchMessageData;
import com.dorvoza.readawrite.ui.privatemessage.chatview.ConversationInfo;
import com.dorvoza.readawrite.utils.AppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Expected call order is bind before loadInitial or any event, then onResume and onPause around
 * visibility, and stop last. bind must run first because loadConversationInfo and loadInitial use
 * the view without a null guard.
 */
public class ConversationPresenter implements ChatPresenter, RepeatingTimer.TickListener {

    /**
     * Preference key read in updateWarningVisibility and set to true in onFinish, so once it is
     * set the warning stays hidden on later binds.
     */
    private final String warningKey = "had_closed_warning_emoji";

    /**
     * Turns the service's message lists into chat items; it is given a total count only when the
     * view is empty.
     */
    private final ChatItemMapper messageMapper = new ChatItemMapper();
    private final PrivateMessageService chatService = ManagerLocator.getPrivateMessageService();
    private final UserManager userManager = ManagerLocator.getUserManager();
    /**
     * Fires onTick on this presenter, with 15000L as its interval argument. It is started and
     * stopped only by onResume and onPause, and stop() detaches its listener.
     */
    private final RepeatingTimer pollingTimer = new RepeatingTimer(15000L, this);

    /**
     * Replaced wholesale in loadConversationInfo when the conversation had to be created, so
     * callers should re-read it rather than keep an old reference.
     */
    public ConversationInfo conversationInfo;

    /**
     * Null before bind and after stop; every guarded method returns early while it is null.
     */
    private ChatView view;

    public ConversationPresenter(ConversationInfo conversationInfo) {
        this.conversationInfo = conversationInfo;
    }

    @Override
    public void bind(ChatView chatView, final ReplyBarViewModel viewModel) {
        // The view is set before loading, since the non-create branch of loadConversationInfo
        // dereferences it directly.
        this.view = chatView;
        loadConversationInfo(viewModel);
        updateWarningVisibility(viewModel);
    }

    @Override
    public void onResume() {
        pollingTimer.start();
    }

    @Override
    public void onPause() {
        pollingTimer.stop();
    }

    @Override
    public void onTick() {
        // Background refresh with no loader and no forced scroll. When the list is non-empty, new
        // messages go through the prepend branch of handleLoadedMessages and scroll only if the
        // list was already at the bottom.
        if (getView() == null) return;
        loadMessages(getView().getViewModel(), false, false);
    }

    @Override
    public void stop() {
        // Dropping the view turns every pending callback into a no-op for the UI, and clearing the
        // listener keeps further ticks from reaching this presenter.
        view = null;
        pollingTimer.clearListener();
    }

    @Override
    public void loadInitial() {
        // Requires a bound view; with none, getView() returns null and this throws.
        loadConversationInfo(getView().getViewModel());
    }

    @Override
    public ConversationInfo getConversationInfo() {
        return conversationInfo;
    }

    @Override
    public void onResendConfirmed() {
        if (getView() == null) return;
        // The menu is hidden while the request runs and shown again on failure or maintenance; on
        // success it stays hidden.
        getView().setEditMenuVisible(false);
        chatService.blockAudience(conversationInfo.publisherId, new MaintenanceListener<Object>() {
            @Override
            public void onFailure(int statusCode, String errorMessage, Throwable error) {
                if (getView() == null) return;
                getView().showEditDialog(errorMessage);
                getView().setEditMenuVisible(true);
            }

            @Override
            public void onServerMaintenance(String message) {
                if (getView() == null) return;
                getView().showErrorAndExit(message);
                getView().setEditMenuVisible(true);
            }

            @Override
            public void onSuccess(Object result) {
                if (getView() == null) return;
                // On success the conversation is marked muted, the draft text is cleared and
                // isLoading is set, the same mapping loadConversationInfo applies from the muted
                // flag to isLoading.
                getView().showLoadError();
                getView().getViewModel().text.set("");
                getView().getViewModel().isLoading.set(true);
                conversationInfo.setMuted(true);
            }
        });
    }

    @Override
    public void onDeleteConfirmed() {
        if (getView() == null) return;
        // Mirror of onResendConfirmed: the menu state is flipped the other way while the request
        // runs and restored on failure.
        getView().setEditMenuVisible(true);
        chatService.unblockAudience(conversationInfo.publisherId, new MaintenanceListener<Object>() {
            @Override
            public void onFailure(int statusCode, String errorMessage, Throwable error) {
                if (getView() == null) return;
                getView().showEditDialog(errorMessage);
                getView().setEditMenuVisible(false);
            }

            @Override
            public void onServerMaintenance(String message) {
                if (getView() == null) return;
                getView().showErrorAndExit(message);
                getView().setEditMenuVisible(false);
            }

            @Override
            public void onSuccess(Object result) {
                if (getView() == null) return;
                getView().showSendFailure();
                // Clears isLoading and the muted flag, undoing what a successful onResendConfirmed
                // set.
                getView().getViewModel().isLoading.set(false);
                conversationInfo.setMuted(false);
            }
        });
    }

    @Override
    public void onDeleteConversation() {
        if (getView() == null) return;
        getView().showDeleteDialog();
    }

    @Override
    public void onInputChanged(ReplyBarViewModel viewModel) {
        if (getView() == null) return;

        view.setKeyboardVisible(false);
        // Toggles rather than sets the flag: false becomes true, and the next call makes it false
        // again.
        viewModel.isChanged.set(!viewModel.isChanged.get());
    }

    @Override
    public void onScrollStarted() {
        if (getView() == null) return;
        getView().hideHeader();
    }

    @Override
    public void onScrollIdle() {
        if (getView() == null) return;
        getView().showHeader();
    }

    @Override
    public void onStateUpdate(ReplyBarViewModel viewModel) {
        if (getView() == null) return;

        getView().scrollToBottom();
        // Clears the flag that handleLoadedMessages raises when new messages arrive while the list
        // is not at the bottom.
        viewModel.isChecked.set(false);
    }

    @Override
    public void onEditMode() {
        if (getView() == null) return;
        getView().showResendDialog();
    }

    @Override
    public void onFinish() {
        if (view == null) return;

        // Persisting the key keeps updateWarningVisibility from showing the warning again on the
        // next bind.
        AppPreferences.putBoolean2(this.warningKey, true);
        getView().getViewModel().isFocused.set(false);
    }

    @Override
    public void onVisibleRangeChanged(int firstVisibleItem, int scrollState) {
        if (getView() == null) return;

        if (scrollState == RecyclerView.SCROLL_STATE_IDLE)
            getView().getViewModel().isChecked.set(false);

        // Scans forward from the first visible position for the first message or date header and
        // shows its label as the subtitle. For example, with firstVisibleItem 3, where item 3 is a
        // loading row and item 4 a date header, the header's label is shown. If no such item
        // follows, the subtitle is left unchanged.
        List<ChatItem> chatItemList = getView().getItems();
        int listSize = chatItemList.size();
        for (int i = firstVisibleItem; i < listSize; i++) {
            ChatItem chatItem = chatItemList.get(i);
            if (chatItem instanceof MessageItem) {
                getView().showSubtitle(((MessageItem) chatItem).timeLabel);
                break;
            }
            if (chatItem instanceof DateHeaderItem) {
                getView().showSubtitle(((DateHeaderItem) chatItem).label);
                break;
            }
        }
    }

    @Override
    public void onDraftChanged(final ReplyBarViewModel viewModel) {
        // The text is read before the view check; a blank draft shows the empty-content message
        // and sends nothing.
        String messageText = viewModel.getText();
        if (getView() == null) return;
        if (!Validator.isNotBlank(messageText)) {
            getView().showEditDialog(AppContextHolder.getInstance().getContext().getString(R.string.content_validator_empty_empty));
            return;
        }
        // The id of the first message item in the list is passed as the anchor; it is null when
        // the list holds no message items.
        Integer latestMessageId = firstStickerId();
        // isExpanded stays true for the whole request and is reset in every callback, including
        // onEmpty.
        viewModel.isExpanded.set(true);
        chatService.sendMessage(conversationInfo.userName,
                new MessageContent.TextContent(true, messageText), latestMessageId,
                new MessageSearchCallback() {
                    @Override
                    public void onSuccess(UserSearchMessageData userSearchMessageData) {
                        viewModel.clearText();
                        // The reply goes through the prepend branch and always scrolls to the
                        // bottom.
                        handleLoadedMessages(userSearchMessageData, viewModel, true, false, true);
                        viewModel.isExpanded.set(false);
                    }

                    @Override
                    public void onEmpty() {
                        viewModel.isExpanded.set(false);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                        viewModel.isExpanded.set(false);
                        if (getView() != null) getView().showEditDialog(errorMessage);
                    }

                    @Override
                    public void onServerMaintenance(String errorMessage) {
                        viewModel.isExpanded.set(false);
                        if (getView() != null) getView().showErrorAndExit(errorMessage);
                    }
                });
    }

    @Override
    public void onScrolled(final ReplyBarViewModel viewModel) {
        if (getView() == null) return;
        // Older pages are keyed by the last message item in the list. With no message items there
        // is nothing to page from, so no request is made.
        Integer earliestMessageId = lastStickerId();
        if (earliestMessageId == null) return;
        chatService.loadOlderMessages(conversationInfo.userName, earliestMessageId, new MessageSearchCallback() {
            @Override
            public void onSuccess(UserSearchMessageData userSearchMessageData) {
                handleLoadedMessages(userSearchMessageData, viewModel, false, false, false);
            }

            @Override
            public void onEmpty() {
                if (getView() == null) return;
                // No older messages remain, so a trailing LoadingItem is removed; any other
                // trailing item is left in place.
                List<ChatItem> chatItemList = getView().getItems();
                int listSize = chatItemList.size();
                if (listSize == 0) return;
                int indentIndex = listSize - 1;
                if (chatItemList.get(indentIndex) instanceof LoadingItem)
                    getView().removeItem(indentIndex, true);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
            }

            @Override
            public void onServerMaintenance(String errorMessage) {
                showErrorState(viewModel, errorMessage);
            }
        });
    }

    @Override
    public void onMuteConversation() {
        if (getView() == null) return;
        getView().openPublisherPage();
    }

    private void loadConversationInfo(final ReplyBarViewModel viewModel) {
        // The selection state is disabled and the loader shown until the conversation is known or
        // an error re-enables it.
        viewModel.selectionState.getEnabled().set(false);
        viewModel.isVisible.set(true);
        // A missing user name means the conversation is created from the publisher id before any
        // messages are fetched.
        if (conversationInfo.userName == null) {
            chatService.createConversation(conversationInfo.publisherId, new ConversationCallback() {
                @Override
                public void onSuccess(ListEntry userInfo) {
                    if (getView() == null) return;
                    // Replaces the field so that later sends, polls and paging use the created
                    // conversation's user name.
                    conversationInfo = new ConversationInfo(userInfo.getName(), userInfo.getId(),
                            userInfo.getTitle(), userManager.getUserProfileImageUrl(String.valueOf(userInfo.getId())),
                            userInfo.isHidden(), userInfo.isEnabled(), userInfo.getFlags());
                    // A hidden entry hides the edit menu and is mirrored into isLoading, the same
                    // mapping the else branch applies to the muted flag.
                    getView().setEditMenuVisible(!userInfo.isHidden());
                    getView().showMessageError(userInfo.getTitle(), userInfo.isEnabled(), ValueSets.INSTANCE.containsValue(userInfo.getId()));
                    viewModel.isLoading.set(userInfo.isHidden());
                    viewModel.isPinned.set(userInfo.isEnabled());
                    loadMessages(viewModel, true, true);
                }

                @Override
                public void onFailure(int statusCode, String errorMessage, Throwable error) {
                    viewModel.isVisible.set(false);
                    viewModel.selectionState.getMessage().set(null);
                    viewModel.selectionState.getEnabled().set(true);
                }

                @Override
                public void onServerMaintenance(String message) {
                    viewModel.isVisible.set(false);
                    showErrorState(viewModel, message);
                }
            });
        } else {
            // For an existing conversation the flags are applied synchronously, then messages load
            // with the loader shown and a scroll to the bottom.
            getView().setEditMenuVisible(!conversationInfo.getMuted());
            viewModel.isLoading.set(conversationInfo.getMuted());
            Boolean blocked = conversationInfo.getBlocked();
            // A null blocked flag leaves isPinned at its current value, and showMessageError then
            // reads that value, so the order of these lines matters.
            if (blocked != null)
                viewModel.isPinned.set(blocked);
            getView().showMessageError(conversationInfo.displayName, viewModel.isPinned.get(), ValueSets.INSTANCE.containsValue(conversationInfo.publisherId));
            loadMessages(viewModel, true, true);
        }
    }

    private void updateWarningVisibility(ReplyBarViewModel viewModel) {
        if (view == null) return;
        // isFocused is true only while the preference is unset or false.
        if (AppPreferences.getPrefBoolean(warningKey)) {
            viewModel.isFocused.set(false);
        } else {
            viewModel.isFocused.set(true);
        }
    }

    /**
     * Keeps the order of latestChatItemList and drops each item that isDuplicateIn reports as
     * already present. An empty result means the fetch brought nothing new.
     */
    private List<ChatItem> filterOutExisting(List<ChatItem> latestChatItemList, List<ChatItem> currentChatItemList) {
        List<ChatItem> result = new ArrayList<>();
        for (ChatItem chatItem : latestChatItemList) {
            if (!chatItem.isDuplicateIn(currentChatItemList)) {
                result.add(chatItem);
            }
        }
        return result;
    }

    /**
     * Three cases: an empty view takes the whole mapped page together with the total count;
     * composeMode merges newer items at the front; otherwise the page is appended at the end.
     * Every caller in this class passes composeMode true except onScrolled.
     */
    private void handleLoadedMessages(UserSearchMessageData searchMessageData, final ReplyBarViewModel viewModel, boolean composeMode, final boolean loadingVisible, boolean scrollToBottom) {
        if (getView() == null) return;
        if (getView().getItems().size() == 0) {
            getView().setItemsAndScroll(messageMapper.toChatItems(searchMessageData.message_list, searchMessageData.count));
        } else if (composeMode) {
            List<ChatItem> latestChatItemList = messageMapper.toChatItems(searchMessageData.message_list, null);
            // Both the raw and the filtered list are checked, so a page made only of known items
            // changes nothing and also skips the selected-id update below.
            if (latestChatItemList.size() == 0) return;
            latestChatItemList = filterOutExisting(latestChatItemList, getView().getItems());
            if (latestChatItemList.size() <= 0) return;
            MessageItem firstMessageItem = findFirstSticker(getView().getItems());
            MessageItem lastMessageItem = findLastSticker(latestChatItemList);
            // Both anchors must be message items; if either list has none, nothing is merged.
            if (firstMessageItem == null || lastMessageItem == null) return;
            // Captured before prepending, since inserting items can change whether the list is at
            // the bottom.
            boolean isLastPosition = getView().isAtBottom();
            // The final entry of the fetched page is always dropped before prepending. A second
            // one is dropped when the boundary messages match per isSameTime.
            latestChatItemList.remove(latestChatItemList.size() - 1);
            // Remove conversation start header if the first messages to be displayed is the same day with first message in current message
            if (lastMessageItem.isSameTime(firstMessageItem)) {
                latestChatItemList.remove(latestChatItemList.size() - 1);
            }
            getView().prependItems(latestChatItemList);
            // A forced scroll wins. Otherwise the list follows new items only if it was already at
            // the bottom; if not, isChecked is raised and hideDelayed is called, leaving the
            // user's position alone.
            if (scrollToBottom) {
                getView().scrollToBottom();
            } else if (isLastPosition) {
                getView().scrollToBottom();
            } else {
                viewModel.isChecked.set(true);
                getView().hideDelayed();
            }
        } else {
            List<ChatItem> latestChatItemList = messageMapper.toChatItems(searchMessageData.message_list, null);
            if (latestChatItemList.size() == 0) return;
            List<ChatItem> newChatItemList = filterOutExisting(latestChatItemList, getView().getItems());
            if (newChatItemList.size() <= 0) return;
            // The boundary pair for appending is the view's last message item and the page's first
            // one.
            MessageItem lastMessageItem = findLastSticker(getView().getItems());
            MessageItem firstMessageItem = findFirstSticker(newChatItemList);
            if (lastMessageItem == null || firstMessageItem == null) return;
            // Remove progress view
            getView().removeItem(getView().getItems().size() - 1, false);
            // Remove conversation start header if the first messages to be displayed is the same day with first message in current message
            if (firstMessageItem.isSameTime(lastMessageItem)) {
                getView().removeItem(getView().getItems().size() - 1, false);
            }
            // Only the filtered page is appended, so entries already in the list are not appended
            // again.
            getView().appendItems(newChatItemList);
        }
        // Set to the item count after the merge, e.g. 40 items plus 20 appended gives 60. The
        // early returns above skip both this and the loader reset.
        viewModel.setSelectedId(getView().getItems().size());
        // Only loadMessages can pass loadingVisible true, so only its loads hide the loader here.
        if (loadingVisible) viewModel.isVisible.set(false);
    }

    /**
     * Walks from index 0 and returns the id of the first message item, skipping headers and other
     * rows; for items [date header, message 42, message 41] it returns 42. Returns null with no
     * view, an empty list or no message items.
     */
    private Integer firstStickerId() {
        if (getView() == null) return null;
        List<ChatItem> chatItemList = getView().getItems();
        int listSize = chatItemList.size();
        if (listSize == 0) return null;
        for (int i = 0; i < listSize; i++) {
            if (chatItemList.get(i) instanceof MessageItem) {
                MessageItem messageItem = (MessageItem) chatItemList.get(i);
                return messageItem.messageId;
            }
        }
        return null;
    }

    /**
     * Same walk from the end; for [message 42, message 41, loading row] it returns 41.
     */
    private Integer lastStickerId() {
        if (getView() == null) return null;
        List<ChatItem> chatItemList = getView().getItems();
        int listSize = chatItemList.size();
        if (listSize == 0) return null;
        for (int i = listSize - 1; i >= 0; i--) {
            if (chatItemList.get(i) instanceof MessageItem) {
                MessageItem messageItem = (MessageItem) chatItemList.get(i);
                return messageItem.messageId;
            }
        }
        return null;
    }

    /**
     * Unlike the id helpers, these take any list, so they are used on both the view's items and
     * freshly mapped pages.
     */
    private MessageItem findFirstSticker(List<ChatItem> chatItemList) {
        for (ChatItem chatItem : chatItemList) {
            if (chatItem instanceof MessageItem) {
                return (MessageItem) chatItem;
            }
        }
        return null;
    }

    private MessageItem findLastSticker(List<ChatItem> chatItemList) {
        for (int i = chatItemList.size() - 1; i >= 0; i--) {
            if (chatItemList.get(i) instanceof MessageItem) {
                return (MessageItem) chatItemList.get(i);
            }
        }
        return null;
    }

    @Override
    public void sendSticker(Sticker sticker) {
        // Built before the view check, so Integer.parseInt throws NumberFormatException for a
        // non-numeric sticker id even when no view is bound.
        final SpecialMessageDataModel emoji = new SpecialMessageDataModel(sticker.getClassName(),
                sticker.getUrl(),
                Integer.parseInt(sticker.getId()),
                sticker.getTitle(),
                sticker.version,
                sticker.getWidth(),
                sticker.getHeight());
        if (getView() == null) return;
        // Same anchor and isExpanded handling as onDraftChanged, with sticker content instead of
        // text.
        Integer latestMessageId = firstStickerId();
        final ReplyBarViewModel viewModel = view.getViewModel();
        viewModel.isExpanded.set(true);
        chatService.sendMessage(conversationInfo.userName, new MessageContent.StickerContent(emoji), latestMessageId, new MessageSearchCallback() {
            @Override
            public void onSuccess(UserSearchMessageData userSearchMessageData) {
                viewModel.clearText();
                handleLoadedMessages(userSearchMessageData, viewModel, true, false, true);
                viewModel.isExpanded.set(false);
            }

            @Override
            public void onEmpty() {
                viewModel.isExpanded.set(false);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                viewModel.isExpanded.set(false);
                if (getView() != null) getView().showEditDialog(errorMessage);
            }

            @Override
            public void onServerMaintenance(String errorMessage) {
                viewModel.isExpanded.set(false);
                if (getView() != null) getView().showErrorAndExit(errorMessage);
            }
        });
    }

    private ChatView getView() {
        return view;
    }

    /**
     * Shows the message in the selection state, hides progress and retry, and enables the state
     * again.
     */
    private void showErrorState(final ReplyBarViewModel viewModel, String message) {
        viewModel.selectionState.getMessage().set(message);
        viewModel.selectionState.getProgressVisible().set(false);
        viewModel.selectionState.getRetryVisible().set(false);
        viewModel.selectionState.getEnabled().set(true);
    }

    private void loadMessages(final ReplyBarViewModel viewModel, final boolean loadingVisible, final boolean scrollToBottom) {
        // The loader is raised even when no view is bound, in which case no request follows.
        if (loadingVisible) viewModel.isVisible.set(true);
        if (getView() == null) return;
        Integer latestMessageId = firstStickerId();
        // A successful reply always goes through the composeMode branch; each other callback
        // clears the loader only if this call raised it.
        chatService.searchMessages(conversationInfo.userName, latestMessageId, new MessageSearchCallback() {
            @Override
            public void onSuccess(UserSearchMessageData userSearchMessageData) {
                handleLoadedMessages(userSearchMessageData, viewModel, true, loadingVisible, scrollToBottom);
            }

            @Override
            public void onEmpty() {
                if (loadingVisible) viewModel.isVisible.set(false);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                if (loadingVisible) viewModel.isVisible.set(false);
            }

            @Override
            public void onServerMaintenance(String errorMessage) {
                if (loadingVisible) viewModel.isVisible.set(false);
                showErrorState(viewModel, errorMessage);
            }
        });
    }
}
