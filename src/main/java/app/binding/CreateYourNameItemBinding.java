/*
 * Binds a name-entry row from a YourNameItem2 model that supplies two ObservableField<String>
 * texts and two ObservableBoolean flags. A CreateNovelStepView listener is kept for clicks, and
 * both the model and the listener are also handed to an included ContentActionsBinding. Setters
 * and change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings snapshots
 * and clears those bits, re-registers the observables it reads, updates only the affected views,
 * and then runs the include's bindings. A statsLayout click passes the current model to the
 * listener's setStepListener.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;

import app.adapters.TextAdapters;
import app.briderix.CreateNovelStepView;
import app.briderix.YourNameItem2;
import app.adapters.ViewAdapters;
import app.ui.listener.IndexedClickListener;

public class CreateYourNameItemBinding extends ProfileHeaderBinding4 implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout root;
    private final ConstraintLayout nameContainer;
    private final ContentActionsBinding actionsInclude;
    private final FrameLayout placeholderFrame;
    private final View.OnClickListener mCallback;

    /**
     * Dirty bits: 0x1 name field, 0x2 status field, 0x4 selectable flag, 0x8 valid flag, 0x10
     * listener, 0x20 model, 0x40 full invalidation.
     */
    private long mDirtyFlags;

    static {
        // Seven view slots; slot 5 (placeholderFrame) hosts an included layout whose binding lands
        // in slot 6, which the constructor reads back as actionsInclude.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(5, new String[]{"recyclerview_item_create_your_name"}, new int[]{6}, new int[]{2131559228});
        sViewsWithIds = null;
    }

    public CreateYourNameItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Cases match the slot indices given to updateRegistration in executeBindings; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeFirstNameLiveData((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1:
                return onChangeLastNameLiveData((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeEnabledLiveData((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeVisibleLiveData((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler sets only its own bit, and only for field id 0; any other field id returns
     * false and triggers no rebind.
     */
    private boolean onChangeVisibleLiveData(ObservableBoolean visible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        return true;
    }

    private boolean onChangeEnabledLiveData(ObservableBoolean enabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeLastNameLiveData(androidx.databinding.ObservableField<String> lastName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeFirstNameLiveData(androidx.databinding.ObservableField<String> firstName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }

        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Gives the included binding the same lifecycle owner as this one.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        this.actionsInclude.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Variable 69 is the listener and 135 is the model; any other id returns false, and an
        // object of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (69 == variableId) {
            setNameListener((CreateNovelStepView) object);
        } else if (135 == variableId) {
            setModel((YourNameItem2) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        boolean isVisible;
        String firstName;
        String secondValue;
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CreateNovelStepView listener = this.statsPresenter;
        YourNameItem2 item = this.headerPresenter;
        // 0x68 selects the valid-flag block: its own bit 0x8 plus the model and full-invalidation
        // bits. It is kept in a local because both the read and the visibility writes below test
        // it.
        long visibilityMask = localDirtyFlags & 0x68L;
        // Both visibility values stay false unless the valid-flag block runs; when it runs,
        // shouldShowName is the inverse of shouldShowPlaceholder.
        boolean shouldShowPlaceholder = false;
        boolean shouldShowName = false;
        ObservableBoolean visibleFlag = null;
        androidx.databinding.ObservableField<String> lastNameText = null;
        androidx.databinding.ObservableField<String> firstNameText = null;
        ObservableBoolean enabledFlag = null;
        // 0x6f is every bit except 0x10, so a listener change alone reads no model data; the
        // listener is only forwarded to the include under 0x50.
        if ((0x6fL & localDirtyFlags) != 0) {
            if ((localDirtyFlags & 0x61L) != 0) {
                if (item != null) {
                    firstNameText = item.getYourNameField();
                }
                // Registration runs even when the model is null. Passing null drops any earlier
                // registration in slot 0, so a replaced model no longer triggers rebinds.
                this.updateRegistration(0, firstNameText);
                if (firstNameText != null) {
                    firstName = firstNameText.get();
                } else {
                    firstName = null;
                }
            } else {
                firstName = null;
            }
            if ((localDirtyFlags & 0x62L) != 0) {
                if (item != null) {
                    lastNameText = item.getStatusField();
                }
                this.updateRegistration(1, lastNameText);
                if (lastNameText != null) {
                    secondValue = lastNameText.get();
                } else {
                    secondValue = null;
                }
            } else {
                secondValue = null;
            }
            if ((localDirtyFlags & 0x64L) != 0) {
                if (item != null) {
                    enabledFlag = item.getSelectableFlag();
                }
                this.updateRegistration(2, enabledFlag);
                if (enabledFlag != null) {
                    isVisible = enabledFlag.get();
                } else {
                    isVisible = false;
                }
            } else {
                isVisible = false;
            }
            // Example: a valid flag of true makes shouldShowPlaceholder true and shouldShowName
            // false, so placeholderFrame is shown and nameContainer is hidden; a null flag gives
            // the opposite.
            if (visibilityMask != 0) {
                if (item != null) {
                    visibleFlag = item.getValidFlag();
                }
                this.updateRegistration(3, visibleFlag);
                if (visibleFlag != null) {
                    shouldShowPlaceholder = visibleFlag.get();
                } else {
                    shouldShowPlaceholder = false;
                }
                shouldShowName = !shouldShowPlaceholder;
            }
        } else {
            // No model-related bit is set, and every apply block that would use these defaults
            // needs a bit from 0x6f, so they are never written.
            firstName = null;
            secondValue = null;
            isVisible = false;
        }
        if (visibilityMask != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.nameContainer, shouldShowName);
            ViewBindingAdapters.setVisibleIfTrue(this.placeholderFrame, shouldShowPlaceholder);
        }
        // The include receives the listener on 0x10 or full invalidation, and the model on 0x20 or
        // full invalidation.
        if ((0x50L & localDirtyFlags) != 0) {
            this.actionsInclude.setSecondaryModel(listener);
        }
        if ((0x60L & localDirtyFlags) != 0) {
            this.actionsInclude.setPrimaryModel(item);
        }
        // Applied only on full invalidation: the include's flag is fixed to TRUE and the click
        // callback is attached to statsLayout.
        if ((0x40L & localDirtyFlags) != 0) {
            this.actionsInclude.setFlag(Boolean.TRUE);
            this.statsLayout.setOnClickListener(this.mCallback);
        }
        // The name field text goes to nameView, the status field text to bioView, and the
        // selectable flag controls statsLayout visibility.
        if ((localDirtyFlags & 0x61L) != 0) {
            TextAdapters.setText(this.nameView, firstName);
        }
        if ((localDirtyFlags & 0x62L) != 0) {
            TextAdapters.setText(this.bioView, secondValue);
        }
        if ((localDirtyFlags & 0x64L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.statsLayout, isVisible);
        }
        // Runs the include's pending bindings after its inputs are set, so they appear in this
        // same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.actionsInclude);
    }

    /**
     * Bit 0x10 is read in executeBindings only to forward the listener to the include; clickItem
     * reads the field directly.
     */
    public void setNameListener(CreateNovelStepView listener) {
        this.statsPresenter = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x20 is in every model read mask, so all four observables are re-read and re-registered
     * against the new model.
     */
    public void setModel(YourNameItem2 item) {
        this.headerPresenter = item;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.actionsInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        // 0x40 alone is enough, because every mask in executeBindings includes it; the include is
        // invalidated as well.
        synchronized (this) {
            this.mDirtyFlags = 0x40L;
        }
        this.actionsInclude.invalidateAll();
        super.requestRebind();
    }

    /**
     * The 4 passed to super matches observable slots 0 to 3 used in executeBindings. The -1 set
     * below is overwritten with 0x40 by invalidateAll at the end.
     */
    private CreateYourNameItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] stateEntries) {
        super(bindingComponent, root, 4, (TextView) stateEntries[3], (TextView) stateEntries[2], (LinearLayout) stateEntries[4]);
        this.mDirtyFlags = -1L;
        this.nameView.setTag(null);
        this.bioView.setTag(null);
        this.root = (RelativeLayout) stateEntries[0];
        this.root.setTag(null);
        this.nameContainer = (ConstraintLayout) stateEntries[1];
        this.nameContainer.setTag(null);
        this.actionsInclude = (ContentActionsBinding) stateEntries[6];
        this.setContainedBinding(this.actionsInclude);
        this.placeholderFrame = (FrameLayout) stateEntries[5];
        this.placeholderFrame.setTag(null);
        this.statsLayout.setTag(null);
        this.setRootTag(root);
        this.mCallback = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void clickItem(int position, View view) {
        CreateNovelStepView stepView = this.statsPresenter;
        YourNameItem2 headerModel = this.headerPresenter;
        // Listener and model are read at click time. Without a listener the click does nothing,
        // while a null model is still passed on.
        if (stepView != null) {
            stepView.setStepListener(headerModel);
        }
    }
}
