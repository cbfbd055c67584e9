/*
 * Keeps a row's icon, title, arrow image and container in step with a BaseTitledItem whose
 * drawable, colours and arrow flag are observables. setItemViewModel stores the item and requests
 * a rebind. executeBindings snapshots and clears the dirty bits, re-registers each observable
 * under local slots 0 to 3, reads values only for the groups whose bit is set, and writes just
 * those views. When a registered observable changes, onFieldChange routes it by slot to a handler
 * that sets that group's bit, so the next pass touches only the affected views.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.article.list2.BaseTitledItem;

import app.binding.adapters.ViewBindingAdapters;

/**
 * Binds a BaseTitledItem to an icon, a title, an arrow and a container. Dirty bits: 1 icon, 2 text
 * colour, 4 arrow visibility, 8 background, 16 item replaced, 32 full rebind from invalidateAll().
 */
public class ItemTitleBinding2 extends ImageTextRelativeBinding {

    /**
     * With no included layouts and no id-mapped views, mapBindings finds all five bound views
     * through their layout tags.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIds = null;

    /**
     * Root view, which executeBindings gives the same colour background as the container.
     */
    private final ConstraintLayout rootLayout;

    // One bit per observable/variable whose binding must be re-evaluated in executeBindings()
    private long dirtyFlags;

    public ItemTitleBinding2(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings gathers five views into an array indexed by binding slot, and the private
        // constructor unpacks that array.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, includedLayouts, viewIds));
    }

    /**
     * Local ids 0 to 3 must match the slots passed to updateRegistration() in executeBindings(); any other id
     * is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onIconChanged((ObservableField) object, fieldId);
        }
        if (localFieldId == 1) {
            return onTextColorChanged((ObservableInt) object, fieldId);
        }
        if (localFieldId == 2) {
            return onVisibilityChanged((ObservableBoolean) object, fieldId);
        }
        if (localFieldId != 3) {
            return false;
        }
        return onTintChanged((ObservableInt) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false, so the caller knows the value was not taken. A value under
        // this id that is not a BaseTitledItem fails the cast.
        if (135 != variableId) {
            return false;
        }
        setItemViewModel((BaseTitledItem) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits for another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseTitledItem baseTitledItem = this.mItem;
        float padding = 0.0f;
        Drawable drawable;
        String title;
        boolean arrowVisible;
        int backgroundColor;
        int textColor;
        int gravity;
        // 63 covers every bit, and each write below is guarded by the same mask as its read.
        // Example: only the text colour observable fired, so flags is 2; only mask 50 matches,
        // slot 1 is re-read and only setTextColor runs, while the zero defaults of the other
        // groups are never written.
        if ((63 & flags) != 0) {
            // Mask 49 is bit 1, item bit 16 and full-rebind bit 32. Re-registering on every pass
            // moves slot 0's listener to the new item's observable, and a null item passes null,
            // which drops the registration.
            if ((flags & 49) != 0) {
                ObservableField<Drawable> iconDrawable = baseTitledItem != null ? baseTitledItem.getIconDrawable() : null;
                updateRegistration(0, iconDrawable);
                drawable = iconDrawable != null ? iconDrawable.get() : null;
            } else {
                drawable = null;
            }
            // Mask 48 has no observable bit, because title, gravity and padding come from plain
            // getters. They are re-read only when the item is replaced or everything is
            // invalidated.
            if ((flags & 48) != 0) {
                Integer titleGravity;
                if (baseTitledItem != null) {
                    // The icon size becomes the container's start and end padding below.
                    padding = baseTitledItem.getIconSize();
                    title = baseTitledItem.getTitle();
                    titleGravity = baseTitledItem.getTitleNumber();
                } else {
                    title = null;
                    titleGravity = null;
                }
                // safeUnbox turns a null Integer into 0, so a missing title number gives gravity
                // 0.
                gravity = ViewDataBinding.safeUnbox(titleGravity);
            } else {
                title = null;
                gravity = 0;
            }
            // Slots 1 to 3 follow the same register-then-read pattern, and a null item or
            // observable yields 0 or false.
            if ((flags & 50) != 0) {
                ObservableInt titleTextColor = baseTitledItem != null ? baseTitledItem.getTitleTextColor() : null;
                updateRegistration(1, titleTextColor);
                textColor = titleTextColor != null ? titleTextColor.get() : 0;
            } else {
                textColor = 0;
            }
            if ((flags & 52) != 0) {
                ObservableBoolean arrowVisibility = baseTitledItem != null ? baseTitledItem.getHasIcon() : null;
                updateRegistration(2, arrowVisibility);
                arrowVisible = arrowVisibility != null ? arrowVisibility.get() : false;
            } else {
                arrowVisible = false;
            }
            if ((flags & 56) != 0) {
                ObservableInt tintColor = baseTitledItem != null ? baseTitledItem.getTitleColor() : null;
                updateRegistration(3, tintColor);
                backgroundColor = tintColor != null ? tintColor.get() : 0;
            } else {
                backgroundColor = 0;
            }
        } else {
            textColor = 0;
            drawable = null;
            title = null;
            gravity = 0;
            arrowVisible = false;
            padding = 0.0f;
            backgroundColor = 0;
        }
        // Only invalidateAll() sets bit 32, so the icon is hidden only on a full rebind.
        if ((flags & 32) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.mIcon, Boolean.FALSE);
        }
        // The same padding value goes to both the start and the end of the container.
        if ((flags & 48) != 0) {
            this.mTitle.setGravity(gravity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitle, title);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mContainer, padding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mContainer, padding);
        }
        if ((50 & flags) != 0) {
            this.mTitle.setTextColor(textColor);
        }
        if ((49 & flags) != 0) {
            // The icon observable's drawable is set on the arrow image view. mIcon is only touched
            // by the hide on bit 32.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mArrow, drawable);
        }
        if ((52 & flags) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.mArrow, arrowVisible);
        }
        if ((flags & 56) != 0) {
            // Each call converts the colour to its own drawable, so the root and the container
            // receive separate drawables of one colour.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mContainer, androidx.databinding.adapters.Converters.convertColorToDrawable(backgroundColor));
        }
    }

    public void setItemViewModel(BaseTitledItem baseTitledItem) {
        this.mItem = baseTitledItem;
        synchronized (this) {
            // Bit 16 is in every group mask, so a new item re-reads every group and moves every
            // observable registration to it.
            this.dirtyFlags |= 16L;
        }
        // Notifies property listeners under the same id that setVariable accepts, then asks for
        // the rebind.
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This returns true from construction until the first executeBindings, and again
            // whenever a setter or observable sets a bit.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns the flags rather than OR-ing them. That is enough because bit 32 is in
            // every mask checked in executeBindings().
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    private ItemTitleBinding2(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Array slots 1 to 4 become icon, title, arrow and container, and the 4 before them
        // reserves the observable slots 0 to 3 that updateRegistration uses.
        super(dataBindingComponent, view, 4, (ImageView) bindings[1], (TextView) bindings[4], (ImageView) bindings[3], (RelativeLayout) bindings[2]);
        // All bits start set until invalidateAll() narrows them to 32.
        this.dirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to locate these views.
        this.mIcon.setTag(null);
        this.mTitle.setTag(null);
        this.mArrow.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag(null);
        this.mContainer.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full pass.
        setRootTag(view);
        invalidateAll();
    }

    private boolean onTintChanged(ObservableInt observableInt, int fieldId) {
        // Only field id 0 sets the bit. Any other id returns false, so no rebind is scheduled for
        // it.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onIconChanged(ObservableField<Drawable> observableField, int fieldId) {
        // Returning true tells ViewDataBinding to schedule a rebind, which runs executeBindings
        // with the bit just set.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    private boolean onVisibilityChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onTextColorChanged(ObservableInt observableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }
}
