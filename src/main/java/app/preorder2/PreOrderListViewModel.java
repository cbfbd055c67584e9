/*
 * Keeps an append-only list of pre-order item view models and calls notifyChange after each add or
 * clear, so that bound views refresh.
 */
package app.preorder2;

import app.model3.DetailPresenter;

import com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class PreOrderListViewModel extends DetailPresenter {
    private List<PreOrderItemViewModel> items = new ArrayList<>();

    public void addItems(List<PreOrderItemViewModel> list) {
        // A null list is ignored and sends no change notification.
        if (list != null) {
            items.addAll(list);
            notifyChange();
        }
    }

    public void clear() {
        items.clear();
        notifyChange();
    }

    public PreOrderItemViewModel getItem(int index) {
        return items.get(index);
    }

    public int getItemCount() {
        return items.size();
    }
}
