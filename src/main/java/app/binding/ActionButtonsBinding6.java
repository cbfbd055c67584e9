/*
 * Binds a linear layout whose two text views act as buttons for a ChatNovelSocialPostView item.
 * The constructor creates one IndexedClickListener per text view, and a tap reaches clickItem with
 * that listener's id and is forwarded to whichever item is held at that moment. Setting the item
 * only marks bit 0x1. The listeners are attached only under bit 0x2, which invalidateAll sets, so
 * they are wired once, on the first bind after construction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.listener.IndexedClickListener;
import app.chatnovel.social.ChatNovelSocialPostView;

public class ActionButtonsBinding6 extends BaseItemBinding8 implements IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout rootLayout;
  private final TextView titleText;
  private final TextView subtitleText;
  private final View.OnClickListener mActionCallback;
  private final View.OnClickListener mCloseCallback;
  /**
   * Bit 0x1 marks a new item and bit 0x2 a full invalidation; the constructor's invalidateAll
   * replaces this starting value with 2.
   */
  private long mDirtyFlags = -1;

  public ActionButtonsBinding6(DataBindingComponent bindingComponent, View root_) {
    this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 3, sIncludes, sViewsWithIds));
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 69 is accepted; any other id returns false and stores nothing.
    if (69 == variableId) {
      setItem((ChatNovelSocialPostView) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(ChatNovelSocialPostView item) {
    this.item = item;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a setter that runs mid-bind leaves its
    // bits for the next pass instead of losing them.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // A new item alone (0x1 & 0x2 is 0) skips this block, because clicks read the item at tap time
    // rather than capturing it here.
    if ((dirtyFlags & 0x2L) != 0) {
      this.titleText.setOnClickListener(mCloseCallback);
      this.subtitleText.setOnClickListener(mActionCallback);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      // Id 1 is mCloseCallback on titleText and calls onClose; id 2 is mActionCallback on
      // subtitleText and calls onSubmitClick. With no item set, a tap does nothing.
      case 1: {
        // item
        ChatNovelSocialPostView item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




          item.onClose();
        }
        break;
      }
      case 2: {
        // item
        ChatNovelSocialPostView item = this.item;
        // item != null
        boolean itemJavaLangObjectNull = false;



        itemJavaLangObjectNull = (item) != (null);
        if (itemJavaLangObjectNull) {




          item.onSubmitClick();
        }
        break;
      }
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  private ActionButtonsBinding6(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    super(bindingComponent, root_, 0);
    // The mapped array holds the root at index 0 and the two text views at indexes 1 and 2.
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
    this.subtitleText = (TextView) bindings[2];
    this.subtitleText.setTag(null);
    setRootTag(root_);
    // rebind dirty targets
    mActionCallback = new IndexedClickListener(this, 2);
    mCloseCallback = new IndexedClickListener(this, 1);
    invalidateAll();
  }

}
