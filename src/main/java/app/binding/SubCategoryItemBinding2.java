/*
 * Binds a selectable sub-category tile to an observable view model and a selection listener. The
 * view model itself is registered in slot 3, and four observables it exposes fill slots 0, 1, 2
 * and 4; each change sets its own bit in mDirtyFlags. executeBindings clears the mask, re-reads
 * only the values whose bits matched and pushes them to the icon background and stroke, the check
 * container, the title text and color, and the root size and margins. A tap on the root layout
 * sends the current view model to the listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import format.ColorBindingAdapter;
import format.TextBindingAdapter;
import adapters.ViewBackgroundAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.coin.ui.TagSelectionListener;
import app.ui.listener.IndexedClickListener;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SubCategoryItemViewModel;

public class SubCategoryItemBinding2 extends SubCategoryItemBinding implements IndexedClickListener.ClickHandler {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   private final RelativeLayout mRootLayout;
   @NonNull
   private final ShapeableImageView mIconImage;
   @NonNull
   private final ConstraintLayout mContainerLayout;
   /**
    * Bits: 1 check-icon flag, 2 title color, 4 border color, 8 view model, 16 icon color, 32
    * listener, 64 full rebind.
    */
   private long mDirtyFlags;
   @NonNull
   private final View.OnClickListener mClickListener;

   public SubCategoryItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private SubCategoryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // 5 matches the five registration slots that onFieldChange dispatches.
      super(bindingComponent, root, 5, (TextView)bindings[3], (ConstraintLayout)bindings[1]);
      this.mDirtyFlags = -1L;
      this.mRootLayout = (RelativeLayout)bindings[0];
      this.mRootLayout.setTag(null);
      this.mIconImage = (ShapeableImageView)bindings[2];
      this.mIconImage.setTag(null);
      this.mContainerLayout = (ConstraintLayout)bindings[4];
      this.mContainerLayout.setTag(null);
      this.titleText.setTag(null);
      this.rootLayout.setTag(null);
      setRootTag(root);
      this.mClickListener = new IndexedClickListener(this, 1);
      this.invalidateAll();
   }

   /**
    * Fires when the view model object itself changes. Bit 8 is in every value mask of
    * executeBindings, so every model-derived value is recomputed.
    */
   private boolean onChangeViewModel(SubCategoryItemViewModel viewModel, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 4 holds the icon-color observable; among the view masks its bit 16 is only in mask 88,
    * so only the icon background is redrawn.
    */
   private boolean onChangeIndex(ObservableInt observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 0 holds the check-icon flag; bit 1 re-drives only the check container's visibility (mask
    * 73).
    */
   private boolean onChangeSelected(ObservableBoolean observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 2 holds the border-color observable; bit 4 reaches only the icon stroke (mask 76).
    */
   private boolean onChangeCount(ObservableInt observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 1 holds the title-color observable; bit 2 reaches only the title text color (mask 74).
    */
   private boolean onChangeColor(ObservableInt observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   protected boolean onFieldChange(int index, Object object, int fieldId) {
      switch(index) {
      case 0:
         return this.onChangeSelected((ObservableBoolean)object, fieldId);
      case 1:
         return this.onChangeColor((ObservableInt)object, fieldId);
      case 2:
         return this.onChangeCount((ObservableInt)object, fieldId);
      case 3:
         return this.onChangeViewModel((SubCategoryItemViewModel)object, fieldId);
      case 4:
         return this.onChangeIndex((ObservableInt)object, fieldId);
      default:
         return false;
      }
   }

   /**
    * Id 69 sets the listener and id 135 the view model; any other id returns false.
    */
   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      if (69 == variableId) {
         this.setPresenter((TagSelectionListener)variable);
      } else {
         if (135 != variableId) {
            handled = false;
            return handled;
         }

         this.setViewModel((SubCategoryItemViewModel)variable);
      }

      handled = true;
      return handled;
   }

   /**
    * Mask 95 holds every bit except the listener's 32, so a pass caused only by setPresenter skips
    * all reads and all view writes. Example: a border-color change sets bit 4, which matches 95
    * and 76, so only the stroke observable is re-read and only the icon stroke is updated.
    */
   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      SubCategoryItemViewModel viewModel = this.subCategoryViewModel;
      boolean selected;
      int rightMargin;
      int textColor;
      int strokeColor;
      int leftMargin;
      String name;
      int bottomMargin;
      int backgroundColor;
      int height;
      if ((95L & dirtyFlags) != 0L) {
         if ((dirtyFlags & 73L) != 0L) {
            ObservableBoolean selectedObservable;
            if (viewModel != null) {
               selectedObservable = viewModel.getShowCheckIcon();
            } else {
               selectedObservable = null;
            }

            // Re-points slot 0 to the current model's flag, or clears it for a null model, so the
            // old model's flag no longer causes rebinds.
            this.updateRegistration(0, selectedObservable);
            if (selectedObservable != null) {
               selected = selectedObservable.get();
            } else {
               selected = false;
            }
         } else {
            selected = false;
         }

         if ((dirtyFlags & 74L) != 0L) {
            ObservableInt textColorObservable;
            if (viewModel != null) {
               textColorObservable = viewModel.getTitleColor();
            } else {
               textColorObservable = null;
            }

            this.updateRegistration(1, textColorObservable);
            if (textColorObservable != null) {
               textColor = textColorObservable.get();
            } else {
               textColor = 0;
            }
         } else {
            textColor = 0;
         }

         // These plain getters have no observable, so they are re-read only when the model or a
         // full rebind is dirty (mask 72). A null model gives a null name and zero for every size.
         if ((dirtyFlags & 72L) != 0L && viewModel != null) {
            rightMargin = viewModel.getVerticalPadding();
            leftMargin = viewModel.getHorizontalPadding();
            height = viewModel.getTopInset();
            name = viewModel.getName();
            bottomMargin = viewModel.getBottomInset();
         } else {
            name = null;
            rightMargin = 0;
            leftMargin = 0;
            height = 0;
            bottomMargin = 0;
         }

         if ((dirtyFlags & 76L) != 0L) {
            ObservableInt strokeColorObservable;
            if (viewModel != null) {
               strokeColorObservable = viewModel.getBorderColor();
            } else {
               strokeColorObservable = null;
            }

            this.updateRegistration(2, strokeColorObservable);
            if (strokeColorObservable != null) {
               strokeColor = strokeColorObservable.get();
            } else {
               strokeColor = 0;
            }
         } else {
            strokeColor = 0;
         }

         if ((dirtyFlags & 88L) != 0L) {
            ObservableInt backgroundColorObservable;
            if (viewModel != null) {
               backgroundColorObservable = viewModel.getIconColor();
            } else {
               backgroundColorObservable = null;
            }

            this.updateRegistration(4, backgroundColorObservable);
            if (backgroundColorObservable != null) {
               backgroundColor = backgroundColorObservable.get();
            } else {
               backgroundColor = 0;
            }
         } else {
            backgroundColor = 0;
         }
      } else {
         name = null;
         height = 0;
         selected = false;
         leftMargin = 0;
         backgroundColor = 0;
         rightMargin = 0;
         bottomMargin = 0;
         textColor = 0;
         strokeColor = 0;
      }

      // A null model or observable leaves the color at 0, which is still converted and applied.
      if ((dirtyFlags & 88L) != 0L) {
         ViewBackgroundAdapter.setBackground(this.mIconImage, ColorBindingAdapter.convertColorToDrawable(backgroundColor));
      }

      if ((76L & dirtyFlags) != 0L) {
         this.mIconImage.setStrokeColor(ColorBindingAdapter.toColorStateList(strokeColor));
      }

      // The container shows only when the check-icon flag is true; a null model hides it.
      if ((dirtyFlags & 73L) != 0L) {
         ViewBindingAdapters.setVisibleIfTrue(this.mContainerLayout, selected);
      }

      // Root height comes from getTopInset, the left margin from getHorizontalPadding and the
      // right margin from getVerticalPadding.
      if ((72L & dirtyFlags) != 0L) {
         TextBindingAdapter.setText(this.titleText, name);
         ViewBindingAdapters.setHeightPx(this.rootLayout, height);
         ViewBindingAdapters.setLeftMargin(this.rootLayout, leftMargin);
         ViewBindingAdapters.setRightMargin(this.rootLayout, rightMargin);
         ViewBindingAdapters.setBottomMargin(this.rootLayout, bottomMargin);
      }

      if ((74L & dirtyFlags) != 0L) {
         this.titleText.setTextColor(textColor);
      }

      if ((dirtyFlags & 64L) != 0L) {
         this.rootLayout.setOnClickListener(this.mClickListener);
      }

   }

   /**
    * Bit 32 is not in mask 95; the listener is read only in clickItem.
    */
   public void setPresenter(@Nullable TagSelectionListener Presenter) {
      this.viewModel = Presenter;
      synchronized(this) {
         this.mDirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(69);
      super.requestRebind();
   }

   /**
    * Registers the new model in slot 3 before storing it, so its own notifications set bit 8; a
    * null model clears the slot.
    */
   public void setViewModel(@Nullable SubCategoryItemViewModel ViewModel) {
      this.updateRegistration(3, ViewModel);
      this.subCategoryViewModel = ViewModel;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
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

      return false;
   }

   /**
    * Bit 64 is in every mask, so the next pass recomputes every view and re-attaches the click
    * listener.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 64L;
      }

      this.requestRebind();
   }

   /**
    * Passes the current view model, which may be null, to the listener, and ignores the position.
    * Without a listener the click does nothing.
    */
   @Override
   public final void clickItem(int position, @Nullable View view) {
      TagSelectionListener listener = this.viewModel;
      SubCategoryItemViewModel item = this.subCategoryViewModel;
      if (listener != null) {
         listener.onTagSelected(item);
      }

   }
}
