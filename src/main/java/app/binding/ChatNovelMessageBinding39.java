/*
 * Binds a reader message container. It holds a ChatNovelReaderCallbacks and a
 * ChatNovelReaderViewModel, and it wires a click and a long click on frameContainer, each of which
 * passes the current model to the callbacks. It also hosts one included binding. No observables
 * are registered, so the only view work in executeBindings is the one-time listener wiring on a
 * full invalidation, followed by the include's own pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderViewModel;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

public class ChatNovelMessageBinding39 extends BaseSearchBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

  /**
   * Null because no views are looked up by id; all three slots are found by tag.
   */
  private static final SparseIntArray sViewsWithIds = null;

  static {
    sIncludes.setIncludes(1, new String[]{"chat_novel_message_content_unsupported"}, new int[]{2}, new int[]{2131558506});
  }

  private final RelativeLayout rootLayout;
  private final FrameLayout frameContainer;

  // included layout variables
  private final IntegerValueBinding chatMessageContent;

  private final View.OnClickListener mCallback1;
  private final View.OnLongClickListener mCallback2;
  private long mDirtyFlags = -1;

  public ChatNovelMessageBinding39(DataBindingComponent bindingComponent, View root_) {
    this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 3, sIncludes, sViewsWithIds));
  }

  /**
   * Always false: the superclass is built with zero observable slots, so nothing is ever
   * registered to report a change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    chatMessageContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (69 == variableId) {
      setViewModel((ChatNovelReaderCallbacks) variable);
    }
    else if (135 == variableId) {
      setMessage((ChatNovelReaderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * No block in executeBindings tests bit 1 or bit 2 (set by setMessage). The listeners read
   * statusModel and searchModel only when an event fires.
   */
  public void setViewModel(ChatNovelReaderCallbacks viewModel) {
    this.statusModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  public void setMessage(ChatNovelReaderViewModel message) {
    this.searchModel = message;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Bit 4 comes only from invalidateAll, so the listeners are attached on the first pass after
    // construction.
    if ((dirtyFlags & 0x4L) != 0) {
      this.frameContainer.setOnLongClickListener(mCallback2);
      this.frameContainer.setOnClickListener(mCallback1);
    }
    ViewDataBinding.executeBindingsOn(chatMessageContent);
  }
  // Listener Stub Implementations
  @Override
  public final boolean onIndexedLongClick(int sourceId, View callbackArg_0) {
    // The callback's result becomes the return value, which says whether the long click was
    // consumed. With no callback the method returns false and does not consume the event.
    ChatNovelReaderCallbacks statusModel = this.statusModel;
    ChatNovelReaderViewModel searchModel = this.searchModel;
    return statusModel != null ? statusModel.isItemVisible(searchModel) : false;
  }
  /**
   * sourceId is not checked because there is only one click listener. A null callback ignores the
   * click.
   */
  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {
    // statusModel
    ChatNovelReaderCallbacks statusModel = this.statusModel;
    // searchModel
    ChatNovelReaderViewModel searchModel = this.searchModel;
    // statusModel != null
    boolean statusModelJavaLangObjectNull = false;



    statusModelJavaLangObjectNull = (statusModel) != (null);
    if (statusModelJavaLangObjectNull) {




        statusModel.onItemBound(searchModel);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (chatMessageContent.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 4;
    }
    chatMessageContent.invalidateAll();
    requestRebind();
  }

  private ChatNovelMessageBinding39(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    super(bindingComponent, root_, 0);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.frameContainer = (FrameLayout) bindings[1];
    this.frameContainer.setTag(null);
    this.chatMessageContent = (IntegerValueBinding) bindings[2];
    setContainedBinding(this.chatMessageContent);
    setRootTag(root_);
    // rebind dirty targets
    mCallback1 = new IndexedClickListener(this, 2);
    // The long click gets index 1 and the click gets index 2, but neither handler branches on the
    // index.
    mCallback2 = new IndexedLongClickListener(this, 1);
    // Must run after chatMessageContent is assigned, because invalidateAll also invalidates it;
    // bit 4 then wires the listeners.
    invalidateAll();
  }

}
