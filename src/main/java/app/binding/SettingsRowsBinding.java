/*
 * Binds a SegmentState to three ConstraintLayout sections, making each visible only when its
 * ObservableBoolean is true. Setting the item, or a change in any registered boolean, sets a bit
 * in mDirtyFlags and requests a rebind. executeBindings takes a snapshot of the bits, re-reads and
 * re-registers only the affected booleans, and updates only the matching section. The three item
 * rows found by id are handed to the base class and are not bound here.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.article.list2.SegmentState;
import app.binding.adapters.ViewBindingAdapter;
import com.dorvoza.readawrite.R;

public class SettingsRowsBinding extends ThreeLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final ConstraintLayout mboundView2;
    private final ConstraintLayout mboundView3;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // There are no included layouts; the three item rows are found by id into slots 4 to 6,
        // while slots 0 to 3 are tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item1, 4);
        sViewsWithIds.put(R.id.item2, 5);
        sViewsWithIds.put(R.id.item3, 6);
    }

    public SettingsRowsBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the LinearLayout root, three bound sections and three item rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SettingsRowsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots, one for each boolean read from SegmentState.
        super(bindingComponent, root, 3
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
        );
        // -1 stands until invalidateAll below resets it to 0x10.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls (0 isOne, 1 isThree, 2 isTwo); each sets its
        // own bit only when fieldId is 0, meaning the whole value changed.
        switch (localFieldId) {
            case 0:
                return onChangeFlagA((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeFlagB((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeFlagC((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Slot 0 holds isOne; its bit 0x1 is tested by the 0x19 masks and applied to mboundView1.
     */
    private boolean onChangeFlagA(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 holds isThree; its bit 0x2 is tested by the 0x1a masks and applied to mboundView3.
     */
    private boolean onChangeFlagB(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 holds isTwo; its bit 0x4 is tested by the 0x1c masks and applied to mboundView2.
     */
    private boolean onChangeFlagC(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 135 returns false and leaves the item unchanged.
        boolean variableSet = true;
        if (135 == variableId) {
            setItem((SegmentState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(SegmentState Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and clearing under the lock means changes made during the bind set
        // fresh bits and schedule another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SegmentState item = this.item;
        // The locals start false or null, so a null item or a null observable passes false for
        // that section.
        boolean androidxDatabindingViewDataBindingSafeUnboxIsOne = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsTwo = false;
        androidx.databinding.ObservableBoolean articleItemFlagC = null;
        androidx.databinding.ObservableBoolean articleItemFlagA = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsThree = false;
        androidx.databinding.ObservableBoolean articleItemFlagB = null;
        // 0x1f covers every bit: the three flags, 0x8 for the item and 0x10 for invalidateAll.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Example: only isThree changes, setting 0x2; 0x2 & 0x19 and 0x2 & 0x1c are zero while
            // 0x2 & 0x1a is not, so only isThree is re-read and only mboundView3 is updated.
            if ((dirtyFlags & 0x19L) != 0) {
                if (item != null) {
                    // read item.isOne
                    articleItemFlagA = item.getIsOne();
                }
                // Runs even when the item is null, so the registration in this slot is cleared
                // when there is nothing to observe.
                updateRegistration(0, articleItemFlagA);


                if (articleItemFlagA != null) {
                    // read item.isOne.get()
                    androidxDatabindingViewDataBindingSafeUnboxIsOne = articleItemFlagA.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (item != null) {
                    // read item.isThree
                    articleItemFlagB = item.getIsThree();
                }
                updateRegistration(1, articleItemFlagB);


                if (articleItemFlagB != null) {
                    // read item.isThree.get()
                    androidxDatabindingViewDataBindingSafeUnboxIsThree = articleItemFlagB.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (item != null) {
                    // read item.isTwo
                    articleItemFlagC = item.getIsTwo();
                }
                updateRegistration(2, articleItemFlagC);


                if (articleItemFlagC != null) {
                    // read item.isTwo.get()
                    androidxDatabindingViewDataBindingSafeUnboxIsTwo = articleItemFlagC.get();
                }
            }
        }
        // The apply blocks reuse the read masks, so a section is touched only when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxIsOne);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxIsTwo);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxIsThree);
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in every mask, so the next pass binds all three sections.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
