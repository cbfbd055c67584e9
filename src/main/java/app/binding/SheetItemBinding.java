/*
 * Binds a bottom-sheet panel layout to two variables. setPanelViewModel and setReaderSettings each
 * store a value, set a dirty bit and request a rebind, and executeBindings then reads the bits to
 * decide which views to update. Panel values drive the texts, colors, visibility, height and the
 * list's layout manager, while the reader settings only supply the list adapter. A full rebind,
 * started by invalidateAll in the constructor, also sets a fixed corner radius on coverImage.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ItemRecyclerAdapter;
import app.binding.adapters.ViewBindingAdapters;
import format.TextBindingAdapter;
import app.spacing.AdapterHolder;
import com.dorvoza.readawrite.ui.view.RecyclerViewBottomSheetDialogFragment;
import com.dorvoza.readawrite.ui.view.BottomSheetParams;

public class SheetItemBinding extends ReaderPanelBinding5 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = null;
    /**
     * Bit 1 is the panel view model, bit 2 the reader settings and bit 4 a full rebind. The -1
     * start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout constraintLayout;
    private final LinearLayout contentLayout;
    private final View dividerView;

    public SheetItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, INCLUDES, VIEW_IDS));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 121 goes to the panel and id 135 to the settings. Any other id returns false, telling
        // the caller it was not handled. A value of the wrong type fails the cast.
        if (121 == variableId) {
            this.setPanelViewModel((BottomSheetParams) variable);
            return true;
        } else if (135 != variableId) {
            return false;
        } else {
            this.setReaderSettings((AdapterHolder) variable);
            return true;
        }
    }

    @Override
    public void setPanelViewModel(BottomSheetParams panelViewModel) {
        this.panelViewModel = panelViewModel;
        synchronized (this) {
            // Setting bit 1 alone makes the next pass refresh only the panel-driven views and
            // leave the adapter untouched.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    public void setReaderSettings(AdapterHolder readerSettings) {
        this.readerSettings = readerSettings;
        synchronized (this) {
            // Bit 2 alone makes the next pass reset only the adapter, because panelDirty stays 0
            // (5 & 2 is 0).
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing the flags in one locked step means that a setter called during
            // the pass sets a fresh bit, which leads to another rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BottomSheetParams panelViewModel = this.panelViewModel;
        AdapterHolder readerSettings = this.readerSettings;
        boolean expanded = false;
        // bit 1: panel view model, bit 4: initial full rebind
        long panelDirty = 5L & dirtyFlags;
        boolean dividerVisible;
        boolean contentVisible;
        RecyclerView.LayoutManager layoutManager;
        boolean subtitleVisible;
        String summary;
        String subtitle;
        String title;
        int subtitleColor;
        float contentHeight;
        int summaryColor;
        int titleColor;
        boolean titleVisible;
        if (panelDirty != 0L) {
            boolean expandedValue;
            RecyclerViewBottomSheetDialogFragment.LayoutType layoutType;
            // A null view model gives empty defaults: no text, color 0, height 0, and a hidden
            // cover, divider and content area.
            if (panelViewModel != null) {
                expandedValue = panelViewModel.getShowCloseIconLeft();
                dividerVisible = panelViewModel.getLineBottomTitle();
                summary = panelViewModel.getLeftButtonName();
                contentHeight = panelViewModel.getHeightDialog();
                layoutType = panelViewModel.getLayoutType();
                subtitle = panelViewModel.getRightButtonName();
                titleColor = panelViewModel.getTitleColor();
                contentVisible = panelViewModel.isContentPresent();
                title = panelViewModel.getTitle();
                subtitleColor = panelViewModel.getRightButtonColor();
                summaryColor = panelViewModel.getLeftButtonColor();
            } else {
                summaryColor = 0;
                expandedValue = false;
                dividerVisible = false;
                summary = null;
                contentHeight = 0.0F;
                layoutType = null;
                subtitle = null;
                titleColor = 0;
                contentVisible = false;
                title = null;
                subtitleColor = 0;
            }

            if (layoutType != null) {
                // A new layout manager is built from the root context on every panel update. A
                // null type leaves the list with no layout manager.
                layoutManager = layoutType.createLayoutManager(this.getRoot().getContext());
            } else {
                layoutManager = null;
            }

            boolean subtitleEmpty;
            // Only an empty string hides a text view. A null title or subtitle counts as not
            // empty, so null keeps the view visible while "" hides it.
            if (subtitle != null) {
                subtitleEmpty = subtitle.isEmpty();
            } else {
                subtitleEmpty = false;
            }

            boolean titleEmpty = false;
            if (title != null) {
                titleEmpty = title.isEmpty();
            }

            subtitleVisible = !subtitleEmpty;
            titleVisible = !titleEmpty;
            expanded = expandedValue;
        } else {
            // These defaults are never applied, because every setter that uses them sits behind
            // the same panelDirty check.
            titleColor = 0;
            titleVisible = false;
            dividerVisible = false;
            layoutManager = null;
            subtitleColor = 0;
            summaryColor = 0;
            subtitleVisible = false;
            contentHeight = 0.0F;
            contentVisible = false;
            summary = null;
            subtitle = null;
            title = null;
        }

        // Mask 6 covers the settings bit and the full-rebind bit. A null readerSettings leaves
        // adapter null, and that null is still passed on below.
        long adapterDirty = dirtyFlags & 6L;
        ItemRecyclerAdapter adapter = null;
        if (adapterDirty != 0L && readerSettings != null) {
            adapter = readerSettings.getAdapter();
        }

        // The corner radius depends on no variable, so it is set only on a full rebind.
        if ((dirtyFlags & 4L) != 0L) {
            ImageBindingAdapter.setCornerRadius(this.coverImage, 20);
        }

        // Example: after invalidateAll the flags are 4, so panelDirty and adapterDirty are both 4
        // and every block runs. After setPanelViewModel alone the flags are 1, so this block runs
        // and the adapter block is skipped.
        if (panelDirty != 0L) {
            ViewBindingAdapters.setVisible(this.coverImage, expanded);
            ViewBindingAdapters.setHeight(this.contentLayout, contentHeight);
            ViewBindingAdapters.setVisible(this.constraintLayout, contentVisible);
            ViewBindingAdapters.setVisible(this.dividerView, dividerVisible);
            this.commentList.setLayoutManager(layoutManager);
            TextBindingAdapter.setText(this.titleText, title);
            this.titleText.setTextColor(titleColor);
            ViewBindingAdapters.setVisible(this.titleText, titleVisible);
            TextBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setTextColor(subtitleColor);
            ViewBindingAdapters.setVisible(this.subtitleText, subtitleVisible);
            TextBindingAdapter.setText(this.summaryText, summary);
            this.summaryText.setTextColor(summaryColor);
        }

        if (adapterDirty != 0L) {
            ViewBindingAdapters.setAdapterWithOffset(this.commentList, adapter);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        super.requestRebind();
    }

    /**
     * mapBindings filled eight slots. The superclass takes the cover, the list and three texts,
     * and this class keeps slots 0, 1 and 6 in private fields.
     */
    private SheetItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[2], (RecyclerView) bindings[7], (TextView) bindings[3],
                (TextView) bindings[5], (TextView) bindings[4]);
        this.coverImage.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.dividerView = (View) bindings[6];
        this.dividerView.setTag(null);
        this.commentList.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.summaryText.setTag(null);
        this.setRootTag(view);
        // Runs last, so every field is assigned before the first full rebind is requested.
        this.invalidateAll();
    }
}
