package app.campaign;

import androidx.databinding.ObservableBoolean;

import android.view.View;

import app.binding.adapters.ArticlePresenter;
import app.model3.TapToRetryItem;
import app.storefront.CardItem;
import app.model3.ListItem;

import com.dorvoza.readawrite.R;

/**
 * Fields are final, so state changes go through the observables. It starts visible with no error,
 * and the retry item starts as (true, "").
 */
public class ListViewModel implements ListItem, ArticlePresenter {
    public final ObservableBoolean visible = new ObservableBoolean(true);
    public final ObservableBoolean error = new ObservableBoolean(false);
    public final TapToRetryItem stateObservable = new TapToRetryItem(true, "");

    /** Nothing sets it: no screen gives this list a header card. */
    public CardItem getHeader() {
        return null;
    }

    /** Nothing handles it: the header card has no action here, so the tap does nothing. */
    @Override
    public void onPrimaryClick(View view) {
    }

    /** Nothing handles it: the header card has no action here, so the tap does nothing. */
    @Override
    public void onSecondaryClick(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_campaign;
    }
}
