/*
 * Binds an ArticleInfo item onto three text-and-icon pairs (title, subtitle, footer) inside a
 * LinearLayout. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. Later, executeBindings takes the flags under the lock, reads from the item only what the
 * set bits call for, and pushes the values to the views. Two ObservableInt values from the item,
 * one for icon size and one for text size, are registered as local fields 0 and 1. A change in
 * either one then refreshes only the views that depend on it and leaves the text content
 * untouched.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import articleinfo.ArticleInfo;

public class ItemInfoBinding extends PageContentBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings resolves all seven slots
     * without an include table or an id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Slot 0 is the root LinearLayout, kept here only so its tag can be cleared.
     */
    private final LinearLayout mContainer;

    // 0x1: icon size observable, 0x2: text size observable, 0x4: item, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public ItemInfoBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns a seven-slot array. The private constructor casts each slot to the
        // view type the layout puts there, so a layout change must keep these indexes and types in
        // step.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observable fields this binding tracks, matching the two
        // cases in onFieldChange.
        super(bindingComponent, root, 2, ((TextView)bindings[2]), ((ImageView)bindings[1]), ((TextView)bindings[6]), ((ImageView)bindings[5]), ((TextView)bindings[4]), ((ImageView)bindings[3]));
        // The tags were only needed to locate the views, so clearing them leaves each view's tag
        // free for other code.
        this.titleText.setTag(null);
        this.titleIcon.setTag(null);
        this.subtitleText.setTag(null);
        this.subtitleIcon.setTag(null);
        this.mContainer = ((LinearLayout)bindings[0]);
        this.mContainer.setTag(null);
        this.footerText.setTag(null);
        this.footerIcon.setTag(null);
        // Associates this binding with the root view so the library can look the binding up from
        // the view later.
        setRootTag(root);
        // Sets bit 8, which is part of every mask in executeBindings, so the first pass binds all
        // views.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the observable registered through updateRegistration(0, ...) for icon
        // size, and id 1 is the one for text size. Returning true makes the base class request a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCountVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTotalVisibility((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountVisibility(ObservableInt CountVisibility, int fieldId) {
        // An ObservableInt reports a set value with field id 0. Any other id returns false, so no
        // rebind is requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 drives only the text-size branch, so a text-size change leaves the icons and the text
     * content alone.
     */
    private boolean onChangeTotalVisibility(ObservableInt TotalVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 135 is accepted. Any other id returns false, so the caller can tell
        // that the value was not applied.
        if (135 == variableId) {
            setItem((ArticleInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(ArticleInfo Item) {

        // The item itself is not registered for change callbacks; only its two ObservableInts are,
        // inside executeBindings. Replacing the item sets bit 4, which all three masks include, so
        // everything is re-read.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        // notifyPropertyChanged tells observers of this binding's variable; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are swapped out under the lock, so a change that arrives while binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableInt countVisibilityViewModelSet = null;
        int countVisibityViewModelSizeRes = 0;
        boolean ViewModelIsHidden = false;
        ArticleInfo ItemViewModel = item;

        ObservableInt viewModelTotalTotalVisibility = null;
        String viewModelTitleTitle = null;
        String viewModelSubtitleSubtitle = null;
        Drawable viewModelFooterIconIcon = null;
        int viewModelIconIconSize = 0;
        String viewModelFooterFooter = null;
        int viewModelTotalVisibityViewModelSizeRes = 0;

        if ((dirtyFlags & 0xfL) != 0) {
            // Mask 0xc is item (4) or full (8). The plain getters are called only when the item
            // was replaced or on a full rebind. With a null item the strings stay null, isHidden
            // stays false and the icon size stays 0.
            if ((dirtyFlags & 0xcL) != 0) {
                if (ItemViewModel != null) {
                    ViewModelIsHidden = ItemViewModel.isHidden();
                    viewModelIconIconSize = ItemViewModel.getIconSize();
                    viewModelFooterFooter = ItemViewModel.getFooterText();
                    viewModelFooterIconIcon = ItemViewModel.getFooterIcon();
                    viewModelTitleTitle = ItemViewModel.getTitle();
                    viewModelSubtitleSubtitle = ItemViewModel.getSubtitle();
                }
            }
            // Mask 0xd is 1, 4 or 8. For example, when the icon-size observable fires, flags equal
            // 1: 1 & 0xd is non-zero, so the icon sizes are recomputed, while 1 & 0xc and 1 & 0xe
            // are 0, so the text and text sizes are left as they were.
            if ((dirtyFlags & 0xdL) != 0) {
                if (ItemViewModel != null) {
                    countVisibilityViewModelSet = ItemViewModel.getIconSizeRes();
                }
                // Re-points local field 0 at the current item's observable. With a null item it
                // unregisters the previous one, so an old item's changes stop reaching this
                // binding.
                updateRegistration(0, countVisibilityViewModelSet);
                if (countVisibilityViewModelSet != null) {
                    countVisibityViewModelSizeRes = countVisibilityViewModelSet.get();
                }
            }
            // Mask 0xe is 2, 4 or 8, mirroring the icon-size branch for the text-size observable
            // registered as local field 1.
            if ((dirtyFlags & 0xeL) != 0) {
                if (ItemViewModel != null) {
                    viewModelTotalTotalVisibility = ItemViewModel.getTextSize();
                }
                updateRegistration(1, viewModelTotalTotalVisibility);


                if (viewModelTotalTotalVisibility != null) {
                    viewModelTotalVisibityViewModelSizeRes = viewModelTotalTotalVisibility.get();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            format.BindingAdapters.setText(this.titleText, viewModelTitleTitle);
            // The subtitle text and subtitle icon are shown only when isHidden is false; the title
            // and footer are not affected by it.
            ViewBindingAdapters.setVisibleIfTrue(this.subtitleText, !ViewModelIsHidden);
            format.BindingAdapters.setText(this.subtitleText, viewModelSubtitleSubtitle);
            ViewBindingAdapters.setVisibleIfTrue(this.subtitleIcon, !ViewModelIsHidden);
            format.BindingAdapters.setText(this.footerText, viewModelFooterFooter);
            // The int icon size is widened to float for the width and height adapters, and it is
            // applied to the footer icon only.
            float viewModelIconIconSizeF = viewModelIconIconSize;
            format.BackgroundBindingAdapter.setLayoutWidth(this.footerIcon, viewModelIconIconSizeF);
            app.binding.adapters.ViewBindingAdapters.setLayoutHeight(this.footerIcon, viewModelIconIconSizeF);
            app.binding.adapters.ImageBindingAdapter.setImageDrawable(this.footerIcon, viewModelFooterIconIcon);

        }
        // The same text-size value from the observable goes to all three text views.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindingAdapters.setTextSizeRes(this.titleText, viewModelTotalVisibityViewModelSizeRes);
            ViewBindingAdapters.setTextSizeRes(this.subtitleText, viewModelTotalVisibityViewModelSizeRes);
            ViewBindingAdapters.setTextSizeRes(this.footerText, viewModelTotalVisibityViewModelSizeRes);
        }
        // On a full pass this runs after the footer icon's width and height were set above, so
        // whatever setSizeRes applies to that icon comes last.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapters.setSizeRes(this.titleIcon, countVisibityViewModelSizeRes);
            ViewBindingAdapters.setSizeRes(this.subtitleIcon, countVisibityViewModelSizeRes);
            ViewBindingAdapters.setSizeRes(this.footerIcon, countVisibityViewModelSizeRes);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one left by a callback during the last pass, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: bit 8 alone satisfies every mask in
                // executeBindings, so any earlier partial bits are redundant.
                mDirtyFlags = 8;
        }
        requestRebind();
    }
}
