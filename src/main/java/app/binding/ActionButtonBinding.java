/*
 * Binds a layout whose action icon forwards each click as TagAction.NO_ACTION to the current
 * TagActionListener. setActionListener stores the listener in the inherited profileModel field and
 * sets bit 0x1. invalidateAll sets bit 0x2. executeBindings clears both bits but acts only on 0x2,
 * when it attaches the click listener. Because clickItem reads profileModel at click time,
 * replacing the listener needs no view update.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;
import app.ui.listener.IndexedClickListener;

public class ActionButtonBinding extends ProfileImageBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps one view id to slot 2 of the array that mapBindings fills. That view goes to the
        // superclass constructor, while slots 0 and 1 hold the root layout and the icon.
        sViewsWithIds.put(2131363058, 2);
    }

    private final RelativeLayout rootLayout;
    private final ImageView actionIcon;
    private final View.OnClickListener iconClickListener;

    // dirty flag
    private long dirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): profileModel
        flag 1 (0x2L): null
    flag mapping end*/

    public ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, one more than the highest index used (2).
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields: nothing here is watched for changes, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]);
        this.actionIcon = (ImageView) bindings[1];
        this.actionIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // The listener is built with this binding as its handler and id 1. clickItem ignores the
        // id, because only this one listener exists.
        this.iconClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than OR-ing, so only bit 0x2 is left pending. That is the bit
                // executeBindings checks before attaching the click listener.
                dirtyFlags = 0x2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 69 is the only accepted variable id. Any other id returns false and changes nothing. A
        // value of the wrong type throws ClassCastException at the cast.
        if (69 == variableId) {
            this.setActionListener((TagActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActionListener(@Nullable TagActionListener ActionListener) {
        this.profileModel = ActionListener;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x2 is set only by invalidateAll, so the listener is attached on the first bind and
        // after each full invalidation. A new action listener alone (bit 0x1) does not reattach
        // it.
        if ((dirtyFlags & 0x2L) != 0) {
            this.actionIcon.setOnClickListener(this.iconClickListener);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        TagActionListener profileModel = this.profileModel;
        // profileModel != null
        boolean profileModelJavaLangObjectNull = false;

        // The check runs on a local copy, so a click before any listener is set, or after it is
        // set to null, does nothing.
        profileModelJavaLangObjectNull = (profileModel) != (null);
        if (profileModelJavaLangObjectNull) {

            profileModel.onTagAction(TagAction.NO_ACTION);
        }
    }
}
