/*
 * Abstract binding for a settings row made of a relative container and one label, with a setting
 * item and a notification presenter as bindable variables.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.emailsetting.NotificationPresenter;
import app.emailsetting.SettingItem;

public abstract class AbstractRelativeBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RelativeLayout mContainer;
    @NonNull
    public final TextView mLabel;
    // variables
    @Bindable
    protected SettingItem mItemPresenter;
    @Bindable
    protected NotificationPresenter mItemModel;

    /**
     * Stores the container and label after ViewDataBinding has taken the component, root and field
     * count.
     */
    protected AbstractRelativeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             RelativeLayout Container, TextView Label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = Container;
        this.mLabel = Label;
    }

    public abstract void setItemPresenter(@Nullable SettingItem ItemPresenter);

    public abstract void setItemModel(@Nullable NotificationPresenter ItemModel);

    /**
     * Both getters return the stored field unchanged, and it stays null until an implementation of
     * the matching abstract setter assigns it.
     */
    public SettingItem getItemPresenter() {
        return mItemPresenter;
    }

    public NotificationPresenter getItemModel() {
        return mItemModel;
    }
}
