/*
 * Binds one tag view model's name to a text view and reports taps on it to a listener. Bit 1 marks
 * a new or changed tag, 2 a new listener and 4 a full invalidation. executeBindings reads the name
 * under mask 5 and attaches the click listener only under bit 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.coin.ui.TagSelectionListener;
import app.coin.ui.TagViewListener;

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;

public class TagNameBinding extends TagLabelBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdsByIndex;
    private final RelativeLayout rootLayout;
    private long dirtyFlags;
    static {
        // No view ids are mapped, so the bindings array holds only the two views at slots 0 and 1.
        viewIdsByIndex = null;
    }

    public TagNameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdsByIndex));
    }

    private final View.OnClickListener tagClickListener;

    private  TagNameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 given to super is the single local field id, slot 0, used for the tag.
        super(bindingComponent, root, 1, (TextView) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mTagText.setTag(null);
        setRootTag(root);
        this.tagClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTagModel((TagViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTagModel(TagViewModel tagModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 sets the listener and id 135 sets the tag. Any other id returns false.
        if (69 == variableId) {
            setCallbacks((TagViewListener) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setTagModel((TagViewModel) variable);
        }
        return true;
    }

    /**
     * Bit 2 is not tested by executeBindings, because clickItem reads the listener field only when
     * a tap happens.
     */
    public void setCallbacks(TagViewListener Callbacks) {
        this.mTagModel = Callbacks;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setTagModel(TagViewModel TagModel) {
        // Registering before the field is stored moves observation from the previous tag to this
        // one, so its notifications reach onChangeTagModel.
        updateRegistration(0, TagModel);
        this.mTagViewModel = TagModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String tagName;
        long dirtyValues;
        synchronized (this) {
            dirtyValues = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TagViewModel tagModel2 = this.mTagViewModel;
        // Mask 5 re-reads the name after a tag change or a full invalidation. A null tag gives
        // null text.
        if ((dirtyValues & 5) == 0 || tagModel2 == null) {
            tagName = null;
        } else {
            tagName = tagModel2.getName();
        }
        // The listener never changes, so it is attached only on a full invalidation.
        if ((dirtyValues & 4) != 0) {
            this.mTagText.setOnClickListener(this.tagClickListener);
        }
        if ((dirtyValues & 5) != 0) {
            BindingAdapters.setText(this.mTagText, tagName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is part of mask 5, so a full invalidation re-reads the name as well as
            // attaching the listener.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        TagSelectionListener tagModel = this.mTagModel;
        TagViewModel viewModel = this.mTagViewModel;
        if (tagModel != null) {
            tagModel.onTagSelected(viewModel);
        }
    }
}
