/*
 * Binds a root frame that holds a pager container, a RecyclerView and an included toolbar binding
 * (pagerIndicator), and passes two variables on to that toolbar. Each setter stores its variable,
 * raises a dirty bit and requests a rebind. executeBindings later copies and clears the bits under
 * the lock, then pushes the handler and the state's content model into the included binding and
 * runs that binding's pending work. Bit 0x2 stands for the handler, 0x4 for the state and 0x8 for
 * a full invalidation, so invalidateAll refreshes both values.
 */
package app.binding;

import com.dorvoza.readawrite.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.chatnovel.message.Character;
import app.chatnovel.social2.CommentExpandListener;
import app.chatnovel.social2.CommentModelHolder;

public class ChatNovelBinding5 extends PagerBinding3  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four bound views: the root frame at 0, the container at 1, the included
        // toolbar at 2 and the RecyclerView at 3, matching the bindings array slots that the
        // private constructor casts.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The toolbar layout is included under the pagerIndicator container at index 1 and bound at index
        // 2.
        sIncludes.setIncludes(1, new String[] {"chat_novel_social_toolbar"}, new int[] {2}, new int[] {R.layout.chat_novel_social_toolbar});
        sViewsWithIds = new SparseIntArray();
        // The pager RecyclerView is given slot 3 so that mapBindings places it at bindings[3] for
        // the superclass constructor.
        sViewsWithIds.put(R.id.activity_chat_novel_social_pager, 3);
    }
    // views
    private final FrameLayout mboundView0;
    // one bit per binding that still has to be re-evaluated
    private long mDirtyFlags = -1L;

    // variable setters
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 69 and 135 are the ids of the handler and state variables; any other id returns
            // false, which tells the caller that this layout does not declare that variable.
            if (69 == variableId) {
                this.setPagerHandler((CommentExpandListener) variable);
            }
            else if (135 == variableId) {
                this.setPagerState((CommentModelHolder) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }
    @Override
    public void setPagerHandler(CommentExpandListener PagerHandler) {
        this.pagerHandler = PagerHandler;
        // Only the flag update is locked, because executeBindings and hasPendingBindings read and
        // reset mDirtyFlags under the same monitor.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setPagerState(CommentModelHolder PagerState) {
        this.pagerState = PagerState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    // Dirty Notifiers
    private boolean onChangePager(ChatNovelItemBinding24 Pager, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // update methods
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Character pageritemTitleGetContentModel = null;
        CommentExpandListener pagerHandler = this.pagerHandler;
        CommentModelHolder pagerState = this.pagerState;

        // 0xc is 0x4 | 0x8, so the content model is read only when the state changed or everything
        // was invalidated. For example, dirtyFlags 0x2 skips this block and the later setData
        // call, and the toolbar's data is left untouched.
        if ((dirtyFlags & 0xcL) != 0) {



                if (pagerState != null) {
                    // read pagerState.getContentModel()
                    pageritemTitleGetContentModel = pagerState.getContentModel();
                }
        }
        // 0xa is 0x2 | 0x8, so a handler change on its own only calls setItem.
        if ((dirtyFlags & 0xaL) != 0) {
            this.pagerIndicator.setItem(pagerHandler);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.pagerIndicator.setData(pageritemTitleGetContentModel);
        }
        // Runs the included binding's pending bindings right away, so the toolbar shows the values
        // just set within this same pass.
        ViewDataBinding.executeBindingsOn(pagerIndicator);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending for this binding.
        if (pagerIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because 0x8 on its own matches both masks in
                // executeBindings, which makes any earlier bits redundant.
                mDirtyFlags = 0x8L;
        }
        pagerIndicator.invalidateAll();
        requestRebind();
    }

    // Listener updates
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePager((ChatNovelItemBinding24) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pagerIndicator.setLifecycleOwner(lifecycleOwner);
    }
    private ChatNovelBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, slot 0, which onFieldChange handles.
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[3]
                , (RelativeLayout) bindings[1]
                , (ChatNovelItemBinding24) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing the tags removes the layout tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.pagerContainer.setTag(null);
        // Registers the toolbar as a child binding of this one.
        setContainedBinding(this.pagerIndicator);
        setRootTag(root);
        // Starts with the full-invalidation bit set, so the first executeBindings fills every
        // view.
        invalidateAll();
    }

    public ChatNovelBinding5(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
}
