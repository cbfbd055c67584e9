/*
 * Binds a CommentItemViewModel to one TextView: its title as text, tertiaryTint as text color,
 * replyIconRes as a text size resource and isHiddenByUser as visibility. The item and its two
 * ObservableInt fields are observed, and each change source sets its own bit in mDirtyFlags.
 * executeBindings snapshots and clears the bits and recomputes only values whose masks they touch,
 * so a tint change, for example, resets the color without touching the text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;

import app.article.list2.CommentItemViewModel;
import app.binding.adapters.ViewBindingAdapters;
import format.BindingAdapters;

public class ChapterTextBinding extends ChatNovelItemBinding9 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The single bound view fills the one slot of mapBindings, so no id map is needed.
     */
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final TextView textView;

    /**
     * Pending-change bits: 1 replyIconRes, 2 whole item, 4 tertiaryTint, 8 item property 23, 16
     * item property 24, 32 full invalidate.
     */
    private long mDirtyFlags = -1L;

    public ChapterTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ChapterTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields are observed: replyIconRes at index 0, the item at 1 and tertiaryTint
        // at 2, as registered in setItem and executeBindings.
        super(bindingComponent, root, 3);
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index passed to updateRegistration; any other index reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeBoughtObservable((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModel((CommentItemViewModel) object, fieldId);
            case 2 :
                return onChangeCountObservable((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 means the whole item changed and sets bit 2, found in every inner mask; ids 23 and
     * 24 set bits 8 and 16, refreshing only the text (mask 0x2a) or only the visibility (mask
     * 0x32). Other ids are ignored.
     */
    private boolean onChangeViewModel(CommentItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        else
            if (fieldId == 23) {
                synchronized(this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
            else
                if (fieldId == 24) {
                    synchronized(this) {
                        mDirtyFlags |= 16L;
                    }
                    return true;
                }
        return false;
    }

    /**
     * Bit 1 is tested through mask 0x23, so only the text size is reapplied.
     */
    private boolean onChangeBoughtObservable(ObservableInt BoughtObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 is tested through mask 0x26, so only the text color is reapplied.
     */
    private boolean onChangeCountObservable(ObservableInt CountObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets the variable.
     *
     * @param variable The variable identifier.
     * @param obj The variable value.
     * @return {@code true} if the variable is set, {@code false} otherwise.
     */
    @Override
    public boolean setVariable(int variable, Object obj) {
        boolean variableSet = true;
        // Only variable id 135 is taken; any other id leaves the binding untouched and returns
        // false.
        if (135 == variable) {
            setItem(((CommentItemViewModel) obj));
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable CommentItemViewModel item) {
        // Registering at index 1 routes the item's property notifications to onChangeViewModel; a
        // new item replaces the old registration and null removes it.
        updateRegistration(1, item);
        this.mItem = item;
        synchronized(this) {
            // Bit 2 is in every inner mask, so a new item rebinds all four view properties.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemReplyIconResGet = 0;
        java.lang.String itemTitleOrDefaultGet = null;
        CommentItemViewModel item = mItem;
        int itemTintTertiaryK = 0;
        boolean itemIsHiddenByUserGet = false;
        // 0x3f covers all six bits; inner masks are 0x2a = 32|8|2, 0x23 = 32|2|1, 0x26 = 32|4|2
        // and 0x32 = 32|16|2, so a property 24 notification (bit 16) runs only the visibility
        // block.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x2aL) != 0) {
                if (item != null) {
                    itemTitleOrDefaultGet = item.getTitleOrDefault();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                androidx.databinding.ObservableInt itemReplyIconRes = null;
                if (item != null) {
                    itemReplyIconRes = item.replyIconRes;
                }
                // Registering again on each pass follows a new ObservableInt when the item is
                // replaced, and drops the old one.
                updateRegistration(0, itemReplyIconRes);
                if (itemReplyIconRes != null) {
                    itemReplyIconResGet = itemReplyIconRes.get();
                }
            }
            if ((dirtyFlags & 0x26L) != 0) {
                androidx.databinding.ObservableInt itemTintTertiary = null;
                if (item != null) {
                    itemTintTertiary = item.tertiaryTint;
                }
                updateRegistration(2, itemTintTertiary);
                if (itemTintTertiary != null) {
                    // A null item or field leaves the value at 0, which is then applied as the
                    // text color.
                    itemTintTertiaryK = itemTintTertiary.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (item != null) {
                    itemIsHiddenByUserGet = item.isHiddenByUser();
                }
            }
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            BindingAdapters.setText(this.textView, itemTitleOrDefaultGet);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.textView.setTextColor(itemTintTertiaryK);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The int held in replyIconRes is what goes to setTextSizeRes; with no item it is 0.
            ViewBindingAdapters.setTextSizeRes(this.textView, itemReplyIconResGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // With no item the flag stays false before it is applied.
            ViewBindingAdapters.setVisibleIfTrue(this.textView, itemIsHiddenByUserGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 32 passes every mask, so the next pass rebinds all four view properties.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }
}
