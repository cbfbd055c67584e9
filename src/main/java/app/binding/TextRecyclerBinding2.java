/*
 * Holds the views of a search result layout: two texts, a RecyclerView, an included empty-state
 * binding and a frame container. It also carries a detail state and a summary state that
 * subclasses set through the abstract setters. The getters return the protected fields directly.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import youtube.search.YoutubeSearchPresenter;
import youtube.search.YoutubeSearchViewModel;

public abstract class TextRecyclerBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final RecyclerView itemList;
    /**
     * emptyState is a nested binding for an included layout rather than a single view.
     */
    @NonNull
    public final InputFormBinding emptyState;
    @NonNull
    public final FrameLayout container;
    @Bindable
    protected YoutubeSearchViewModel detailState;
    @Bindable
    protected YoutubeSearchPresenter summaryState;

    /**
     * Every view is supplied by the subclass, which finds them, and this class only stores them.
     */
    protected TextRecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText, RecyclerView itemList, InputFormBinding emptyState,
            FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.itemList = itemList;
        this.emptyState = emptyState;
        this.container = container;
    }

    public abstract void setSummaryState(@Nullable YoutubeSearchPresenter summaryState);

    public abstract void setDetailState(@Nullable YoutubeSearchViewModel detailState);

    public YoutubeSearchViewModel getDetailState() {
        return detailState;
    }

    public YoutubeSearchPresenter getSummaryState() {
        return summaryState;
    }
}
