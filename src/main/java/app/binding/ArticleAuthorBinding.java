/*
 * Binds an article item and a shared publisher data source onto a row that holds two included
 * author info views, each in its own frame. The setters store values in inherited fields and set
 * dirty bits. executeBindings later passes the item's author info to the first included binding
 * and its publisher info to the second, hands the same data source to both, and then flushes both
 * children. The lifecycle owner, pending-binding checks and invalidation are all passed on to the
 * two children.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.article.list2.ArticleAuthorInfoViewModel;
import app.article.list2.AuthorPublisherItem;
import com.dorvoza.readawrite.R;
import app.publisher2.PublisherDataSource;

/**
 * Shows the item's author info and publisher info in two included author info views.
 */
public class ArticleAuthorBinding  extends BaseCardBinding2{

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        // Five binding slots hold the root, the two frames and the two included bindings. Each
        // include entry maps a frame slot (1 or 2) to the slot its author info binding lands in (3
        // or 4).
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(1, new String[] {"author_info_view"}, new int[] {3}, new int[] {R.layout.author_info_view});
        includedLayouts.setIncludes(2, new String[] {"author_info_view"}, new int[] {4}, new int[] {R.layout.author_info_view});
        viewsWithIds = null;
    }
    private final android.widget.LinearLayout layoutRoot;
    private final android.widget.FrameLayout frameFirst;
    private final DualButtonBinding authorInfoFirst;
    private final android.widget.FrameLayout frameSecond;
    private final DualButtonBinding authorInfoSecond;

    /**
     * Bit 0x1 marks a new data source, 0x2 a new item and 0x4 a full rebind. The initial all-ones
     * value is replaced with 0x4 by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ArticleAuthorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private ArticleAuthorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.frameFirst = (android.widget.FrameLayout) bindings[1];
        this.frameFirst.setTag(null);
        this.authorInfoFirst = (DualButtonBinding) bindings[3];
        setContainedBinding(this.authorInfoFirst);
        this.frameSecond = (android.widget.FrameLayout) bindings[2];
        this.frameSecond.setTag(null);
        this.authorInfoSecond = (DualButtonBinding) bindings[4];
        setContainedBinding(this.authorInfoSecond);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is zero, so no field change can ever call for a rebind.
        return false;
    }



    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        authorInfoFirst.setLifecycleOwner(lifecycleOwner);
        authorInfoSecond.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 69 goes to setAuthor and 135 goes to setItem. Any other id is left unset and
        // reported with false.
        if (69 == variableId) {
            setAuthor((PublisherDataSource) variable);
        }
        else if (135 == variableId) {
            setItem((AuthorPublisherItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAuthor(PublisherDataSource Author) {
        this.secondaryViewModel = Author;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(AuthorPublisherItem Item) {
        this.primaryViewModel = Item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock the setters use. A setter that runs during
        // this pass sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PublisherDataSource author = this.secondaryViewModel;
        AuthorPublisherItem item = this.primaryViewModel;
        ArticleAuthorInfoViewModel publisherInfo = null;
        ArticleAuthorInfoViewModel authorInfo = null;

        // Mask 0x6 means a new item or a full rebind. A null item leaves both infos null, which
        // clears the children's primary items below.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                publisherInfo = item.getPublisherInfo();
                authorInfo = item.getAuthorInfo();
            }
        }


        if ((dirtyFlags & 0x5L) != 0) {

            this.authorInfoFirst.setSecondaryItem(author);
            this.authorInfoSecond.setSecondaryItem(author);
        }
        if ((dirtyFlags & 0x6) != 0) {

            this.authorInfoFirst.setPrimaryItem(authorInfo);
            this.authorInfoSecond.setPrimaryItem(publisherInfo);
        }
        // Both children are flushed on every pass, even when none of this binding's bits were set,
        // so their own pending changes are applied as well.
        ViewDataBinding.executeBindingsOn(this.authorInfoFirst);
        ViewDataBinding.executeBindingsOn(this.authorInfoSecond);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (authorInfoFirst.hasPendingBindings()) {
            return true;
        }
        if (authorInfoSecond.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Bit 0x4 alone is enough, because both masks in
            // executeBindings include it.
            this.dirtyFlags = 0x4L;
        }

        authorInfoFirst.invalidateAll();
        authorInfoSecond.invalidateAll();
        requestRebind();
    }
}
