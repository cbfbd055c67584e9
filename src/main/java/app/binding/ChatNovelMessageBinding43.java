/*
 * Binds one chat-novel message row: a root ConstraintLayout with two FrameLayouts, a content
 * LinearLayout, a character ImageView and three included child bindings for the character name,
 * the character image and the message content. A presenter and a ChatNovelItemViewModel arrive
 * through setVariable or the two setters, and each setter or observed field change sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings takes and clears those bits, re-reads only
 * the view-model fields whose bits are set, pushes the values into the image view and child
 * bindings, then runs the children's own pending bindings. Taps and long presses come back through
 * the indexed listeners into clickItem and onIndexedLongClick, which forward to the presenter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.graphics.drawable.Drawable;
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

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

/**
 * Bits in mDirtyFlags: 1 display name, 2 content style image item, 4 avatar visibility, 8 icon
 * drawable, 16 font size, 32 font index, 64 presenter, 128 view model, 256 full rebind. Each mask
 * in executeBindings is 256 plus 128 plus the bit of the value it reads, so a new view model or a
 * full rebind refreshes everything.
 */
public class ChatNovelMessageBinding43 extends AbstractFrameBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   private final View.OnClickListener characterClickListener;
   private final View.OnClickListener messageClickListener;
   private final View.OnLongClickListener messageLongClickListener;
   private long mDirtyFlags = -1L;
   private final ImageView characterImage;
   private final CharacterImageBinding characterImageBinding;
   private final StyledTextBinding characterNameBinding;
   private final LinearLayout contentContainer;
   private final PageListItemBinding readerContentBinding;
   private final ConstraintLayout rootLayout;

   static {
      // Eight binding slots: 0 is the root, 1 to 4 are views of this layout and 5 to 7 are the
      // included bindings. Each setIncludes call gives the parent view's slot, the include's
      // layout name, its own slot and its layout resource id.
      ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
      sIncludes = includes;
      includes.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{2131558494});
      sIncludes.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{2131558493});
      sIncludes.setIncludes(3, new String[]{"chat_novel_reader_message_content"}, new int[]{7}, new int[]{2131558515});
      // Null means no views are mapped by id alone, so every slot is filled from tagged views and
      // includes.
      sViewsWithIds = null;
   }

   public ChatNovelMessageBinding43(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the inflated root and fills the eight-slot array that the private
      // constructor then casts by index.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
   }

   private ChatNovelMessageBinding43(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 6 is the count of observable local field ids, 0 to 5, that onFieldChange routes; slots 2
      // and 1 are handed to the base class as its frames.
      super(bindingComponent, root, 6, (FrameLayout)bindings[2], (FrameLayout)bindings[1]);
      this.leftFrame.setTag((Object)null);
      this.rightFrame.setTag((Object)null);
      ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout = rootLayout;
      rootLayout.setTag((Object)null);
      StyledTextBinding characterNameBinding = (StyledTextBinding)bindings[5];
      this.characterNameBinding = characterNameBinding;
      // Registering each include as a contained binding ties it to this binding's rebind cycle.
      this.setContainedBinding(characterNameBinding);
      CharacterImageBinding characterImageBinding = (CharacterImageBinding)bindings[6];
      this.characterImageBinding = characterImageBinding;
      this.setContainedBinding(characterImageBinding);
      LinearLayout contentContainer = (LinearLayout)bindings[3];
      this.contentContainer = contentContainer;
      contentContainer.setTag((Object)null);
      PageListItemBinding readerContentBinding = (PageListItemBinding)bindings[7];
      this.readerContentBinding = readerContentBinding;
      this.setContainedBinding(readerContentBinding);
      ImageView characterImage = (ImageView)bindings[4];
      this.characterImage = characterImage;
      characterImage.setTag((Object)null);
      this.setRootTag(root);
      // The second argument is the source id that comes back to clickItem or onIndexedLongClick: 3
      // for the character image, 2 for a tap on the message frame and 1 for its long press.
      this.characterClickListener = new IndexedClickListener(this, 3);
      this.messageClickListener = new IndexedClickListener(this, 2);
      this.messageLongClickListener = new IndexedLongClickListener(this, 1);
      // Schedules a first full pass with bit 256, which is the pass that attaches these listeners.
      this.invalidateAll();
   }

   /**
    * Each onChange helper marks its own dirty bit only when fieldId is 0, the whole-object change
    * the Observable types raise on set; any other id returns false and triggers no rebind.
    */
   private boolean onChangeCharacterImage(ObservableField<ImageItem> field, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      }
   }

   private boolean onChangeCharacterName(ObservableField<String> field, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      }
   }

   private boolean onChangeColor(ObservableInt field, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 32L;
         }

         return true;
      }
   }

   private boolean onChangeFlag(ObservableBoolean field, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         return true;
      }
   }

   private boolean onChangeFloatValue(ObservableFloat field, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
         }

         return true;
      }
   }

   private boolean onChangeVisibility(ObservableField<Integer> field, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }

         return true;
      }
   }

   /**
    * Routes by local field id, the first argument given to updateRegistration in executeBindings:
    * 0 name, 1 content style, 2 avatar visibility, 3 icon drawable, 4 font size, 5 font index.
    * Unknown ids return false. Example: setting the font size field calls this with id 4, sets bit
    * 16, and the next executeBindings re-reads only the font size and calls setFontSize.
    */
   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            if (localFieldId != 2) {
               if (localFieldId != 3) {
                  if (localFieldId != 4) {
                     if (localFieldId != 5) {
                        changed = false;
                     } else {
                        changed = this.onChangeColor((ObservableInt)object, fieldId);
                     }
                  } else {
                     changed = this.onChangeFloatValue((ObservableFloat)object, fieldId);
                  }
               } else {
                  changed = this.onChangeVisibility((ObservableField)object, fieldId);
               }
            } else {
               changed = this.onChangeFlag((ObservableBoolean)object, fieldId);
            }
         } else {
            changed = this.onChangeCharacterImage((ObservableField)object, fieldId);
         }
      } else {
         changed = this.onChangeCharacterName((ObservableField)object, fieldId);
      }

      return changed;
   }

   /**
    * Forwarded to all three includes so they share this binding's lifecycle owner.
    */
   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.characterNameBinding.setLifecycleOwner(lifecycleOwner);
      this.characterImageBinding.setLifecycleOwner(lifecycleOwner);
      this.readerContentBinding.setLifecycleOwner(lifecycleOwner);
   }

   /**
    * 69 and 135 are the same ids the setters pass to notifyPropertyChanged; any other id is
    * reported as not handled.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      if (69 == variableId) {
         this.setPresenter((ChatNovelReaderCallbacks)variable);
         handled = true;
      } else if (135 == variableId) {
         this.setViewModel((ChatNovelItemViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      // Flags are copied and zeroed under the lock so a change arriving during this pass sets
      // fresh bits and schedules another pass instead of being lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Both values come from fields inherited from the base class and set by setPresenter and
      // setViewModel.
      ChatNovelReaderCallbacks presenter = this.viewState;
      ChatNovelItemViewModel viewModel = this.viewModel;
      // Needs a default because the font size branch below has no else; when bit 16 is absent the
      // zero is never pushed, since the push under mask 400 is skipped as well.
      float fontSize = 0.0F;
      String characterName;
      ImageItem characterImageItem;
      boolean flag;
      Drawable imageRes;
      boolean imageVisible;
      int color;
      // 447 is every bit except 64, so a presenter-only change skips all view-model reads.
      if ((447L & dirtyFlags) != 0L) {
         if ((385L & dirtyFlags) != 0L) {
            ObservableField<String> nameField;
            if (viewModel != null) {
               nameField = viewModel.getDisplayName();
            } else {
               nameField = null;
            }

            // updateRegistration moves the listener for this local id onto the current field, or
            // drops it when the field is null, so later changes to that field reach onFieldChange;
            // the same holds for ids 1 to 5 below.
            this.updateRegistration(0, nameField);
            if (nameField != null) {
               characterName = nameField.get();
            } else {
               characterName = null;
            }
         } else {
            characterName = null;
         }

         if ((386L & dirtyFlags) != 0L) {
            ObservableField<ImageItem> imageField;
            if (viewModel != null) {
               imageField = viewModel.getContentStyle();
            } else {
               imageField = null;
            }

            this.updateRegistration(1, imageField);
            if (imageField != null) {
               characterImageItem = imageField.get();
            } else {
               characterImageItem = null;
            }
         } else {
            characterImageItem = null;
         }

         if ((388L & dirtyFlags) != 0L) {
            ObservableBoolean visibleField;
            if (viewModel != null) {
               visibleField = viewModel.getAvatarVisible();
            } else {
               visibleField = null;
            }

            this.updateRegistration(2, visibleField);
            if (visibleField != null) {
               imageVisible = visibleField.get();
            } else {
               imageVisible = false;
            }
         } else {
            imageVisible = false;
         }

         // isLeftAligned is a plain getter, not an observable, so it is read only on a new view
         // model or a full rebind.
         if ((384L & dirtyFlags) != 0L && viewModel != null) {
            flag = viewModel.isLeftAligned();
         } else {
            flag = false;
         }

         if ((392L & dirtyFlags) != 0L) {
            ObservableField<Drawable> imageResField;
            if (viewModel != null) {
               imageResField = viewModel.getIconDrawable();
            } else {
               imageResField = null;
            }

            this.updateRegistration(3, imageResField);
            if (imageResField != null) {
               imageRes = imageResField.get();
            } else {
               imageRes = null;
            }
         } else {
            imageRes = null;
         }

         if ((400L & dirtyFlags) != 0L) {
            ObservableFloat fontSizeField;
            if (viewModel != null) {
               fontSizeField = viewModel.getFontSize();
            } else {
               fontSizeField = null;
            }

            this.updateRegistration(4, fontSizeField);
            if (fontSizeField != null) {
               fontSize = fontSizeField.get();
            }
         }

         if ((416L & dirtyFlags) != 0L) {
            ObservableInt colorField;
            if (viewModel != null) {
               colorField = viewModel.getFontIndex();
            } else {
               colorField = null;
            }

            this.updateRegistration(5, colorField);
            if (colorField != null) {
               color = colorField.get();
            } else {
               color = 0;
            }
         } else {
            color = 0;
         }
      } else {
         // These defaults are never pushed: every push below that uses them needs a bit that would
         // have made the outer mask nonzero.
         characterName = null;
         characterImageItem = null;
         color = 0;
         flag = false;
         imageRes = null;
         imageVisible = false;
      }

      // Bit 256 is only set by invalidateAll, so the listeners are attached on a full rebind.
      if ((256L & dirtyFlags) != 0L) {
         // The message frame takes both the tap and the long press, while the character image only
         // takes taps.
         this.leftFrame.setOnLongClickListener(this.messageLongClickListener);
         this.leftFrame.setOnClickListener(this.messageClickListener);
         this.characterImage.setOnClickListener(this.characterClickListener);
      }

      if ((416L & dirtyFlags) != 0L) {
         // The int read from getFontIndex is passed as the name label's color.
         this.characterNameBinding.setColor(color);
      }

      if ((320L & dirtyFlags) != 0L) {
         // The presenter goes to the name binding as its style and to the content binding as its
         // right item.
         this.characterNameBinding.setStyle(presenter);
         this.readerContentBinding.setRightItem(presenter);
      }

      if ((dirtyFlags & 385L) != 0L) {
         // Example: with dirtyFlags 16 the name is not re-read and this push is skipped, so the
         // label keeps its last value rather than becoming null.
         this.characterNameBinding.setLabel(characterName);
      }

      if ((dirtyFlags & 400L) != 0L) {
         this.characterNameBinding.setFontSize(fontSize);
      }

      if ((dirtyFlags & 384L) != 0L) {
         this.characterNameBinding.setSizeModel(viewModel);
         this.characterImageBinding.setFlag(flag);
         this.readerContentBinding.setLeftItem(viewModel);
      }

      if ((dirtyFlags & 386L) != 0L) {
         this.characterImageBinding.setViewModel(characterImageItem);
      }

      if ((dirtyFlags & 392L) != 0L) {
         this.characterImage.setImageDrawable(imageRes);
      }

      if ((dirtyFlags & 388L) != 0L) {
         // Drives the image view's visibility from the avatar flag through the shared adapter; the
         // flag is false when there is no view model or field.
         ViewBindingAdapters.setVisibleIfTrue(this.characterImage, imageVisible);
      }

      // Children run after their inputs are set, so they apply this pass's values within the same
      // pass.
      ViewDataBinding.executeBindingsOn(this.characterNameBinding);
      ViewDataBinding.executeBindingsOn(this.characterImageBinding);
      ViewDataBinding.executeBindingsOn(this.readerContentBinding);
   }

   /**
    * Fired for the message frame's long press (source id 1, which is not checked); returns the
    * presenter's isItemVisible answer for the current view model, or false when no presenter is
    * set.
    */
   @Override
   public final boolean onIndexedLongClick(int sourceId, View view) {
      ChatNovelReaderCallbacks presenter = this.viewState;
      ChatNovelItemViewModel viewModel = this.viewModel;
      boolean consumed;
      if (presenter != null) {
         consumed = presenter.isItemVisible(viewModel);
      } else {
         consumed = false;
      }

      return consumed;
   }

   /**
    * Bit 64 alone only re-pushes the presenter to the two includes, since every view-model mask
    * leaves it out.
    */
   public void setPresenter(ChatNovelReaderCallbacks presenter) {
      this.viewState = presenter;
      synchronized(this) {
         this.mDirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(69);
      super.requestRebind();
   }

   @Override
   public void setViewModel(ChatNovelItemViewModel viewModel) {
      // Bit 128 is in every view-model mask, so a new view model re-reads and re-registers all six
      // fields.
      this.viewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 128L;
      }

      this.notifyPropertyChanged(135);
      super.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      if (!this.characterNameBinding.hasPendingBindings()) {
         if (this.characterImageBinding.hasPendingBindings()) {
            return true;
         } else {
            return this.readerContentBinding.hasPendingBindings();
         }
      } else {
         return true;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns rather than ORs: bit 256 is in every mask, so it already covers any bits it
         // replaces.
         this.mDirtyFlags = 256L;
      }

      this.characterNameBinding.invalidateAll();
      this.characterImageBinding.invalidateAll();
      this.readerContentBinding.invalidateAll();
      this.requestRebind();
   }

   /**
    * Source 2 is a tap on the message frame and goes to onItemClick; source 3 is a tap on the
    * character image and goes to onItemUnbound. Any other id is ignored, nothing happens when no
    * presenter is set, and the current view model is passed even if null.
    */
   @Override
   public final void clickItem(int sourceId, View view) {
      if (sourceId != 2) {
         if (sourceId == 3) {
            ChatNovelReaderCallbacks presenter = this.viewState;
            ChatNovelItemViewModel viewModel = this.viewModel;
            if (presenter != null) {
               presenter.onItemUnbound(viewModel);
            }
         }
      } else {
         ChatNovelReaderCallbacks presenter = this.viewState;
         ChatNovelItemViewModel viewModel = this.viewModel;
         if (presenter != null) {
            presenter.onItemClick(viewModel);
         }
      }

   }
}
