/*
 * Binds a row of three recommendation items. A ThreeYouMayAlsoLikeRow supplies three
 * YouMayAlsoLikeItem models and a wide flag, and one YouMayAlsoLikeItemHandler is shared by all
 * three included item bindings. Setters, and the observers on the three item models in slots 0, 1
 * and 4, set bits in mDirtyFlags and request a rebind. executeBindings takes and clears the mask,
 * re-reads only the row fields whose bits are set, passes the handler and the items into the
 * included bindings, sets the row's bottom margin from the wide flag and then executes the three
 * children.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import app.store.youmayalsolike.ThreeYouMayAlsoLikeRow;
import app.store.youmayalsolike.YouMayAlsoLikeItem;
import app.store.youmayalsolike.YouMayAlsoLikeItemHandler;

public class YouMayAlsoLikeBinding extends AbstractTripleButtonBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    /**
     * The three frames around the includes; the code here uses them only to clear their tags in
     * the constructor.
     */
    @NonNull
    private final FrameLayout mboundView01;
    @NonNull
    private final FrameLayout mboundView11;
    @NonNull
    private final FrameLayout mboundView2;

    static {
        // Seven slots: slot 0 is the root row, and slots 1 to 3 are frames that each hold one
        // include of the same item layout. Those includes land in slots 4, 5 and 6, which the
        // constructor casts to the three item bindings.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(
                1,
                new String[]{
                        "recyclerview_item_you_may_also_like",
                },
                new int[]{
                        4
                },
                new int[]{
                        2131559445
                }
        );
        sIncludes.setIncludes(
                2,
                new String[]{
                        "recyclerview_item_you_may_also_like",
                },
                new int[]{
                        5
                },
                new int[]{
                        2131559445
                }
        );
        sIncludes.setIncludes(
                3,
                new String[]{
                        "recyclerview_item_you_may_also_like",
                },
                new int[]{
                        6
                },
                new int[]{
                        2131559445
                }
        );
        sViewsWithIds = null;
    }

    public YouMayAlsoLikeBinding(
            @NonNull DataBindingComponent component, @NonNull View root) {
        // mapBindings fills the seven slots described in the static block.
        this(component, root, mapBindings(component, root, 7, sIncludes, sViewsWithIds));
    }

    private YouMayAlsoLikeBinding(
            DataBindingComponent component, View root, Object[] bindings) {
        // Six observed slots: executeBindings registers 0, 1 and 4 for the item models, and
        // onFieldChange also routes 2, 3 and 5 to the item-binding handlers.
        super(
                component,
                root,
                6,
                (ImageTextBinding4) bindings[4],
                (ImageTextBinding4) bindings[5],
                (ImageTextBinding4) bindings[6],
                (LinearLayout) bindings[0]
        );
        // Makes the three included bindings children of this one, which is why invalidation,
        // pending checks and the lifecycle owner are forwarded to each of them.
        setContainedBinding(this.firstButton);
        setContainedBinding(this.secondButton);
        setContainedBinding(this.thirdButton);
        this.buttonRow.setTag(null);
        this.mboundView01 = (FrameLayout) bindings[1];
        this.mboundView01.setTag(null);
        this.mboundView11 = (FrameLayout) bindings[2];
        this.mboundView11.setTag(null);
        this.mboundView2 = (FrameLayout) bindings[3];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this row or any of the three item bindings has changes not yet applied.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstButton.hasPendingBindings()) {
            return true;
        }
        if (secondButton.hasPendingBindings()) {
            return true;
        }
        if (thirdButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is in every mask that executeBindings tests, so the next pass re-reads the row
            // and reapplies the handler and the margin.
            mDirtyFlags = 0x100L;
        }
        firstButton.invalidateAll();
        secondButton.invalidateAll();
        thirdButton.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstButton.setLifecycleOwner(lifecycleOwner);
        secondButton.setLifecycleOwner(lifecycleOwner);
        thirdButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, meaning this binding does not use that variable.
        if (69 == variableId) {
            setTabViewModel((YouMayAlsoLikeItemHandler) variable);
        } else if (135 == variableId) {
            setViewModel((ThreeYouMayAlsoLikeRow) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @SuppressLint("MissingSuperCall")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear the mask under the lock, so changes that arrive during the pass are kept
        // for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        YouMayAlsoLikeItemHandler tabViewModel = this.tabViewModel;
        float dimensionValue = 0;
        ThreeYouMayAlsoLikeRow viewModel = this.viewModel;
        boolean isWide = false;
        YouMayAlsoLikeItem itemColumn = null;
        YouMayAlsoLikeItem itemKeepReading = null;
        YouMayAlsoLikeItem innerItem2 = null;

        // 0x193 is the union of the read masks below. With no row model, isWide stays false and
        // all three items stay null, so each slot is registered with null and the children receive
        // null items.
        if ((dirtyFlags & 0x193L) != 0) {
            if ((dirtyFlags & 0x180L) != 0) {
                if (viewModel != null) {
                    isWide = viewModel.wide;
                }
                if ((dirtyFlags & 0x180L) != 0) {
                    if (isWide) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // The bottom margin comes from one of two dimension resources chosen by the wide
                // flag; a null row counts as not wide.
                if (isWide) {
                    dimensionValue = this.buttonRow.getResources().getDimension(2131167136);
                } else {
                    dimensionValue = this.buttonRow.getResources().getDimension(2131166788);
                }
            }
            // Example: when the first item changes, onChangeInnerItem1 sets 0x1. That bit matches
            // only 0x193 and 0x181, so the pass re-reads viewModel.firstModel and passes it to
            // thirdButton alone.
            if ((dirtyFlags & 0x181L) != 0) {
                if (viewModel != null) {
                    itemColumn = viewModel.firstModel;
                }
                // Registering on every pass keeps slot 0 on the current row's first item.
                updateRegistration(0, itemColumn);
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (viewModel != null) {
                    itemKeepReading = viewModel.secondModel;
                }
                updateRegistration(1, itemKeepReading);
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (viewModel != null) {
                    innerItem2 = viewModel.thirdModel;
                }
                updateRegistration(4, innerItem2);
            }
        }

        // 0x140 is the full-bind bit plus the handler bit, so all three item bindings get the
        // handler whenever it changes; a new row model on its own does not resend it.
        if ((dirtyFlags & 0x140L) != 0) {
            this.firstButton.setFirstModel(tabViewModel);
            this.secondButton.setFirstModel(tabViewModel);
            this.thirdButton.setFirstModel(tabViewModel);
        }
        // Items are wired crosswise: the second model goes to firstButton, the third to secondButton,
        // the first to thirdButton.
        if ((dirtyFlags & 0x182L) != 0) {
            this.firstButton.setSecondModel(itemKeepReading);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.secondButton.setSecondModel(innerItem2);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.thirdButton.setSecondModel(itemColumn);
        }
        // The margin on the root row is set only when the row-model bit or the full-bind bit is
        // set.
        if ((dirtyFlags & 0x180L) != 0) {
            ViewBindingAdapters.setBottomMargin(this.buttonRow, dimensionValue);
        }

        // The children run after they have received this pass's handler and items.
        executeBindingsOn(firstButton);
        executeBindingsOn(secondButton);
        executeBindingsOn(thirdButton);
    }

    /**
     * 0x40 affects only the handler branch in executeBindings.
     */
    public void setTabViewModel(@Nullable YouMayAlsoLikeItemHandler tabViewModel) {
        this.tabViewModel = tabViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Example: 0x80 matches 0x180, 0x181, 0x182 and 0x190, so a new row re-reads the wide flag and
     * all three items and re-registers slots 0, 1 and 4, while the handler branch (0x140) is
     * skipped.
     */
    public void setViewModel(@Nullable ThreeYouMayAlsoLikeRow viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slots 0, 1 and 4 hold the first, second and third item models and set 0x1, 0x2 and 0x10;
        // slots 2, 3 and 5 hold item bindings and set 0x4, 0x8 and 0x20. Returning true asks the
        // base class for a rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeInnerItem1((YouMayAlsoLikeItem) observable, fieldId);
            }
            case 1: {
                return onChangeInnerItem2((YouMayAlsoLikeItem) observable, fieldId);
            }
            case 2: {
                return onChangeThirdItem((ImageTextBinding4) observable, fieldId);
            }
            case 3: {
                return onChangeSecondItem((ImageTextBinding4) observable, fieldId);
            }
            case 4: {
                return onChangeThirdItem1((YouMayAlsoLikeItem) observable, fieldId);
            }
            case 5: {
                return onChangeFirstItem((ImageTextBinding4) observable, fieldId);
            }
        }
        return false;
    }

    /**
     * Each handler reacts only to fieldId 0, ORing its bit under the lock; any other field id
     * returns false and causes no rebind.
     */
    private boolean onChangeInnerItem1(YouMayAlsoLikeItem observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeInnerItem2(YouMayAlsoLikeItem observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * No mask in executeBindings includes 0x4, 0x8 or 0x20, so these bits lead to a pass that
     * writes no views here and only executes the children.
     */
    private boolean onChangeThirdItem(ImageTextBinding4 observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSecondItem(ImageTextBinding4 observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeThirdItem1(YouMayAlsoLikeItem observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFirstItem(ImageTextBinding4 observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
}
