/*
 * Binds one image message row of the chat-novel reader. An ItemData view model drives an included
 * header binding, and the root FrameLayout forwards taps and long presses to the DetailData
 * callbacks. Setters and the header's change callback OR bits into mDirtyFlags and request a
 * rebind; executeBindings later snapshots and clears those bits and updates only the views whose
 * bits are set. The header is visible, and gets the item's model and force-censor flag, only when
 * that model is a ChatNovelImageMessageModel; otherwise it is GONE and given null. Listeners are
 * attached on the full invalidation that the constructor triggers.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelImageMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderImageViewModel;

public class ChatNovelMessageBinding31 extends DetailSectionBinding implements IndexedClickListener.ClickHandler,
                                                                                   IndexedLongClickListener.LongClickListener  {

    /**
     * Describes the single include: view slot 0, the root, contains the
     * chat_novel_message_content_image layout, whose binding lands at index 1 of a 2-entry
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsIdMap;
    static {
        includes = new ViewDataBinding.IncludedLayouts(2);
        includes.setIncludes(0, new String[] {
                "chat_novel_message_content_image"
            }, new int[] {
                1
            }, new int[] {
                R.layout.chat_novel_message_content_image
            });

        // No views are looked up by id, so mapBindings fills only the root and the include.
        viewsIdMap = null;
    }

    // views
    private final FrameLayout root;
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener clickListener;
    // OnLongClickListener
    private final android.view.View.OnLongClickListener longClickListener;


    public ChatNovelMessageBinding31(DataBindingComponent bindingComponent, View root) {
        // Walks the inflated hierarchy once to collect the root and the included binding, then
        // hands that array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsIdMap));
    }
    private ChatNovelMessageBinding31(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the only one is the header binding at
        // local id 0, handled in onFieldChange.
        super(bindingComponent, root, 1
                , (ChatNovelProgressBinding) bindings[1]
        );
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        // Registers the header as a child binding so that it joins this binding's lifecycle and
        // pending-binding checks.
        setContainedBinding(this.headerView);
        setRootTag(root);
        // The indices 2 and 1 reach clickItem and onIndexedLongClick as viewId, but both handlers
        // ignore them.
        clickListener = new IndexedClickListener(this, 2);
        longClickListener = new IndexedLongClickListener(this, 1);
        // This sets only bit 0x8. The item-data mask 0xc contains that bit, so the first
        // executeBindings also binds the header, using null item data if setItemData has not been
        // called yet.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeHeaderView((ChatNovelProgressBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the header counts as a change; any other id returns false and leaves the
     * flags alone.
     */
    private boolean onChangeHeaderView(ChatNovelProgressBinding HeaderView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included header observes the same owner.
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
                setDetailData((ChatNovelReaderCallbacks) variable);
        }
        else if (135 == variableId) {
                setItemData((ChatNovelReaderImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

        @Override
        public void setDetailData(ChatNovelReaderCallbacks DetailData) {
            // Bit 0x2 lies outside the 0xc mask that drives view updates, so a new callbacks
            // object changes no views; the click handlers read mDetailData at click time instead.
            this.mDetailData = DetailData;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(69);
            super.requestRebind();
        }
        @Override
        public void setItemData(ChatNovelReaderImageViewModel ItemData) {
            // Bit 0x4 makes the next executeBindings recompute the header's visibility, loading
            // flag and item.
            this.mItemData = ItemData;
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(135);
            super.requestRebind();
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter that runs during the bind
        // therefore sets fresh bits and causes another pass, and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field
        ChatNovelReaderImageViewModel mItemData = this.mItemData;
        ChatNovelImageMessageModel headerViewModelCastItemDataModelJavaLangObject = null;
        // state
        int headerViewModelForceCensorContentGet0ViewBindingAdaptersSafeUnboxVISIBLEModel = 0;
        boolean headerViewModelForceCensorContentGet0 = false;
        ChatNovelMessageModel headerViewModelModel = null;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {

                    // With null item data the model stays null and instanceof is false. The header
                    // then ends up GONE, with loading set to false and a null item.
                    if (mItemData != null) {
                        // read mItemData.model
                        headerViewModelModel = mItemData.getModel();
                        // read mItemData.isForceCensorContent
                        headerViewModelForceCensorContentGet0 = mItemData.isForceCensorContent();
                    }


                    // read mItemData.model instanceof ChatNovelImageMessageModel
                    boolean headerViewModelModelInstanceOfChatNovelImageMessageModel = headerViewModelModel instanceof ChatNovelImageMessageModel;
                    if((dirtyFlags & 0xcL) != 0) {
                        if(headerViewModelModelInstanceOfChatNovelImageMessageModel) {
                                // 0xa0 and 0x50 record which instanceof branch was taken, as in
                                // the flag mapping below; no later check in this method reads
                                // those bits.
                                dirtyFlags |= 0xa0L;
                        }
                            else {
                                dirtyFlags |= 0x50L;
                        }
                    }

                        // read (mItemData.model instanceof ChatNovelImageMessageModel) ? View.VISIBLE : View.GONE
                        headerViewModelForceCensorContentGet0ViewBindingAdaptersSafeUnboxVISIBLEModel = ((headerViewModelModelInstanceOfChatNovelImageMessageModel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read ((mItemData.model instanceof ChatNovelImageMessageModel)) ? (mItemData.model) : (null)
                        headerViewModelCastItemDataModelJavaLangObject = ((headerViewModelModelInstanceOfChatNovelImageMessageModel) ? ((ChatNovelImageMessageModel)(headerViewModelModel)) : (null));
            }
        }

        // Only invalidateAll sets bit 0x8, so listeners are attached on a full bind rather than on
        // every data change.
        if ((dirtyFlags & 0x8L) != 0) {
            this.root.setOnLongClickListener(longClickListener);
            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Visibility goes on the header's root view itself, while the header's own variables
            // are set next and applied by executeBindingsOn below.
            this.headerView.getRoot().setVisibility(headerViewModelForceCensorContentGet0ViewBindingAdaptersSafeUnboxVISIBLEModel);
            this.headerView.setIsLoading(headerViewModelForceCensorContentGet0);
            this.headerView.setItem(headerViewModelCastItemDataModelJavaLangObject);
        }
        // Runs the header's pending bindings synchronously, so it is current in the same pass as
        // this row.
        ViewDataBinding.executeBindingsOn(headerView);
    }
    @Override
    public final boolean onIndexedLongClick(int viewId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mDetailData
        ChatNovelReaderCallbacks mDetailData = this.mDetailData;
        // mItemData
        ChatNovelReaderImageViewModel mItemData = this.mItemData;



        // With no callbacks set, the long click reports false; otherwise isItemVisible's answer
        // for the current item, which may be null, is returned.
        boolean _result = false;
        if (mDetailData != null) {
            // isItemVisible
            _result = mDetailData.isItemVisible(mItemData);
        }
        return _result;
    }
    @Override
    public final void clickItem(int viewId, View callbackArg_0) {
        // localize variables for thread safety
        // mDetailData
        ChatNovelReaderCallbacks mDetailData = this.mDetailData;
        // mItemData
        ChatNovelReaderImageViewModel mItemData = this.mItemData;



        // A tap passes the current item data, possibly null, to onItemBound; with no callbacks set
        // the tap does nothing.
        if (mDetailData != null) {
            // onItemBound
            mDetailData.onItemBound(mItemData);
        }
    }
    // Instance Methods
    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or if the header still does.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so earlier bits are dropped. Bit 0x8 on its own still
            // reruns listener setup and, through the 0xc mask, the header binding.
            mDirtyFlags = 0x8L;
        }
        // The header is invalidated as well, so its own views are rebound on the same pass.
        headerView.invalidateAll();
                requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): headerView
        flag 1 (0x2L): mDetailData
        flag 2 (0x4L): mItemData
        flag 3 (0x8L): null
        flag 4 (0x10L), flag 6 (0x40L): mItemData.model is not a ChatNovelImageMessageModel
        flag 5 (0x20L), flag 7 (0x80L): mItemData.model is a ChatNovelImageMessageModel
    flag mapping end*/
}
