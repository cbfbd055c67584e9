/*
 * Binds a layout to a ShortcutListItem and shows how many entries its LiveData list holds, using a
 * formatted string resource. A LiveData update, setViewModel or invalidateAll sets a bit in
 * mDirtyFlags. executeBindings then reads the list size and writes the text into countText.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.shortcutdescription.ShortcutListItem;
import format.TextBindingAdapter;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.description.manageShortcut.ShortcutDescriptionItem;

import java.util.List;

public class ShortcutListBinding extends ChatNovelItemBaseBinding {

    /**
     * There are no included layouts and no untagged id views, so mapBindings needs only the two
     * tagged slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @NonNull
    private final TextView countText;

    @NonNull
    private final ConstraintLayout containerLayout;

    /**
     * Bits are 0x1 for a list change, 0x2 for a new view model and 0x4 for a full invalidation;
     * the constructor's invalidateAll replaces the initial -1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ShortcutListBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * A LiveData change arrives with fieldId 0; any other id is ignored and returns false.
     */
    private boolean onChangeShortcuts(@Nullable LiveData<List<ShortcutDescriptionItem>> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeShortcuts((LiveData<List<ShortcutDescriptionItem>>) observable, fieldId);
        }
        return false;
    }

    /**
     * Id 135 selects the view model; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((ShortcutListItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the item in the inherited dataModel field and marks bit 0x2 so the count is rebuilt.
     */
    public void setViewModel(@Nullable ShortcutListItem ViewModel) {
        this.dataModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Copies and clears the bits under the lock, so changes made during the pass trigger another
     * one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ShortcutListItem viewModel = dataModel;
        List<ShortcutDescriptionItem> viewModelShortcutsValue = null;
        java.lang.String viewModelCountTextInt0 = null;

        // 0x7 covers all three bits, so any pending change rebuilds the count text.
        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<List<ShortcutDescriptionItem>> viewModelShortcuts = null;
            int viewModelShortcutsIfViewModelShortcutsNullInt0ViewModelShortcutsGetSize0 = 0;

            if (viewModel != null) {
                viewModelShortcuts = viewModel.getItems();
            }

            // Moves slot 0's observer to the current item's list, or drops it when there is no
            // item.
            updateLiveDataRegistration(0, viewModelShortcuts);

            if (viewModelShortcuts != null) {
                viewModelShortcutsValue = viewModelShortcuts.getValue();
            }

            // A missing item, LiveData or value counts as 0.
            if (viewModelShortcutsValue != null) {
                viewModelShortcutsIfViewModelShortcutsNullInt0ViewModelShortcutsGetSize0 = viewModelShortcutsValue.size();
            }

            // The size is the format argument, so a list of three entries formats the resource
            // with 3.
            viewModelCountTextInt0 = countText.getResources().getString(2131953834, Integer.valueOf(viewModelShortcutsIfViewModelShortcutsNullInt0ViewModelShortcutsGetSize0));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextBindingAdapter.setText(this.countText, viewModelCountTextInt0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces any pending bits with 0x4, which mask 0x7 contains.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Uses one observable slot (the list) and two views: the root ConstraintLayout in slot 0 and
     * the count text in slot 1.
     */
    private ShortcutListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.countText = (android.widget.TextView) bindings[1];
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
