/*
 * Abstract binding base with no view references, only protected slots for a screen state and a
 * presenter that a concrete subclass sets.
 */
package app.binding;

import android.view.View;

import app.ui.newsfeed.NewsFeedPresenter;
import app.newsfeed.adapter.ScreenState;

public abstract class SimpleBinding extends androidx.databinding.ViewDataBinding {

    protected ScreenState mState;

    protected NewsFeedPresenter mModel;

    protected SimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
