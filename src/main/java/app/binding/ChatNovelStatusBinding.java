/*
 * Sets the background of a content layout to one of two drawables, chosen from the value that
 * ResourceUtils.getCurrentTheme returns. There are no variables and no observed fields, so the
 * only trigger is invalidateAll, which sets bit 0x1 and requests a rebind. executeBindings then
 * reads that value once and applies the drawable. Three further views are found by id and handed
 * to the superclass.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ResourceUtils;
import app.ui.resources.ResourceHelper;

public class ChatNovelStatusBinding extends CountBadgeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to array slots 2 to 4, so mapBindings puts those views where the
        // constructor casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_close, 2);
        sViewsWithIds.put(R.id.online_status, 3);
        sViewsWithIds.put(R.id.conn_indicator, 4);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    private final LinearLayout contentLayout;
    private long mDirtyFlags = -1L;


    public ChatNovelStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: root at 0, content layout at 1, id-mapped views at 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }


    private ChatNovelStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, which matches the empty onFieldChange.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[2]
        );

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int dirtyLocalFieldBit)
    {
        switch (localFieldId) {
        }
        // No field is ever registered, so any change callback is reported as not handled.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as accepted, and nothing is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean useAlternateDrawable = true;
        boolean statusIsTwo = false;
        int status;
        boolean statusIsZero;
        Drawable h;

        if ((dirtyFlags & 0x1L) != 0)
        {
            // The status is read only when bit 0x1 is set, which happens only in invalidateAll(). Later
            // changes to the status are not shown until the binding is invalidated again.
            status = ResourceUtils.getCurrentTheme();
            statusIsZero = status == 0;
            if ((dirtyFlags & 0x1L) != 0) {
                if (statusIsZero)
                {
                    // Bits 0x10, 0x8, 0x4 and 0x2 are added only to the local copy; of these, only
                    // 0x8 is checked, to gate the status == 2 test.
                    dirtyFlags |= 0x10L;
                }
                else
                {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        else
        {
            status = 0;
            statusIsZero = false;
        }

        if ((dirtyFlags & 0x8L) != 0 && status == 2)
        {
            statusIsTwo = true;
        }

        if ((dirtyFlags & 0x1L) != 0)
        {
            // status 0 or 2 selects the alternate indicator drawable
            if (!statusIsZero)
            {
                // Example: status 1 sets 0x8, the status == 2 test fails, so useAlternateDrawable
                // becomes false and the second resource id is used; status 2 leaves it true.
                useAlternateDrawable = statusIsTwo;
            }

            if ((dirtyFlags & 0x1L) != 0)
            {
                if (useAlternateDrawable)
                {
                    dirtyFlags |= 0x4L;
                }
                else
                {
                    dirtyFlags |= 0x2L;
                }
            }

            // The drawable is looked up through the content layout's context.
            h = ResourceHelper.getDrawable(contentLayout.getContext()
                    , useAlternateDrawable ? 2131231071 : 2131231070);
        }
        else
        {
            h = null;
        }

        if ((dirtyFlags & 0x1L) != 0)
        {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(contentLayout, h);
        }
    }

    @Override
    public boolean hasPendingBindings() {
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
            // Assigning 0x1 is a full rebind, since it is the only stored bit that executeBindings
            // checks.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
