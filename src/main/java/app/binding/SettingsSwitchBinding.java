/*
 * Connects a CreateNovelViewModel to the toolbar views inherited from ToolbarLayoutBinding.
 * setEditorViewModel marks the model bit. executeBindings then registers the model's
 * isPreviewVisible flag as observable slot 0 and pushes its value through
 * ViewBindingAdapters.setEnabledIfSet. Later flips of that flag arrive in onFieldChange, which
 * marks the flag bit so the next pass re-reads it. Setters, field changes and invalidateAll only
 * mark bits; views change only inside executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.briderix.YourNameFragmentView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel;

/**
 * Binds a toolbar layout whose titleText enabled state follows the model's observable preview
 * flag. Dirty bits are 1 = flag changed, 4 = model, 8 = full rebind.
 */
public class SettingsSwitchBinding extends ToolbarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Taken from slot 0 of the bindings array. This class uses it only to clear its tag in the
     * constructor.
     */
    @NonNull
    private final RelativeLayout settingsRoot;
    private long mDirtyFlags;

    public SettingsSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: indices 2 to 6 come from the view-id table in the static block, while
        // indices 0 and 1 are not in that table and are located by tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SettingsSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that executeBindings fills
        // with updateRegistration(0, ...).
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[5]
                , (LinearLayout) bindings[2]
                , (FrameLayout) bindings[6]
                , (TextView) bindings[1]
                , (Toolbar) bindings[3]
                , (TextView) bindings[4]
        );
        this.mDirtyFlags = -1L;
        // Clears the tags that mapBindings used to find these two views.
        this.titleText.setTag((Object) null);
        this.settingsRoot = (RelativeLayout) bindings[0];
        this.settingsRoot.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    /**
     * Reached for changes of the ObservableBoolean registered in slot 0. Only fieldId 0, which an
     * ObservableBoolean reports when its value changes, sets bit 1 and returns true so that a
     * rebind is scheduled.
     */
    private boolean onChangeSwitchState(ObservableBoolean switchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeSwitchState((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 69 takes a YourNameFragmentView and id 135 takes a CreateNovelViewModel. A value of
        // another type throws ClassCastException at the cast, and any other id returns false.
        if (69 == variableId) {
            this.setSwitchListener((YourNameFragmentView)variable);
        } else {
            if (135 != variableId) {
                variableSet = false;
            } else {
                this.setEditorViewModel((CreateNovelViewModel)variable);
            }
        }

        return variableSet;
    }

    @Override
    public void setEditorViewModel(@Nullable CreateNovelViewModel switchModel) {
        this.editorViewModel = switchModel;
        synchronized(this) {
            this.mDirtyFlags |= 4;
        }

        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Only stores the listener in the inherited sectionState field. It sets no dirty bit, requests
     * no rebind, and executeBindings does not read it.
     */
    public void setSwitchListener(@Nullable YourNameFragmentView switchListener) {
        this.sectionState = switchListener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        CreateNovelViewModel switchModel = this.editorViewModel;
        boolean previewVisible = false;
        // Mask 13 is 1 | 4 | 8, so a flag change, a new model or invalidateAll each cause the flag
        // to be re-read and re-applied. For example, setEditorViewModel alone gives 4 & 13 = 4.
        long modelFlags = dirtyFlags & 13L;
        if (modelFlags != 0L) {
            ObservableBoolean isPreviewVisible;
            if (switchModel != null) {
                isPreviewVisible = switchModel.isPreviewVisible();
            } else {
                isPreviewVisible = null;
            }

            // Registering a null value also drops whatever observable slot 0 held before. A flag
            // belonging to a replaced model therefore stops triggering rebinds here.
            this.updateRegistration(0, isPreviewVisible);
            if (isPreviewVisible != null) {
                // A null model or flag leaves previewVisible false, so titleText receives false.
                previewVisible = isPreviewVisible.get();
            }
        }

        if (modelFlags != 0L) {
            // The same mask guards both steps, so titleText is updated exactly when the flag was
            // re-read.
            ViewBindingAdapters.setEnabledIfSet(this.titleText, previewVisible);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including bit 1 left by a flag change that has not yet been
        // bound.
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing discards the other pending bits. That is harmless
            // because 8 lies inside mask 13, so the next pass re-applies everything.
            this.mDirtyFlags = 8;
        }

        this.requestRebind();
    }

    static {
        sIncludes = null;
        // Maps view ids to slot indices of the bindings array that mapBindings fills. Two entries
        // use raw resource numbers instead of R.id names.
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.buttonContainer, 2);
        ids.put(R.id.settingsText, 3);
        ids.put(R.id.toolbarText, 4);
        ids.put(2131362420, 5);
        ids.put(2131362901, 6);
    }
}
