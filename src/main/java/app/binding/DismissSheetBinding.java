/*
 * Binds a bottom sheet so that a click on its image view dismisses the NoticeDialogFragment held
 * in noticeDialog. The constructor maps five views, passes four of them to ImageCardBinding4,
 * builds one IndexedClickListener and calls invalidateAll. That call's 0x2 bit makes the first
 * executeBindings pass attach the listener. setItem stores the dialog and raises bit 0x1, yet
 * executeBindings acts only on 0x2, because clickItem reads noticeDialog at click time and no view
 * depends on it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.mynovel.NoticeDialogFragment;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;

public class DismissSheetBinding extends ImageCardBinding4 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bottom_sheet_title_view, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.emai_disclaimer_view, 4);
    }

    private final ConstraintLayout mRootLayout;
    private final View.OnClickListener mCallback19;
    /**
     * Bit 0x1 marks a new dialog and 0x2 a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public DismissSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DismissSheetBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[2]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
        );
        this.imageView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        this.mCallback19 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 135 is accepted; a value of another type under that id fails the cast.
        if (135 == variableId) {
            setItem((NoticeDialogFragment) variable);
        }
            else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(NoticeDialogFragment Item) {
        this.noticeDialog = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
        // The click listener is attached once per full invalidation; a new dialog needs no rebind
        // of the view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(this.mCallback19);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int itemId, View v) {
        // The index passed to IndexedClickListener is ignored because there is one clickable view;
        // with no dialog set, the click does nothing.
        app.mynovel.NoticeDialogFragment item = noticeDialog;
        if (item != null) {
            item.dismiss();
        }
    }
}
