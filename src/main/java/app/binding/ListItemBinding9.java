/*
 * Abstract data-binding base for a layout holding one RecyclerView, with two variables for
 * subclasses: an EmailNotificationViewModel and a NotificationPresenter. Both setters are
 * abstract; only the presenter has a getter, which returns the protected field as it stands.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.emailsetting.EmailNotificationViewModel;
import app.emailsetting.NotificationPresenter;

public abstract class ListItemBinding9 extends ViewDataBinding
{
    protected EmailNotificationViewModel listItem;
    protected NotificationPresenter itemModel;
    public final RecyclerView recyclerView;
    
    /**
     * n is the observable-field count forwarded to ViewDataBinding.
     */
    protected ListItemBinding9(final Object o, final View view, final int n, final RecyclerView recyclerView) {
        super(o, view, n);
        this.recyclerView = recyclerView;
    }
    
    public abstract void setItemModel(final NotificationPresenter p0);
    
    public abstract void setListModel(final EmailNotificationViewModel p0);

    public NotificationPresenter getItemModel() {
        return itemModel;
    }
}
