/*
 * Binds a list row to a PageTypeItem header model and a RefreshView presenter; the row has two
 * text views, an icon image and a button. The header's observable icon is registered as local
 * field 0, so a change to it arrives through onFieldChange and onChangeCounter as dirty bit 0x1
 * and refreshes only the start icons. executeBindings chooses what to refresh from four bits: 0x1
 * for the icon value, 0x2 for the presenter, 0x4 for the header model and 0x8 for a full
 * invalidation. The button's click goes through clickItem to whichever presenter is held at tap
 * time.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.settingcategory.PageTypeItem;
import app.settingcategory.RefreshView;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.adapters.TextAdapters;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ChatCharacterItemBinding2 extends BaseTwoTextBinding implements IndexedClickListener.ClickHandler {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final ConstraintLayout rootLayout;
  private final ImageView iconView;
  private final RawButton actionButton;
  private final View.OnClickListener mCallback;
  private long mDirtyFlags = -1;

  public ChatCharacterItemBinding2(DataBindingComponent bindingComponent, View root_) {
    this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 5, sIncludes, sViewsWithIds));
  }

  private boolean onChangeCounter(ObservableInt counter, int fieldId) {
    // Only field id 0 marks the icon dirty; any other id is ignored and reported as unhandled.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCounter((ObservableInt) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (69 == variableId) {
      setPresenter((RefreshView) variable);
    }
    else if (135 == variableId) {
      setViewModel((PageTypeItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPresenter(RefreshView presenter) {
    this.footerModel = presenter;
    synchronized(this) {
        // Bit 0x2 appears in none of the masks in executeBindings, because the presenter is read
        // only in clickItem when a tap happens.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  public void setViewModel(PageTypeItem viewModel) {
    this.headerModel = viewModel;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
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
    PageTypeItem headerModel = this.headerModel;
    java.lang.String headerModelTitle = null;
    ObservableInt headerModelIcon = null;
    int headerModelIconAll = 0;

    // Mask 0xd covers bits 0x1, 0x4 and 0x8. For example, setViewModel sets 0x4, and 0x4 & 0xd is
    // 0x4, so the icon is read again.
    if ((dirtyFlags & 0xdL) != 0) {



        if (headerModel != null) {
            // read headerModel.icon
            headerModelIcon = headerModel.getIcon();
        }
        // This is called even when the icon is null, so the observer moves off the previous
        // model's icon onto the new one, or is dropped.
        updateRegistration(0, headerModelIcon);


        if (headerModelIcon != null) {
            // read headerModel.icon value
            headerModelIconAll = headerModelIcon.get();
        }
    }
    // Mask 0xc leaves out 0x1, so an icon change alone (0x1 & 0xc is 0) does not read the title
    // again.
    if ((dirtyFlags & 0xcL) != 0) {



        if (headerModel != null) {
            // read headerModel.title
            headerModelTitle = headerModel.getTitle();
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // The icon int is a drawable resource, set as the start icon of both texts. It stays 0 when the model
      // or the observable is null.
      format.BindingAdapters.setLeftIconRes(this.titleView, headerModelIconAll);
      format.BindingAdapters.setLeftIconRes(this.subtitleView, headerModelIconAll);
    }
    // The click listener and the image colour filter are set only on a full invalidation, which
    // happens once after construction.
    if ((dirtyFlags & 0x8L) != 0) {
      this.actionButton.setOnClickListener(mCallback);
      ViewBindingAdapters.applyColorFilterImage(this.iconView, true);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // The header's title is written to subtitleView, while titleView only receives the icon.
      TextAdapters.setText(this.subtitleView, headerModelTitle);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {
    // footerModel
    RefreshView footerModel = this.footerModel;
    // footerModel != null
    boolean footerModelJavaLangObjectNull = false;



    // The only listener is created with id 1, so sourceId is not checked. With no presenter set, a
    // tap does nothing.
    footerModelJavaLangObjectNull = (footerModel) != (null);
    if (footerModelJavaLangObjectNull) {




        footerModel.onRefresh4();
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
        mDirtyFlags = 8;
    }
    requestRebind();
  }

  private ChatCharacterItemBinding2(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
    // The text views at indexes 2 and 1 go to the superclass in that order; the root, button and
    // image take indexes 0, 3 and 4.
    super(bindingComponent, root_, 1
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.titleView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionButton = (RawButton) bindings[3];
    this.actionButton.setTag(null);
    this.iconView = (ImageView) bindings[4];
    this.iconView.setTag(null);
    this.subtitleView.setTag(null);
    setRootTag(root_);
    // rebind dirty targets
    mCallback = new IndexedClickListener(this, 1);
    invalidateAll();
  }

}
