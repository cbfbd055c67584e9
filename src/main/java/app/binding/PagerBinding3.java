/*
 * Base binding for a layout with a RecyclerView, a RelativeLayout container and a nested
 * ChatNovelItemBinding24, bound to a CommentModelHolder state and a CommentExpandListener handler.
 * Subclasses implement the two setters, and the getters return the fields as last stored, which
 * are null before any setter runs.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chatnovel.social2.CommentExpandListener;
import app.chatnovel.social2.CommentModelHolder;

public abstract class PagerBinding3 extends ViewDataBinding {
    public final RecyclerView pagerList;
    public final RelativeLayout pagerContainer;
    /**
     * A nested binding rather than a View, so its own views and variables are reached through it.
     */
    public final ChatNovelItemBinding24 pagerIndicator;
    protected CommentModelHolder pagerState;
    protected CommentExpandListener pagerHandler;
    protected PagerBinding3(Object bindingComponent, View root, int localFieldCount
        , RecyclerView pagerList
        , RelativeLayout pagerContainer
        , ChatNovelItemBinding24 pagerIndicator
        ) {
        super(bindingComponent, root, localFieldCount);
        this.pagerList = pagerList;
        this.pagerContainer = pagerContainer;
        this.pagerIndicator = pagerIndicator;
    }
    /**
     * Abstract: the state reaches the layout only through a subclass implementation, and
     * getPagerState reads back the pagerState field.
     */
    public abstract void setPagerState(CommentModelHolder pagerState);
    public abstract void setPagerHandler(CommentExpandListener pagerHandler);

    public CommentModelHolder getPagerState() {
        return pagerState;
    }

    public CommentExpandListener getPagerHandler() {
        return pagerHandler;
    }
}
