package app.campaign;

import androidx.databinding.ObservableBoolean;

import app.model3.TapToRetryItem;
import app.model3.ListItem;

import com.dorvoza.readawrite.R;

/**
 * Fields are final, so state changes go through the observables. It starts visible with no error,
 * and the retry item starts as (true, "").
 */
public class ListViewModel implements ListItem {
    public final ObservableBoolean visible = new ObservableBoolean(true);
    public final ObservableBoolean error = new ObservableBoolean(false);
    public final TapToRetryItem stateObservable = new TapToRetryItem(true, "");

    @Override
    public int getLayoutId() {
        return R.layout.list_item_campaign;
    }
}
