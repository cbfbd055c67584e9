/*
 * Pushes three bound values onto a header row: the title becomes the text view's text and hides
 * the container when it is null or empty, the boxed min count becomes the text colour, and the max
 * count is turned into a background drawable for the image. Each setter stores its value, sets its
 * own dirty bit under the object lock and requests a rebind. executeBindings later snapshots the
 * bits and reapplies only the outputs whose mask they hit, with bit 0x8 forcing all of them.
 */
package app.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.adapters.ViewBindingAdapters;
import format.ColorBindingAdapter;
import format.TextBindingAdapter;

public class ChatNovelHeaderBinding3 extends TitleLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final ShapeableImageView mImage;
    @NonNull
    private final TextView mTextView;
    /**
     * All bits start set so the first bind applies every value. invalidateAll() in the constructor then
     * narrows this to bit 0x8.
     */
    private long mDirtyFlags = -1L;


    public ChatNovelHeaderBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three view slots are mapped from the root: index 0 the container, 1 the image and 2 the
        // text view, with no includes and no id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }


    private ChatNovelHeaderBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[0]
        );

        this.mImage = (ShapeableImageView) bindings[1];
        // Clearing the binding tags frees the views' tags once the views have been captured in
        // fields.
        this.mImage.setTag(null);

        this.mTextView = (TextView) bindings[2];
        this.mTextView.setTag(null);

        this.mContainer.setTag(null);

        setRootTag(root);

        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int dirtyLocalFieldBit)
    {
        // No observable fields are registered, so every call returns false and no field change
        // ever marks this binding dirty.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            // Ids 128, 129 and 130 select title, min count and max count; a value of the wrong
            // type fails the cast with ClassCastException, and any other id returns false.
            case 128:
                setTitle((String) variable);
                break;
            case 129:
                setMinCount((Integer) variable);
                break;
            case 130:
                setMaxCount((Integer) variable);
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        // The lock keeps this OR from interleaving with the read-and-clear in executeBindings, so
        // a bit set during a pass survives for the next one.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }

    @Override
    public void setMinCount(@Nullable Integer MinCount) {
        this.mMinCount = MinCount;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setMaxCount(@Nullable Integer MaxCount) {
        this.mMaxCount = MaxCount;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen together; a setter running after this block leaves its bit
            // for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String title = mTitle;
        boolean titleIsEmpty = false;
        final Integer minCount = mMinCount;
        final Integer maxCount = mMaxCount;
        int minCountUnboxed = 0;

        // Mask 0x9 is the title bit plus the first-bind bit. After setTitle alone the flags are
        // 0x1: 0x1 & 0x9 is nonzero while 0x1 & 0xa and 0x1 & 0xc are zero, so only the text and
        // container visibility are redone.
        if ((dirtyFlags & 0x9L) != 0)
        {
            titleIsEmpty = TextUtils.isEmpty(title);
        }
        if ((dirtyFlags & 0xaL) != 0)
        {
            // safeUnbox turns a null min count into 0, so the colour applied at the end is 0,
            // which is fully transparent.
            minCountUnboxed = ViewDataBinding.safeUnbox(minCount);
        }

        if ((dirtyFlags & 0xcL) != 0)
        {
            // Mask 0xc pairs the max-count bit with the first-bind bit; the boxed max count,
            // possibly null, is handed straight to colorToDrawable.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(mImage, ColorBindingAdapter.colorToDrawable(maxCount));
        }
        if ((dirtyFlags & 0x9L) != 0)
        {
            TextBindingAdapter.setText(mTextView, title);
            // A null or empty title sets titleIsEmpty, which hides the whole container rather than
            // just the text.
            ViewBindingAdapters.setGoneIfTrue(mContainer, titleIsEmpty);
        }
        if ((dirtyFlags & 0xaL) != 0)
        {
            mTextView.setTextColor(minCountUnboxed);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the first-bind bit 0x8, means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the first-bind bit is set. It appears in every mask in executeBindings(), so all three
            // outputs are reapplied.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
