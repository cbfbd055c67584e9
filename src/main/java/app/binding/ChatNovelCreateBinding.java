/*
 * Binds a CreateChatNovelShareLocationViewModel (primaryModel) and an ItemActionListener
 * (secondaryModel) to a message row with four included bindings: character name, character image,
 * a side view and a switch button. The model's observable fields are watched in slots 0 to 6 and
 * set bits 1 to 64, the setters set bits 128 and 256, and invalidateAll sets 512 and invalidates
 * each included binding. executeBindings rebuilds only the values whose bits are set, pushes them
 * into views and included bindings, and then runs those bindings. Five IndexedClickListeners send
 * ids 1 to 5 to clickItem.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.CreateChatNovelShareLocationViewModel;
import app.chatnovel.create.ItemActionListener;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;

public class ChatNovelCreateBinding extends MultiPanelBinding implements IndexedClickListener.ClickHandler {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   private final ImageView characterImage;
   @NonNull
   private final TextView contentText;
   @NonNull
   private final ImageView actionImage;
   @NonNull
   private final StyledTextBinding includeCharacterName;
   @NonNull
   private final CharacterImageBinding includeCharacterImage;
   @NonNull
   private final BindingBase includeSwitchButton;
   @NonNull
   private final View.OnClickListener viewClickListener;
   @NonNull
   private final View.OnClickListener editClickListener;
   @NonNull
   private final View.OnClickListener nameClickListener;
   @NonNull
   private final View.OnClickListener switchClickListener;
   @NonNull
   private final View.OnClickListener imageClickListener;
   private long mDirtyFlags = -1L;

   static {
      // Each call attaches a named layout under the view at the first index and stores its binding
      // at the slot in the second array. The constructor casts slots 10 to 13 to the matching
      // included binding types.
      sIncludes.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{2131558494});
      sIncludes.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{2131558493});
      sIncludes.setIncludes(5, new String[]{"chat_novel_create_message_content_location"}, new int[]{12}, new int[]{2131558488});
      sIncludes.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{2131558523});
      // Two views found by id are stored at slots 14 and 15, which the constructor passes to the
      // superclass.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(2131363485, 14);
      sViewsWithIds.put(2131362433, 15);
   }

   public ChatNovelCreateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
   }

   private ChatNovelCreateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 7 matches cases 0 to 6 in onFieldChange.
      super(
         bindingComponent,
         root,
         7,
         (FrameLayout)bindings[4],
         (RelativeLayout)bindings[3],
         (FrameLayout)bindings[5],
         (ChapterBaseBinding)bindings[12],
         (RelativeLayout)bindings[15],
         (ImageView)bindings[9],
         (FrameLayout)bindings[14],
         (FrameLayout)bindings[6],
         (ImageView)bindings[7]
      );
      this.topFrame.setTag(null);
      this.topPanel.setTag(null);
      this.middleFrame.setTag(null);
      // Marking each included binding as contained lets this binding's invalidateAll,
      // hasPendingBindings and executeBindings reach into it.
      this.setContainedBinding(this.sideView);
      this.topIcon.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.characterImage = (ImageView)bindings[1];
      this.characterImage.setTag(null);
      this.actionImage = (ImageView)bindings[2];
      this.actionImage.setTag(null);
      this.includeCharacterName = (StyledTextBinding)bindings[10];
      this.setContainedBinding(this.includeCharacterName);
      this.includeCharacterImage = (CharacterImageBinding)bindings[11];
      this.setContainedBinding(this.includeCharacterImage);
      this.includeSwitchButton = (BindingBase)bindings[13];
      this.setContainedBinding(this.includeSwitchButton);
      this.contentText = (TextView)bindings[8];
      this.contentText.setTag(null);
      this.rightFrame.setTag(null);
      this.bottomIcon.setTag(null);
      this.setRootTag(root);
      // Click routing: topFrame sends 3 (onItemImageClick), characterImage sends 1 (onItemOpen),
      // actionImage sends 2 (onItemMove), rightFrame sends 4 (onItemEdit), and bottomIcon sends 5
      // (onItemLongClick).
      this.viewClickListener = new IndexedClickListener(this, 5);
      this.editClickListener = new IndexedClickListener(this, 3);
      this.nameClickListener = new IndexedClickListener(this, 1);
      this.switchClickListener = new IndexedClickListener(this, 4);
      this.imageClickListener = new IndexedClickListener(this, 2);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Work is pending if this binding's own mask is nonzero or any of the four included bindings
      // has pending work. The checks stop at the first one that does.
      if (this.includeCharacterName.hasPendingBindings()) {
         return true;
      } else if (this.includeCharacterImage.hasPendingBindings()) {
         return true;
      } else if (this.sideView.hasPendingBindings()) {
         return true;
      } else {
         return this.includeSwitchButton.hasPendingBindings() ? true : false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 512 is the full-invalidation bit, and every mask tested in executeBindings contains it,
         // so the next pass recomputes everything.
         this.mDirtyFlags = 512L;
      }

      this.includeCharacterName.invalidateAll();
      this.includeCharacterImage.invalidateAll();
      this.sideView.invalidateAll();
      this.includeSwitchButton.invalidateAll();
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
         case 0:
            return this.onChangeIcon((ObservableField)object, fieldId);
         case 1:
            return this.onChangeIncludeSwitchButtonState((ObservableInt)object, fieldId);
         case 2:
            return this.onChangeIncludeCharacterImage(
               (ChapterBaseBinding)object, fieldId
            );
         case 3:
            return this.onChangeIncludeCharacterImageTint((ObservableField)object, fieldId);
         case 4:
            return this.onChangeIncludeCharacterImage1((ObservableField)object, fieldId);
         case 5:
            return this.onChangeIncludeCharacterNameTextSize((ObservableFloat)object, fieldId);
         case 6:
            return this.onChangeIncludeCharacterNameVisibilityFlag((ObservableInt)object, fieldId);
         default:
            return false;
      }
   }

   private boolean onChangeIcon(ObservableField<Drawable> object, int fieldId) {
      // Only a field id of 0 marks the field dirty. Each slot handler below follows the same rule
      // with its own bit, from 1 up to 64.
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeIncludeSwitchButtonState(ObservableInt object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeIncludeCharacterImage(ChapterBaseBinding object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeIncludeCharacterImageTint(ObservableField<ImageItem> object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeIncludeCharacterImage1(ObservableField<String> object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeIncludeCharacterNameTextSize(ObservableFloat object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 32L;
            return true;
         }
      } else {
         return false;
      }
   }

   private boolean onChangeIncludeCharacterNameVisibilityFlag(ObservableInt object, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 64L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      // The lifecycle owner is passed on to each included binding so that their observers follow
      // the same owner.
      super.setLifecycleOwner(lifecycleOwner);
      this.includeCharacterName.setLifecycleOwner(lifecycleOwner);
      this.includeCharacterImage.setLifecycleOwner(lifecycleOwner);
      this.sideView.setLifecycleOwner(lifecycleOwner);
      this.includeSwitchButton.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      boolean variableSet = true;
      // Id 69 takes the listener and id 135 takes the model; any other id returns false.
      if (69 == variableId) {
         this.setListener((ItemActionListener)value);
      } else {
         if (135 != variableId) {
            variableSet = false;
            return variableSet;
         }

         this.setItemModel((CreateChatNovelShareLocationViewModel)value);
      }

      return variableSet;
   }

   public void setListener(@Nullable ItemActionListener listener) {
      this.secondaryModel = listener;
      synchronized(this) {
         this.mDirtyFlags |= 128L;
      }

      this.notifyPropertyChanged(69);
      super.requestRebind();
   }

   public void setItemModel(@Nullable CreateChatNovelShareLocationViewModel model) {
      this.primaryModel = model;
      synchronized(this) {
         this.mDirtyFlags |= 256L;
      }

      this.notifyPropertyChanged(135);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      ItemActionListener secondaryModel = this.secondaryModel;
      CreateChatNovelShareLocationViewModel primaryModel = this.primaryModel;
      float nameTextSize = 0.0F;
      int characterImageVisibility;
      int actionImageVisibility;
      String characterName;
      int nameColor;
      boolean contentVisible;
      Drawable itemModelBackgroundImage;
      ImageItem characterImageTint;
      int topIconVisibility;
      int rightFrameVisibility;
      // Mask 891 is 512, 256, 64, 32, 16, 8, 2 and 1. A change to the listener alone (128) skips
      // every model read, and all values keep their defaults.
      if ((dirtyFlags & 891L) != 0L) {
         // Mask 769 is 512, 256 and 1: the background is read after a full invalidation, a model
         // change or a change to the background field. The masks 770, 776, 784, 800 and 832 below
         // follow the same pattern, each with that field's bit.
         if ((dirtyFlags & 769L) != 0L) {
            ObservableField<Drawable> backgroundImageField;
            if (primaryModel != null) {
               backgroundImageField = primaryModel.getBackground();
            } else {
               backgroundImageField = null;
            }

            // This registers the current model's background field in slot 0, replacing any earlier
            // one. A null field leaves the slot empty.
            this.updateRegistration(0, backgroundImageField);
            if (backgroundImageField != null) {
               itemModelBackgroundImage = backgroundImageField.get();
            } else {
               itemModelBackgroundImage = null;
            }
         } else {
            itemModelBackgroundImage = null;
         }

         long stateDirtyFlags = dirtyFlags & 770L;
         if (stateDirtyFlags != 0L) {
            ObservableInt stateField;
            if (primaryModel != null) {
               stateField = primaryModel.getStyleField();
            } else {
               stateField = null;
            }

            this.updateRegistration(1, stateField);
            int state;
            if (stateField != null) {
               state = stateField.get();
            } else {
               state = 0;
            }

            // How the state maps to visibility: 2 shows characterImage, and 3 shows actionImage.
            // Any value other than 1 shows topIcon and hides rightFrame and bottomIcon. For
            // example, state 1 hides topIcon and the two images and shows rightFrame. A null field
            // counts as state 0, which shows topIcon only.
            boolean isEditable = state == 2;
            boolean isUser = state == 3;
            boolean isViewable = state != 1;
            if (stateDirtyFlags != 0L) {
               if (isEditable) {
                  dirtyFlags |= 131072L;
               } else {
                  dirtyFlags |= 65536L;
               }
            }

            if ((dirtyFlags & 770L) != 0L) {
               if (isUser) {
                  dirtyFlags |= 32768L;
               } else {
                  dirtyFlags |= 16384L;
               }
            }

            if ((dirtyFlags & 770L) != 0L) {
               if (isViewable) {
                  dirtyFlags |= 10240L;
               } else {
                  dirtyFlags |= 5120L;
               }
            }

            topIconVisibility = View.GONE;
            characterImageVisibility = isEditable ? View.VISIBLE : View.GONE;
            actionImageVisibility = isUser ? View.VISIBLE : View.GONE;
            rightFrameVisibility = isViewable ? View.GONE : View.VISIBLE;
            if (isViewable) {
               topIconVisibility = View.VISIBLE;
            }
         } else {
            // These zeros are never applied, because setVisibility runs only under the same 770
            // mask that computes real values.
            characterImageVisibility = 0;
            actionImageVisibility = 0;
            topIconVisibility = 0;
            rightFrameVisibility = 0;
         }

         if ((dirtyFlags & 776L) != 0L) {
            ObservableField<ImageItem> characterImageField;
            if (primaryModel != null) {
               characterImageField = primaryModel.getAvatarField();
            } else {
               characterImageField = null;
            }

            this.updateRegistration(3, characterImageField);
            if (characterImageField != null) {
               characterImageTint = characterImageField.get();
            } else {
               characterImageTint = null;
            }
         } else {
            characterImageTint = null;
         }

         if ((dirtyFlags & 784L) != 0L) {
            ObservableField<String> characterNameField;
            if (primaryModel != null) {
               characterNameField = primaryModel.getTitleField();
            } else {
               characterNameField = null;
            }

            this.updateRegistration(4, characterNameField);
            if (characterNameField != null) {
               characterName = characterNameField.get();
            } else {
               characterName = null;
            }
         } else {
            characterName = null;
         }

         // isSelectable is a plain getter, not an observable, so contentText's visibility is
         // refreshed only on a model change or a full invalidation (mask 768).
         if ((dirtyFlags & 768L) != 0L && primaryModel != null) {
            contentVisible = primaryModel.isSelectable();
         } else {
            contentVisible = false;
         }

         if ((dirtyFlags & 800L) != 0L) {
            ObservableFloat nameTextSizeField;
            if (primaryModel != null) {
               nameTextSizeField = primaryModel.getTextSizeField();
            } else {
               nameTextSizeField = null;
            }

            this.updateRegistration(5, nameTextSizeField);
            if (nameTextSizeField != null) {
               // nameTextSize keeps its starting 0.0 when the model or its field is null.
               nameTextSize = nameTextSizeField.get();
            }
         }

         if ((dirtyFlags & 832L) != 0L) {
            ObservableInt nameColorField;
            if (primaryModel != null) {
               nameColorField = primaryModel.getFontIndexField();
            } else {
               nameColorField = null;
            }

            this.updateRegistration(6, nameColorField);
            if (nameColorField != null) {
               nameColor = nameColorField.get();
            } else {
               nameColor = 0;
            }
         } else {
            nameColor = 0;
         }
      } else {
         topIconVisibility = 0;
         rightFrameVisibility = 0;
         contentVisible = false;
         characterImageVisibility = 0;
         actionImageVisibility = 0;
         itemModelBackgroundImage = null;
         characterName = null;
         characterImageTint = null;
         nameColor = 0;
      }

      if ((dirtyFlags & 512L) != 0L) {
         // These listeners and the icons' color filters are applied only on a full invalidation,
         // because they depend on no variable.
         this.topFrame.setOnClickListener(this.editClickListener);
         ViewBindingAdapters.applyColorFilterImage(this.topIcon, true);
         this.characterImage.setOnClickListener(this.nameClickListener);
         this.actionImage.setOnClickListener(this.imageClickListener);
         this.rightFrame.setOnClickListener(this.switchClickListener);
         ViewBindingAdapters.applyColorFilterImage(this.bottomIcon, true);
         this.bottomIcon.setOnClickListener(this.viewClickListener);
      }

      // Mask 640 is 512 or 128, so the side view gets the listener after a full invalidation or a
      // change of listener.
      if ((dirtyFlags & 640L) != 0L) {
         this.sideView.setChapterSettings(secondaryModel);
      }

      if ((dirtyFlags & 768L) != 0L) {
         this.sideView.setChapterInfo(primaryModel);
         ViewBindingAdapters.setVisibleIfTrue(this.contentText, contentVisible);
      }

      if ((dirtyFlags & 770L) != 0L) {
         this.topIcon.setVisibility(topIconVisibility);
         this.characterImage.setVisibility(characterImageVisibility);
         this.actionImage.setVisibility(actionImageVisibility);
         this.rightFrame.setVisibility(rightFrameVisibility);
         // bottomIcon uses the same visibility value as rightFrame.
         this.bottomIcon.setVisibility(rightFrameVisibility);
      }

      if ((dirtyFlags & 769L) != 0L) {
         // A missing model or field passes a null drawable, which clears the root's background.
         androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, itemModelBackgroundImage);
      }

      if ((dirtyFlags & 832L) != 0L) {
         this.includeCharacterName.setColor(nameColor);
      }

      if ((dirtyFlags & 784L) != 0L) {
         this.includeCharacterName.setLabel(characterName);
      }

      if ((dirtyFlags & 800L) != 0L) {
         this.includeCharacterName.setFontSize(nameTextSize);
      }

      if ((dirtyFlags & 776L) != 0L) {
         this.includeCharacterImage.setViewModel(characterImageTint);
      }

      // The included bindings run at the end of this pass so that the values pushed into them
      // above reach their views at once.
      executeBindingsOn(this.includeCharacterName);
      executeBindingsOn(this.includeCharacterImage);
      executeBindingsOn(this.sideView);
      executeBindingsOn(this.includeSwitchButton);
   }

   @Override
   public final void clickItem(int type, View view) {
      ItemActionListener listener;
      CreateChatNovelShareLocationViewModel model;
      switch(type) {
         case 1:
            listener = this.secondaryModel;
            model = this.primaryModel;
            if (listener != null) {
               listener.onItemOpen(model);
            }
            break;
         case 2:
            listener = this.secondaryModel;
            model = this.primaryModel;
            if (listener != null) {
               listener.onItemMove(model);
            }
            break;
         case 3:
            listener = this.secondaryModel;
            model = this.primaryModel;
            if (listener != null) {
               listener.onItemImageClick(view, model);
            }
            break;
         case 4:
            listener = this.secondaryModel;
            model = this.primaryModel;
            if (listener != null) {
               listener.onItemEdit(model);
            }
            break;
         case 5:
            listener = this.secondaryModel;
            model = this.primaryModel;
            if (listener != null) {
               listener.onItemLongClick(view, model);
            }
      }

   }
}
