/*
 * Binds one editable chat-novel text message row from a BaseChatNovelItem. Nine of the item's
 * fields are observed and mapped onto the row's own views and four included bindings: character
 * name, character image, text content and switch button. Clicks on six views go to an
 * ItemActionListener. setItem and setViewModel store the models in base-class fields, mark a dirty
 * bit and request a rebind, and onFieldChange marks the bit of whichever observed field changed.
 * executeBindings snapshots and clears the bits, re-reads and re-registers only the affected
 * fields, derives five visibilities from the style field, then runs the included bindings in the
 * same pass.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.BaseChatNovelItem;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelTextMessageModel;
import app.binding.adapters.ViewBindingAdapter;
import app.model3.ImageItem;
import format.BackgroundBindingAdapter;

/**
 * Handles every IndexedClickListener built in the constructor; clickItem receives the id each one
 * was built with.
 */
public class ChatNovelMessageBinding36 extends RelativeGridBinding implements IndexedClickListener.ClickHandler {
  /**
   * Seventeen slots: 0 to 9 are this layout's own views, 10 to 13 the included bindings and 14 to
   * 16 views found only by id.
   */
  private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(17);
  private static final SparseIntArray VIEWS_WITH_IDS;

  private final ImageView mboundView1;
  private final ImageView mboundView2;
  private final TextView mboundView7;
  private final CharacterImageBinding mboundView71;
  private final StyledTextBinding mboundView72;
  private final BindingBase mboundView73;
  private final TextSizeBinding mboundView74;
  private final ConstraintLayout root;
  private final FrameLayout viewLayout;
  private final View.OnClickListener mCallback33;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback31;
  private final View.OnClickListener mCallback3;
  private final View.OnClickListener mCallback30;
  private final View.OnClickListener mCallback1;
  /**
   * Pending work as bits: 0x1 to 0x100 for the nine observed fields in slot order, 0x200 for the
   * listener, 0x400 for the item and 0x800 for a full rebind; guarded by this.
   */
  private long mDirtyFlags = -1L;

  public ChatNovelMessageBinding36(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree once and fills the 17 slots that the private constructor
    // unpacks.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, INCLUDES, VIEWS_WITH_IDS));
  }

  private ChatNovelMessageBinding36(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 9 is the number of observable slots, matching cases 0 to 8 in onFieldChange; the eight views
    // listed go to the base class.
    super(bindingComponent, root, 9, (FrameLayout) bindings[4], (RelativeLayout) bindings[3], (FrameLayout) bindings[16], (RelativeLayout) bindings[15], (ImageView) bindings[9], (FrameLayout) bindings[14], (FrameLayout) bindings[6],
        (ImageView) bindings[7]);
    this.rootFrame.setTag(null);
    this.leftLayout.setTag(null);
    this.leftIcon.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    // Slot 10 holds the character name include and slot 11 the character image, as the INCLUDES
    // table places them; setContainedBinding routes each child's rebind requests through this
    // binding.
    this.mboundView72 = (StyledTextBinding) bindings[10];
    setContainedBinding(this.mboundView72);
    this.mboundView71 = (CharacterImageBinding) bindings[11];
    setContainedBinding(this.mboundView71);
    this.viewLayout = (FrameLayout) bindings[5];
    this.viewLayout.setTag(null);
    this.mboundView74 = (TextSizeBinding) bindings[12];
    setContainedBinding(this.mboundView74);
    this.mboundView73 = (BindingBase) bindings[13];
    setContainedBinding(this.mboundView73);
    this.mboundView7 = (TextView) bindings[8];
    this.mboundView7.setTag(null);
    this.bottomFrame.setTag(null);
    this.rightIcon.setTag(null);
    setRootTag(root);
    // Ids 1 to 6 are the cases of clickItem; each listener is attached to one view on a full
    // rebind.
    this.mCallback33 = new IndexedClickListener(this, 2);
    this.mCallback2 = new IndexedClickListener(this, 5);
    this.mCallback31 = new IndexedClickListener(this, 3);
    this.mCallback3 = new IndexedClickListener(this, 6);
    this.mCallback30 = new IndexedClickListener(this, 1);
    this.mCallback1 = new IndexedClickListener(this, 4);
    // Marks everything dirty and schedules the first bind.
    invalidateAll();
  }

  static {
    // Each call gives the parent view slot, the include's layout name, the slot its binding takes
    // and its layout id.
    INCLUDES.setIncludes(3, new String[] {"chat_novel_message_character_name"}, new int[] {10}, new int[] {2131558494});
    INCLUDES.setIncludes(4, new String[] {"chat_novel_message_character_image"}, new int[] {11}, new int[] {2131558493});
    INCLUDES.setIncludes(5, new String[] {"chat_novel_message_content_text"}, new int[] {12}, new int[] {2131558505});
    INCLUDES.setIncludes(6, new String[] {"chat_novel_switch_button"}, new int[] {13}, new int[] {2131558523});
    VIEWS_WITH_IDS = new SparseIntArray();
    // Views reachable only by id go into slots 14 to 16 and are handed to the base class.
    VIEWS_WITH_IDS.put(2131363485, 14);
    VIEWS_WITH_IDS.put(2131362433, 15);
    VIEWS_WITH_IDS.put(2131362267, 16);
  }

  /**
   * Local field ids:
   * 0: itemModel.getBackground()
   * 1: itemModel.getStyleField()
   * 2: itemModel.getAvatarField()
   * 3: itemModel.getTitleField()
   * 4: itemModel.getTextSizeField()
   * 5: itemModel.getWidthField()
   * 6: itemModel.getFontIndexField()
   * 7: itemModel.getPaddingField()
   * 8: itemModel.getLineSpaceField()
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // A true result makes the library schedule a rebind; a slot outside 0 to 8 is ignored.
    switch (localFieldId) {
    case 0:
      return onChangeItemModelBackground((ObservableField<Drawable>) object, fieldId);
    case 1:
      return onChangeItemModelState((ObservableInt) object, fieldId);
    case 2:
      return onChangeItemModelCharacterPhotoItem((ObservableField<ImageItem>) object, fieldId);
    case 3:
      return onChangeItemModelName((ObservableField<String>) object, fieldId);
    case 4:
      return onChangeItemModelNameFontSize((ObservableFloat) object, fieldId);
    case 5:
      return onChangeItemModelChatFontSize((ObservableFloat) object, fieldId);
    case 6:
      return onChangeItemModelFontId((ObservableInt) object, fieldId);
    case 7:
      return onChangeItemModelFontPadding((ObservableInt) object, fieldId);
    case 8:
      return onChangeItemModelFontAlpha((ObservableFloat) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemModelBackground(ObservableField<Drawable> ItemModelBackground, int fieldId) {
    // Only fieldId 0, a change of the whole value, counts; each handler below ORs in bit 1 <<
    // slot.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemModelState(ObservableInt ItemModelState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x2 recomputes the visibility of five views from the new state.
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemModelCharacterPhotoItem(ObservableField<ImageItem> ItemModelCharacterPhotoItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemModelName(ObservableField<String> ItemModelName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x8 refreshes the character name label.
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemModelNameFontSize(ObservableFloat ItemModelNameFontSize, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemModelFontPadding(ObservableInt ItemModelFontPadding, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x80: the padding value feeds both the name binding's setColor and the text
          // binding's setPadding.
          mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemModelChatFontSize(ObservableFloat ItemModelChatFontSize, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x20: the getWidthField value is passed to the text binding's setFontSize.
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemModelFontId(ObservableInt ItemModelFontId, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x40: the getFontIndexField value is passed to the text binding's setLineSpacing.
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemModelFontAlpha(ObservableFloat ItemModelFontAlpha, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // Bit 0x100: the getLineSpaceField value is passed to the text binding's setAlpha.
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so all four included bindings share this binding's lifecycle owner.
    this.mboundView72.setLifecycleOwner(lifecycleOwner);
    this.mboundView71.setLifecycleOwner(lifecycleOwner);
    this.mboundView74.setLifecycleOwner(lifecycleOwner);
    this.mboundView73.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 69 and 135 are the two variable ids this layout accepts; any other id returns false.
    if (69 == variableId) {
      setViewModel((ItemActionListener) variable);
    }
    else if (135
        == variableId) {
      setItem((BaseChatNovelItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setViewModel(ItemActionListener ViewModel) {
    // Stored for clickItem only: no step in executeBindings tests 0x200, so changing the listener
    // updates no view.
    this.stateModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  public void setItem(BaseChatNovelItem Item) {
    // Bit 0x400 matches every model sub-mask, so every field is re-read and its registration moved
    // to the new item.
    this.itemModel = Item;
    synchronized(this) {
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // True while this binding or any of its four included bindings still has work to apply.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView72.hasPendingBindings()) {
        return true;
    }
    if (mboundView71.hasPendingBindings()) {
        return true;
    }
    if (mboundView74.hasPendingBindings()) {
        return true;
    }
    if (mboundView73.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment is enough, because every mask tested in executeBindings includes 0x800.
        mDirtyFlags = 0x800L;
    }
    mboundView72.invalidateAll();
    mboundView71.invalidateAll();
    mboundView74.invalidateAll();
    mboundView73.invalidateAll();
    requestRebind();
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      // Take and clear under the lock, so changes made during this pass set bits for the next one.
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      BaseChatNovelItem itemModel = this.itemModel;
      Drawable itemModelBackgroundGet = null;
      int mboundView1Visibility = 0;
      int mboundView2Visibility = 0;
      int contentVisibility = 0;
      int leftIconVisibility = 0;
      ImageItem itemModelCharacterPhotoItemGet = null;
      String itemModelNameGet = null;
      float itemModelNameFontSizeGet = 0.0f;
      float itemModelChatFontSizeGet = 0.0f;
      int itemModelFontIdGet = 0;
      boolean itemModelSticker = false;
      ChatNovelTextMessageModel itemModelTextMessage = null;
      int itemModelFontPaddingGet = 0;
      float itemModelFontAlphaGet = 0.0f;

      // 0xdff is every bit but 0x200, so a listener-only change skips all model reads.
      if ((dirtyFlags & 0xdffL) != 0) {

              if ((dirtyFlags & 0xc01L) != 0) {
                      ObservableField<Drawable> itemModelBackground = null;
                      if (itemModel != null) {
                          itemModelBackground = itemModel.getBackground();
                      }
                      // Moves the slot 0 listener to this observable; a null observable drops it
                      // and leaves the background null.
                      updateRegistration(0, itemModelBackground);

                      if (itemModelBackground != null) {
                          itemModelBackgroundGet = itemModelBackground.get();
                      }
              }
              if ((dirtyFlags & 0xc02L) != 0) {
                      ObservableInt itemModelState = null;
                      int itemModelStateGet = 0;
                      if (itemModel != null) {
                          itemModelState = itemModel.getStyleField();
                      }
                      updateRegistration(1, itemModelState);

                      if (itemModelState != null) {
                          // A missing item or field leaves the state at 0.
                          itemModelStateGet = itemModelState.get();
                      }
                  // Example: state 2 makes stateTwo and stateNotOne true, so mboundView1 and
                  // leftIcon show while mboundView2, bottomFrame and rightIcon hide. State 1 shows
                  // only bottomFrame and rightIcon. State 0 shows only leftIcon.
                  boolean stateTwo = (itemModelStateGet) == (2);
                  boolean stateThree = (itemModelStateGet) == (3);
                  boolean stateNotOne = (itemModelStateGet) != (1);
                  if((dirtyFlags & 0xc02L) != 0) {
                      if(stateTwo) {
                              dirtyFlags |= 0x2000L;
                      }
                      else {
                              dirtyFlags |= 0x1000L;
                      }
                  }
                  if((dirtyFlags & 0xc02L) != 0) {
                      if(stateThree) {
                              dirtyFlags |= 0x80000L;
                      }
                      else {
                              dirtyFlags |= 0x40000L;
                      }
                  }
                  if((dirtyFlags & 0xc02L) != 0) {
                      if(stateNotOne) {
                              dirtyFlags |= 0x28000L;
                      }
                      else {
                              dirtyFlags |= 0x14000L;
                      }
                  }

                  mboundView1Visibility = ((stateTwo) ? (View.VISIBLE) : (View.GONE));
                  mboundView2Visibility = ((stateThree) ? (View.VISIBLE) : (View.GONE));
                  contentVisibility = ((stateNotOne) ? (View.GONE) : (View.VISIBLE));
                  leftIconVisibility = ((stateNotOne) ? (View.VISIBLE) : (View.GONE));
              }
              if ((dirtyFlags & 0xc04L) != 0) {
                      ObservableField<ImageItem> itemModelCharacterPhotoItem = null;
                      if (itemModel != null) {
                          itemModelCharacterPhotoItem = itemModel.getAvatarField();
                      }
                      updateRegistration(2, itemModelCharacterPhotoItem);

                      if (itemModelCharacterPhotoItem != null) {
                          itemModelCharacterPhotoItemGet = itemModelCharacterPhotoItem.get();
                      }
              }
              if ((dirtyFlags & 0xc08L) != 0) {
                      ObservableField<String> itemModelName = null;
                      if (itemModel != null) {
                          itemModelName = itemModel.getTitleField();
                      }
                      updateRegistration(3, itemModelName);

                      if (itemModelName != null) {
                          itemModelNameGet = itemModelName.get();
                      }
              }
              if ((dirtyFlags & 0xc10L) != 0) {
                      ObservableFloat itemModelNameFontSize = null;
                      if (itemModel != null) {
                          itemModelNameFontSize = itemModel.getTextSizeField();
                      }
                      updateRegistration(4, itemModelNameFontSize);

                      if (itemModelNameFontSize != null) {
                          itemModelNameFontSizeGet = itemModelNameFontSize.get();
                      }
              }
              if ((dirtyFlags & 0xc20L) != 0) {
                      ObservableFloat itemModelChatFontSize = null;
                      if (itemModel != null) {
                          itemModelChatFontSize = itemModel.getWidthField();
                      }
                      updateRegistration(5, itemModelChatFontSize);

                      if (itemModelChatFontSize != null) {
                          itemModelChatFontSizeGet = itemModelChatFontSize.get();
                      }
              }
              if ((dirtyFlags & 0xc40L) != 0) {
                      ObservableInt itemModelFontId = null;
                      if (itemModel != null) {
                          itemModelFontId = itemModel.getFontIndexField();
                      }
                      updateRegistration(6, itemModelFontId);

                      if (itemModelFontId != null) {
                          itemModelFontIdGet = itemModelFontId.get();
                      }
              }
              // These values are read directly, not observed, so they refresh only when the item
              // is set or on a full rebind.
              if ((dirtyFlags & 0xc00L) != 0) {
                      ChatNovelMessageModel itemModelMessage = null;
                      if (itemModel != null) {
                          itemModelSticker = itemModel.isSelectable();
                          itemModelMessage = itemModel.getModel();
                      }

                      if (itemModelMessage != null) {
                          // getModel must return a ChatNovelTextMessageModel or null here; any
                          // other type fails this cast.
                          itemModelTextMessage = ((ChatNovelTextMessageModel) itemModelMessage);
                      }
              }
              if ((dirtyFlags & 0xc80L) != 0) {
                      ObservableInt itemModelFontPadding = null;
                      if (itemModel != null) {
                          itemModelFontPadding = itemModel.getPaddingField();
                      }
                      updateRegistration(7, itemModelFontPadding);

                      if (itemModelFontPadding != null) {
                          itemModelFontPaddingGet = itemModelFontPadding.get();
                      }
              }
              if ((dirtyFlags & 0xd00L) != 0) {
                      ObservableFloat itemModelFontAlpha = null;
                      if (itemModel != null) {
                          itemModelFontAlpha = itemModel.getLineSpaceField();
                      }
                      updateRegistration(8, itemModelFontAlpha);

                      if (itemModelFontAlpha != null) {
                          itemModelFontAlphaGet = itemModelFontAlpha.get();
                      }
              }
      }
      // Listeners and the icon color filters never change, so they are set only on a full rebind.
      if ((dirtyFlags & 0x800L) != 0) {
          this.rootFrame.setOnClickListener(mCallback31);
          ViewBindingAdapters.applyColorFilterImage(this.leftIcon, true);
          this.mboundView1.setOnClickListener(mCallback30);
          this.mboundView2.setOnClickListener(mCallback33);
          this.viewLayout.setOnClickListener(mCallback1);
          this.bottomFrame.setOnClickListener(mCallback2);
          ViewBindingAdapters.applyColorFilterImage(this.rightIcon, true);
          this.rightIcon.setOnClickListener(mCallback3);
      }
      // Applies the visibilities worked out from the state; bottomFrame and rightIcon always share
      // one value.
      if ((dirtyFlags & 0xc02L) != 0) {
          this.leftIcon.setVisibility(leftIconVisibility);
          this.mboundView1.setVisibility(mboundView1Visibility);
          this.mboundView2.setVisibility(mboundView2Visibility);
          this.bottomFrame.setVisibility(contentVisibility);
          this.rightIcon.setVisibility(contentVisibility);
      }
      if ((dirtyFlags & 0xc01L) != 0) {
          // The background drawable is null when the item or its field is missing.
          BackgroundBindingAdapter.setBackground(this.root, itemModelBackgroundGet);
      }
      if ((dirtyFlags & 0xc80L) != 0) {
          // One padding value drives both the name color and the text padding.
          this.mboundView72.setColor(itemModelFontPaddingGet);
          this.mboundView74.setPadding(itemModelFontPaddingGet);
      }
      if ((dirtyFlags & 0xc08L) != 0) {
          this.mboundView72.setLabel(itemModelNameGet);
      }
      if ((dirtyFlags & 0xc10L) != 0) {
          this.mboundView72.setFontSize(itemModelNameFontSizeGet);
      }
      if ((dirtyFlags & 0xc04L) != 0) {
          this.mboundView71.setViewModel(itemModelCharacterPhotoItemGet);
      }
      if ((dirtyFlags & 0xc20L) != 0) {
          this.mboundView74.setFontSize(itemModelChatFontSizeGet);
      }
      if ((dirtyFlags & 0xc40L) != 0) {
          // The font index field is what the text binding receives as line spacing.
          this.mboundView74.setLineSpacing(itemModelFontIdGet);
      }
      if ((dirtyFlags & 0xd00L) != 0) {
          this.mboundView74.setAlpha(itemModelFontAlphaGet);
      }
      if ((dirtyFlags & 0xc00L) != 0) {
          this.mboundView74.setMessage(itemModelTextMessage);
          // isSelectable decides mboundView7's visibility; with no item the value passed is false.
          ViewBindingAdapters.setVisibleIfTrue(this.mboundView7, itemModelSticker);
      }
      // Runs the included bindings now so the values above reach their views in this pass;
      // mboundView73 gets no values here but still applies its own pending work.
      executeBindingsOn(mboundView72);
      executeBindingsOn(mboundView71);
      executeBindingsOn(mboundView74);
      executeBindingsOn(mboundView73);
  }

  @Override
  public final void clickItem(int flag, View sourceView) {
        // Models are read at click time; with no listener set, every click does nothing.
        ItemActionListener viewModel = this.stateModel;
        BaseChatNovelItem itemModel = this.itemModel;

        switch(flag) {
            // Ids map to views as 1 mboundView1, 2 mboundView2, 3 rootFrame, 4 viewLayout, 5
            // bottomFrame and 6 rightIcon, per the listeners attached in executeBindings.
            case 1: {
                if (viewModel != null) {
                    viewModel.onItemOpen(itemModel);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.onItemMove(itemModel);
                }
                break;
            }
            case 3: {
                // The clicked view is passed on for ids 3 and 6 only.
                if (viewModel != null) {
                    viewModel.onItemImageClick(sourceView, itemModel);
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.onItemSelect(itemModel);
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.onItemEdit(itemModel);
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.onItemLongClick(sourceView, itemModel);
                }
                break;
            }
            // Any other id is ignored.
            default:
                break;
        }
    }
}
