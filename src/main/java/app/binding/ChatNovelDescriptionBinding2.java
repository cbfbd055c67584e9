/*
 * Binds a chat-novel description container whose content is an included child binding. Four
 * observable values from the item view model (font size, padding, font type and line spacing) and
 * its description model are passed to the child through its setters. Setters and observable
 * callbacks OR bits into dirtyFlags under the lock and request a rebind. executeBindings takes a
 * snapshot of the bits, re-reads and re-registers only the values whose bits are set, and pushes
 * just those values to the child. A click or long click on the root layout hands the current item
 * to the callbacks object.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionModel;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderViewModel;

public class ChatNovelDescriptionBinding2 extends ItemDetailBaseBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

  /**
   * The 2 is the binding array size: slot 0 is the root FrameLayout and slot 1 the included
   * content binding.
   */
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(2);
  private static final SparseIntArray sViewsWithIds;
  private final ChatNovelBinding7 chatNovelContent;
  private final FrameLayout rootLayout;
  private final View.OnClickListener contentClickListener;
  private final View.OnLongClickListener contentLongClickListener;
  /**
   * Bits are 0x1 font size, 0x2 padding, 0x4 font type, 0x8 line spacing, 0x10 detail, 0x20 item
   * and 0x40 full invalidation. The field starts at -1 so every bit is set until invalidateAll
   * replaces it.
   */
  private long dirtyFlags = -1;

  static {
    // The layout included under root index 0 fills binding slot 1, which the constructor casts to
    // the child content binding.
    includes.setIncludes(0, new String[]{"chat_novel_description_content"}, new int[]{1}, new int[]{2131558490});
    sViewsWithIds = null;
  }

  public ChatNovelDescriptionBinding2(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, sViewsWithIds));
  }

  private ChatNovelDescriptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 4 is the number of observable slots used by updateRegistration, which are 0 through 3.
    super(bindingComponent, root, 4);
    this.chatNovelContent = (ChatNovelBinding7) bindings[1];
    setContainedBinding(this.chatNovelContent);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The indices 2 and 1 are passed back to clickItem and onIndexedLongClick, and neither method
    // reads them.
    contentClickListener = new IndexedClickListener(this, 2);
    contentLongClickListener = new IndexedLongClickListener(this, 1);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers follow updateRegistration in executeBindings: 0 is font size, 1 padding, 2 font
    // type and 3 line spacing. Slot 1 sets 0x2, which drives the 0x62 padding block, and slot 2
    // sets 0x4, which drives the 0x64 font type block.
    switch (localFieldId) {
      case 0:
        return onChangeDescriptionScale((ObservableFloat) object, fieldId);
      case 1:
        return onChangeDescriptionColor((ObservableInt) object, fieldId);
      case 2:
        return onChangeDescriptionPadding((ObservableInt) object, fieldId);
      case 3:
        return onChangeDescriptionAlpha((ObservableFloat) object, fieldId);
    }
    return false;
  }

  private boolean onChangeDescriptionScale(ObservableFloat descriptionScale, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDescriptionColor(ObservableInt descriptionColor, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDescriptionPadding(ObservableInt descriptionPadding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeDescriptionAlpha(ObservableFloat descriptionAlpha, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.chatNovelContent.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Ids 69 and 135 go to setDetail and setItem; any other id returns false.
    if (69 == variableId) {
      setDetail((ChatNovelReaderCallbacks) variable);
    } else if (135 == variableId) {
      setItem((ChatNovelReaderViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDetail(ChatNovelReaderCallbacks Detail) {
    this.detail = Detail;
    synchronized (this) {
      // Bit 0x10 is outside every mask in executeBindings, so a new detail redraws nothing; it is
      // read only when a click arrives.
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  @Override
  public void setItem(ChatNovelReaderViewModel Item) {
    this.item = Item;
    synchronized (this) {
      // Bit 0x20 is in every value mask, so a new item re-reads and re-registers all four
      // observables and the description model. The listeners still wait for 0x40.
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      // Clearing the bits inside the lock lets changes made during this pass schedule another
      // rebind.
      this.dirtyFlags = 0;
    }
    ChatNovelDescriptionModel androidDataBindingActivitySubjectItemfAndroidDataBindingReaderViewDataModelChat = null;
    int descriptionColorGet = 0;
    float descriptionAlphaGet = 0f;
    int descriptionPaddingGet = 0;
    float descriptionScaleGet = 0f;
    ChatNovelReaderViewModel item = this.item;

    // The mask 0x6f holds every bit except 0x10, because a detail change alone needs no view work.
    if ((dirtyFlags & 0x6fL) != 0) {

      // For example, a font size change arrives through slot 0 as 0x1. Only this block runs and
      // only setSecondFloatValue is called, so the other child values keep what they were last
      // given.
      if ((dirtyFlags & 0x61L) != 0) {

        ObservableFloat descriptionScale = null;
        if (item != null) {
          descriptionScale = item.getFontSize();
        }
        // With a null item this registers null, which drops the old observation, and the child
        // then receives 0f.
        updateRegistration(0, descriptionScale);

        if (descriptionScale != null) {
          descriptionScaleGet = descriptionScale.get();
        }
      }
      if ((dirtyFlags & 0x62L) != 0) {

        ObservableInt descriptionPadding = null;
        if (item != null) {
          descriptionPadding = item.getPadding();
        }
        updateRegistration(1, descriptionPadding);

        if (descriptionPadding != null) {
          descriptionPaddingGet = descriptionPadding.get();
        }
      }
      if ((dirtyFlags & 0x64L) != 0) {

        ObservableInt descriptionColor = null;
        if (item != null) {
          descriptionColor = item.getFontType();
        }
        updateRegistration(2, descriptionColor);

        if (descriptionColor != null) {
          descriptionColorGet = descriptionColor.get();
        }
      }
      // The description model is not observable, so it is refreshed only for a new item or full
      // invalidation.
      if ((dirtyFlags & 0x60L) != 0) {

        androidDataBindingActivitySubjectItemfAndroidDataBindingReaderViewDataModelChat = null;
        if (item != null) {
          androidDataBindingActivitySubjectItemfAndroidDataBindingReaderViewDataModelChat = item.getDescriptionModel();
        }
      }
      if ((dirtyFlags & 0x68L) != 0) {

        ObservableFloat descriptionAlpha = null;
        if (item != null) {
          descriptionAlpha = item.getLineSpacing();
        }
        updateRegistration(3, descriptionAlpha);

        if (descriptionAlpha != null) {
          descriptionAlphaGet = descriptionAlpha.get();
        }
      }
    }
    // Each child setter is guarded by the same mask as its read, so a local that was never read,
    // and is still 0, is never pushed.
    if ((dirtyFlags & 0x64L) != 0) {
      this.chatNovelContent.setIntValue(descriptionColorGet);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      this.chatNovelContent.setSecondFloatValue(descriptionScaleGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {
      this.chatNovelContent.setSecondIntValue(descriptionPaddingGet);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      this.chatNovelContent.setFloatValue(descriptionAlphaGet);
    }
    if ((dirtyFlags & 0x60L) != 0) {
      this.chatNovelContent.setChatNovel(androidDataBindingActivitySubjectItemfAndroidDataBindingReaderViewDataModelChat);
    }
    // Both listeners are attached only on full invalidation.
    if ((dirtyFlags & 0x40L) != 0) {
      this.rootLayout.setOnLongClickListener(this.contentLongClickListener);
      this.rootLayout.setOnClickListener(this.contentClickListener);
    }
    // The child runs its pending bindings after all setters so it renders the new values in the
    // same pass.
    ViewDataBinding.executeBindingsOn(this.chatNovelContent);
  }

  // Listener Stub Implementations
  @Override
  public final boolean onIndexedLongClick(int index, View callbackArg_0) {
    // localize variables for thread safety
    ChatNovelReaderCallbacks detail = this.detail;
    ChatNovelReaderViewModel item = this.item;
    // detail and item are copied into locals before the null check. The long click returns
    // whatever isItemVisible returns, or false when no detail is set.
    boolean detailJavaLangObjectNull = (detail) != (null);
    if (detailJavaLangObjectNull) {
      return detail.isItemVisible(item);
    }
    return false;
  }

  @Override
  public final void clickItem(int index, View callbackArg_0) {
    // localize variables for thread safety
    ChatNovelReaderCallbacks detail = this.detail;
    ChatNovelReaderViewModel item = this.item;
    boolean detailJavaLangObjectNull = (detail) != (null);
    if (detailJavaLangObjectNull) {
      // item may be null here and is passed on as it is.
      detail.onItemBound(item);
    }
  }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending when any local bit is set or the child content binding has pending
            // bindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.chatNovelContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning 0x40 replaces the -1 start value, and 0x40 is in every mask, so the
                // next pass refreshes every value and attaches both listeners.
                dirtyFlags = 0x40L;
        }
        // The child binding has its own flags, so it is invalidated separately.
        this.chatNovelContent.invalidateAll();
        requestRebind();
    }

}
