/*
 * Binds a layout with a container, a create button and a frame hosting an included item binding,
 * driven by a ChapterOptionItem and a TagSearchListener. Setters record a dirty bit and request a
 * rebind; executeBindings later takes and clears the bits, reads the item's validity flag and
 * shows either the button or the framed include, never both. The flag is observed as local field
 * 0, so its changes set bit 1 and trigger a rebind without any setter call. Button taps arrive
 * through clickItem, which hands the current item to the listener.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.binding.adapters.ViewBindingAdapter;
import app.briderix.ChapterOptionItem;
import app.briderix.TagSearchListener;

public class CreateYourNameBinding extends BaseDualModelBinding implements IndexedClickListener.ClickHandler {
    /**
     * Four views are mapped: container, button, frame and the included binding at index 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback3;
    private final RelativeLayout container;
    private final RawButton createButton;

    private final FrameLayout nameFrame;

    private final ContentActionsBinding nameInclude;
    /**
     * Dirty bits: 1 validity flag changed, 2 listener set, 4 item set, 8 full rebind.
     */
    private long mDirtyFlags;

    static {
        // Declares that the view at index 2 contains one include whose binding goes into slot 3 of
        // the mapped array.
        sIncludes.setIncludes(2, new String[]{"recyclerview_item_create_your_name"}, new int[]{3}, new int[]{2131559228});
    }

    public CreateYourNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CreateYourNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // Starts with every bit set; invalidateAll below then replaces this with 8, the
        // full-rebind bit.
        this.mDirtyFlags = -1;
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.createButton = (RawButton) bindings[1];
        this.createButton.setTag(null);
        this.nameFrame = (FrameLayout) bindings[2];
        this.nameFrame.setTag(null);
        this.nameInclude = (ContentActionsBinding) bindings[3];
        setContainedBinding(this.nameInclude);
        setRootTag(root);
        // Click id 1 routes button taps back into clickItem.
        this.mCallback3 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.nameInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        this.nameInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        if (localFieldId != 0) {
            return false;
        }
        // Local field 0 is only ever the item's validity flag, registered in executeBindings.
        return onEnabledChanged((ObservableBoolean) variable, variableId);
    }

    private boolean onEnabledChanged(ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.nameInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 69 is the listener and 135 the item; any other id is rejected with false.
        if (69 == variableId) {
            setListener((TagSearchListener) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setItem((ChapterOptionItem) variable);
        }
        return true;
    }

    public void setListener(TagSearchListener listener) {
        this.mTagListener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(ChapterOptionItem item) {
        this.mChapterModel = item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TagSearchListener secondaryModel = this.mTagListener;
        ChapterOptionItem primaryModel = this.mChapterModel;
        // Mask 13 is bits 1, 4 and 8: the flag changed, the item was replaced, or a full rebind; a
        // listener change alone skips this.
        long j = dirtyFlags & 13;
        boolean valueCopy = false;
        boolean valueInverse = false;
        if (j != 0) {
            ObservableBoolean nameCreated;
            if (primaryModel != null) {
                nameCreated = primaryModel.getValidFlag();
            } else {
                nameCreated = null;
            }
            // Moves the field 0 subscription to the current item's flag, or drops it when there is
            // none, so a replaced item's flag stops triggering rebinds.
            updateRegistration(0, nameCreated);
            // With no item or no flag the value is false, so the create button shows and the name
            // frame hides.
            valueCopy = nameCreated != null ? nameCreated.get() : false;
            valueInverse = !valueCopy;
        }
        if (j != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.createButton, valueInverse);
            ViewBindingAdapters.setVisibleIfTrue(this.nameFrame, valueCopy);
        }
        if ((8 & dirtyFlags) != 0) {
            // Only bit 8 attaches the click listener, so it is set on a full rebind rather than on
            // every change.
            this.createButton.setOnClickListener(this.mCallback3);
        }
        // Mask 10 is bits 2 and 8; mask 12 below is bits 4 and 8.
        if ((10 & dirtyFlags) != 0) {
            this.nameInclude.setSecondaryModel(secondaryModel);
        }
        if ((12 & dirtyFlags) != 0) {
            this.nameInclude.setPrimaryModel(primaryModel);
        }
        // Runs the include's pending bindings right away so it reflects the models just passed to
        // it.
        executeBindingsOn(this.nameInclude);
    }

    @Override
    public final void clickItem(int position, View view) {
        TagSearchListener secondaryModel = this.mTagListener;
        ChapterOptionItem primaryModel = this.mChapterModel;
        if (secondaryModel != null) {
            secondaryModel.setOnTagSelectedListener(primaryModel);
        }
    }
}
