package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import ui.main.store.ChapterFragment;
import ui.main.store.StorePageViewModel;

/**
 * Base binding for a store block with several frames, a divider and a bottom layout.
 */
public abstract class ShadowFrameBinding extends ViewDataBinding {

    // views
    public final FrameLayout topFrame;
    public final View dividerView;
    public final FrameLayout middleFrame;
    public final RelativeLayout bottomLayout;
    public final FrameLayout endFrame;
    // variables
    protected ChapterFragment modelA;
    protected StorePageViewModel modelB;
    /**
     * The badge view is a variable, not one of the bound layout views; HeaderSectionBinding sets it.
     */
    protected View badgeView;

    protected ShadowFrameBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout topFrame, View dividerView, FrameLayout middleFrame, RelativeLayout bottomLayout, FrameLayout endFrame) {
        super(bindingComponent, root, localFieldCount);
        this.topFrame = topFrame;
        this.dividerView = dividerView;
        this.middleFrame = middleFrame;
        this.bottomLayout = bottomLayout;
        this.endFrame = endFrame;
    }
    /**
     * Setters are abstract; the badge view can only be assigned by subclasses.
     */
    public abstract void setModelA(ChapterFragment ModelA);

    public abstract void setModelB(StorePageViewModel ModelB);

    public ChapterFragment getModelA() {
        return modelA;
    }

    public StorePageViewModel getModelB() {
        return modelB;
    }
}
