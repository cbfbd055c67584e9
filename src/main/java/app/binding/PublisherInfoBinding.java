/*
 * Binds a trophy entry to a layout. A UserTrophyItem supplies the name and two image paths, and a
 * PublisherInfoViewModel receives clicks on the root container. Setters store a variable, set its
 * bit in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under
 * the lock and updates only the views whose inputs changed. Clicks reach clickItem through an
 * IndexedClickListener, which forwards the item's trophy to the view model only when both
 * variables are set.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.trophy2.UserTrophyItem;
import app.ui.listener.IndexedClickListener;
import format.BindingAdapters;
import com.dorvoza.readawrite.ui.publisher.publisherinfo.viewmodel.PublisherInfoViewModel;

public class PublisherInfoBinding extends PublisherInfoBaseBinding implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps one view id to bindings slot 4, the RelativeLayout handed to the base class.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout container4;
    private final ImageView avatar8;
    private final TextView nameView;
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 marks the view model changed, bit 2 the trophy state and bit 4 a full invalidation;
     * starting at all ones keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PublisherInfoBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects five views into an array indexed the way the private constructor
        // expects.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 85 takes the view model and 135 the trophy state; any other id returns false so the
        // caller knows it was not handled, and a value of the wrong type for either id throws
        // ClassCastException.
        if (85 == variableId) {
            this.setViewModel((PublisherInfoViewModel) variable);
        } else {
            if (135 != variableId) {
                return false;
            }

            this.setState((UserTrophyItem) variable);
        }

        return true;
    }

    public void setViewModel(PublisherInfoViewModel ViewModel) {
        this.viewModel = ViewModel;
        // The view model is read only in clickItem, so this bit alone refreshes no view.
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setState(UserTrophyItem State) {
        this.presenter = State;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter running during this pass sets its bit for
        // the next pass rather than having it wiped.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String trophyName = null;
        String trophyImage = null;
        String defaultImage = null;
        UserTrophyItem state = this.presenter;
        // Mask 6 is the state bit plus the full-invalidation bit. For example, after only setState
        // the flags are 2, the mask is 2 and the views refresh, while flags of 1 from setViewModel
        // give 0 and skip them.
        long stateFlagMask = 6L & dirtyFlags;
        if (stateFlagMask != 0L) {
            // With a null state the three values stay null, so the name and both images are bound
            // to null.
            if (state != null) {
                trophyName = state.getTrophyName();
                trophyImage = state.getTrophyImagePath();
                defaultImage = state.getTrophyLevelImagePath();
            }
        }

        // The click listener is attached only on a full invalidation, which the constructor
        // triggers once.
        if ((dirtyFlags & 4L) != 0L) {
            this.container4.setOnClickListener(this.clickListener);
        }

        if (stateFlagMask != 0L) {
            ViewBindingAdapters.loadImageWithPlaceholder(this.avatar8, defaultImage, 0, null);
            BindingAdapters.setText(this.nameView, trophyName);
            ViewBindingAdapters.loadImageWithPlaceholder(this.avatar, trophyImage, 0, null);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        super.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        PublisherInfoViewModel viewModel = this.viewModel;
        UserTrophyItem state = this.presenter;
        if (viewModel != null) {
            if (state != null) {
                viewModel.onTrophyClick(state.getTrophy());
            }
        }

    }

    private PublisherInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (an ImageView, later used as avatar) and slot 4 (a RelativeLayout) go to the base
        // class; slot 0 is the root container, slot 2 the second image and slot 3 the name text.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RelativeLayout) bindings[4]);
        this.container4 = (RelativeLayout) bindings[0];
        this.container4.setTag(null);
        this.avatar8 = (ImageView) bindings[2];
        this.avatar8.setTag(null);
        this.nameView = (TextView) bindings[3];
        this.nameView.setTag(null);
        this.avatar.setTag(null);
        setRootTag(root);
        // Index 1 is the sourceId this listener reports to clickItem; invalidateAll then marks
        // everything for the first full pass.
        this.clickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    static {
        sViewsWithIds.put(2131364566, 4);
    }
}
