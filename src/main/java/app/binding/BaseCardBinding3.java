/*
 * Holds a YoutubeSearchPresenter and a SearchResultItem in protected fields for subclasses to
 * bind, and declares no views of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import youtube.search.SearchResultItem;
import youtube.search.YoutubeSearchPresenter;

public abstract class BaseCardBinding3 extends ViewDataBinding {

    protected YoutubeSearchPresenter presenter;

    protected SearchResultItem viewModel;

    protected BaseCardBinding3(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
