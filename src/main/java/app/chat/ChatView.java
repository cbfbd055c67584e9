/*
 * Operations the presenter uses to drive the chat screen: list changes, scrolling, header and menu
 * state, dialogs, keyboard and errors. Through the extended interfaces it also receives sticker
 * picks and answers isActive.
 */
package app.chat;

import app.binding.adapters.ActiveProvider;
import app.coin.ui.StickerFragment;

import java.util.List;

public interface ChatView extends StickerFragment.StickerSelectListener, ActiveProvider {
    void showSubtitle(String subtitle);

    void showHeader();

    /**
     * In ChatFragment, b acts as hideForm and b1 as showIcon.
     */
    void showMessageError(String text, boolean b, boolean b1);

    void removeItem(int i, boolean notify);

    void setItemsAndScroll(List<ChatItem> items);

    void prependItems(List<ChatItem> newItems);

    void scrollToBottom();

    void openPublisherPage();

    boolean isAtBottom();

    void hideDelayed();

    void showErrorAndExit(String text);

    void showResendDialog();

    void setKeyboardVisible(boolean visible);

    void hideHeader();

    void showEditDialog(String message);

    void setEditMenuVisible(boolean isEditPage);

    void showSendFailure();

    ReplyBarViewModel getViewModel();

    void showDeleteDialog();

    void appendItems(List<ChatItem> newItems);

    List<ChatItem> getItems();

    void showLoadError();
}
