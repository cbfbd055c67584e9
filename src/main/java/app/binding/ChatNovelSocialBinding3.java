/*
 * Binds a chat-novel social message model onto a row of text views, two images and two included
 * sub-bindings. Setters and observable-field callbacks only OR bits into dirtyFlags under the lock
 * and then request a rebind. executeBindings later snapshots and clears those bits, reads only the
 * model values whose masks overlap, re-registers the observables it reads, and pushes the results
 * to the views before flushing the included bindings. Bits 0x1 to 0x8 stand for the four observed
 * fields, 0x10 for loading, 0x20 for the model and 0x40 for a full rebind, so a new model or
 * invalidateAll reaches every block that reads the model.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;

import app.binding.adapters.ImageBindingAdapter;
import app.adapters.ViewAttributeAdapters;
import app.model3.ImageItem;
import imageloader.ImageLoadCallback;

/**
 * Binding for one chat-novel social message row. It observes four model fields and two variables,
 * and holds two included layouts.
 */
public class ChatNovelSocialBinding3 extends ChatNovelSocialMessageBinding5 {
   /**
    * Static tables shared by every instance; they tell mapBindings where the two included layouts
    * sit and which id-only views get slots 13 to 16.
    */
   private static final IncludedLayouts includedLayouts;
   private static final SparseIntArray viewsWithIds;
   private final ConstraintLayout rootLayout;
   private final TextView likesView;
   private final EmptyStateBinding3 noImageOvalBinding;
   private final ToggleImageTextBinding noImageBinding;
   /**
    * Pending-change bits, read and written only inside synchronized(this); executeBindings swaps
    * them for zero, so a change raised while binding waits for the next pass.
    */
   private long dirtyFlags;

   static {
      // Seventeen view slots: 11 and 12 are the included layouts, placed inside slots 2 and 6, and
      // 13 to 16 are the barriers looked up by id.
      IncludedLayouts layouts = new IncludedLayouts(17);
      includedLayouts = layouts;
      layouts.setIncludes(2, new String[]{"chat_novel_no_image_oval"}, new int[]{11}, new int[]{2131558513});
      layouts.setIncludes(6, new String[]{"chat_novel_no_image"}, new int[]{12}, new int[]{2131558512});
      SparseIntArray ids = new SparseIntArray();
      viewsWithIds = ids;
      ids.put(2131363741, 13);
      ids.put(2131363738, 14);
      ids.put(2131363840, 15);
      ids.put(2131363847, 16);
   }

   public ChatNovelSocialBinding3(DataBindingComponent bindingComponent, View root) {
      // mapBindings walks the inflated tree and returns a 17-entry array indexed by slot, which
      // the private constructor casts by position; a view of another type at a slot makes that
      // cast throw ClassCastException.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includedLayouts, viewsWithIds));
   }

   private ChatNovelSocialBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The argument order must match the superclass constructor; the barriers from slots 13 to 16
      // are referenced but never bound.
      super(bindingComponent, root, 4, (FrameLayout)bindings[2], (FixRatioImageView)bindings[5], (FrameLayout)bindings[6], (Barrier)bindings[14], (ImageView)bindings[1], (Barrier)bindings[13], (Barrier)bindings[15], (TextView)bindings[8], (TextView)bindings[9], (TextView)bindings[7], (Barrier)bindings[16], (ImageView)bindings[4], (TextView)bindings[3]);
      // Every bit starts set; invalidateAll at the end of the constructor replaces this with the
      // single full-rebind bit before any pass runs.
      this.dirtyFlags = -1L;
      // Clearing the tag on each bound view removes the marker string that mapBindings matched it
      // by.
      this.mediaContainer.setTag((Object)null);
      this.imageView.setTag((Object)null);
      ConstraintLayout layout = (ConstraintLayout)bindings[0];
      this.rootLayout = layout;
      layout.setTag((Object)null);
      TextView likes = (TextView)bindings[10];
      this.likesView = likes;
      likes.setTag((Object)null);
      EmptyStateBinding3 ovalBinding = (EmptyStateBinding3)bindings[11];
      this.noImageOvalBinding = ovalBinding;
      // setContainedBinding links each included binding to this one; forwarding the lifecycle
      // owner, invalidation and execution to them is done by hand in the methods below.
      this.setContainedBinding(ovalBinding);
      ToggleImageTextBinding imageBinding = (ToggleImageTextBinding)bindings[12];
      this.noImageBinding = imageBinding;
      this.setContainedBinding(imageBinding);
      this.imageContainer.setTag((Object)null);
      this.avatarImage.setTag((Object)null);
      this.nameText.setTag((Object)null);
      this.timeText.setTag((Object)null);
      this.contentText.setTag((Object)null);
      this.iconImage.setTag((Object)null);
      this.countText.setTag((Object)null);
      // Stores this binding on the root view so it can be looked up from the view later.
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Slot 2, the avatar-missing flag, maps to dirty bit 0x4.
    */
   private boolean onChangeBoolFlag(ObservableBoolean flag, int fieldId) {
      // Only field id 0, the whole-value change an observable primitive reports, marks the bit;
      // any other id returns false and leaves the flags untouched.
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 4L;
         }

         return true;
      }
   }

   /**
    * Slot 0, the text color, maps to dirty bit 0x1.
    */
   private boolean onChangeCountField(ObservableInt field, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 1L;
         }

         return true;
      }
   }

   /**
    * Slot 3, the background, maps to dirty bit 0x8.
    */
   private boolean onChangeDrawable(ObservableField<Drawable> field, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 8L;
         }

         return true;
      }
   }

   /**
    * Slot 1, the image-missing flag, maps to dirty bit 0x2.
    */
   private boolean onChangeLikeState(ObservableBoolean flag, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 2L;
         }

         return true;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot given to updateRegistration in executeBindings, so each cast
      // matches what was registered there: 0 the text-color int, 1 the cover-failed boolean, 2 the
      // avatar-failed boolean and 3 the background drawable field.
      switch(localFieldId) {
      case 0:
         return this.onChangeCountField((ObservableInt)object, fieldId);
      case 1:
         return this.onChangeLikeState((ObservableBoolean)object, fieldId);
      case 2:
         return this.onChangeBoolFlag((ObservableBoolean)object, fieldId);
      case 3:
         return this.onChangeDrawable((ObservableField)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner owner) {
      // The owner is passed on to both included bindings so they observe under the same lifecycle
      // as this row.
      super.setLifecycleOwner(owner);
      this.noImageOvalBinding.setLifecycleOwner(owner);
      this.noImageBinding.setLifecycleOwner(owner);
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // Variable id 35 is loading and 135 is the model, the same ids their setters pass to
      // notifyPropertyChanged; a value of the wrong type for a known id makes the cast throw.
      if (35 == variableId) {
         this.setLoading((Boolean)value);
      } else {
         if (135 != variableId) {
            return false;
         }

         this.setModel((ChatNovelSocialMessageModel)value);
      }

      return true;
   }

   @Override
   protected void executeBindings() {
      long dirty;
      // Snapshot and clear under the lock; bits set by another thread after this point trigger a
      // later pass instead of being lost.
      synchronized(this) {
         dirty = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      Boolean loading = this.mLoading;
      ChatNovelSocialMessageModel model = this.mModel;
      // Images reload when loading, the model or the initial bind changes, since loading is passed
      // to loadImage.
      long imageDirty = 0x70L & dirty;
      ImageItem avatarImageItem;
      ImageLoadCallback<Drawable> imageCallback;
      boolean imageMissing;
      boolean imageShown;
      boolean avatarMissing;
      Drawable background;
      int textColor;
      ImageLoadCallback<Drawable> avatarCallback;
      boolean avatarShown;
      ImageItem imageItem;
      String likesLabel;
      SpannableStringBuilder messageText;
      boolean liked;
      String countLabel;
      String itemText;
      // 0x7f covers every bit, so this branch is skipped only when nothing is dirty; then every
      // local keeps its default and none of the view blocks below runs either.
      if ((0x7fL & dirty) != 0L) {
         // 0x61 is text color, model or full rebind. For example, a text-color change sets only
         // 0x1, so this reads the new int and only the setTextColor block at the end runs; a null
         // model or field yields color 0.
         if ((dirty & 0x61L) != 0L) {
            ObservableInt textColorField;
            if (model != null) {
               textColorField = model.getTextColor();
            } else {
               textColorField = null;
            }

            // Registering slot 0 with the current field, or null, moves the listener off any field
            // of a previous model.
            this.updateRegistration(0, textColorField);
            if (textColorField != null) {
               textColor = textColorField.get();
            } else {
               textColor = 0;
            }
         } else {
            textColor = 0;
         }

         // The two image items and their callbacks come from plain getters, so they are refetched
         // only when loading, the model or a full rebind is dirty; with a null model all four stay
         // null and setImage receives null items.
         if (imageDirty != 0L && model != null) {
            avatarCallback = model.getAvatarImageListener();
            avatarImageItem = model.getContentModel();
            imageCallback = model.getCoverImageListener();
            imageItem = model.getImageContent();
         } else {
            avatarCallback = null;
            avatarImageItem = null;
            imageCallback = null;
            imageItem = null;
         }

         // Texts come from the model and its nested social item through plain getters, so only
         // bits 0x20 and 0x40 refresh them. For example, a like count of "12" gives likesLabel "12
         // Likes".
         if ((dirty & 0x60L) != 0L) {
            ChatNovelSocialItemModel item;
            if (model != null) {
               item = model.getModel();
               countLabel = model.getTitle();
               messageText = model.getSpannedText();
            } else {
               item = null;
               countLabel = null;
               messageText = null;
            }

            String likeCount;
            if (item != null) {
               likeCount = item.getLikeCountText();
               itemText = item.getContentText();
               liked = item.isCreateMessage();
            } else {
               likeCount = null;
               liked = false;
               itemText = null;
            }

            // With no social item, likeCount is null and the label reads "null Likes".
            String likeCountWithSpace = likeCount + " ";
            likesLabel = likeCountWithSpace + "Likes";
         } else {
            likesLabel = null;
            liked = false;
            countLabel = null;
            messageText = null;
            itemText = null;
         }

         // For example, the cover-failed flag turning true sets 0x2; this block and the 0x62
         // visibility block run, making imageView invisible and showing imageContainer.
         if ((dirty & 0x62L) != 0L) {
            ObservableBoolean imageMissingFlag;
            if (model != null) {
               imageMissingFlag = model.getCoverLoadFailed();
            } else {
               imageMissingFlag = null;
            }

            this.updateRegistration(1, imageMissingFlag);
            if (imageMissingFlag != null) {
               imageMissing = imageMissingFlag.get();
            } else {
               imageMissing = false;
            }

            // The image and its placeholder container take opposite visibilities from the same
            // flag.
            imageShown = !imageMissing;
         } else {
            imageMissing = false;
            imageShown = false;
         }

         // A null model or field counts as not missing, so the avatar image shows and the media
         // container is hidden.
         if ((dirty & 0x64L) != 0L) {
            ObservableBoolean avatarMissingFlag;
            if (model != null) {
               avatarMissingFlag = model.getAvatarLoadFailed();
            } else {
               avatarMissingFlag = null;
            }

            this.updateRegistration(2, avatarMissingFlag);
            if (avatarMissingFlag != null) {
               avatarMissing = avatarMissingFlag.get();
            } else {
               avatarMissing = false;
            }

            // The media container shows when the avatar is missing, and the avatar image shows
            // otherwise.
            avatarShown = !avatarMissing;
         } else {
            avatarMissing = false;
            avatarShown = false;
         }

         // The root layout's background comes from slot 3; a null model or field binds a null
         // background.
         if ((dirty & 0x68L) != 0L) {
            ObservableField<Drawable> backgroundField;
            if (model != null) {
               backgroundField = model.getFrameDrawable();
            } else {
               backgroundField = null;
            }

            this.updateRegistration(3, backgroundField);
            if (backgroundField != null) {
               background = backgroundField.get();
            } else {
               background = null;
            }
         } else {
            background = null;
         }
      } else {
         // These defaults exist only for definite assignment; no view block runs when dirty is
         // zero.
         textColor = 0;
         background = null;
         avatarShown = false;
         imageItem = null;
         avatarMissing = false;
         messageText = null;
         imageMissing = false;
         likesLabel = null;
         avatarImageItem = null;
         imageCallback = null;
         liked = false;
         countLabel = null;
         avatarCallback = null;
         itemText = null;
         imageShown = false;
      }

      if ((0x64L & dirty) != 0L) {
         ViewAttributeAdapters.setVisibleOrGone(this.mediaContainer, avatarMissing);
         ViewAttributeAdapters.setVisibleOrGone(this.avatarImage, avatarShown);
      }

      if ((0x62L & dirty) != 0L) {
         // Invisible rather than gone, so the image keeps its layout space while the placeholder
         // shows.
         ViewBindingAdapters.setVisibleOrInvisible(this.imageView, imageShown);
         ViewAttributeAdapters.setVisibleOrGone(this.imageContainer, imageMissing);
      }

      // Both images use the same adapter and the same loading flag, each with its own callback
      // taken from the model.
      if (imageDirty != 0L) {
         ImageBindingAdapter.setImage(this.imageView, imageItem, null, loading, imageCallback, false, null);
         ImageBindingAdapter.setImage(this.avatarImage, avatarImageItem, null, loading, avatarCallback, false, null);
      }

      if ((0x68L & dirty) != 0L) {
         ViewBindingAdapter.setBackground(this.rootLayout, background);
      }

      if ((dirty & 0x60L) != 0L) {
         // messageText goes to likesView and likesLabel to timeText; these view names do not match
         // the text they receive.
         TextViewBindingAdapter.setText(this.likesView, messageText);
         // flagA of the no-image sub-binding follows the item's create-message flag, and is false
         // when there is no item.
         this.noImageBinding.setFlagA(liked);
         TextViewBindingAdapter.setText(this.timeText, likesLabel);
         TextViewBindingAdapter.setText(this.contentText, itemText);
         TextViewBindingAdapter.setText(this.countText, countLabel);
      }

      if ((dirty & 0x61L) != 0L) {
         // One color is applied to all five text views.
         this.likesView.setTextColor(textColor);
         this.nameText.setTextColor(textColor);
         this.timeText.setTextColor(textColor);
         this.contentText.setTextColor(textColor);
         this.countText.setTextColor(textColor);
      }

      if ((dirty & 0x40L) != 0L) {
         // Constant settings applied once on the initial bind.
         this.noImageBinding.setFlagB(false);
         ViewBindingAdapters.applyColorFilterImage(this.iconImage, true);
      }

      // The included bindings run after this binding's own views so their pending changes land in
      // the same pass; they run even when dirty was zero.
      ViewDataBinding.executeBindingsOn(this.noImageOvalBinding);
      ViewDataBinding.executeBindingsOn(this.noImageBinding);
   }

   @Override
   public void setLoading(Boolean loading) {
      // The value is stored before bit 0x10 is marked, so the pass that requestRebind schedules
      // sees it; 0x10 lies only in mask 0x70, which reloads both images.
      this.mLoading = loading;
      synchronized(this) {
         this.dirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(35);
      super.requestRebind();
   }

   @Override
   public void setModel(ChatNovelSocialMessageModel model) {
      // Bit 0x20 lies in every model-reading mask, so a new model, or null, rebinds all texts,
      // colors, flags, the background and the images, and re-registers all four observable slots.
      this.mModel = model;
      synchronized(this) {
         this.dirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(135);
      super.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Pending work here or in either included binding counts.
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.noImageOvalBinding.hasPendingBindings()) {
         return true;
      } else {
         return this.noImageBinding.hasPendingBindings();
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Only the initial-bind bit is set; every mask contains 0x40, so one pass binds
         // everything.
         this.dirtyFlags = 64L;
      }

      // The included bindings are invalidated too, so the first pass rebuilds them as well.
      this.noImageOvalBinding.invalidateAll();
      this.noImageBinding.invalidateAll();
      this.requestRebind();
   }
}
