/*
 * Binds a horizontal list section. A model supplies child items, a bottom padding and an
 * observable visibility, and a presenter is passed to the recycler along with them. Setters and
 * the visibility observable set bits in dirtyFlags: 0x1 visibility, 0x2 presenter, 0x4 model, 0x8
 * full invalidation. executeBindings refreshes only the views whose masks match. Visibility is
 * watched in slot 0, so a change to it updates the container without re-reading the children.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

import java.util.List;

import app.model3.ListItem2;
import common.CommonBindingAdapters;
import app.binding.adapters.ListBindingAdapters;
import app.coin.ui.TagItemViewModel;
import app.coin.ui.TagViewListener;

public class HorizontalListBinding3 extends HorizontalRecyclerBindingBase {

    private static final ViewDataBinding.IncludedLayouts HIDDEN_COUNT_FLAG_UNUSED = null;

    private static final SparseIntArray EMPTY_IDS = null;

    /**
     * Starting at -1 (every bit set) keeps hasPendingBindings true until the first pass clears the
     * flags.
     */
    private long dirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    private final TextView badgeView;

    public HorizontalListBinding3(DataBindingComponent component, View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 4, HIDDEN_COUNT_FLAG_UNUSED, EMPTY_IDS));
    }

    private HorizontalListBinding3(DataBindingComponent component, View rootView, Object[] layoutBindings) {
        // The single observable slot matches the one registration, for model visibility. Indices 1
        // and 3 become the container and the recyclerView.
        super(component, rootView, 1, (HorizontalRecyclerView) layoutBindings[3], (LinearLayout) layoutBindings[1]);
        this.rootLayout = (RelativeLayout) layoutBindings[0];
        this.rootLayout.setTag(null);
        this.badgeView = (TextView) layoutBindings[2];
        this.badgeView.setTag(null);
        recyclerView.setTag(null);
        container.setTag(null);
        setRootTag(rootView);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in every mask of executeBindings, so this triggers a complete pass. That
            // includes the badge, which only this bit makes visible.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int field) {
        switch (index) {
            case 0:
                return onCountChanged((ObservableInt) observable, field);
        }
        return false;
    }

    private boolean onCountChanged(ObservableInt observable, int field) {
        // Only field id 0 of the visibility observable marks the container dirty.
        switch (field) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // 69 selects the presenter and 135 the model; any other id returns false.
        if (69 == variableId) {
            setPresenter((TagViewListener) value);
        } else if (135 == variableId) {
            setModel((TagItemViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(TagViewListener Presenter) {
        // The presenter is kept in bannerAdapter. Bit 0x2 falls only under mask 0xe, so a new
        // presenter re-sends the children without touching padding or visibility.
        this.bannerAdapter = Presenter;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setModel(TagItemViewModel Model) {
        // Bit 0x4 is in masks 0xe, 0xd and 0xc, so every model-derived view refreshes.
        this.sectionAdapter = Model;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variables
        TagViewListener bannerAdapter = this.bannerAdapter;
        TagItemViewModel sectionAdapter = this.sectionAdapter;

        // init all flags for all children
        List<ListItem2> modelChildren = null;
        float modelPadding = 0;

        // variable = model
        TagItemViewModel model = sectionAdapter;
        // variable = model.visibility
        ObservableInt modelVisibility = null;
        // variable = model.visibility.get()
        int modelVisibilityGet = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xeL) != 0) {
                if (model != null) {
                    // read model.children
                    modelChildren = model.getChildren();
                }
            }
            // Re-registering slot 0 follows the current model's visibility observable. A null
            // model or observable drops the registration and leaves the visibility at 0.
            if ((dirtyFlags & 0xdL) != 0) {
                if (model != null) {
                    // read model.visibility
                    modelVisibility = model.getVisibility();
                }
                updateRegistration(0, modelVisibility);

                if (modelVisibility != null) {
                    // read model.visibility.get()
                    modelVisibilityGet = modelVisibility.get();
                }
            }
            // Padding is read only on a model change or a full invalidation; with no model it is
            // 0.
            if ((dirtyFlags & 0xcL) != 0) {
                if (model != null) {
                    // read model.padding
                    modelPadding = model.getPadding();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setPaddingBottom(this.rootLayout, modelPadding);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The badge is made visible on each full invalidation and is not touched otherwise.
            ListBindingAdapters.setVisibleState(this.badgeView, true);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The presenter and the model are both passed along with the children. When the model
            // is null, the children passed are null.
            ViewBindingAdapters.setItemsWithPaging(this.recyclerView, modelChildren, bannerAdapter, sectionAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The int is used directly as a View visibility constant. The default 0 equals
            // View.VISIBLE, so a missing model or observable leaves the container shown. Example:
            // setting the observable to View.GONE (8) fires slot 0 and sets 0x1, and only this
            // line runs, with 8.
            this.container.setVisibility(modelVisibilityGet);
        }
    }
}
