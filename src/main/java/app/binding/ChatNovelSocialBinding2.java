/*
 * Binds a social-post screen built from two included layouts: a toolbar include held in emptyView
 * and a bottom-bar include, plus a RecyclerView and containers handed to the base class. The
 * ChatNovelSocialPostView data source is pushed into both includes, and the Character presenter
 * only into emptyView, so this binding writes no view values itself. Setters set dirty bits and
 * request a rebind. Each executeBindings pass forwards whichever values changed and then runs both
 * includes' bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.chatnovel.message.Character;
import app.chatnovel.social.ChatNovelSocialPostView;

public class ChatNovelSocialBinding2 extends NovelListBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private final BaseItemBinding8 bottomBarBinding;
    /**
     * Bits: 0x1 is a change reported for slot 0, 0x2 dataSource, 0x4 novelPresenter, 0x8
     * invalidate-all.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven slots: the toolbar include nests in the view at index 1 and lands at 3, and the
        // bottom bar nests in index 2 and lands at 4. Views found by id only fill slots 5 and 6.
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(1, new String[]{"chat_novel_social_toolbar"}, new int[]{3}, new int[]{2131558522});
        includes.setIncludes(2, new String[]{"read_chat_social_bottom_bar"}, new int[]{4}, new int[]{2131559020});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131363862, 5);
        viewsWithIds.put(2131364337, 6);
    }

    public ChatNovelSocialBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includes,
                viewsWithIds));
    }

    private ChatNovelSocialBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[1]
                , (ChatNovelItemBinding24) bindings[3]
        );
        this.headerLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bottomBarBinding = (BaseItemBinding8) bindings[4];
        setContainedBinding(this.bottomBarBinding);
        this.footerLayout.setTag(null);
        // emptyView came in through the base constructor from slot 3. Registering it as a
        // contained binding, like the bottom bar, ties its rebinds to this root.
        setContainedBinding(this.emptyView);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onBarModelChanged(ChatNovelItemBinding24 BarModel, int fieldId) {
        // Only fieldId 0, the whole-object change, marks the slot dirty; other ids are ignored.
        switch(fieldId) {
            case 0:
                synchronized(this) {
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
                return onBarModelChanged((ChatNovelItemBinding24) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.emptyView.setLifecycleOwner(lifecycleOwner);
        this.bottomBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 69 selects the data source and 126 the presenter. Any other id returns false, so the
        // caller knows this layout lacks that variable.
        boolean variableSet = true;
        if (69 == variableId) {
            setDataSource((ChatNovelSocialPostView) variable);
        }
        else if (126 == variableId) {
            setNovelPresenter((Character) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDataSource(ChatNovelSocialPostView dataSource) {
        this.dataSource = dataSource;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setNovelPresenter(Character novelPresenter) {
        this.novelPresenter = novelPresenter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatNovelSocialPostView dataSource = this.dataSource;
        Character novelPresenter = this.novelPresenter;

        // 0xa means dataSource or invalidate-all. For example, setDataSource sets 0x2, 0x2 & 0xa
        // is nonzero, and both includes get the new source while the presenter is not resent.
        if ((dirtyFlags & 0xaL) != 0) {


            this.bottomBarBinding.setItem(dataSource);
                this.emptyView.setItem(dataSource);
        }
        // 0xc means presenter or invalidate-all, and only emptyView receives the presenter.
        if ((dirtyFlags & 0xcL) != 0) {

                this.emptyView.setData(novelPresenter);
        }
        // The includes run their pending bindings on every pass, even when no bit is set here, so
        // their own changes still reach the screen.
        executeBindingsOn(this.emptyView);
        executeBindingsOn(this.bottomBarBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Either include still waiting to bind counts as pending for the whole screen.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (bottomBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 falls inside both masks, so the next pass resends both values to the includes,
            // which are also fully invalidated here.
            mDirtyFlags = 0x8L;
        }
        emptyView.invalidateAll();
        bottomBarBinding.invalidateAll();
        requestRebind();
    }

}
