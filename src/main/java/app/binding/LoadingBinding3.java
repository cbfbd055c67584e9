/*
 * Binds a list section whose content is hidden while it loads. A DonateViewModel section supplies
 * an ObservableBoolean from getVisible, and its value switches between a progress bar and the
 * RecyclerView. setSection and the observable's callback only set dirty bits and request a rebind.
 * executeBindings then reads the flag, re-registers the observer and sets both visibilities
 * together. The first full pass also styles the two icons once.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.donate4.DonateViewModel;

public class LoadingBinding3 extends RecyclerSectionBinding2 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * The views with these ids are placed by id into slots 5 and 6 of the seven-slot mapBindings
     * array.
     */
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.listTitle, 5);
        VIEW_IDS.put(R.id.infoText, 6);
    }

    // views
    private final ProgressBar progressBar;
    /**
     * Pending bits: 0x1 loading flag changed, 0x2 section replaced, 0x4 full refresh set by
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    public LoadingBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view,
                7, INCLUDES, VIEW_IDS));
    }

    private LoadingBinding3(DataBindingComponent bindingComponent, View view, Object[] viewChildBinding) {
        // The 1 is the single observable slot (the loading flag). The remaining arguments hand the
        // mapped views to the parent binding in the order its constructor takes them.
        super(bindingComponent, view, 1,
                (ImageView) viewChildBinding[4],
                (ImageView) viewChildBinding[1],
                (RecyclerView) viewChildBinding[2],
                (RelativeLayout) viewChildBinding[0],
                (TextView) viewChildBinding[6],
                (RelativeLayout)viewChildBinding[5]);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.progressBar = (ProgressBar) viewChildBinding[3];
        this.progressBar.setTag(null);
        this.itemList.setTag(null);
        this.contentLayout.setTag(null);
        this.setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {  boolean variableSet = true;
        if (135 == variableId) {
            setSection((DonateViewModel) variable);
        }
        else {
            variableSet = false;
        } return variableSet;
    }

    @Override
    public void setSection(DonateViewModel Section) {
        this.mSection = Section;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared in one locked step, so changes made during binding
        // schedule a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DonateViewModel section = this.mSection;
        ObservableBoolean sectionVisible = null;
        boolean loading = false;
        int loadingProgressBarVBIS = 0;
        int loadingRecyclerViewVBGONE = 0;

        // Any of the three bits re-reads the flag. Re-registering slot 0 each time moves the
        // observer to the current section's boolean, or clears it when the section is null. In
        // that case loading stays false.
        if ((dirtyFlags & 0x7L) != 0) {

                if (section != null) {
                    sectionVisible = section.getVisible();
                }
                updateRegistration(0, sectionVisible);
                loading = false;
            if (sectionVisible != null) {
                loading = sectionVisible.get();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (loading) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
            // Example: loading true gives the progress bar 0 (VISIBLE) and the list 8 (GONE);
            // false gives the reverse, so exactly one of them shows.
            loadingProgressBarVBIS = loading ? 0 : 8;
            loadingRecyclerViewVBGONE = loading ? 8 : 0;
        }
        // Icon styling does not depend on data, so it runs only on a full refresh. The touch area
        // is widened by 20, a colour filter is applied and the right icon is hidden.
        if ((dirtyFlags & 0x4L) != 0) {
            ImageBindingAdapter.expandTouchArea(this.leftIcon, 20);
            ViewBindingAdapters.applyColorFilterImage(this.rightIcon, true);
            ViewBindingAdapters.setVisibleIfTrue(this.rightIcon, Boolean.FALSE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(loadingProgressBarVBIS);
            this.itemList.setVisibility(loadingRecyclerViewVBGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) { return true; }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                dirtyFlags = 0x4L;
            }
            requestRebind();

    }
}
