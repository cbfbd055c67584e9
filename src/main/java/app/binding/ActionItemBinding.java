/*
 * Binds a row holding an image, two texts and a RecyclerView to a CharacterSelectPresenter, and
 * turns taps on the image and the two texts into onCancelSelection, selectAll and deleteSelected
 * calls on it. The public constructor collects five views, and the private one stores them,
 * creates three numbered IndexedClickListeners and forces a first bind. mDirtyFlags is guarded by
 * the object's lock, with bit 0x1 for a new presenter and 0x2 for a full invalidation. Listeners
 * are wired once on a full invalidation, and clickItem reads the presenter at tap time, so a
 * replaced presenter needs no re-wiring.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chatnovel.create.CharacterSelectPresenter;
import com.dorvoza.readawrite.R;

public class ActionItemBinding extends RecyclerListBinding3 implements IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps list_layout to slot 4 of the bindings array, so the RecyclerView passed to the superclass
   * is found by id while slots 0 to 3 hold the other views.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.list_layout, 4);
  }

  // views
  private final LinearLayout rootLayout;

  private final ImageView imageView;

  private final TextView firstText;

  private final TextView secondText;

  // listeners
  private final View.OnClickListener firstClickListener;

  private final View.OnClickListener secondClickListener;

  private final View.OnClickListener thirdClickListener;

  /**
   * Starts with every bit set, so hasPendingBindings is true until the constructor's invalidateAll
   * narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public ActionItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
  }

  private ActionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RecyclerView) bindings[4]
    );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.imageView = (ImageView) bindings[1];
    this.imageView.setTag(null);
    this.firstText = (TextView) bindings[2];
    this.firstText.setTag(null);
    this.secondText = (TextView) bindings[3];
    this.secondText.setTag(null);
    setRootTag(root);
    // listeners
    firstClickListener = new IndexedClickListener(this, 1);
    secondClickListener = new IndexedClickListener(this, 2);
    // The numbers 1, 2 and 3 are the sourceId values clickItem switches on, so changing one means
    // changing its case too.
    thirdClickListener = new IndexedClickListener(this, 3);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 69 is the same id setListModel passes to notifyPropertyChanged; any other id returns false
    // and leaves the model unchanged.
    if (69 == variableId) {
      setListModel((CharacterSelectPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListModel(CharacterSelectPresenter ListModel) {
    // Stored without an observable registration, so changes inside the presenter never cause a
    // rebind here.
    this.mListModel = ListModel;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under the lock means a change arriving mid-pass sets fresh bits and
      // schedules another pass instead of being lost.
      mDirtyFlags = 0;
    }
    // Only bit 0x2 is tested, so a presenter change alone runs this method without touching any
    // view.
    if ((dirtyFlags & 0x2L) != 0) {
      this.imageView.setOnClickListener(firstClickListener);
      this.firstText.setOnClickListener(secondClickListener);
      this.secondText.setOnClickListener(thirdClickListener);
    }
  }

  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      case 1: {
        // Read at tap time; with no presenter set, the tap does nothing.
        CharacterSelectPresenter listModel = this.mListModel;
        // listModel != null
        boolean listModelJavaLangObjectNull;



        listModelJavaLangObjectNull = (listModel) != (null);
        if (listModelJavaLangObjectNull) {




          listModel.onCancelSelection();
        }
        break;
      }
      case 2: {
        CharacterSelectPresenter listModel = this.mListModel;
        // listModel != null
        boolean listModelJavaLangObjectNull;



        listModelJavaLangObjectNull = (listModel) != (null);
        if (listModelJavaLangObjectNull) {




          listModel.selectAll();
        }
        break;
      }
      case 3: {
        CharacterSelectPresenter listModel = this.mListModel;
        // listModel != null
        boolean listModelJavaLangObjectNull;



        listModelJavaLangObjectNull = (listModel) != (null);
        if (listModelJavaLangObjectNull) {




          listModel.deleteSelected();
        }
        break;
      }
    }
  }
}
