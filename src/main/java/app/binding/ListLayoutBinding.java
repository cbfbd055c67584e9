/*
 * Abstract binding base that holds a list screen's views: an image, a frame container, a
 * swipe-refresh wrapper, a RecyclerView and an empty-state text. It also holds two bound
 * variables, which concrete subclasses set through the abstract setters and which callers read
 * back through the getters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.privatemessage.list.ConversationState;
import app.privatemessage.list.PrivateMessageListPresenter;

public abstract class ListLayoutBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final FrameLayout container;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView emptyText;
    /**
     * Both variables are written only by the subclasses' setters; each getter returns whatever was
     * last assigned, or null before that.
     */
    protected PrivateMessageListPresenter listViewModel;
    protected ConversationState presenter;

    /**
     * The int i goes to ViewDataBinding as its count of observed local fields; the five views are
     * stored in parameter order.
     */
    protected ListLayoutBinding(Object obj, View view, int i, ImageView imageView, FrameLayout frameLayout, SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView, TextView textView) {
        super(obj, view, i);
        this.imageView = imageView;
        this.container = frameLayout;
        this.swipeRefresh = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        this.emptyText = textView;
    }

    public abstract void setListViewModel(PrivateMessageListPresenter privateMessageListPresenter);

    public abstract void setPresenter(ConversationState conversationState);

    public PrivateMessageListPresenter getListViewModel() {
        return listViewModel;
    }

    public ConversationState getPresenter() {
        return presenter;
    }
}
