/*
 * Binds a row showing an article name and a chapter name from an ArticleChapterItem, with an icon
 * whose tap asks a ChapterReaderView to show chapter loading. Setters record the item as bit 2 or
 * the view model as bit 1 in dirtyFlags under lock and request a rebind. executeBindings clears
 * the flags and rewrites both texts when bit 2 or the full-invalidation bit 4 is set. The icon's
 * click listener is attached only on bit 4, and the view model is read when the tap happens, not
 * at bind time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.items.ArticleChapterItem;
import app.ui.listener.IndexedClickListener;
import reader.chapter.presenter.ChapterReaderView;

public class ChatNovelSystemMessageBinding extends TextImageRowBinding implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP;

    private long dirtyFlags;

    @NonNull
    private final View.OnClickListener contentClickListener;

    static {
        INCLUDES = null;
        VIEW_ID_MAP = null;
    }

    public ChatNovelSystemMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped; the private constructor below reads indices 0 to 3 of the result.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_ID_MAP));
    }

    private ChatNovelSystemMessageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[3]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]);
        // All bits are set after the super call, then narrowed to 4 by invalidateAll at the end of
        // the constructor.
        this.dirtyFlags = -1L;

        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.container.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);

        // Source id 1 is ignored by clickItem since the icon is the only view given this listener.
        this.contentClickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object mModel, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;

        // Id 69 takes the view model and 135 the item; unknown ids return false and leave the
        // flags unchanged.
        if (69 == variableId) {
            setViewModel((ChapterReaderView) variable);
        } else if (135 == variableId) {
            setItem((ArticleChapterItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * The mViewModel bit 0x1 drives no view update; executeBindings tests only 0x6 and 0x4.
     */
    public void setViewModel(@Nullable ChapterReaderView mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(@Nullable ArticleChapterItem item) {
        this.mModel = item;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; bit 4 alone suffices because both masks tested in
            // executeBindings include it.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String articleNameGet = null;
        java.lang.String chapterNameGet = null;
        ArticleChapterItem mModel = this.mModel;

        if ((dirtyFlags & 0x6L) != 0) {

            // With a null item both names stay null and setText below is still called with null
            // for each.
            if (mModel != null) {
                // read mModel.getArticleName()
                articleNameGet = mModel.getArticleName();
                // read mModel.getChapterName()
                chapterNameGet = mModel.getChapterName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            format.BindingAdapters.setText(this.titleView, articleNameGet);
            format.BindingAdapters.setText(this.subtitleView, chapterNameGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on full invalidation; rebinding a new item or view model leaves the
            // listener in place.
            this.iconView.setOnClickListener(this.contentClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void clickItem(int sourceId, View callbackArg) {
        // mViewModel
        ChapterReaderView mViewModel = this.mViewModel;

        // A tap before setViewModel, or after it was set to null, is ignored.
        if (mViewModel != null) {


            mViewModel.showChapterLoading();
        }
    }
}
