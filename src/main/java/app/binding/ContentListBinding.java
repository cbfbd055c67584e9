/*
 * Abstract base that stores four views a subclass passes in and exposes two variables, a
 * UserChatImageViewModel and a ChatImageViewModel, whose setters the subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chatimage.picker.ChatImageViewModel;
import app.chatimage.picker.UserChatImageViewModel;

public abstract class ContentListBinding extends ViewDataBinding {

    /**
     * emptyLayout is the only view here that may be null, so only it needs a check before use.
     */
    @Nullable
    public final RelativeLayout emptyLayout;
    @NonNull
    public final RelativeLayout loadingLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * Only subclasses write these fields, since both setters are abstract. The getters return them
     * unchanged, so they return null before the first set.
     */
    @Nullable
    protected UserChatImageViewModel contentListModel;
    @Nullable
    protected ChatImageViewModel contentListHeader;

    /**
     * Arguments are stored as given. Three parameters share the RelativeLayout type, so the
     * subclass must pass them in exactly this order.
     */
    protected ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout emptyLayout, RelativeLayout loadingLayout, RecyclerView recyclerView, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

    @Nullable
    public UserChatImageViewModel getContentListModel() {
        return this.contentListModel;
    }

    @Nullable
    public ChatImageViewModel getContentListHeader() {
        return this.contentListHeader;
    }

    public abstract void setContentListModel(@Nullable UserChatImageViewModel model);

    public abstract void setContentListHeader(@Nullable ChatImageViewModel header);
}
