/*
 * Binds a frame layout that holds two included recyclerview_item_author layouts, each in its own
 * inner frame, exposed as primaryView and secondaryView through the base class. The layout has no
 * variables of its own. Its work is to pass lifecycle owners, invalidation and pending-binding
 * checks on to the two included bindings, and to flush them whenever it binds. Bits 0x1 and 0x2
 * mark changes reported for the two included bindings, and 0x4 marks a full invalidation.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;

public class AuthorListBinding extends BaseCardBinding4 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // There are 5 slots: the root and two inner frames take slots 0 to 2, and the includes
        // inside slots 1 and 2 store their bindings in slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"recyclerview_item_author"}, new int[]{3}, new int[]{R.layout.recyclerview_item_author});
        sIncludes.setIncludes(2, new String[]{"recyclerview_item_author"}, new int[]{4}, new int[]{R.layout.recyclerview_item_author});
    }

    // views
    @NonNull
    private final FrameLayout firstAuthorFrame;
    @NonNull
    private final FrameLayout secondAuthorFrame;
    @NonNull
    private final FrameLayout thirdAuthorFrame;
    // values
    private long dirtyFlags = -1;

    public AuthorListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AuthorListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (ArticleDetailBinding4) bindings[3]
                , (ArticleDetailBinding4) bindings[4]
        );
        // Registering both included bindings ties their rebind requests to this binding and lets
        // executeBindingsOn flush them.
        setContainedBinding(primaryView);
        setContainedBinding(secondaryView);
        firstAuthorFrame = (FrameLayout) bindings[0];
        firstAuthorFrame.setTag(null);
        secondAuthorFrame = (FrameLayout) bindings[1];
        secondAuthorFrame.setTag(null);
        thirdAuthorFrame = (FrameLayout) bindings[2];
        thirdAuthorFrame.setTag(null);
        setRootTag(root);

        // Schedules the first pass, which flushes both included bindings.
        invalidateAll();

    }

    //============================================================================
    // Methods
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        primaryView.setLifecycleOwner(lifecycleOwner);
        secondaryView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is stored here, and every id is reported as accepted.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Clean own flags are not enough: pending work in either included binding still makes this
        // binding pending.
        return primaryView.hasPendingBindings()
                || secondaryView.hasPendingBindings()
                || false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 replaces any other bits. The included bindings are invalidated separately
            // because they keep their own flags.
            dirtyFlags = 0x4L;
        }
        primaryView.invalidateAll();
        secondaryView.invalidateAll();
        requestRebind();
    }

    //============================================================================
    // Methods
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 and 1 stand for the first and second included binding. Any other id is
        // ignored.
        switch (localFieldId) {
            case 0:
                return onFirstAuthorChanged((ArticleDetailBinding4) object, fieldId);
            case 1:
                return onSecondAuthorChanged((ArticleDetailBinding4) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing here is derived from the flags, so they are simply cleared before both included
        // bindings are flushed.
        synchronized (this) {
            dirtyFlags = 0;
        }
        executeBindingsOn(primaryView);
        executeBindingsOn(secondaryView);
    }

    //============================================================================
    // Methods
    private boolean onFirstAuthorChanged(ArticleDetailBinding4 observable, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets the bit. Any other id returns false.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSecondAuthorChanged(ArticleDetailBinding4 observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
}
