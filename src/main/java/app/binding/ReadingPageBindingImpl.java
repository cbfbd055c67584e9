/*
 * Binds a page container that shows either a loading frame or a content frame, sizes itself from
 * the page state and forwards loading-frame clicks to a presenter. Setters set dirty bits and
 * request a rebind. executeBindings applies visibility and size from the page state, attaches the
 * click callback on a full refresh, then runs the included layout's binding. The included binding
 * is invalidated and given the lifecycle owner together with this one, and it counts toward
 * hasPendingBindings.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.BindingAdapters;
import app.binding.adapters.ContainerSizeItem;
import app.binding.adapters.FragmentPageItem;
import app.store.home.ItemSelectionListener;

import com.dorvoza.readawrite.R;

public class ReadingPageBindingImpl extends LinearTextBinding3 implements IndexedClickListener.ClickHandler {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout loadingFrame;
    private final FrameLayout contentFrame;
    private final ProgressBinding2 loadingBinding;
    private final android.view.View.OnClickListener mCallback;
    /**
     * The dirty bits are 0x1 presenter, 0x2 page state and 0x4 full refresh. Starting at -1 marks
     * everything dirty before the first pass.
     */
    private long mDirtyFlags = -1L;

    static {
        // Five views are mapped. Index 2 hosts the included loading layout, whose binding lands at
        // index 3, and the view with id messageText is found at index 4.
        sIncludes = new IncludedLayouts(5);
        sIncludes.setIncludes(2, new String[]{"recyclerview_reading_loading_item"}, new int[]{3}, new int[]{R.layout.recyclerview_reading_loading_item});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.messageText, 4);
    }

    public ReadingPageBindingImpl(DataBindingComponent bindingComponent, View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ReadingPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // No observable fields are tracked, which is why onFieldChange always returns false.
            super(bindingComponent, root, 0
                    , (LinearLayout) bindings[0]
                    , (TextView) bindings[4]
                    );
        this.loadingFrame = (FrameLayout) bindings[1];
        this.loadingFrame.setTag(null);
        this.contentFrame = (FrameLayout) bindings[2];
        this.contentFrame.setTag(null);
        this.loadingBinding = (ProgressBinding2) bindings[3];
        setContainedBinding(this.loadingBinding);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        // The included binding is invalidated too, so a full refresh also redraws the loading
        // item.
        loadingBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((ItemSelectionListener) variable);
        } else if (135 == variableId) {
            setPageState((FragmentPageItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(ItemSelectionListener Presenter) {
        // Stored in the presenter field, which only clickItem reads. Bit 0x1 falls outside both
        // masks in executeBindings, so this setter triggers no view update.
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setPageState(FragmentPageItem PageState) {
        // Stored in the footerHelper field, which executeBindings and clickItem read. Bit 0x2 is
        // in mask 0x6, so visibility and size are recomputed.
        this.footerHelper = PageState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float PageStateGetPresenterContainerWidth = 0;
        float PageStateGetPresenterContainerHeight = 0;
        boolean loadingFrameVisible = false;
        boolean isPrimaryBoolean1 = false;
        FragmentPageItem pageState = this.footerHelper;
        boolean contentFrameVisible = false;

        if ((dirtyFlags & 0x6L) != 0) {
                ContainerSizeItem presenterIsPrimary = null;

                // A null page state leaves isPrimary false and both sizes 0. The loading frame
                // then shows, the content frame hides, and the container gets width and height 0.
                if (pageState != null) {
                        // read pageState.getPresenter()
                        presenterIsPrimary = pageState.getAdapter();
                        isPrimaryBoolean1 = pageState.isPrimary();
                }


                // The sizes come from the object returned by getAdapter. If that is null, both
                // sizes stay 0 while visibility still follows isPrimary.
                if (presenterIsPrimary != null) {
                        // read pageState.getPresenter().getContainerHeight()
                        PageStateGetPresenterContainerHeight = presenterIsPrimary.getContainerHeight();
                        // read pageState.getPresenter().getContainerWidth()
                        PageStateGetPresenterContainerWidth = presenterIsPrimary.getContainerWidth();
                }

            // Example: isPrimary true makes the content frame visible and the loading frame
            // hidden, and false gives the reverse. The two flags are always opposite.
            contentFrameVisible = isPrimaryBoolean1;
            // read !pageState.isPrimary()
            loadingFrameVisible = !isPrimaryBoolean1;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The click listener depends only on the full-refresh bit. It is attached on the first
            // pass and after invalidateAll, not on variable changes.
            this.loadingFrame.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapters.setVisibleIfTrue(this.loadingFrame, loadingFrameVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.contentFrame, contentFrameVisible);
            ViewBindingAdapters.setWidthPx(this.container, PageStateGetPresenterContainerWidth);
            ViewBindingAdapters.setHeightPx(this.container, PageStateGetPresenterContainerHeight);
        }
        // trigger executePendingBindings on included layouts if any
        ViewDataBinding.executeBindingsOn(loadingBinding);
    }

    /**
     * Forwards a loading-frame click as presenter.onItemSelected(pageState.getType()). If either
     * the presenter or the page state is null, the click is dropped and nothing is called.
     */
    @Override
    public final void clickItem(int index, View view) {
        // localize variables for thread safety
        ItemSelectionListener presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        FragmentPageItem pageState = this.footerHelper;
        // presenter != null && pageState != null
        boolean presenterItemPressedPageStateItemTypeAndroidDatabindingTrueVariable = false;
        // pageState != null
        boolean footerHelperJavaLangObjectNull = false;



        presenterJavaLangObjectNull = (presenter) != (null);
        footerHelperJavaLangObjectNull = (pageState) != (null);


        presenterItemPressedPageStateItemTypeAndroidDatabindingTrueVariable = (presenterJavaLangObjectNull) && (footerHelperJavaLangObjectNull);
        if (presenterItemPressedPageStateItemTypeAndroidDatabindingTrueVariable) {


            presenter.onItemSelected(pageState.getType());
        }
    }
}
