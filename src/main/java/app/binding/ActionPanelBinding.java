/*
 * Binds a panel layout to two variables: a TextHolder, whose text is passed to loadImageFitCenter
 * for iconView, and a Dismissable, which is dismissed when the action button is clicked. Each
 * setter stores its value, sets a dirty bit, notifies observers of this binding and requests a
 * rebind. executeBindings then takes and clears the bits under the lock and updates only the views
 * covered by the set bits. A full rebind from invalidateAll also applies the color filters, the
 * button text, the click effect and the click listener, and later passes leave these alone.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapters.ViewBindingAdapters;
import app.donate3.Dismissable;
import app.donate4.TextHolder;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ActionPanelBinding extends ArticleItemBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        // Maps the ids of views that carry no binding tag to their slots in the array from
        // mapBindings, here slots 6 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomContentBarrier, 6);
        sViewsWithIds.put(R.id.contentTitle, 7);
        sViewsWithIds.put(R.id.contentSubTitle, 8);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback9;

    public ActionPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and collects its 9 bound views into an array
        // indexed by slot; the private constructor casts each slot to its view type.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActionPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RawButton) bindings[5]
            , (ImageView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[6]
            );
        // The markers used to find the views are cleared once the views are held in fields.
        this.countView.setTag(null);
        this.actionButton.setTag(null);
        this.coverImage.setTag(null);
        this.iconView.setTag(null);
        this.badgeIcon.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Built with this binding as its ClickHandler and id 1. It must exist before
        // invalidateAll, because the full pass that call schedules attaches it to actionButton.
        this.mCallback9 = new IndexedClickListener(this, 1);
        // Replaces the initial -1 flags with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        java.lang.String itemIcon = null;
        // setItem sets bit 0x1, setDetail sets 0x2 and invalidateAll sets 0x4. The bits are copied
        // and zeroed in one locked step, so a setter that runs during this pass leaves its bit set
        // for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TextHolder item = this.detail;

        // Mask 0x6 matches a detail change or a full rebind. For example, after setDetail alone
        // the flags are 0x2: 0x2 & 0x6 is nonzero, so the image reloads, while 0x2 & 0x4 is zero,
        // so the static block below is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                    // A null detail leaves itemIcon null, and that null is still passed to
                    // loadImageFitCenter below.
                    if (item != null) {
                        // read item.text
                        itemIcon = item.getText();
                    }
        }
        // This setup depends on no variable, so it runs only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdapters.applyColorFilterText(this.countView, true);
            this.actionButton.setOnClickListener(mCallback9);
            // The button text comes from a fixed string resource, read through the button's own
            // resources.
            ButtonBindingAdapter.setButtonText(this.actionButton, this.actionButton.getResources().getString(2131953323));
            com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter.setClickEffect(this.actionButton, true);
            ViewBindingAdapters.applyColorFilterImage(this.coverImage, true);
            ViewBindingAdapters.applyColorFilterImage(this.badgeIcon, true);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapters.loadImageFitCenter(this.iconView, itemIcon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the 0x1 bit from setItem.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 0x4 alone passes both the 0x6 and 0x4 tests, so
            // every block runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // detail != null
        boolean detailJavaLangObjectNull = false;
        // detail
        Dismissable detail = this.item;

        // The item is read at click time, so a Dismissable set after the last rebind still gets
        // the click. A null item makes the click do nothing. sourceId is not checked, because this
        // binding creates only one listener.
        detailJavaLangObjectNull = (detail) != (null);
        if (detailJavaLangObjectNull) {

            detail.dismiss();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell that this layout declares no such
        // variable.
        if (69 == variableId) {
            setItem((Dismissable) variable);
        }
        else if  (135 == variableId) {
            setDetail((TextHolder) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }
    /**
     * Stores the value and sets bit 0x1. executeBindings updates no view from it; clickItem reads
     * it when the button is clicked.
     */
    @Override
    public void setItem(Dismissable Detail) {
        this.item = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which triggers the image reload in the next pass. The id 135 passed to
     * notifyPropertyChanged matches the one setVariable routes here.
     */
    @Override
    public void setDetail(TextHolder item) {
        this.detail = item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
