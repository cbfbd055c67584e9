/*
 * Calls a pre-order list screen answers to: paging, empty, progress, error and item display, and
 * opening one item's detail.
 */
package app.preorderview;

import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel;

import java.util.List;

public interface PreOrderView {
    void loadMore();

    void showEmpty();

    void showProgress(boolean inProgress);

    void showItems(List<PreOrderItemViewModel> items);

    void showError(boolean isTooltip, String title);

    void openDetail(PreOrderItemViewModel item);
}
