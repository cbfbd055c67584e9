/*
 * Concrete data binding for a trophy row. executeBindings loads a UserTrophyItem's level image and
 * trophy image into two image views and its name into a text view, and a root click passes the
 * item's trophy to PublisherInfoViewModel.onTrophyClick. Setters only record the variable, OR a
 * dirty bit and request a rebind. No observables are registered, so the row refreshes only after
 * setItem or invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.adapters.ViewBindingAdapters;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel;
import format.TextBindingAdapter;
import app.trophy2.UserTrophyItem;

public class PublisherInfoItemBinding extends PublisherInfoBinding4 implements IndexedClickListener.ClickHandler   {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsIdMap = new SparseIntArray();
    static {
        // fl_level has no binding tag, so it is found by id and placed in slot 4, which is passed
        // to the superclass as a RelativeLayout.
        viewsIdMap.put(R.id.fl_level, 4);
    }
    // views
    private final RelativeLayout rootLayout;
    private final ImageView imageView;
    private final TextView nameText;
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener clickListener;


    public PublisherInfoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsIdMap));
    }
    private PublisherInfoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are registered, so neither variable is watched for property
        // changes.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[4]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        // Listener id 1 is passed through to clickItem, which ignores it.
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because no slot is ever registered, so field changes cannot mark
        // anything dirty.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ids 85 and 135 are accepted; any other id returns false.
        if (85 == variableId) {
            setViewModel((PublisherInfoViewModel) variable);
        } else if (135 == variableId) {
            setItem((UserTrophyItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setViewModel(PublisherInfoViewModel ViewModel) {
        // No executeBindings mask tests bit 0x1; the view model is used only when clickItem reads
        // it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setItem(UserTrophyItem Item) {
        this.mDataHolder = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserTrophyItem item = mDataHolder;
        java.lang.String stringValueOfDataHolderTrophyPublisherUserName = null;
        java.lang.String dataHolderTrophyImagePath = null;
        java.lang.String dataHolderTrophyLevelImagePath = null;

        // 0x6 covers a new item (0x2) and a full invalidation (0x4); a null item leaves all three
        // values null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                // read dataHolder.trophyName
                stringValueOfDataHolderTrophyPublisherUserName = item.getTrophyName();
                // read dataHolder.trophyImagePath
                dataHolderTrophyImagePath = item.getTrophyImagePath();
                // read dataHolder.trophyLevelImagePath
                dataHolderTrophyLevelImagePath = item.getTrophyLevelImagePath();
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is set only on a full invalidation, since the listener itself never
            // changes.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // imageView receives the level image path, while the superclass's avatarView receives
            // the trophy image path.
            ViewBindingAdapters.loadImageWithPlaceholder(this.imageView, dataHolderTrophyLevelImagePath, 0, null);
            TextBindingAdapter.setText(this.nameText, stringValueOfDataHolderTrophyPublisherUserName);
            ViewBindingAdapters.loadImageWithPlaceholder(this.avatarView, dataHolderTrophyImagePath, 0, null);
        }
    }
    @Override
    public final void clickItem(int viewId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PublisherInfoViewModel viewModel = this.mViewModel;
        // dataHolder
        UserTrophyItem dataHolder = this.mDataHolder;
        // dataHolder != null
        boolean dataHolderJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        dataHolderJavaLangObjectNull = (dataHolder) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);

        // Both must be set, because the call dereferences dataHolder and targets viewModel;
        // otherwise the click does nothing.
        if ((viewModelJavaLangObjectNull) && (dataHolderJavaLangObjectNull)) {
            viewModel.onTrophyClick(dataHolder.getTrophy());
        }
    }
    // Instance Methods
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 alone matches both executeBindings masks, so the listener and all item views are
            // refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
