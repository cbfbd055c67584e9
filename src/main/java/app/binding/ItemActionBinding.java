/*
 * Binds a layout whose first frame, when tapped, reports TagAction.NO_ACTION to a
 * TagActionListener. The constructor maps six views, passes five of them to ImageGridBinding,
 * creates one IndexedClickListener that calls back into clickItem, and schedules a full bind.
 * executeBindings then attaches that listener to firstLayout. The listener variable is read only
 * at click time, so replacing it does not require redrawing any view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvoza.readawrite.R;

import app.reader.chapter.TagAction;
import app.reader.chapter.TagActionListener;
import app.ui.listener.IndexedClickListener;

public class ItemActionBinding extends ImageGridBinding implements IndexedClickListener.ClickHandler {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // These entries map layout ids to indices in the array that mapBindings returns. Index 0 is
    // the root and index 1 is firstLayout, so these four entries fill indices 2 to 5 of the six
    // requested.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.right_arrow_button, 2);
    sViewsWithIds.put(R.id.left_button, 3);
    sViewsWithIds.put(R.id.apply_button, 4);
    sViewsWithIds.put(R.id.back_button, 5);
  }

  @NonNull
  private final android.widget.RelativeLayout rootLayout;

  @NonNull
  private final android.view.View.OnClickListener clickListener;
  /**
   * Starts at -1 so that every bit reads as dirty until invalidateAll narrows it to 0x2.
   */
  private long dirtyFlags = -1L;

  public ItemActionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 6 is the size of the bindings array, one more than the highest index (5) used in
    // the id table.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order does not follow index order: index 3 (left_button) is passed before index 2
    // (right_arrow_button), and index 5 (back_button) before index 4 (apply_button).
    super(bindingComponent, root, 0

        , (android.widget.FrameLayout) bindings[1], (android.widget.FrameLayout) bindings[3], (android.widget.FrameLayout) bindings[2]

        , (android.widget.ImageView) bindings[5], (android.widget.ImageView) bindings[4]);
    this.firstLayout.setTag(null);
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The listener is created once here and reused; executeBindings attaches it to firstLayout on
    // a full bind.
    this.clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 is the only bit executeBindings tests, and it gates attaching the click listener;
      // bit 0x1 belongs to the listener variable.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 69 is accepted. Any other id returns false and changes nothing.
    if (69 == variableId) {
      setListener((TagActionListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(@Nullable TagActionListener listener) {
    this.stateHolder = listener;
    synchronized(this) {
      // Bit 0x1 is never tested by executeBindings, so the rebind requested below changes no view.
      // The new listener takes effect on the next click, because clickItem reads stateHolder at
      // that moment.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable is registered and no field change can mark this
    // binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a setter running during this pass marks
    // its bits for the next pass instead of losing them.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // The listener is reattached only on a full invalidation; for example, flags of 0x1 left by
    // setListener skip this block.
    if ((dirtyFlags & 0x2L) != 0) {
      this.firstLayout.setOnClickListener(this.clickListener);
    }
  }


  // Listener Stub Implementations
  // callback impl for clickItem
  @Override
  public final void clickItem(int position, View __view) {
    // Copying the listener to a local means a concurrent setListener(null) between the check and
    // the call cannot cause a NullPointerException. With no listener set, the click is dropped.
    TagActionListener listener = stateHolder;
    if (listener != null) {
      listener.onTagAction(TagAction.NO_ACTION);
    }
  }
}
