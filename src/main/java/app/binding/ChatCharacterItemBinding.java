/*
 * Binds one character item to a title text on a clickable root. The item supplies the text, its
 * enabled and removed state, and a selected observable that drives the title's background, colour
 * and alpha. Setters and observable callbacks set bits in dirtyFlags and request a rebind.
 * executeBindings recomputes only the values whose inputs changed and adds derived bits to record
 * which branch it took. Clicks reach clickItem, which hands the item's id to the click callback.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.binding.adapters.ListBindingAdapters;
import chatcharacter.CharacterItem;
import chatcharacter.ClickCallback;

public class ChatCharacterItemBinding extends BaseCharacterItemBinding implements IndexedClickListener.ClickHandler
    {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @Nullable
    private final View.OnClickListener clickListener;

    /**
     * Bits are 0x1 for local field 0, 0x2 for local field 1, 0x4 for the click callback, 0x8 for
     * the item and 0x10 for a full rebind. The bits 0x20 to 0x400 are set only inside
     * executeBindings to record branch results.
     */
    private long dirtyFlags = -1L;

    public ChatCharacterItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Runs when the observable registered as local field 0 changes. Bit 0x1 falls under mask 0x19,
     * so only the alpha branch is recomputed.
     */
    private boolean onSelectedChanged(ObservableBoolean contentViewModelSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * For local field 1, bit 0x2 falls under mask 0x1a and reruns only the background and text
     * colour branch.
     */
    private boolean onVisibleChanged(ObservableBoolean contentViewModelVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 69 takes the click callback and 135 takes the item. Any other id returns false to
        // report that nothing was set.
        boolean variableSet = true;
        if (69 == variableId) {
            setClickCallback((ClickCallback) variable);
        }
        else if (135 == variableId) {
            setItem((CharacterItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickCallback(@Nullable ClickCallback clickCallback) {
        this.headerViewModel = clickCallback;
        synchronized(this) {
            // No branch in executeBindings tests 0x4, because clickItem reads the callback at
            // click time. The bit still keeps hasPendingBindings true until the next pass.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final CharacterItem contentViewModel = this.contentViewModel;
        boolean fullAlpha = true;
        boolean contentViewModelSelectedValue = false;
        String imageviewModelText = null;
        Drawable contentViewModelBackground = null;
        int contentViewModelTextColor = 0;
        boolean contentViewModelEnabled = false;

        // 0x1b covers every input except the click callback. Each inner mask joins the full-rebind
        // and item bits with the one observable bit its values depend on.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                if (contentViewModel != null) {
                    imageviewModelText = contentViewModel.getText();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableBoolean contentViewModelVisible = null;
                if (contentViewModel != null) {
                    contentViewModelVisible = contentViewModel.getSelected();
                }
                // Registers the item's selected observable as local field 1, so a later change
                // calls onFieldChange with id 1. Passing null drops any earlier registration, so a
                // cleared item stops notifying.
                updateRegistration(1, contentViewModelVisible);

                boolean contentViewModelVisibleValue = false;
                if (contentViewModelVisible != null) {
                    contentViewModelVisibleValue = contentViewModelVisible.get();
                }

                if (contentViewModel != null) {
                    // Background and text colour both come from the item, given the observable's
                    // current value, or false when there is no observable.
                    contentViewModelBackground = contentViewModel.getBackground(contentViewModelVisibleValue);
                    contentViewModelTextColor = contentViewModel.getTextColor(contentViewModelVisibleValue);
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (contentViewModel != null) {
                    contentViewModelEnabled = contentViewModel.isEnabled();
                }
                // Records the enabled result as 0x40 or 0x20, so the removed check below runs only
                // for enabled items.
                if (contentViewModelEnabled) {
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
        }

        boolean enabledAndNotRemoved = false;
        if ((dirtyFlags & 0x40L) != 0) {
            enabledAndNotRemoved = !(contentViewModel != null ? contentViewModel.isRemoved() : false);
        }
        // When no alpha input changed, the flag stays false and no alpha is written. For example,
        // an enabled but removed item gives false, sets 0x80, and the selected value is read next.
        if ((dirtyFlags & 0x19L) != 0) {
            if (!contentViewModelEnabled) {
                enabledAndNotRemoved = false;
            }
            if (enabledAndNotRemoved) {
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
            }
        }
        else {
            enabledAndNotRemoved = false;
        }

        if ((dirtyFlags & 0x80L) != 0) {
            // Local field 0 is registered only on this path, when the item is disabled or removed,
            // and the selected value then decides the alpha.
            ObservableBoolean contentViewModelSelected = contentViewModel != null ? contentViewModel.getSelected() : null;
            updateRegistration(0, contentViewModelSelected);
            if (contentViewModelSelected != null) {
                contentViewModelSelectedValue = contentViewModelSelected.get();
            }
        }

        float javaLangFloatVal = 0;
        if ((dirtyFlags & 0x19L) != 0) {
            // fully opaque when enabled and not removed, otherwise only while selected
            if (!enabledAndNotRemoved) {
                fullAlpha = contentViewModelSelectedValue;
            }
            // For example, a disabled item with selected false gives fullAlpha false, bit 0x200
            // and alpha 0.5, while selected true gives alpha 1.
            dirtyFlags |= fullAlpha ? 0x400L : 0x200L;
            javaLangFloatVal = fullAlpha ? 1f : 0.5f;
        }

        if ((dirtyFlags & 0x10L) != 0) {
            // The press scale and click listener depend on no variable, so they are applied only
            // on a full rebind.
            ListBindingAdapters.setPressScale(this.rootLayout, 1.2f);
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            BackgroundBindingAdapter.setBackground(this.titleText, contentViewModelBackground);
            this.titleText.setTextColor(contentViewModelTextColor);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // View.setAlpha exists from API level 11, so older builds skip it.
            if (getBuildSdkInt() >= 11) {
                    this.titleText.setAlpha(javaLangFloatVal);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            BindingAdapters.setText(this.titleText, imageviewModelText);
        }
    }

    public void setItem(@Nullable CharacterItem contentViewModel) {
        this.contentViewModel = contentViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping other pending bits. 0x10 alone matches every
                // mask executeBindings tests.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int __methodId, View view0) {
        ClickCallback clickCallback = headerViewModel;
        CharacterItem contentViewModel = this.contentViewModel;
        // Both the callback and the item must be set, otherwise the click does nothing.
        if (!(clickCallback == null) && (contentViewModel != null)) {
            clickCallback.onItemClick(contentViewModel.getId());
        }
    }

    private ChatCharacterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        this.clickListener = new IndexedClickListener(this, 1);
        // Runs after every field is set, so the first pass finds the views and the click listener
        // ready.
        invalidateAll();
    }

}
