/*
 * Binds a CreateChatNovelSocialPostItemViewModel and a ChatNovelSocialPostView presenter to a form
 * row with four EditText fields, two images with loading indicators, a caption text and two
 * included sub-layouts. Thirteen observable values of the view model are registered in slots 0 to
 * 12, and each change sets its own bit in dirtyFlags through onFieldChange. setItem, setPresenter
 * and invalidateAll set bits 16384, 8192 and 32768. executeBindings takes and clears the bits
 * under the instance lock, re-reads only the parts whose masks match, and then runs the two
 * included bindings. Edits flow back through four InverseBindingListener callbacks, and three
 * click listeners route by index through clickItem to the presenter.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.chatnovel.social.ChatNovelSocialPostView;
import app.chatnovel.social.CreateChatNovelSocialPostItemViewModel;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ResourceUtils;
import app.binding.adapters.ListBindingAdapters;
import app.util.ViewBindingUtils;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import imageloader.ImageLoadCallback;

public class ChatNovelItemBinding15 extends AbstractEditBinding implements IndexedClickListener.ClickHandler {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   private final LinearLayout rootLayout;
   private final RelativeLayout containerLayout;
   private final FrameLayout avatarFrame;
   private final app.binding.ToggleImageTextBinding noImageBinding;
   private final FrameLayout avatarOverlayFrame;
   private final FrameLayout progressFrame;
   private final ProgressBar progressBar;
   private final FrameLayout imageFrame;
   private final app.binding.EmptyStateBinding3 noImageOvalBinding;
   private final ImageView imageView;
   private final ProgressBar secondaryProgressBar;
   private final TextView captionText;
   /**
    * The three click listeners are built with indices 1, 2 and 3 and attached to containerLayout,
    * photoView and progressFrame during the first full-refresh pass.
    */
   private final View.OnClickListener rootClickListener;
   private final View.OnClickListener editClickListener;
   private final View.OnClickListener retryClickListener;
   /**
    * Each callback copies one EditText's text back into a view-model field: titleCallback moves
    * nameEdit into getContentField, subtitleCallback moves bodyEdit into getLikeCountField,
    * bodyCallback moves tagEdit into getUserIdField, and tagCallback moves extraEdit into
    * getReplyToIdField. If the view model or the field is null, the edit is dropped.
    */
   private InverseBindingListener titleCallback;
   private InverseBindingListener subtitleCallback;
   private InverseBindingListener bodyCallback;
   private InverseBindingListener tagCallback;
   /**
    * Bits 1 to 4096 match registration slots 0 to 12, 8192 is the presenter, 16384 the view model
    * and 32768 full invalidation. Bits 65536 to 524288 are set only inside executeBindings, to
    * record whether isMuted and isCommentable are false or true.
    */
   private long dirtyFlags;

   static {
      // There are 18 binding slots. Slot 3 (imageFrame) includes a layout bound in slot 16, and
      // slot 12 (avatarFrame) includes one bound in slot 17. No view is mapped by ID alone, so
      // sViewsWithIds stays null.
      sIncludes = new ViewDataBinding.IncludedLayouts(18);
      sIncludes.setIncludes(3, new String[]{"chat_novel_no_image_oval"}, new int[]{16}, new int[]{2131558513});
      sIncludes.setIncludes(12, new String[]{"chat_novel_no_image"}, new int[]{17}, new int[]{2131558512});
      sViewsWithIds = null;
   }

   public ChatNovelItemBinding15(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
   }

   private ChatNovelItemBinding15(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 13 is the number of observable slots that updateRegistration uses (0 to 12). The six casts
      // go to the superclass, which supplies photoView, nameEdit, bodyEdit, tagEdit, coverImage
      // and extraEdit used below.
      super(bindingComponent, root, 13, (FixRatioImageView)bindings[11], (EditText)bindings[7], (EditText)bindings[10], (EditText)bindings[6], (ImageView)bindings[2], (EditText)bindings[9]);
      this.titleCallback = new InverseBindingListener() {
         public void onChange() {
            // Reads formModel at call time, so a view model swapped in through setItem is picked
            // up without re-creating the listener.
            String textString = TextViewBindingAdapter.getTextString(ChatNovelItemBinding15.this.nameEdit);
            CreateChatNovelSocialPostItemViewModel viewModel = ChatNovelItemBinding15.this.formModel;
            if(viewModel != null) {
               ObservableField<String> contentField = viewModel.getContentField();
               if(contentField != null) {
                  contentField.set(textString);
               }
            }

         }
      };
      this.subtitleCallback = new InverseBindingListener() {
         public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(ChatNovelItemBinding15.this.bodyEdit);
            CreateChatNovelSocialPostItemViewModel viewModel = ChatNovelItemBinding15.this.formModel;
            if(viewModel != null) {
               ObservableField<String> likeCountField = viewModel.getLikeCountField();
               if(likeCountField != null) {
                  likeCountField.set(textString);
               }
            }

         }
      };
      this.bodyCallback = new InverseBindingListener() {
         public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(ChatNovelItemBinding15.this.tagEdit);
            CreateChatNovelSocialPostItemViewModel viewModel = ChatNovelItemBinding15.this.formModel;
            if(viewModel != null) {
               ObservableField<String> userIdField = viewModel.getUserIdField();
               if(userIdField != null) {
                  userIdField.set(textString);
               }
            }

         }
      };
      this.tagCallback = new InverseBindingListener() {
         public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(ChatNovelItemBinding15.this.extraEdit);
            CreateChatNovelSocialPostItemViewModel viewModel = ChatNovelItemBinding15.this.formModel;
            if(viewModel != null) {
               ObservableField<String> replyToIdField = viewModel.getReplyToIdField();
               if(replyToIdField != null) {
                  replyToIdField.set(textString);
               }
            }

         }
      };
      // All bits are set until invalidateAll at the end narrows them to the full-refresh bit
      // 32768.
      this.dirtyFlags = -1L;
      this.photoView.setTag((Object)null);
      this.nameEdit.setTag((Object)null);
      this.bodyEdit.setTag((Object)null);
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.containerLayout = (RelativeLayout)bindings[1];
      this.containerLayout.setTag((Object)null);
      this.avatarFrame = (FrameLayout)bindings[12];
      this.avatarFrame.setTag((Object)null);
      this.noImageBinding = (app.binding.ToggleImageTextBinding)bindings[17];
      // Makes this binding the container of noImageBinding; that binding's own pass is driven from
      // executeBindings through executeBindingsOn.
      this.setContainedBinding(this.noImageBinding);
      this.avatarOverlayFrame = (FrameLayout)bindings[13];
      this.avatarOverlayFrame.setTag((Object)null);
      this.progressFrame = (FrameLayout)bindings[14];
      this.progressFrame.setTag((Object)null);
      this.progressBar = (ProgressBar)bindings[15];
      this.progressBar.setTag((Object)null);
      this.imageFrame = (FrameLayout)bindings[3];
      this.imageFrame.setTag((Object)null);
      this.noImageOvalBinding = (app.binding.EmptyStateBinding3)bindings[16];
      this.setContainedBinding(this.noImageOvalBinding);
      this.imageView = (ImageView)bindings[4];
      this.imageView.setTag((Object)null);
      this.secondaryProgressBar = (ProgressBar)bindings[5];
      this.secondaryProgressBar.setTag((Object)null);
      this.captionText = (TextView)bindings[8];
      this.captionText.setTag((Object)null);
      this.tagEdit.setTag((Object)null);
      this.coverImage.setTag((Object)null);
      this.extraEdit.setTag((Object)null);
      this.setRootTag(root);
      this.rootClickListener = new IndexedClickListener(this, 1);
      this.editClickListener = new IndexedClickListener(this, 2);
      this.retryClickListener = new IndexedClickListener(this, 3);
      // Called last so that every field above, including the click listeners, exists before the
      // first pass attaches them.
      this.invalidateAll();
   }

   /**
    * Each change handler below covers one registration slot. Only fieldId 0, meaning the whole
    * observable changed, marks its bit and returns true; any other property ID is ignored. This
    * handler is slot 5, the content image state, bit 32.
    */
   private boolean onImageChanged(ObservableField<ImageItem> object, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 32L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 3, the content field shown in nameEdit; bit 8.
    */
   private boolean onNameChanged(ObservableField<String> object, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 8L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 1, the post time field shown in captionText; bit 2.
    */
   private boolean onDescChanged(ObservableField<String> object, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 7, isCommentable, which chooses nameEdit's background; bit 128.
    */
   private boolean onNameHighlightedChanged(ObservableBoolean object, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 128L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 12, isMuted, which chooses tagEdit's background; bit 4096.
    */
   private boolean onTagHighlightedChanged(ObservableBoolean object, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4096L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 6, isContentImageLoading, which switches between photoView and avatarFrame; bit 64.
    */
   private boolean onContentLoadingChanged(ObservableBoolean object, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 64L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 2, isImageLoading, which switches between imageFrame and coverImage; bit 4.
    */
   private boolean onImageLoadingChanged(ObservableBoolean object, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 9, isLiked, which switches between avatarOverlayFrame and progressBar; bit 512.
    */
   private boolean onPostLoadingChanged(ObservableBoolean object, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 512L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 4, isFollowing, which switches between imageView and secondaryProgressBar; bit 16.
    */
   private boolean onIconLoadingChanged(ObservableBoolean object, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 16L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 8, the like count field shown in bodyEdit; bit 256.
    */
   private boolean onTagChanged(ObservableField<String> object, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 256L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 10, the user ID field shown in tagEdit; bit 1024.
    */
   private boolean onCaptionChanged(ObservableField<String> object, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1024L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 11, the user image state loaded into coverImage; bit 2048.
    */
   private boolean onCountChanged(ObservableField<ImageItem> object, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 2048L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 0, the reply-to ID field shown in extraEdit; bit 1.
    */
   private boolean onTitleChanged(ObservableField<String> object, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.dirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Routes by the slot number given to updateRegistration in executeBindings. Moving a value to
    * another slot there means changing its case here and the bit its handler sets. Unknown slots
    * return false.
    */
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch(localFieldId) {
      case 0:
         return this.onTitleChanged((ObservableField)object, fieldId);
      case 1:
         return this.onDescChanged((ObservableField)object, fieldId);
      case 2:
         return this.onImageLoadingChanged((ObservableBoolean)object, fieldId);
      case 3:
         return this.onNameChanged((ObservableField)object, fieldId);
      case 4:
         return this.onIconLoadingChanged((ObservableBoolean)object, fieldId);
      case 5:
         return this.onImageChanged((ObservableField)object, fieldId);
      case 6:
         return this.onContentLoadingChanged((ObservableBoolean)object, fieldId);
      case 7:
         return this.onNameHighlightedChanged((ObservableBoolean)object, fieldId);
      case 8:
         return this.onTagChanged((ObservableField)object, fieldId);
      case 9:
         return this.onPostLoadingChanged((ObservableBoolean)object, fieldId);
      case 10:
         return this.onCaptionChanged((ObservableField)object, fieldId);
      case 11:
         return this.onCountChanged((ObservableField)object, fieldId);
      case 12:
         return this.onTagHighlightedChanged((ObservableBoolean)object, fieldId);
      default:
         return false;
      }
   }

   /**
    * Passes the owner to both included bindings so they use the same lifecycle owner as this
    * binding.
    */
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.noImageOvalBinding.setLifecycleOwner(lifecycleOwner);
      this.noImageBinding.setLifecycleOwner(lifecycleOwner);
   }

   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // 69 selects the presenter and 135 the view model; any other ID returns false.
      if(69 == variableId) {
         this.setPresenter((ChatNovelSocialPostView)variable);
      } else if(135 == variableId) {
         this.setItem((CreateChatNovelSocialPostItemViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      // Both variables are read once, after the flags are taken. A setter that runs during the
      // pass sets fresh bits and requests another pass instead of changing this one.
      ChatNovelSocialPostView presenter = this.formState;
      CreateChatNovelSocialPostItemViewModel viewModel = this.formModel;
      boolean contentNotLoading = false;
      boolean contentLoading = false;
      boolean nameHighlighted = false;
      boolean postNotLoading = false;
      boolean postLoading = false;
      boolean tagHighlighted = false;
      ImageLoadCallback<Drawable> userImageListener = null;
      String likeCountText = null;
      boolean imageLoading = false;
      boolean imageNotLoading = false;
      ImageLoadCallback<Drawable> contentImageListener = null;
      boolean iconLoading = false;
      ImageItem contentImage = null;
      String userIdText = null;
      ImageItem userImage = null;
      boolean iconNotLoading = false;
      int repostCount = 0;
      String contentText = null;
      int likeCount = 0;
      String caption = null;
      String replyToIdText = null;
      boolean isCreateMessage = false;

      // 57343 is every bit up to 32768 except the presenter bit 8192, so a change to the presenter
      // alone skips every view-model read.
      if((dirtyFlags&57343L) != 0L) {
         // Each block below tests its own slot bit plus 16384 and 32768; for example, 49153 =
         // 32768 + 16384 + 1. updateRegistration moves that slot's listener to the current
         // observable, or drops it when the view model or the field is null.
         if((dirtyFlags&49153L) != 0L) {
            ObservableField<String> replyToIdField = null;
            if(viewModel != null) {
               replyToIdField = viewModel.getReplyToIdField();
            }

            this.updateRegistration(0, replyToIdField);
            if(replyToIdField != null) {
               replyToIdText = replyToIdField.get();
            }
         }

         // Mask 49152 holds only the view-model and full-refresh bits. These plain values are not
         // observed, so they refresh only when setItem or invalidateAll runs.
         if((dirtyFlags&49152L) != 0L) {
            ChatNovelSocialItemModel item = null;
            if(viewModel != null) {
               item = viewModel.getModel();
               likeCount = viewModel.getLikeCount();
               repostCount = viewModel.getRepostCount();
            }

            if(item != null) {
               isCreateMessage = item.isCreateMessage();
            }
         }

         if((dirtyFlags&49154L) != 0L) {
            ObservableField<String> captionField = null;
            if(viewModel != null) {
               captionField = viewModel.getPostTimeField();
            }

            this.updateRegistration(1, captionField);
            if(captionField != null) {
               caption = captionField.get();
            }
         }

         if((dirtyFlags&49156L) != 0L) {
            ObservableBoolean imageLoadingFlag = null;
            if(viewModel != null) {
               imageLoadingFlag = viewModel.isImageLoading();
            }

            this.updateRegistration(2, imageLoadingFlag);
            if(imageLoadingFlag != null) {
               imageLoading = imageLoadingFlag.get();
            }

            // The inverse comes from the same read, so the two views in each pair always get
            // opposite visibility.
            imageNotLoading = !imageLoading;
         }

         if((dirtyFlags&49160L) != 0L) {
            ObservableField<String> contentField = null;
            if(viewModel != null) {
               contentField = viewModel.getContentField();
            }

            this.updateRegistration(3, contentField);
            if(contentField != null) {
               contentText = contentField.get();
            }
         }

         if((dirtyFlags&49168L) != 0L) {
            ObservableBoolean iconLoadingFlag = null;
            if(viewModel != null) {
               iconLoadingFlag = viewModel.isFollowing();
            }

            this.updateRegistration(4, iconLoadingFlag);
            if(iconLoadingFlag != null) {
               iconLoading = iconLoadingFlag.get();
            }

            iconNotLoading = !iconLoading;
         }

         // Slot 11 is tested with 51200 = 49152 + 2048. The listener is re-read together with the
         // image so both come from the same view model.
         if((dirtyFlags&51200L) != 0L) {
            ObservableField<ImageItem> userImageField = null;
            if(viewModel != null) {
               userImageListener = viewModel.getUserImageListener();
               userImageField = viewModel.getImageState();
            }

            this.updateRegistration(11, userImageField);
            if(userImageField != null) {
               userImage = userImageField.get();
            }
         }

         if((dirtyFlags&49184L) != 0L) {
            ObservableField<ImageItem> contentImageField = null;
            if(viewModel != null) {
               contentImageField = viewModel.getContentImageState();
               contentImageListener = viewModel.getContentImageListener();
            }

            this.updateRegistration(5, contentImageField);
            if(contentImageField != null) {
               contentImage = contentImageField.get();
            }
         }

         if((dirtyFlags&49216L) != 0L) {
            ObservableBoolean contentLoadingFlag = null;
            if(viewModel != null) {
               contentLoadingFlag = viewModel.isContentImageLoading();
            }

            this.updateRegistration(6, contentLoadingFlag);
            if(contentLoadingFlag != null) {
               contentLoading = contentLoadingFlag.get();
            }

            contentNotLoading = !contentLoading;
         }

         if((dirtyFlags&49280L) != 0L) {
            ObservableBoolean nameHighlightedFlag = null;
            if(viewModel != null) {
               nameHighlightedFlag = viewModel.isCommentable();
            }

            this.updateRegistration(7, nameHighlightedFlag);
            if(nameHighlightedFlag != null) {
               nameHighlighted = nameHighlightedFlag.get();
            }

            // Records which resource ID is needed below: 524288 when isCommentable is true, 262144
            // when it is false. These bits live only in this local copy.
            dirtyFlags |= nameHighlighted?524288L:262144L;
         }

         if((dirtyFlags&49408L) != 0L) {
            ObservableField<String> likeCountField = null;
            if(viewModel != null) {
               likeCountField = viewModel.getLikeCountField();
            }

            this.updateRegistration(8, likeCountField);
            if(likeCountField != null) {
               likeCountText = likeCountField.get();
            }
         }

         if((dirtyFlags&49664L) != 0L) {
            ObservableBoolean postLoadingFlag = null;
            if(viewModel != null) {
               postLoadingFlag = viewModel.isLiked();
            }

            this.updateRegistration(9, postLoadingFlag);
            if(postLoadingFlag != null) {
               postLoading = postLoadingFlag.get();
            }

            postNotLoading = !postLoading;
         }

         if((dirtyFlags&50176L) != 0L) {
            ObservableField<String> userIdField = null;
            if(viewModel != null) {
               userIdField = viewModel.getUserIdField();
            }

            this.updateRegistration(10, userIdField);
            if(userIdField != null) {
               userIdText = userIdField.get();
            }
         }

         if((dirtyFlags&53248L) != 0L) {
            ObservableBoolean tagHighlightedFlag = null;
            if(viewModel != null) {
               tagHighlightedFlag = viewModel.isMuted();
            }

            this.updateRegistration(12, tagHighlightedFlag);
            if(tagHighlightedFlag != null) {
               tagHighlighted = tagHighlightedFlag.get();
            }

            // Records the same choice for isMuted: 131072 when true, 65536 when false.
            dirtyFlags |= tagHighlighted?131072L:65536L;
         }
      }

      // getActionResId is read only when isCommentable or isMuted is true (655360 = 524288 +
      // 131072), and getFooterResId below only when one of them is false (327680 = 262144 +
      // 65536). Example: with isMuted true and isCommentable false, bits 131072 and 262144 are
      // set, so both IDs are read; tagEdit gets the action drawable and nameEdit the footer
      // drawable. Without a view model both IDs stay 0.
      int replyRes = 0;
      if((dirtyFlags&655360L) != 0L && viewModel != null) {
         replyRes = viewModel.getActionResId();
      }

      int hideActionRes = 0;
      if((dirtyFlags&327680L) != 0L && viewModel != null) {
         hideActionRes = viewModel.getFooterResId();
      }

      // Runs under the same mask as the isMuted read, so tagHighlighted and the resource IDs it
      // picks between are current whenever this runs.
      Drawable drawable = null;
      if((dirtyFlags&53248L) != 0L) {
         int targetRes = tagHighlighted?replyRes:hideActionRes;
         drawable = ResourceUtils.getDrawable(this.getRoot().getContext(), targetRes);
      }

      Drawable drawable1 = null;
      if((dirtyFlags&49280L) != 0L) {
         int targetRes = nameHighlighted?replyRes:hideActionRes;
         drawable1 = ResourceUtils.getDrawable(this.getRoot().getContext(), targetRes);
      }

      // Runs only on a full refresh. It attaches the click listeners and text watchers and applies
      // fixed settings that depend on no variable, so later passes leave them in place.
      if((dirtyFlags&32768L) != 0L) {
         ViewBindingAdapters.applyColorFilterImage(this.photoView, true);
         this.photoView.setOnClickListener(this.editClickListener);
         TextViewBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, this.titleCallback);
         TextViewBindingAdapter.setTextWatcher(this.bodyEdit, null, null, null, this.subtitleCallback);
         this.containerLayout.setOnClickListener(this.rootClickListener);
         this.noImageBinding.setFlagA(true);
         this.progressFrame.setOnClickListener(this.retryClickListener);
         ViewBindingAdapters.applyColorFilterImage(this.imageView, true);
         TextViewBindingAdapter.setTextWatcher(this.tagEdit, null, null, null, this.bodyCallback);
         ViewBindingAdapters.applyColorFilterImage(this.coverImage, true);
         TextViewBindingAdapter.setTextWatcher(this.extraEdit, null, null, null, this.tagCallback);
      }

      // photoView and avatarFrame take opposite states from a single isContentImageLoading read.
      if((dirtyFlags&49216L) != 0L) {
         ViewBindingAdapters.setVisibleOrInvisible(this.photoView, contentNotLoading);
         ViewBindingAdapters.setVisibleIfTrue(this.avatarFrame, contentLoading);
      }

      if((dirtyFlags&49184L) != 0L) {
         app.binding.adapters.ImageBindingAdapter.setImage(this.photoView, contentImage, null, null, contentImageListener, false, null);
      }

      if((dirtyFlags&49280L) != 0L) {
         ViewBindingAdapter.setBackground(this.nameEdit, drawable1);
      }

      // likeCount and repostCount become the maximum lengths of nameEdit and tagEdit; with a null
      // view model both are 0.
      if((dirtyFlags&49152L) != 0L) {
         TextViewBindingAdapter.setMaxLength(this.nameEdit, likeCount);
         this.noImageBinding.setFlagB(isCreateMessage);
         TextViewBindingAdapter.setMaxLength(this.tagEdit, repostCount);
      }

      // TextViewBindingAdapter.setText skips text equal to what the field already shows, so a
      // value a text watcher has just written back is not set on the EditText again.
      if((dirtyFlags&49160L) != 0L) {
         TextViewBindingAdapter.setText(this.nameEdit, contentText);
      }

      if((dirtyFlags&49408L) != 0L) {
         TextViewBindingAdapter.setText(this.bodyEdit, likeCountText);
      }

      // Depends only on the presenter and full refresh. It attaches the presenter as the
      // focus-lost listener of bodyEdit and extraEdit.
      if((dirtyFlags&40960L) != 0L) {
         ImageBindingAdapter.setFocusLostListener(this.bodyEdit, presenter);
         ImageBindingAdapter.setFocusLostListener(this.extraEdit, presenter);
      }

      if((dirtyFlags&49664L) != 0L) {
         ViewBindingAdapters.setVisibleIfTrue(this.avatarOverlayFrame, postNotLoading);
         ViewBindingAdapters.setVisibleIfTrue(this.progressBar, postLoading);
      }

      if((dirtyFlags&49156L) != 0L) {
         ViewBindingAdapters.setVisibleIfTrue(this.imageFrame, imageLoading);
         ViewBindingAdapters.setVisibleIfTrue(this.coverImage, imageNotLoading);
      }

      if((dirtyFlags&49168L) != 0L) {
         ViewBindingAdapters.setVisibleIfTrue(this.imageView, iconNotLoading);
         ViewBindingAdapters.setVisibleIfTrue(this.secondaryProgressBar, iconLoading);
      }

      if((dirtyFlags&49154L) != 0L) {
         TextViewBindingAdapter.setText(this.captionText, caption);
      }

      if((dirtyFlags&53248L) != 0L) {
         ViewBindingAdapter.setBackground(this.tagEdit, drawable);
      }

      if((dirtyFlags&50176L) != 0L) {
         TextViewBindingAdapter.setText(this.tagEdit, userIdText);
      }

      if((dirtyFlags&51200L) != 0L) {
         app.binding.adapters.ImageBindingAdapter.setImage(this.coverImage, userImage, null, null, userImageListener, false, null);
      }

      if((dirtyFlags&49153L) != 0L) {
         TextViewBindingAdapter.setText(this.extraEdit, replyToIdText);
      }

      // The included layouts are bound after this binding's own views, on every pass, whether or
      // not any bit here was set.
      executeBindingsOn(this.noImageOvalBinding);
      executeBindingsOn(this.noImageBinding);
   }

   public void setPresenter(ChatNovelSocialPostView presenter) {
      this.formState = presenter;
      synchronized(this) {
         // Bit 8192 appears only in mask 40960, so a new presenter refreshes just the focus-lost
         // listeners; clicks read formState when they happen.
         this.dirtyFlags |= 8192L;
      }

      this.notifyPropertyChanged(69);
      super.requestRebind();
   }

   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      // Also pending when either included binding still has unprocessed changes.
      return this.noImageOvalBinding.hasPendingBindings() || this.noImageBinding.hasPendingBindings();
   }

   public void setItem(CreateChatNovelSocialPostItemViewModel item) {
      this.formModel = item;
      synchronized(this) {
         // Bit 16384 is part of every view-model mask, so a new view model re-reads every value
         // and re-registers all thirteen slots.
         this.dirtyFlags |= 16384L;
      }

      this.notifyPropertyChanged(135);
      super.requestRebind();
   }

   /**
    * Every mask in executeBindings either contains 32768 or is set during the pass from one that
    * does, so this single bit refreshes every view. Both included bindings are invalidated as
    * well.
    */
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 32768L;
      }

      this.noImageOvalBinding.invalidateAll();
      this.noImageBinding.invalidateAll();
      this.requestRebind();
   }

   /**
    * Dispatches on the index each IndexedClickListener was built with: 1 from containerLayout goes
    * to onAddCharacterClick, 2 from photoView to onContentImageClick, and 3 from progressFrame to
    * onHeaderImageAdd. Without a presenter the click does nothing; the view model is passed even
    * when it is null.
    */
   public final void clickItem(int postId, View view) {
      switch(postId) {
      case 1:
         ChatNovelSocialPostView formState = this.formState;
         CreateChatNovelSocialPostItemViewModel formModel = this.formModel;
         if(formState != null) {
            formState.onAddCharacterClick(formModel);
         }
         break;
      case 2:
         CreateChatNovelSocialPostItemViewModel formModelEdit = this.formModel;
         ChatNovelSocialPostView formStateEdit = this.formState;
         if(formStateEdit != null) {
            formStateEdit.onContentImageClick(formModelEdit);
         }
         break;
      case 3:
         CreateChatNovelSocialPostItemViewModel formModelRetry = this.formModel;
         ChatNovelSocialPostView formStateRetry = this.formState;
         if(formStateRetry != null) {
            formStateRetry.onHeaderImageAdd(formModelRetry);
         }
      }

   }
}
