/*
 * Binds a detail screen holding two included child bindings. It pushes a presenter and a
 * BookDetailItem's book and pre-order parts into those children. Setters and change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those
 * bits, reads only the values whose bits are set, hands them to the children and then runs the
 * children's own pending bindings. Bit 0x20 means a full invalidation, 0x8 the presenter, 0x10 the
 * detail model and 0x2 the observed BookItemViewModel.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.list2.BookDetailItem;
import app.article.list2.BookItemViewModel;
import app.article.list2.PreOrderItemViewModel2;
import app.publisher2.BookAndPreOrderListener;

public class ArticleDetailBinding extends BaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any binding runs.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    static {
        // Six binding slots are mapped from the root; the views in slots 1 and 2 each host one
        // included layout, whose bindings land in slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, new String[] {"article_detail_item_ebook"}, new int[] {3}, new int[] {2131558448});
        sIncludes.setIncludes(2, new String[] {"article_detail_item_paper_book"}, new int[] {4}, new int[] {2131558449});
        sViewsWithIds = new SparseIntArray();
        // The one view that has an id but no binding expression is placed in slot 5, which becomes
        // the first View passed to the base constructor.
        sViewsWithIds.put(2131362102, 5);
    }

    public ArticleDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ArticleDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count: onFieldChange routes fields 0 and 2 to the two included
        // binding types and field 1 to the BookItemViewModel registered in executeBindings.
        super(bindingComponent, root, 3
            , (View) bindings[5]
            , (AbstractInvitationBinding) bindings[3]
            , (FrameLayout) bindings[1]
            , (ItemGroupBinding) bindings[4]
            , (FrameLayout) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.contentView);
        this.headerLayout.setTag(null);
        setContainedBinding(this.footerView);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Queues a first full bind, so the children receive values even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x20 alone satisfies every mask in executeBindings
                // (0x32, 0x30, 0x28), so all values are re-read and re-sent.
                mDirtyFlags = 0x20L;
        }
        // The children are invalidated too, so their own bindings redo everything when
        // executeBindingsOn runs them at the end of this binding's pass.
        this.contentView.invalidateAll();
        this.footerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the same lock the setters use; the children are asked
        // afterwards, so work queued only in an included layout still counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentView.hasPendingBindings()) {
            return true;
        }
        if (footerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on so the included layouts observe with the same lifecycle owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.contentView.setLifecycleOwner(lifecycleOwner);
        this.footerView.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId tells which observed object changed; true asks for a rebind, and an unknown
        // id returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeEbookModel((AbstractInvitationBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((BookItemViewModel) object, fieldId);
            case 2 :
                return onChangePaperBookModel((ItemGroupBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEbookModel(AbstractInvitationBinding EbookModel, int fieldId) {
        // Only field id 0 sets a bit here. Bit 0x1 is in none of the masks in executeBindings, so
        // it only keeps hasPendingBindings true until the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(BookItemViewModel ViewModel, int fieldId) {
        // Bit 0x2 is inside mask 0x32, so a change in the BookItemViewModel re-reads bookItem and
        // calls setSummaryModel, but leaves the pre-order part alone because mask 0x30 excludes
        // it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePaperBookModel(ItemGroupBinding PaperBookModel, int fieldId) {
        // As with bit 0x1, bit 0x4 is tested by no mask in executeBindings and only marks pending
        // work.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids other than 69 and 135 return false, so a caller can tell this layout does not take
        // that variable.
        if (69 == variableId) {
            setPresenter((BookAndPreOrderListener) variable);
        }
        else if (135 == variableId) {
            setArticleDetailModel((BookDetailItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPresenter(BookAndPreOrderListener Presenter) {
        // Bit 0x8 is covered by mask 0x28, so the next pass re-sends the presenter to both
        // children without re-reading the detail model.
        this.secondaryViewModel = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setArticleDetailModel(BookDetailItem ArticleDetailModel) {
        // Bit 0x10 falls in masks 0x32 and 0x30, so a new model re-reads both its book and
        // pre-order parts; a null model yields null for both.
        this.viewModel = ArticleDetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear happen under the lock: a setter running during this pass sets its bit
        // again afterwards, so its change is bound in the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final BookAndPreOrderListener presenter = this.secondaryViewModel;
        BookItemViewModel bookItem = null;
        PreOrderItemViewModel2 preOrderItem = null;
        final BookDetailItem articleDetailModel = this.viewModel;

        // Example: after setPresenter alone the snapshot is 0x8, so this block and both later 0x32
        // and 0x30 blocks are skipped and only the presenter is pushed to the children.
        if ((dirtyFlags & 0x32L) != 0) {
            // read articleDetailModel.bookItem
            bookItem = ((articleDetailModel) != null) ? articleDetailModel.getBookDetail() : null;
            // Registering as local field 1 on each pass moves observation to the current bookItem,
            // so its changes come back through onChangeViewModel; a null bookItem clears the
            // registration.
            updateRegistration(1, bookItem);

            if ((dirtyFlags & 0x30L) != 0) {
                // read articleDetailModel.preOrderItem
                preOrderItem = ((articleDetailModel) != null) ? articleDetailModel.getPaperBookSell() : null;
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.contentView.setDetailModel(presenter);
            this.footerView.setGroup(presenter);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.contentView.setSummaryModel(bookItem);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.footerView.setItem(preOrderItem);
        }
        // Runs the included layouts' pending bindings right away, so they show the values just set
        // in this same pass.
        ViewDataBinding.executeBindingsOn(contentView);
        ViewDataBinding.executeBindingsOn(footerView);
    }
}
