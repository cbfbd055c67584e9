/*
 * Binds a ChatNovelYoutubeMessageModel to a row by writing the model's title name into textPrimary
 * and loading its cover image URL into imageBadge. setViewModel and invalidateAll only set bits in
 * mDirtyFlags under the instance lock and request a rebind. executeBindings takes and clears those
 * bits, reads the model once, and updates both views together. No field inside the model is
 * observed, so onFieldChange always returns false and a change inside the model shows only after
 * setViewModel or invalidateAll is called again.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelYoutubeMessageModel;

import app.adapters.TextAdapters;
import app.adapters.ViewAdapters;

public class ChatNovelItemBinding14 extends AbstractPriceItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout root;

    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Four view IDs map to slots 3 to 6; these views carry no bound expressions here and are
        // only handed to the superclass by the private constructor.
        sViewsWithIds = new SparseIntArray();
        ChatNovelItemBinding14.sViewsWithIds.put(2131364751, 3);
        ChatNovelItemBinding14.sViewsWithIds.put(2131364752, 4);
        ChatNovelItemBinding14.sViewsWithIds.put(2131364754, 5);
        ChatNovelItemBinding14.sViewsWithIds.put(2131364684, 6);
    }

    public ChatNovelItemBinding14(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, ChatNovelItemBinding14.sIncludes, ChatNovelItemBinding14.sViewsWithIds));
    }

    private ChatNovelItemBinding14(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] stateEntries) {
        // mapBindings returns seven slots: slot 0 is the root layout, and the other six go to the
        // superclass constructor in the order it declares them.
        super(bindingComponent, root, 0, (TextView) stateEntries[2], (TextView) stateEntries[6], (ImageView) stateEntries[3], (ImageView) stateEntries[4], (ImageView) stateEntries[1], (ImageView) stateEntries[5]);
        // All bits are set, so the binding counts as pending until invalidateAll below narrows it
        // to the full-refresh bit 2.
        this.mDirtyFlags = -1L;
        (this.root = (ConstraintLayout) stateEntries[0]).setTag((Object) null);
        this.textPrimary.setTag((Object) null);
        this.imageBadge.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object object) {
        boolean variableSet = true;
        // 135 is the variable ID for the view model; any other ID returns false.
        if (135 == variableId) {
            this.setViewModel((ChatNovelYoutubeMessageModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(final ChatNovelYoutubeMessageModel chatNovelItem) {
        this.viewModel = chatNovelItem;
        synchronized (this) {
            // Bit 1 marks a new view model; the next executeBindings pass reads it.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags2;
        synchronized (this) {
            mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ChatNovelYoutubeMessageModel presenter = this.viewModel;
        String titleName;
        String coverImageUrl;
        // Bit 1 (new view model) or bit 2 (invalidateAll) triggers a read. A null view model
        // leaves both values null, so null is passed to both adapters instead of keeping the
        // previous model's title and image.
        if ((mDirtyFlags2 & 0x3L) != 0x0L && presenter != null) {
            coverImageUrl = presenter.getCoverImageUrl();
            titleName = presenter.getTitleName();
        } else {
            coverImageUrl = null;
            titleName = null;
        }
        if ((mDirtyFlags2 & 0x3L) != 0x0L) {
            TextAdapters.setText(this.textPrimary, titleName);
            // The placeholder arguments are passed as 0 and null unchanged on every pass.
            ViewBindingAdapters.loadImageWithPlaceholder(this.imageBadge, coverImageUrl, 0, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The inverted test gives the same result as the other bindings: pending whenever any
            // dirty bit is set.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-refresh bit alone, which the 0x3 mask in
            // executeBindings also covers.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

}
