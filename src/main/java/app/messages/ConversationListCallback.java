package app.messages;

import app.model.ListEntry;

import java.util.List;

/**
 * Receives the pages of the conversation list; the paging state it holds tells the service which page
 * comes next.
 */
public interface ConversationListCallback {
    PagingState getPagingState();

    void onPageLoaded(List<ListEntry> items, boolean hasMore, boolean isOpen);

    void onError(String error);

    void onServerMaintenance(String message);
}
