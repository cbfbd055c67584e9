/*
 * Binds a pager screen with four tab layouts, a root layout and an image to a CoverZoomPresenter.
 * Nothing is observed, so onFieldChange always returns false, and rebinds come only from
 * setHandler (bit 0x1) or invalidateAll (bit 0x2). When either bit is set, executeBindings asks
 * the presenter for one touch listener and puts it on the first two tab layouts. On a full rebind
 * it also attaches four click listeners, and every id they carry leads clickItem to close the
 * presenter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapters;
import app.cover2.CoverZoomPresenter;
import app.ui.listener.IndexedClickListener;

public class PagerBinding2 extends PagerBinding implements IndexedClickListener.ClickHandler {

    // Click handlers
    private final View.OnClickListener firstClick;
    /**
     * Ids carried to clickItem: firstClick 1, secondClick 4, thirdClick 3, fourthClick 2.
     */
    private final View.OnClickListener secondClick;
    private final View.OnClickListener thirdClick;
    private final View.OnClickListener fourthClick;
    private final RelativeLayout rootLayout;
    private final ImageView imageView;
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewIdsMap = new SparseIntArray();
    static {
        // The pager takes slot 6, the last of the seven slots passed to mapBindings.
        viewIdsMap.put(R.id.pager, 6);
    }
    /**
     * Bits: 0x1 presenter replaced, 0x2 full rebind. -1 holds until the constructor's
     * invalidateAll sets 0x2.
     */
    private long dirtyFlags = -1L;
    public PagerBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewIdsMap));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observer slots are registered, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 85 is accepted, casting to CoverZoomPresenter. Other ids return false.
        if (85 == variableId) {
            setHandler((CoverZoomPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(CoverZoomPresenter viewModel) {
        this.mHandler = viewModel;
        synchronized(this) {
            // Bit 0x1 matches only the touch-listener branch (mask 0x3). Click listeners are not
            // re-attached.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared in one locked step, so bits set later wait for the next
        // pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Declare all variables first
        CoverZoomPresenter vm = this.mHandler;
        View.OnTouchListener touchEventCallback = null;
        // Get values only if needed
        if ((dirtyFlags & 0x3L) != 0) {
            // A new listener is created on each matching pass and shared by both tabs. A null
            // presenter installs null.
            touchEventCallback = vm != null ? vm.createTouchListener() : null;
        }
        // Apply view bindings based on type
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setTouchListener(this.firstTabLayout, touchEventCallback);
            ViewBindingAdapters.setTouchListener(this.secondTabLayout, touchEventCallback);
        }
        // Set one-time bindings and listeners
        if ((dirtyFlags & 0x2L) != 0) {
            // Wiring: thirdTabLayout gets id 4, rootLayout id 1, imageView id 2, fourthTabLayout
            // id 3.
            thirdTabLayout.setOnClickListener(secondClick);
            rootLayout.setOnClickListener(firstClick);
            imageView.setOnClickListener(fourthClick);
            fourthTabLayout.setOnClickListener(thirdClick);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2, which matches both masks in executeBindings.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int viewId, View root) {
        CoverZoomPresenter vm = this.mHandler;
        // All four ids call close(). A null presenter ignores the click.
        switch (viewId) {
            case 1:
                if (vm != null) vm.close();
                break;
            case 2:
                if (vm != null) vm.close();
                break;
            case 3:
                if (vm != null) vm.close();
                break;
            case 4:
                if (vm != null) vm.close();
                break;
            default:
                // Do nothing for unknown view IDs
                break;
        }
    }
    private PagerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots, matching the onFieldChange that always returns false.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        this.firstTabLayout.setTag(null);
        this.secondTabLayout.setTag(null);
        this.thirdTabLayout.setTag(null);
        rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.fourthTabLayout.setTag(null);
        setRootTag(root);
        this.firstClick = new IndexedClickListener(this, 1);
        this.secondClick = new IndexedClickListener(this, 4);
        this.thirdClick = new IndexedClickListener(this, 3);
        this.fourthClick = new IndexedClickListener(this, 2);
        // Called last, so the first rebind sees every view and listener assigned.
        invalidateAll();
    }
}
