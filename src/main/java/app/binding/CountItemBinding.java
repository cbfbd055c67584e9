/*
 * Binds a SectionTitleItem to a row of three text views inside a ConstraintLayout. setItem stores
 * the item, sets dirty bit 0x1 and asks for a rebind. executeBindings then takes and clears the
 * dirty bits under the lock and writes the item's label, bottom margin, emphasis and formatted
 * count into the views. The value text gets its formatted string only on a full invalidation,
 * because only bit 0x2 drives it. There are no observable fields, so onFieldChange reports no
 * change whatever it is given.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.view.View;

import binding.ViewBindings;
import format.TextBindingAdapter;
import collaboration.SectionTitleItem;

public class CountItemBinding extends TwoTextBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    private final android.widget.TextView valueText;

    public CountItemBinding(androidx.databinding.DataBindingComponent dc, View root) {
        // mapBindings finds the views by their layout tags and puts them in 4 slots, the indexes
        // the private constructor casts below; with both tables null, no view is looked up by id.
        this(dc, root, mapBindings(dc, root, 4, sIncludes, sViewsWithIds));
    }
    private CountItemBinding(androidx.databinding.DataBindingComponent dc, View root, Object[] bindings) {
        // The 0 tells the superclass there are no observable fields to track, which is why
        // onFieldChange has nothing to handle.
        super(dc, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
        );
        // Clearing the tags removes the markers mapBindings used to find each view.
        this.firstText.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.valueText = (android.widget.TextView) bindings[3];
        this.valueText.setTag(null);
        this.secondText.setTag(null);
        setRootTag(root);
        // Runs last so the first pass has every view field assigned; it also replaces the all-ones
        // starting value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 135 is accepted; any other id returns false so the caller knows this
        // binding has no such variable.
        if (135 == variableId) {
            setItem((SectionTitleItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(SectionTitleItem Item) {
        // The item is stored before the dirty bit is set, so the pass that later sees the bit
        // reads the new item; a null item is allowed and binds empty defaults.
        this.mViewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear under the lock: a setItem that arrives after this point sets the bit
        // again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float sectionTitleItemBottomMargin = 0f;
        SectionTitleItem sectionTitleItem = mViewModel;
        boolean sectionTitleItemImportantTitle = false;
        java.lang.String resourcesGetString20 = null;
        java.lang.String sectionTitleItemTitle = null;
        java.lang.String resourcesGetStringNumberOfLessons = null;
        int sectionTitleItemNumberOfLessons = 0;

        // 0x3 means the item changed or this is a full pass. With a null item the defaults stay:
        // no title, margin 0, the value text hidden, and the count string formatted with 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (sectionTitleItem != null) {
                    sectionTitleItemImportantTitle = sectionTitleItem.isEmphasized();
                    sectionTitleItemBottomMargin = sectionTitleItem.getMargin();
                    sectionTitleItemTitle = sectionTitleItem.getLabel();
                    sectionTitleItemNumberOfLessons = sectionTitleItem.getIndentLevel();
                }


                resourcesGetStringNumberOfLessons = secondText.getResources().getString(2131952163, java.lang.Integer.valueOf(sectionTitleItemNumberOfLessons));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapter.setText(this.firstText, sectionTitleItemTitle);
            ViewBindingAdapters.setBottomMargin(this.rootView, sectionTitleItemBottomMargin);
            // The value text is visible only while the item is emphasized.
            ViewBindings.setVisible(this.valueText, sectionTitleItemImportantTitle);
            TextBindingAdapter.setText(this.secondText, resourcesGetStringNumberOfLessons);
        }
        // Only a full pass (bit 0x2) writes this text, since it depends on nothing but the
        // constant 20; setItem alone never reformats it.
        if ((dirtyFlags & 0x2L) != 0) {

                resourcesGetString20 = valueText.getResources().getString(2131952164, java.lang.Integer.valueOf(20));
        }
        if ((dirtyFlags & 0x2L) != 0) {
            TextBindingAdapter.setText(this.valueText, resourcesGetString20);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 0x2, which still passes the 0x3 checks, so a full pass rebinds every
            // view.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): initial binding
    flag mapping end*/
}
