/*
 * Lays out four copies of one included item layout, each in its own frame, and fans two variables
 * out to them. The same ImageLoadInfo goes to all four child bindings, and four
 * ChatCharacterViewModel values from a CharacterRowItem go one per child. The children are
 * observed as local fields 0 to 3 and executed at the end of every pass. Lifecycle owner,
 * invalidation and pending checks are forwarded to each of them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.mylistitem.ChatCharacterViewModel;
import app.mylistitem.ImageLoadInfo;
import app.publisher.search.CharacterRowItem;

import com.dorvoza.readawrite.R;

public class MultiListBinding extends LinearLayoutBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final FrameLayout frameOne;

    private final FrameLayout frameTwo;

    private final FrameLayout frameThree;

    private final FrameLayout frameFour;

    private long dirtyFlags = -1L;

    static {
        // Nine slots: 0 is the root, 1 to 4 the frames and 5 to 8 the included child bindings.
        // Each setIncludes call places one include of the same layout inside frame N, with its
        // binding in slot N+4; for example, frame 2 gets slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, new String[] {"recyclerview_item_list_a_write"}, new int[] {5}, new int[] {
                R.layout.recyclerview_item_list_a_write});
        sIncludes.setIncludes(2, new String[] {"recyclerview_item_list_a_write"}, new int[] {6}, new int[] {
                R.layout.recyclerview_item_list_a_write});
        sIncludes.setIncludes(3, new String[] {"recyclerview_item_list_a_write"}, new int[] {7}, new int[] {
                R.layout.recyclerview_item_list_a_write});
        sIncludes.setIncludes(4, new String[] {"recyclerview_item_list_a_write"}, new int[] {8}, new int[] {
                R.layout.recyclerview_item_list_a_write});
        sViewsWithIds = null;
    }

    public MultiListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MultiListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are four observed local fields, one per child, and slots 5 to 8 are handed to the
        // base in order.
        super(bindingComponent, root, 4, (LinearLayout) bindings[0],
                (ShapeImageBinding3) bindings[5], (ShapeImageBinding3) bindings[6], (ShapeImageBinding3) bindings[7],
                (ShapeImageBinding3) bindings[8]);
        rootLayout.setTag(null);
        // Once each child is registered as contained, its rebind requests are routed through this
        // binding.
        this.setContainedBinding(firstItem);
        this.setContainedBinding(secondItem);
        this.setContainedBinding(thirdItem);
        this.setContainedBinding(fourthItem);
        frameOne = (FrameLayout) bindings[1];
        frameOne.setTag(null);
        frameTwo = (FrameLayout) bindings[2];
        frameTwo.setTag(null);
        frameThree = (FrameLayout) bindings[3];
        frameThree.setTag(null);
        frameFour = (FrameLayout) bindings[4];
        frameFour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 3 set bits 0x1, 0x2, 0x4 and 0x8. No mask in executeBindings tests these
        // bits, so they only trigger a pass, and every child is executed in that pass.
        switch (localFieldId) {
            case 0:
                return markFirstDirty((ShapeImageBinding3) object, fieldId);
            case 1:
                return markSecondDirty((ShapeImageBinding3) object, fieldId);
            case 0x2:
                return markThirdDirty((ShapeImageBinding3) object, fieldId);
            case 0x3:
                return markFourthDirty((ShapeImageBinding3) object, fieldId);
        }
        return false;
    }

    private boolean markFirstDirty(ShapeImageBinding3 firstItem, int fieldId) {
        // fieldId 0 means the child as a whole changed; other ids return false and schedule
        // nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean markSecondDirty(ShapeImageBinding3 secondItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean markThirdDirty(ShapeImageBinding3 thirdItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean markFourthDirty(ShapeImageBinding3 fourthItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
        fourthItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Id 69 sets the shared image-load info and id 135 sets the row item; any other id
            // returns false.
            case 69:
                setPrimaryItem((ImageLoadInfo) variable);
                return true;
            case 135:
                setSecondaryItem((CharacterRowItem) variable);
                return true;
        }
        return false;
    }

    public void setPrimaryItem(ImageLoadInfo item) {
        sharedViewModel = item;
        synchronized (this) {
            // Bit 0x10 marks new image-load info, 0x20 below marks a new row item, and 0x40 comes
            // from invalidateAll.
            dirtyFlags |= 0x10;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setSecondaryItem(CharacterRowItem item) {
        this.itemAdapter = item;
        synchronized (this) {
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageLoadInfo item = sharedViewModel;
        CharacterRowItem adapter = itemAdapter;
        ChatCharacterViewModel firstModel = null;
        ChatCharacterViewModel secondModel = null;
        ChatCharacterViewModel thirdModel = null;
        ChatCharacterViewModel fourthModel = null;

        // 0x60 = 0x20|0x40, so the characters are re-read on a new row item or a full
        // invalidation. With a null row item all four stay null and every child gets null.
        if ((dirtyFlags & 0x60) != 0) {
            if (adapter != null) {
                // The locals are filled crossways: firstModel gets fourthCharacter and fourthModel
                // gets firstCharacter. The setImageState calls below cross them back, so firstItem
                // receives firstCharacter and fourthItem receives fourthCharacter.
                firstModel = adapter.fourthCharacter;
                secondModel = adapter.secondCharacter;
                thirdModel = adapter.thirdCharacter;
                fourthModel = adapter.firstCharacter;
            }
        }
        // 0x50 = 0x10|0x40, and all four children get the same ImageLoadInfo. Example:
        // setPrimaryItem alone leaves 0x10; 0x10 & 0x50 is nonzero and 0x10 & 0x60 is zero, so
        // only this block runs.
        if ((dirtyFlags & 0x50) != 0) {
            firstItem.setImageLoadInfo(item);
            secondItem.setImageLoadInfo(item);
            thirdItem.setImageLoadInfo(item);
            fourthItem.setImageLoadInfo(item);
        }
        if ((dirtyFlags & 0x60) != 0) {
            firstItem.setImageState(fourthModel);
            secondItem.setImageState(secondModel);
            thirdItem.setImageState(thirdModel);
            fourthItem.setImageState(firstModel);
        }
        // These calls run on every pass whatever bits were set, so each child's own pass runs
        // together with the parent's.
        ViewDataBinding.executeBindingsOn(firstItem);
        ViewDataBinding.executeBindingsOn(secondItem);
        ViewDataBinding.executeBindingsOn(thirdItem);
        ViewDataBinding.executeBindingsOn(fourthItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (firstItem.hasPendingBindings()) {
            return true;
        }
        if (secondItem.hasPendingBindings()) {
            return true;
        }
        if (thirdItem.hasPendingBindings()) {
            return true;
        }
        return fourthItem.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 lies in both 0x50 and 0x60, so the next pass pushes both variables to every
            // child, and each child is invalidated as well.
            dirtyFlags = 0x40L;
        }
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        fourthItem.invalidateAll();
        requestRebind();
    }
}
