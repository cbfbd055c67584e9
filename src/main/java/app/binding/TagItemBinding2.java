/*
 * Binds one selectable tag row. It shows a TagViewModel's name and applies the model's observable
 * "selected" int as the content layout's height in pixels, and it sends clicks to a
 * TagSelectionListener. Setters and observable callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings clears the bits under the lock and uses masks so that only the affected
 * views are updated. Registration slot 0 watches the tag model, and slot 1 watches its selected
 * ObservableInt, which is re-registered on every relevant rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.coin.ui.TagSelectionListener;
import app.ui.listener.IndexedClickListener;
import format.TextBindingAdapter;

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;

public class TagItemBinding2 extends CommentBindingBase implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener clickListener;

    /**
     * Bits in use: 0x1 means the tag model was set or changed, 0x2 means the selected int changed,
     * 0x4 means a presenter was set, and 0x8 means a full invalidate.
     */
    private long mDirtyFlags = -1L;

    public TagItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes,
                viewsWithIds));
    }

    private TagItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved, matching the two registration slots used by
        // setTagViewModel and executeBindings.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // The listener calls back clickItem with source id 1. It is created once here and attached
        // during the first full bind.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * As with onCountChanged, only fieldId 0 counts as a change; all other field ids are ignored.
     */
    private boolean onTagModelChanged(TagViewModel tagModel, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    private boolean onCountChanged(ObservableInt count, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTagModelChanged((TagViewModel) object, fieldId);
            case 1 :
                return onCountChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 69 routes to the presenter and id 135 to the tag model. Any other id returns false.
        if (69 == variableId) {
            setPresenter((TagSelectionListener) variable);
        }
        else if (135 == variableId) {
            setTagViewModel((TagViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(TagSelectionListener presenter) {
        // Setting the presenter marks bit 0x4, but no mask in executeBindings includes that bit.
        // Nothing is redrawn, and clickItem simply reads the new presenter at click time.
        this.viewModel = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TagViewModel tagModel = this.tagViewModel;
        String tagModelName = null;
        ObservableInt count = null;
        int countGet = 0;

        // Mask 0xb is bits 0x1, 0x2 and 0x8, and mask 0x9 is bits 0x1 and 0x8. For example, if
        // only the selected int changes, the flags are 0x2: the height is updated because 0x2 &
        // 0xb is nonzero, but the name is skipped because 0x2 & 0x9 is zero.
        if ((dirtyFlags & 0xbL) != 0) {


                if ((dirtyFlags & 0x9L) != 0) {

                        if (tagModel != null) {
                            // read tagModel.name
                            tagModelName = tagModel.getName();
                        }
                }


                if (tagModel != null) {
                    // read tagModel.selected
                    count = tagModel.getSelected();
                }
            // Re-registering with the current selected field, or with null, makes slot 1 stop
            // listening to the field of a replaced model.
            updateRegistration(1, count);


                if (count != null) {
                    // read tagModel.selected.get()
                    countGet = count.get();
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextBindingAdapter.setText(this.titleView, tagModelName);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // When the model or its selected field is null, countGet stays 0, so the height is set
            // to 0 pixels.
            ViewBindingAdapters.setHeightPx(this.contentLayout, countGet);
        }
        // The click listener is attached only on a full invalidate, which happens once in the
        // constructor unless invalidateAll is called again.
        if ((dirtyFlags & 0x8L) != 0) {

            this.contentLayout.setOnClickListener(this.clickListener);
        }
    }
    public void setTagViewModel(TagViewModel tagViewModel) {
        // The model is registered in slot 0 before it is stored, so its property changes reach
        // onTagModelChanged.
        updateRegistration(0, tagViewModel);
        this.tagViewModel = tagViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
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
            // Assigning 0x8 rather than ORing means the first bind runs every masked block,
            // because 0x8 falls inside masks 0xb, 0x9 and 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * sourceId and the clicked view are ignored. The current tag model, which may be null, is
     * passed to the presenter, and nothing happens when no presenter is set.
     */
    public final void clickItem(int sourceId, View callbackArg_0) {
        TagSelectionListener viewModel = this.viewModel;
        TagViewModel tagViewModel = this.tagViewModel;
        if (viewModel != null) {
            viewModel.onTagSelected(tagViewModel);
        }
    }
}
