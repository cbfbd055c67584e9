/*
 * Fills a FlowLayout with tags taken from a TagListHolder and passes a TagViewListener along to
 * the layout adapter. Two setters store the listener and the holder. Observer slot 0 tracks the
 * holder's ObservableField of tags, so replacing the list inside that field also marks the binding
 * dirty. Each executeBindings pass reads the field again, points the observer slot at it and hands
 * the list and the listener to ImageBindingAdapter.bindFlowItems in one call.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;
import app.coin.ui.TagViewListener;
import app.donate.callback.TagListHolder;
import app.model3.ListItem2;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.FlowLayout;

import java.util.List;

public class FlowTagsBinding extends FlowTagBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_sheet_title_view, 2);
        sViewsWithIds.put(R.id.loading_progressbar, 3);
        sViewsWithIds.put(R.id.popup_listview, 4);
    }

    private final RelativeLayout mRoot;
    /**
     * Bits: 0x1 tags field changed, 0x2 listener set, 0x4 holder set, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FlowTagsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FlowTagsBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // A local field count of 1 gives one observer slot, index 0, used for the tags field.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (FlowLayout) bindings[1]
                , (RelativeLayout) bindings[2]
                , (ScrollView) bindings[4]
        );
        this.tagLayout.setTag(null);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Field id 0 means the observed field's value itself changed; returning true tells the base
     * class to schedule a rebind, while other field ids are ignored.
     */
    private boolean onChangeTags(ObservableField<List<ListItem2>> Tags, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTags((ObservableField<List<ListItem2>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 69 sets the listener and id 135 the holder; any other id returns false.
        if (69 == variableId) {
            setNovelInfo((TagViewListener) variable);
        }
        else if (135 == variableId) {
            setTagList((TagListHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNovelInfo(TagViewListener NovelInfo) {
        this.viewListener = NovelInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setTagList(TagListHolder TagList) {
        this.tagListHolder = TagList;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TagViewListener novelInfo = viewListener;
        TagListHolder tagListHolder = this.tagListHolder;
        List<ListItem2> tagList = null;

        // Every bit leads to the same work, so any change redraws all tags. For example,
        // setNovelInfo raises only 0x2, yet the tag list is read again and bound with the new
        // listener.
        if ((dirtyFlags & 0xfL) != 0) {


            // read tagListHolder.tags
            ObservableField<List<ListItem2>> Tags = null;
            if (tagListHolder != null) {
                Tags = tagListHolder.getTags();
            }
            // Registers the current tags field in slot 0 so later changes to it reach
            // onChangeTags; with no holder, null is passed and tagList stays null.
            updateRegistration(0, Tags);


            if (Tags != null) {
                // read tagListHolder.tags.get()
                tagList = Tags.get();
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            ImageBindingAdapter.bindFlowItems(this.tagLayout, tagList, novelInfo, null, null);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        // True from any setter, tag change or invalidateAll until the next pass clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
