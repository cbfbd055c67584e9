/*
 * Binds a layout whose only dynamic content is one included tag layout. Two variables are stored
 * in the inherited pagerState and listState fields and forwarded to that included binding as its
 * image model and label model. Setters record what changed in a dirty-flag bitmask and request a
 * rebind. executeBindings later clears the mask and pushes only the changed values. Flag 1 tracks
 * the message variable, flag 2 the callback variable, and flag 4 a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.list2.ActionCallback;
import app.article.list2.StyleItemViewModel;

public class ChatNovelMachineTranslateBinding extends ModelPairBinding2  {
    /**
     * There is one include: inside view slot 0, the root, sits the tag layout, and its binding
     * lands in slot 1 of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private long mDirtyFlags;
    private final ImageLabelBindingBase mIncludedLayout0;
    private final RelativeLayout mboundView0;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(2);
        INCLUDES.setIncludes(0, new String[]{"machine_translate_tag_layout"}, new int[]{1}, new int[]{2131558902});
        VIEWS_WITH_IDS = null;
    }

    private ChatNovelMachineTranslateBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        super(bindingComponent, view, 0);
        this.mDirtyFlags = -1;
        // Slot 1 holds the included layout's binding rather than a view, and marking it contained
        // routes the child's rebind requests through this binding.
        this.mIncludedLayout0 = (ImageLabelBindingBase) objArr[1];
        setContainedBinding(this.mIncludedLayout0);
        this.mboundView0 = (RelativeLayout) objArr[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 4 is the full-refresh bit, and the masks 5 and 6 in executeBindings both
            // include it, so both models are pushed on the next pass.
            this.mDirtyFlags = 4;
        }
        this.mIncludedLayout0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mIncludedLayout0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Variable id 69 maps to setMessage and 135 to setCallback; any other id returns false so
        // the caller knows this layout has no such variable.
        if (69 == i) {
            setMessage((ActionCallback) obj);
        } else if (135 != i) {
            return false;
        } else {
            setCallback((StyleItemViewModel) obj);
        }
        return true;
    }

    public void setMessage(ActionCallback actionCallback) {
        this.pagerState = actionCallback;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setCallback(StyleItemViewModel styleItemViewModel) {
        this.listState = styleItemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mIncludedLayout0.setLifecycleOwner(lifecycleOwner);
    }

    public ChatNovelMachineTranslateBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are registered, so a field change never marks anything dirty here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ActionCallback state = this.pagerState;
        StyleItemViewModel listState = this.listState;
        long j = dirtyFlags;
        // Mask 5 is flag 1 (message) or flag 4 (full refresh). For example, after only setCallback
        // the flags are 2, and 2 & 5 is 0, so the image model is left alone while 2 & 6 pushes the
        // label model.
        if ((j & 5) != 0) {
            this.mIncludedLayout0.setImageModel(state);
        }
        if ((6 & j) != 0) {
            this.mIncludedLayout0.setLabelModel(listState);
        }
        // Runs the included binding's pending work now, so its views reflect the new models in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.mIncludedLayout0);
    }
}
