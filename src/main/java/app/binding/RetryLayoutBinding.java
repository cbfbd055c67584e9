/*
 * Binds a layout that includes one child layout, held as retryView (an
 * AbstractSettingItemBinding), and accepts a CoinProductsFragmentViewModel as its only variable.
 * Apart from the child nothing is observed: executeBindings applies fixed text appearance and
 * image settings only on a full rebind (bit 0x4) and then always runs the child's bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the child as well, so
 * parent and child rebind together.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.billing2.CoinProductsFragmentViewModel;

public class RetryLayoutBinding extends ChatNovelReplyBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;
    private final RelativeLayout footerContainer;
    private final ImageView imageView;

    static {
        // 16 view slots in total; the single included layout, tap_to_retry, is placed in slot 6
        // and sits inside the view in slot 4.
        includes = new ViewDataBinding.IncludedLayouts(16);
        includes.setIncludes(4
            , new String[] {"tap_to_retry"}
            , new int[] {6}
            , new int[] {2131559511});
        // Slots 7 to 15 are filled from these view ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362322, 7);
        sViewsWithIds.put(2131362950, 8);
        sViewsWithIds.put(2131363495, 9);
        sViewsWithIds.put(2131363736, 10);
        sViewsWithIds.put(2131363862, 11);
        sViewsWithIds.put(2131363305, 12);
        sViewsWithIds.put(2131362785, 13);
        sViewsWithIds.put(2131362786, 14);
        sViewsWithIds.put(2131363760, 15);
    }

    public RetryLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, sViewsWithIds));
    }

    /**
     * Bit 0x1 marks a change reported for local field 0, the slot typed as the included
     * AbstractSettingItemBinding; executeBindings tests only 0x4, so this bit just triggers a pass
     * that re-runs the child's bindings.
     */
    private boolean onChangeStatusObservable(AbstractSettingItemBinding observable, int fieldId) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeStatusObservable((AbstractSettingItemBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to the included binding so both observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.retryView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 135 is the only one accepted; its value must be a
        // CoinProductsFragmentViewModel.
        if (135 == variableId) {
            setRetryListener((CoinProductsFragmentViewModel) variable);

        } else {

            variableSet = false;
        }
        return variableSet;
    }

    public void setRetryListener(CoinProductsFragmentViewModel presenter) {
        // Only stores the presenter: no dirty bit is set, no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mPresenter = presenter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only bit 0x4, set by invalidateAll, runs these constant settings, so they are applied
        // once per full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            app.binding.adapters.ListBindingAdapters.setTextAppearance(this.actionText, android.graphics.Typeface.BOLD);
            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.mediaImage, true);
            app.binding.adapters.ViewBindingAdapters.setVisibleOrInvisible(this.mediaImage, Boolean.TRUE);
            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.imageView, true);
            app.binding.adapters.ListBindingAdapters.setTextAppearance(this.timeText, android.graphics.Typeface.BOLD);
        }
        // Runs on every pass regardless of the bits, so the included layout's pending bindings
        // execute together with this one.
        executeBindingsOn(retryView);
    }

    private RetryLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, local field 0 of onFieldChange; slot 6 is the included binding that
        // becomes retryView.
        super(bindingComponent, root, 1
            , (ImageView) bindings[7]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[1]
            , (FrameLayout) bindings[8]
            , (ImageView) bindings[5]
            , (ProgressBar) bindings[12]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[10]
            , (RelativeLayout) bindings[15]
            , (RecyclerView) bindings[11]
            , (AbstractSettingItemBinding) bindings[6]
            , (FrameLayout) bindings[4]
            );
        this.actionText.setTag(null);
        this.mediaImage.setTag(null);
        this.footerContainer = (RelativeLayout) bindings[0];
        this.footerContainer.setTag(null);
        this.imageView = (ImageView) bindings[3];
        this.imageView.setTag(null);
        this.timeText.setTag(null);
        setContainedBinding(this.retryView);
        // super.footerContainer is the superclass field of that name, distinct from this class's
        // own footerContainer, which holds the root RelativeLayout from slot 0.
        super.footerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces pending bits with 0x4 and invalidates the child too, so both layouts
                // fully rebind on the next pass.
                mDirtyFlags = 0x4L;
        }
        retryView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending bindings in the child count as pending for this binding.
        if (retryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

}
