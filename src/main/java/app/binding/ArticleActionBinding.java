/*
 * Keeps one action row in step with its item and presenter. Setting either value through
 * setVariable or the typed setters marks a dirty bit and requests a rebind, and changes to the
 * item's two ObservableBoolean fields mark their own bits through onFieldChange. executeBindings
 * takes and clears the bits under the object lock, re-registers the two observables, and updates
 * only the button or label whose inputs changed: a true flag shows the view and a false one hides
 * it with GONE. The presenter is never drawn; button taps go through an IndexedClickListener to
 * clickItem, which reads the presenter at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;

import app.campaign.CampaignHeaderEventActions;
import app.ui.listener.IndexedClickListener;
import app.campaign.CampaignHeaderEventItem;

/**
 * Binds a single action row: an action button with a click listener, and a label whose visibility
 * follows two ObservableBoolean fields of a CampaignHeaderEventItem.
 */
public class ArticleActionBinding extends PresenterBaseBinding implements IndexedClickListener.ClickHandler {

    /**
     * Both stay null, so mapBindings collects only the three tagged views and no included layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final TextView actionButton;
    private final LinearLayout container;
    private final TextView labelText;
    /**
     * Created once and attached only on a pass that carries the invalidate bit 0x10, so later
     * rebinds never reassign it.
     */
    private final View.OnClickListener clickCallback;

    /**
     * Bits: 0x1 labelVisible changed, 0x2 actionVisible changed, 0x4 presenter set, 0x8 item set,
     * 0x10 full invalidate. It starts as all ones, but the constructor's invalidateAll narrows it
     * to 0x10, which every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public ArticleActionBinding(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        // The 3 is the number of views collected; their array order fixes the indexes read below:
        // 0 container, 1 button, 2 label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ArticleActionBinding(final androidx.databinding.DataBindingComponent bindingComponent,
            final View root, final Object[] bindings) {
        // The 2 reserves local observable slots 0 and 1, which updateRegistration later binds to
        // labelVisible and actionVisible.
        super(bindingComponent, root, 2);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.actionButton = (TextView) bindings[1];
        this.actionButton.setTag(null);
        this.labelText = (TextView) bindings[2];
        this.labelText.setTag(null);
        setRootTag(root);

        this.clickCallback = new IndexedClickListener(this, 1);
        // The first full pass attaches the listener and sets both visibilities even before any
        // variable arrives; with no item, both views end up GONE.
        invalidateAll();
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable)  {
        // Returns true only for the two ids it handles. A value of the wrong type for a known id
        // makes the cast throw ClassCastException.
        if (69 == variableId) {
            setActions((CampaignHeaderEventActions) variable);
        }
        else if (135 == variableId) {
            setItemViewModel((CampaignHeaderEventItem) variable);
        }
        else {
            return false;
        }
            return true;
    }

    public void setActions(final CampaignHeaderEventActions actions) {
        this.presenter = actions;
        synchronized(this) {
            // No view mask tests 0x4, because the presenter only matters when clickItem runs, so
            // this rebind changes nothing on screen.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItemViewModel(final CampaignHeaderEventItem itemViewModel) {
        this.viewModel = itemViewModel;
        synchronized(this) {
            // 0x8 is in both the label mask 0x19 and the action mask 0x1a, so a new item re-reads
            // and re-registers both flags.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slots match the updateRegistration calls: 0 is the item's labelVisible and 1 its
        // actionVisible. A true result lets the base class request a rebind, and unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSecondFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeFirstFlag((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondFlag(final ObservableBoolean viewModelSecondFlag, final int fieldId) {
        // Only field id 0, a change of the whole boolean, is counted; any other id leaves the
        // flags alone and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstFlag(final ObservableBoolean viewModelFirstFlag, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives while views are updating
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CampaignHeaderEventItem viewModel = this.viewModel;
        // Starts as visible (0); it is applied only when 0x1a is dirty, and in that case it is
        // always recomputed below.
        int actionVisibility = 0;
        int labelVisibility;
        if ((dirtyFlags & 0x1bL) != 0L) {
            ObservableBoolean viewModelActionVisible = null;
            long labelDirty = dirtyFlags & 0x19L;
            if (labelDirty != 0L) {
                ObservableBoolean viewModelLabelVisible;
                if (viewModel != null) {
                    viewModelLabelVisible = viewModel.labelVisible;
                }
                else {
                    viewModelLabelVisible = null;
                }
                // Moves slot 0's listener onto the current item's field, or clears it when the
                // item or field is null.
                updateRegistration(0, viewModelLabelVisible);
                boolean labelVisible;
                if (viewModelLabelVisible != null) {
                    labelVisible = viewModelLabelVisible.get();
                }
                else {
                    // A missing item or field counts as false, so the label is hidden.
                    labelVisible = false;
                }
                if (labelDirty != 0L) {
                    dirtyFlags |= labelVisible ? 0x100L : 0x80L;
                }
                // Example: get() returning false gives 8 (View.GONE), and true gives 0
                // (View.VISIBLE).
                if (!labelVisible) {
                    labelVisibility = 8;
                }
                else {
                    labelVisibility = 0;
                }
            }
            else {
                labelVisibility = 0;
            }
            long actionDirty = dirtyFlags & 0x1aL;
            if (actionDirty != 0L) {
                if (viewModel != null) {
                    viewModelActionVisible = viewModel.actionVisible;
                }
                // Same scheme for slot 1, so only the current item's actionVisible can mark 0x2.
                updateRegistration(1, viewModelActionVisible);
                boolean actionVisible;
                if (viewModelActionVisible != null) {
                    actionVisible = viewModelActionVisible.get();
                }
                else {
                    actionVisible = false;
                }
                if (actionDirty != 0L) {
                    dirtyFlags |= actionVisible ? 0x40L : 0x20L;
                }
                if (!actionVisible) {
                    actionVisibility = 8;
                }
            }
        }
        else {
            labelVisibility = 0;
        }

        if ((dirtyFlags & 0x10L) != 0L) {
            this.actionButton.setOnClickListener(clickCallback);
        }
        // Example: if only actionVisible changed (flags 0x2), 0x1a matches but 0x19 does not, so
        // only the button's visibility is written.
        if ((dirtyFlags & 0x1aL) != 0L) {
             this.actionButton.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
             this.labelText.setVisibility(labelVisibility);
        }
    }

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
                // Assigns rather than ORs, which leaves only 0x10 set.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Because the presenter is read at click time, one set after binding is used without a
        // rebind; if none is set, the click does nothing.
        CampaignHeaderEventActions viewModel = this.presenter;
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
            viewModel.onActionClick();
        }
    }
}
