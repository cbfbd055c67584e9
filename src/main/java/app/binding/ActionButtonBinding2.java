/*
 * Binds a root ConstraintLayout that holds one RawButton. The button text comes from the
 * presenter's observable title, and a click passes the presenter to the view model's showError.
 * Setters and the title-change callback set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and updates only the views whose
 * bits are set. Bits: 0x1 title field changed, 0x2 view model set, 0x4 presenter set, 0x8 full
 * invalidation.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.articlelist4.TitleItem;
import app.readinghistory.ChatNovelSocialView;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ActionButtonBinding2 extends RawButtonBinding9 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    
    @Nullable
    private final View.OnClickListener clickCallback;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8 alone.
     */
    private long dirtyFlags = -1;
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;
    
    public ActionButtonBinding2(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills a two-slot array: index 0 is the root layout and index 1 is the button
        // handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }
    
    private ActionButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is declared, used for the presenter title registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (RawButton) bindings[1]);
        this.button.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new IndexedClickListener(this, 1);
        // invalidate all pending bindings
        invalidateAll();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelName(ObservableField<String> modelName, int fieldId) {
        // Only fieldId 0 marks the title dirty; other property ids leave the flags alone and
        // return false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {  
        boolean variableSet = true;
        // An id other than 85 or 135 returns false, telling the caller this binding has no such
        // variable.
        if (85 == variableId) {
            setViewModel((ChatNovelSocialView) variable);
        }
        else if (135 == variableId) {
            setPresenter((TitleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setViewModel(@Nullable ChatNovelSocialView ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setPresenter(@Nullable TitleItem Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a change arriving during
            // binding sets fresh bits and is applied on the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableField<String> modelName = null;
        String modelNameGet = null;
        TitleItem presenter = mPresenter;

        // 0xd covers title change (0x1), presenter change (0x4) and full invalidation (0x8), so a
        // view-model change alone skips this. Example: setPresenter sets 0x4, and 0x4 & 0xd is
        // nonzero, so the title is re-read.
        if ((dirtyFlags & 0xdL) != 0) {

                if (presenter != null) {
                    // read presenter.getTitle()
                    modelName = presenter.getTitle();
                }
                // Registering on every pass moves slot 0 to the current presenter's title, so a
                // replaced presenter's title no longer triggers rebinds.
                updateRegistration(0, modelName);

                if (modelName != null) {
                    // read presenter.getTitle().get()
                    modelNameGet = modelName.get();
                }
        }
        // The listener never changes, so it is attached only on a full invalidation, which the
        // constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {

            this.button.setOnClickListener(clickCallback);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.button.setRawButtonText(modelNameGet);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {

        // localize variables for thread safety
        ChatNovelSocialView viewModel = mViewModel;
        TitleItem presenter = mPresenter;

        // Without a view model the click does nothing; a null presenter is still passed to
        // showError when a view model is present.
        if (viewModel != null) {
            viewModel.showError(presenter);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough because 0x8 lies inside every mask in
        // executeBindings.
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
