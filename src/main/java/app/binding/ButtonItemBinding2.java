/*
 * Keeps one sort-option button in step with its SortOptionItem2. Setters and observed-field
 * callbacks set bits in dirtyFlags and request a rebind. executeBindings later reads and clears
 * those bits under the lock, then updates only the views whose bits are set. The label field and
 * the selected flag are registered again on each relevant pass, so replacing the item moves
 * observation to the new objects. Clicks go through an IndexedClickListener back to clickItem,
 * which reads the presenter at click time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import format.BackgroundBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.publisher2.SortOptionResultListener;
import app.article.list2.SortOptionItem2;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Binds a sort-option button. The label text, selection state and background colour come from
 * SortOptionItem2, and clicks report the item to SortOptionResultListener.
 */
public class ButtonItemBinding2 extends RawButtonBinding6 implements IndexedClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Built once in the constructor and attached to the button only on a full rebind; source id 1
     * is what clickItem receives.
     */
    private final android.view.View.OnClickListener clickListener;
    private final FrameLayout container;

    // Bits 0x1-0x2 mark observed fields, 0x4 and 0x8 the variables, 0x10 a full rebind.
    private long dirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ButtonItemBinding2(DataBindingComponent _bindingComponent, View _root) {
        this(_bindingComponent, _root, mapBindings(_bindingComponent, _root, 2, sIncludes, sViewsWithIds));
    }

    private ButtonItemBinding2(DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        super(_bindingComponent, _root, 2, (RawButton) _bindings[1]);
        // invalidateAll below replaces this with the full-rebind bit alone.
        this.dirtyFlags = -1L;
        this.button.setTag(null);
        // Index 0 of the bindings array is the root container; index 1 is the button handed to the
        // superclass.
        this.container = (FrameLayout) _bindings[0];
        this.container.setTag(null);
        this.clickListener = new IndexedClickListener(this, 1);
        setRootTag(_root);
        // Schedules the first full bind, so the button gets its label, flat state, background and
        // click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, and 0x10 is in every mask tested in executeBindings, so
            // every view is refreshed.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the presenter bit 0x4 that executeBindings
            // never tests.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 69 or 135 is not handled here and returns false.
        switch (variableId) {
            case 69 :
                setPresenter((SortOptionResultListener) variable);
                return true;
            case 135 :
                setItem((SortOptionItem2) variable);
                return true;
        }
        return false;
    }

    public void setPresenter(SortOptionResultListener Presenter) {
        this.model = Presenter;
        synchronized (this) {
            // No mask in executeBindings tests 0x4, so a new presenter changes no view; clickItem
            // picks it up at the next click.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(SortOptionItem2 Item) {
        this.viewModel = Item;
        synchronized (this) {
            // Bit 0x8 is in every executeBindings mask, so a new item refreshes the label, flat
            // state and background together.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the label ObservableField and 1 the selected ObservableBoolean,
        // matching the updateRegistration ids in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeChecked((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeText(ObservableField<String> Text, int fieldId) {
        // Only field id 0 marks the bit; any other id returns false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChecked(ObservableBoolean Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means changes that arrive during this pass set fresh
        // bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelSelectedSortGet = false;
        String viewModelSortLabelGet = null;
        ObservableBoolean viewModelSelectedSort = null;
        int viewModelSortLabelColor = 0;
        SortOptionItem2 viewModel = this.viewModel;
        boolean viewModelSelectedSortGet2 = false;
        ObservableField<String> viewModelSortLabel = null;

        // 27 is 0x10|0x8|0x2|0x1, every bit except the presenter's, so with only 0x4 set nothing
        // is computed or applied.
        if ((dirtyFlags & 27) != 0) {


            // 25 covers a full rebind, a new item or a label-field change; a null item clears
            // registration 0 by passing null, and the text becomes null.
            if ((dirtyFlags & 25) != 0) {

                if (viewModel != null) {
                    viewModelSortLabel = viewModel.getSortLabel();
                } else {
                    viewModelSortLabel = null;
                }
                updateRegistration(0, viewModelSortLabel);
                viewModelSortLabelGet = viewModelSortLabel != null ? viewModelSortLabel.get() : null;
            }

            // 24 covers only a full rebind or a new item, because the colour is not observed; a
            // null item leaves the colour at 0.
            if ((dirtyFlags & 24) != 0 && viewModel != null) {
                viewModelSortLabelColor = viewModel.getSortLabelColor();
            }

            // 26 covers a full rebind, a new item or a selected-flag change; a missing item or
            // flag reads as false.
            if ((dirtyFlags & 26) != 0) {

                if (viewModel != null) {
                    viewModelSelectedSort = viewModel.getSelectedSort();
                }
                updateRegistration(1, viewModelSelectedSort);
                if (viewModelSelectedSort != null) {
                    viewModelSelectedSortGet = viewModelSelectedSort.get();
                }
                // Inverted so a selected option is drawn non-flat: selected true gives
                // setFlat(false), and a missing flag gives setFlat(true).
                viewModelSelectedSortGet2 = !viewModelSelectedSortGet;
            }
        }

        if ((dirtyFlags & 25) != 0) {
            this.button.setRawButtonText(viewModelSortLabelGet);
        }
        if ((dirtyFlags & 16) != 0) {
            this.button.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 26) != 0) {
            this.button.setFlat(viewModelSelectedSortGet2);
        }
        if ((dirtyFlags & 24) != 0) {
            BackgroundBindingAdapter.setBackground(container, Converters.convertColorToDrawable(viewModelSortLabelColor));
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {

        // Both are read when the click happens, so the latest presenter and item apply even if no
        // rebind has run since they were set.
        final SortOptionResultListener presenter = this.model;

        final SortOptionItem2 viewModel = this.viewModel;

        boolean viewModelNotNull = false;

        viewModelNotNull = (presenter != null);
        // Only the presenter is null-checked; a null item is passed to onResult as is.
        if (viewModelNotNull) {

            presenter.onResult(viewModel);
        }
    }
}
