/*
 * Keeps a social chat-novel message row in step with a ChatNovelSocialItem and a
 * ChatNovelReaderCallbacks handler through Android data binding. setItem and setHandler store into
 * the inherited pagerModel and pagerHandler fields and set a dirty bit. The item's observable
 * fields report changes through onFieldChange, which maps each registration slot to its own bit.
 * executeBindings takes and clears the bits under the lock, pushes only the values whose bits are
 * set into three included bindings and the avatar image, then runs those bindings. Clicks and long
 * clicks return as index numbers and reach the handler with the current item.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAttributeAdapters;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

/**
 * Binds one social chat-novel message: it feeds three included layouts (character name, character
 * image, readbook content) from the item and routes clicks and long clicks to the reader
 * callbacks.
 */
public class ChatNovelSocialMessageBinding7
  extends AbstractTwoFrameBinding
  implements IndexedLongClickListener.LongClickListener, IndexedClickListener.ClickHandler
{
  /**
   * Filled once in the static block; tells mapBindings which mapped views hold included layouts
   * and where their bindings go in the returned array.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps a view id to its slot in the bindings array, so mapBindings also places that view, found
   * by id, in the array.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Click listener for index 2, created once in the constructor and attached to leftFrame on a
   * full rebind.
   */
  private final View.OnClickListener clickListener;
  /**
   * Included name binding; executeBindings feeds it color, style, label, font size and the size
   * model.
   */
  private final StyledTextBinding characterNameBinding;
  /**
   * Included image binding; it receives the content style ImageItem and the force-censor flag.
   */
  private final CharacterImageBinding characterImageBinding;
  // one bit per observed field, 0x40 = handler, 0x80 = item, 0x100 = full rebind
  private long dirtyFlags = -1L;
  /**
   * Mapped view 4. Its image resource comes from the item's text color field and its visibility
   * from the avatar-visible field, and a click on it sends index 5.
   */
  private final ImageView avatarImage;
  /**
   * Mapped view 3, which holds the readbook layout; clicks send index 4 and long clicks send index
   * 3.
   */
  private final FrameLayout messageContainer;
  /**
   * Long-click listener for index 1, attached to leftFrame.
   */
  private final View.OnLongClickListener longClickListener;
  private final View.OnClickListener secondClickListener;
  private final View.OnLongClickListener secondLongClickListener;
  /**
   * Included readbook binding; it gets the item's message model and uses the force-censor flag as
   * its visibility.
   */
  private final ChatNovelSocialMessageBinding readbookNoImageBinding;
  private final ConstraintLayout rootLayout;
  private final View.OnClickListener thirdClickListener;
  
  static
  {
    // Array size 9 matches the view count passed to mapBindings; indices 5 to 7 are the included
    // bindings and 8 is the view looked up by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(9);
    // The layouts included in mapped views 1, 2 and 3 get their bindings at indices 5, 6 and 7,
    // which the constructor casts to the three child binding types; the last array holds each
    // layout's resource id.
    sIncludes.setIncludes(1, new String[] { "chat_novel_message_character_name" }, new int[] { 5 }, new int[] { 2131558494 });
    sIncludes.setIncludes(2, new String[] { "chat_novel_message_character_image" }, new int[] { 6 }, new int[] { 2131558493 });
    sIncludes.setIncludes(3, new String[] { "chat_novel_message_content_social_readbook_no_image" }, new int[] { 7 }, new int[] { 2131558499 });
    
    // The view with this id goes to index 8, the LinearLayout that the constructor passes to the
    // superclass.
    sViewsWithIds.put(2131363887, 8);
  }
  
  /**
   * Receives the array filled by mapBindings and casts each slot to a fixed type, so the index
   * order here must match the static tables. The listeners are built before invalidateAll, so the
   * first pass can attach them.
   */
  private ChatNovelSocialMessageBinding7(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // 6 is the number of observable registration slots, matching cases 0 to 5 of onFieldChange.
    super(paramDataBindingComponent, paramView, 6, (FrameLayout)paramArrayOfObject[2], (FrameLayout)paramArrayOfObject[1], (LinearLayout)paramArrayOfObject[8]);
    leftFrame.setTag(null);
    rightFrame.setTag(null);
    rootLayout = ((ConstraintLayout)paramArrayOfObject[0]);
    rootLayout.setTag(null);
    characterNameBinding = ((StyledTextBinding)paramArrayOfObject[5]);
    // Each child is registered as a contained binding, which ties it to this binding;
    // executeBindings also runs it directly.
    setContainedBinding(characterNameBinding);
    characterImageBinding = ((CharacterImageBinding)paramArrayOfObject[6]);
    setContainedBinding(characterImageBinding);
    messageContainer = ((FrameLayout)paramArrayOfObject[3]);
    messageContainer.setTag(null);
    readbookNoImageBinding = ((ChatNovelSocialMessageBinding)paramArrayOfObject[7]);
    setContainedBinding(readbookNoImageBinding);
    avatarImage = ((ImageView)paramArrayOfObject[4]);
    avatarImage.setTag(null);
    // setRootTag stores this binding on the root view, so it can be found from the view later.
    setRootTag(paramView);
    // Indices 1 and 3 are long-click ids and 2, 4 and 5 are click ids; onIndexedLongClick and
    // onClick branch on these exact numbers.
    longClickListener = new IndexedLongClickListener(this, 1);
    secondLongClickListener = new IndexedLongClickListener(this, 3);
    clickListener = new IndexedClickListener(this, 2);
    secondClickListener = new IndexedClickListener(this, 4);
    thirdClickListener = new IndexedClickListener(this, 5);
    invalidateAll();
  }
  
  /**
   * mapBindings walks the inflated view tree and returns nine slots: views 0 to 4, the three
   * included bindings and the view mapped by id.
   */
  public ChatNovelSocialMessageBinding7(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 9, sIncludes, sViewsWithIds));
  }
  
  /**
   * Slot 4 callback, for the item's getBaseFontSize field; bit 0x10 makes the next pass push a new
   * font size. Only change id 0, a whole-value change, counts; any other id returns false and
   * triggers no rebind.
   */
  private boolean onChangeAlpha(ObservableFloat paramObservableFloat, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x10;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 0 callback, for the content style field; bit 0x1 makes the next pass refresh the image
   * binding's view model.
   */
  private boolean onChangeCharacter(ObservableField<ImageItem> paramObservableField, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 2 callback, for the display name field; bit 0x4 refreshes the name binding's label.
   */
  private boolean onChangeContentText(ObservableField<String> paramObservableField, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x4;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 1 callback, for the avatar-visible field; bit 0x2 refreshes the avatar image's
   * visibility.
   */
  private boolean onChangeFollowing(ObservableBoolean paramObservableBoolean, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x2;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 3 callback, for the text color field; bit 0x8 refreshes the avatar image resource.
   */
  private boolean onChangeIconRes(ObservableField<Integer> paramObservableField, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x8;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Slot 5 callback, for the font index field; bit 0x20 refreshes the value passed to the name
   * binding as its color.
   */
  private boolean onChangeTextColor(ObservableInt paramObservableInt, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x20;
        return true;
      }
    }
    return false;
  }
  
  /**
   * Routes a change from registration slot paramInt1 to its handler; a true result makes the base
   * class schedule a rebind. For example, a new display name arrives on slot 2 and sets bit 0x4.
   * The next pass then matches only the 0x1BF and 0x184 masks, so setLabel is the only setter that
   * runs.
   */
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    if (paramInt1 != 0)
    {
      if (paramInt1 != 1)
      {
        if (paramInt1 != 2)
        {
          if (paramInt1 != 3)
          {
            if (paramInt1 != 4)
            {
              if (paramInt1 != 5) {
                return false;
              }
              return onChangeTextColor((ObservableInt)paramObject, paramInt2);
            }
            return onChangeAlpha((ObservableFloat)paramObject, paramInt2);
          }
          return onChangeIconRes((ObservableField)paramObject, paramInt2);
        }
        return onChangeContentText((ObservableField)paramObject, paramInt2);
      }
      return onChangeFollowing((ObservableBoolean)paramObject, paramInt2);
    }
    return onChangeCharacter((ObservableField)paramObject, paramInt2);
  }
  
  /**
   * Passes the same owner to all three children, so their bindings follow the same lifecycle as
   * this one.
   */
  @Override
  public void setLifecycleOwner(LifecycleOwner paramLifecycleOwner)
  {
    super.setLifecycleOwner(paramLifecycleOwner);
    characterNameBinding.setLifecycleOwner(paramLifecycleOwner);
    characterImageBinding.setLifecycleOwner(paramLifecycleOwner);
    readbookNoImageBinding.setLifecycleOwner(paramLifecycleOwner);
  }
  
  /**
   * Id 69 sets the handler and id 135 sets the item; any other id returns false, which tells the
   * caller this layout has no such variable. The value is cast, so a value of the wrong type
   * throws ClassCastException.
   */
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    if (69 == paramInt) {
      setHandler((ChatNovelReaderCallbacks)paramObject);
    } else {
      if (135 != paramInt) {
        return false;
      }
      setItem((ChatNovelSocialItem)paramObject);
    }
    return true;
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    // Taking and clearing the bits under the lock means a change that arrives during this pass
    // sets fresh bits and is handled by a later pass instead of being lost.
    synchronized (this)
    {
      l = dirtyFlags;
      dirtyFlags = 0L;
    }
    ChatNovelReaderCallbacks localChatNovelReaderCallbacks = pagerHandler;
    ChatNovelSocialItem localChatNovelSocialItem = pagerModel;
    // 0x140 = handler bit 0x40 plus full rebind 0x100; the handler is only passed on to the name
    // binding.
    long handlerDirty = l & 0x140;
    float f = 0.0F;
    boolean bool1;
    boolean bool2;
    String str;
    ImageItem localImageItem;
    ChatNovelSocialMessageModel localChatNovelSocialMessageModel;
    int i;
    Integer localInteger;
    // 0x1BF leaves out only the handler bit, since no value read below depends on the handler.
    if ((l & 0x1BF) != 0L)
    {
      // Each mask below is one field bit plus 0x180, the item bit 0x80 and the full bit 0x100. For
      // example, 0x181 reads the content style when that field changed, when the item was
      // replaced, or when everything was invalidated.
      if ((l & 0x181) != 0L)
      {
        ObservableField<ImageItem> localObservableField;
        if (localChatNovelSocialItem != null) {
          localObservableField = localChatNovelSocialItem.getContentStyle();
        } else {
          localObservableField = null;
        }
        // updateRegistration moves slot 0's observer from the previous field to this one, or only
        // unregisters when it is null, so later changes keep reaching onChangeCharacter.
        updateRegistration(0, localObservableField);
        if (localObservableField != null) {
          localImageItem = localObservableField.get();
        } else {
          localImageItem = null;
        }
      }
      else
      {
        localImageItem = null;
      }
      if ((l & 0x182) != 0L)
      {
        ObservableBoolean localObservableBoolean;
        if (localChatNovelSocialItem != null) {
          localObservableBoolean = localChatNovelSocialItem.getAvatarVisible();
        } else {
          localObservableBoolean = null;
        }
        updateRegistration(1, localObservableBoolean);
        if (localObservableBoolean != null) {
          bool1 = localObservableBoolean.get();
        } else {
          bool1 = false;
        }
      }
      else
      {
        bool1 = false;
      }
      // Social message and visibility are plain getters, refreshed only when the item changes
      // (0x80) or on a full rebind.
      if (((l & 0x180) != 0L) && (localChatNovelSocialItem != null))
      {
        localChatNovelSocialMessageModel = localChatNovelSocialItem.getModel();
        bool2 = localChatNovelSocialItem.isForceCensorContent();
      }
      else
      {
        localChatNovelSocialMessageModel = null;
        bool2 = false;
      }
      if ((l & 0x184) != 0L)
      {
        ObservableField<String> localObservableField;
        if (localChatNovelSocialItem != null) {
          localObservableField = localChatNovelSocialItem.getDisplayName();
        } else {
          localObservableField = null;
        }
        updateRegistration(2, localObservableField);
        if (localObservableField != null) {
          str = localObservableField.get();
        } else {
          str = null;
        }
      }
      else
      {
        str = null;
      }
      if ((l & 0x188) != 0L)
      {
        ObservableField<Integer> localObservableField;
        if (localChatNovelSocialItem != null) {
          localObservableField = localChatNovelSocialItem.getTextColor();
        } else {
          localObservableField = null;
        }
        updateRegistration(3, localObservableField);
        if (localObservableField != null) {
          localInteger = localObservableField.get();
        } else {
          localInteger = null;
        }
      }
      else
      {
        localInteger = null;
      }
      if ((l & 0x190) != 0L)
      {
        ObservableFloat localObservableFloat;
        if (localChatNovelSocialItem != null) {
          localObservableFloat = localChatNovelSocialItem.getBaseFontSize();
        } else {
          localObservableFloat = null;
        }
        updateRegistration(4, localObservableFloat);
        if (localObservableFloat != null) {
          // Alpha keeps its 0.0 default when the item or its alpha field is null; unlike the other
          // values it has no else branch.
          f = localObservableFloat.get();
        }
      }
      // 0x1A0 is the font index bit 0x20 plus 0x180; the int read here defaults to 0 when the item
      // or its field is null.
      if ((l & 0x1A0) != 0L)
      {
        ObservableInt localObservableInt;
        if (localChatNovelSocialItem != null) {
          localObservableInt = localChatNovelSocialItem.getFontIndex();
        } else {
          localObservableInt = null;
        }
        updateRegistration(5, localObservableInt);
        if (localObservableInt != null) {
          i = localObservableInt.get();
        } else {
          i = 0;
        }
      }
      else
      {
        i = 0;
      }
    }
    else
    {
      // Reached when no bit other than the handler bit 0x40 is set; these defaults are never
      // pushed, because every mask that would use them misses.
      localChatNovelSocialMessageModel = null;
      bool1 = false;
      i = 0;
      str = null;
      localImageItem = null;
      localInteger = null;
      bool2 = false;
    }
    // Listeners never change, so they are attached only on a full rebind.
    if ((l & 0x100) != 0L)
    {
      leftFrame.setOnLongClickListener(longClickListener);
      leftFrame.setOnClickListener(clickListener);
      messageContainer.setOnLongClickListener(secondLongClickListener);
      messageContainer.setOnClickListener(secondClickListener);
      avatarImage.setOnClickListener(thirdClickListener);
    }
    // The font index value is what the name binding receives as its color.
    if ((l & 0x1A0) != 0L) {
      characterNameBinding.setColor(i);
    }
    // Runs when the handler was replaced or on a full rebind; the name binding takes the handler
    // as its style.
    if (handlerDirty != 0L) {
      characterNameBinding.setStyle(localChatNovelReaderCallbacks);
    }
    if ((l & 0x184) != 0L) {
      characterNameBinding.setLabel(str);
    }
    if ((l & 0x190) != 0L) {
      characterNameBinding.setFontSize(f);
    }
    if ((l & 0x180) != 0L)
    {
      // The whole item is handed to the name binding as its size model, and the same visible flag
      // drives both the image and readbook bindings.
      characterNameBinding.setSizeModel(localChatNovelSocialItem);
      characterImageBinding.setFlag(bool2);
      readbookNoImageBinding.setIsVisible(bool2);
      readbookNoImageBinding.setMessage(localChatNovelSocialMessageModel);
    }
    if ((l & 0x181) != 0L) {
      characterImageBinding.setViewModel(localImageItem);
    }
    if ((l & 0x188) != 0L) {
      // The Integer from the text color field is null when the item or the field is null, and it
      // is passed on as is.
      app.binding.adapters.ImageBindingAdapter.setImageResourceId(avatarImage, localInteger);
    }
    if ((l & 0x182) != 0L) {
      // bool1 is false when the item or its avatar-visible field is null.
      ViewBindingAdapters.setVisibleIfTrue(avatarImage, bool1);
    }
    // Child bindings run after their variables are set above, so they render with this pass's
    // values instead of waiting for their own rebind.
    ViewDataBinding.executeBindingsOn(characterNameBinding);
    ViewDataBinding.executeBindingsOn(characterImageBinding);
    ViewDataBinding.executeBindingsOn(readbookNoImageBinding);
  }
  
  /**
   * Long clicks arrive with index 1 from leftFrame or index 3 from messageContainer. The handler
   * and item are read at click time, so the values from the latest setHandler and setItem calls
   * are used; any other index returns false.
   */
  @Override
  public final boolean onIndexedLongClick(int paramInt, View paramView)
  {
    boolean bool = false;
    if (paramInt != 1)
    {
      if (paramInt != 3) {
        return false;
      }
      ChatNovelReaderCallbacks localChatNovelReaderCallbacks = pagerHandler;
      ChatNovelSocialItem localChatNovelSocialItem = pagerModel;
      // Both long-click ids give the same answer; the result tells the view whether the long click
      // was consumed, and it is false when no handler is set.
      return localChatNovelReaderCallbacks != null ? localChatNovelReaderCallbacks.isItemVisible(localChatNovelSocialItem) : bool;
    }
    ChatNovelReaderCallbacks localChatNovelReaderCallbacks = pagerHandler;
    ChatNovelSocialItem localChatNovelSocialItem = pagerModel;
    return localChatNovelReaderCallbacks != null ? localChatNovelReaderCallbacks.isItemVisible(localChatNovelSocialItem) : bool;
  }
  
  /**
   * Stores the handler before setting bit 0x40, so the pass that requestRebind schedules sees the
   * new value; notifyPropertyChanged(69) tells property listeners that variable 69 changed.
   */
  public void setHandler(ChatNovelReaderCallbacks paramChatNovelReaderCallbacks)
  {
    pagerHandler = paramChatNovelReaderCallbacks;
    synchronized (this)
    {
      dirtyFlags |= 0x40;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  
  /**
   * Bit 0x80 appears in every value mask, so a new item refreshes all item-derived values and
   * moves every observable registration onto the new item's fields.
   */
  public void setItem(ChatNovelSocialItem paramChatNovelSocialItem)
  {
    pagerModel = paramChatNovelSocialItem;
    synchronized (this)
    {
      dirtyFlags |= 0x80;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }
  
  /**
   * Own bits are checked under the lock and the children after it is released.
   */
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Pending work in any included binding also counts, so callers waiting for a settled layout
      // cover the children too.
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    if (characterNameBinding.hasPendingBindings()) {
      return true;
    }
    if (characterImageBinding.hasPendingBindings()) {
      return true;
    }
    if (readbookNoImageBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  /**
   * Overwrites the bits instead of OR-ing them, since 0x100 alone is in every value mask and also
   * reattaches the listeners.
   */
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Children are invalidated as well, because a full rebind here does not reset their own
      // dirty state.
      dirtyFlags = 256L;
    }
    characterNameBinding.invalidateAll();
    characterImageBinding.invalidateAll();
    readbookNoImageBinding.invalidateAll();
    requestRebind();
  }
  
  /**
   * Reads the handler and item at click time; when no handler is set, a click does nothing.
   */
  @Override
  public final void clickItem(int paramInt, View paramView)
  {
    // Id 2 (left frame) is an item click, 4 (message container) calls onItemBound and 5 (avatar)
    // calls onItemUnbound; the item may be null when passed on.
    if (paramInt != 2)
    {
      if (paramInt != 4)
      {
        if (paramInt == 5)
        {
          ChatNovelReaderCallbacks localChatNovelReaderCallbacks = pagerHandler;
          ChatNovelSocialItem localChatNovelSocialItem = pagerModel;
          if (localChatNovelReaderCallbacks != null) {
            localChatNovelReaderCallbacks.onItemUnbound(localChatNovelSocialItem);
          }
        }
      }
      else
      {
        ChatNovelReaderCallbacks localChatNovelReaderCallbacks = pagerHandler;
        ChatNovelSocialItem localChatNovelSocialItem = pagerModel;
        if (localChatNovelReaderCallbacks != null) {
          localChatNovelReaderCallbacks.onItemBound(localChatNovelSocialItem);
        }
      }
    }
    else
    {
      ChatNovelReaderCallbacks localChatNovelReaderCallbacks = pagerHandler;
      ChatNovelSocialItem localChatNovelSocialItem = pagerModel;
      if (localChatNovelReaderCallbacks != null) {
        localChatNovelReaderCallbacks.onItemClick(localChatNovelSocialItem);
      }
    }
  }
}
