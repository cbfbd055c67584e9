/*
 * Binds the store-category setting screen to two models: an AllTopFanTagHost header model that
 * receives clicks and feeds header children, and a StoreCategorySettingViewModel dialog model
 * whose observables, and those of its tag-search view model, drive text, adapters and visibility.
 * Observables sit in eleven slots through updateRegistration; a change in slot n reaches
 * onFieldChange and sets bit 1 << n, while setHeaderModel, setDialogModel and invalidateAll set
 * 2048, 4096 and 8192. executeBindings snapshots the bits, reads and re-registers only the
 * observables whose bits are set, derives combined visibility values, updates its own views and
 * then runs its five contained child bindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ItemRecyclerAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.model3.ListItem2;
import app.model3.TapToRetryItem;
import app.search.TagSearchViewModel;
import app.topfantag.AllTopFanTagHost;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.store.storecategory.dialog.StoreCategorySettingViewModel;
import format.TextBindingAdapter;

import java.util.List;

public class StoreCategoryBinding extends MainContentBinding implements IndexedClickListener.ClickHandler {
   /**
    * Sized for the same 30 slots as mapBindings; only four parent positions receive included
    * layouts.
    */
   @Nullable
   private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(30);
   @Nullable
   private static final SparseIntArray VIEW_ID_INDEX;
   /**
    * Pending-change bits guarded by synchronized(this). Bits 1 through 1024 are observable slots 0
    * through 10, 2048 is the header model, 4096 the dialog model and 8192 a full refresh. Higher
    * bits are set only on the local copy in executeBindings, to record which branch a derived
    * value took.
    */
   private long dirtyFlags;
   @NonNull
   private final RelativeLayout rootLayout;
   @NonNull
   private final ImageView imageView;
   @NonNull
   private final ProfileItemBinding6 searchTagBar;
   @NonNull
   private final LoadingProgressBinding2 tapToRetryView;
   @NonNull
   private final TextView titleText;
   @NonNull
   private final AbstractSettingItemBinding loadingIndicator;
   @NonNull
   private final LoadingProgressBinding2 newTapToRetryView;
   @NonNull
   private final TextView emptyText;
   @Nullable
   private final View.OnClickListener onClickListener1;
   @Nullable
   private final View.OnClickListener onClickListener2;
   @Nullable
   private final View.OnClickListener onClickListener3;

   static {
      // Each call gives the slot of the parent view holding an include, the included layout names,
      // the slots their child bindings go into, and the layout ids; slot 14 holds two includes.
      INCLUDES.setIncludes(3, new String[]{"search_tag_bar"}, new int[]{16}, new int[]{2131559481});
      INCLUDES.setIncludes(6, new String[]{"tap_to_retry"}, new int[]{17}, new int[]{2131559511});
      INCLUDES.setIncludes(7, new String[]{"loading_indicator"}, new int[]{18}, new int[]{2131558889});
      INCLUDES.setIncludes(14, new String[]{"new_tap_to_retry", "loading_indicator"}, new int[]{19, 20}, new int[]{2131558964, 2131558889});
      // Views with an id but no binding expression are placed in slots 21 to 29 and passed on to
      // the superclass constructor.
      VIEW_ID_INDEX = new SparseIntArray();
      VIEW_ID_INDEX.put(2131364124, 21);
      VIEW_ID_INDEX.put(2131362078, 22);
      VIEW_ID_INDEX.put(2131363927, 23);
      VIEW_ID_INDEX.put(2131364068, 24);
      VIEW_ID_INDEX.put(2131362114, 25);
      VIEW_ID_INDEX.put(2131364098, 26);
      VIEW_ID_INDEX.put(2131363669, 27);
      VIEW_ID_INDEX.put(2131363015, 28);
      VIEW_ID_INDEX.put(2131362945, 29);
   }

   public StoreCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      // Thirty slots cover the tagged views, the included child bindings and the id-only views.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, INCLUDES, VIEW_ID_INDEX));
   }

   private StoreCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 11 is the number of observable registration slots, matching cases 0 to 10 in
      // onFieldChange.
      super(bindingComponent, root, 11, (CoordinatorLayout)bindings[22], (LinearLayout)bindings[25], (TextView)bindings[13], (TextView)bindings[29], (ImageView)bindings[28], (TextView)bindings[12], (RelativeLayout)bindings[27], (RecyclerView)bindings[15], (FrameLayout)bindings[14], (LinearLayout)bindings[4], (FrameLayout)bindings[7], (RecyclerView)bindings[5], (FrameLayout)bindings[6], (LinearLayout)bindings[8], (RecyclerView)bindings[10], (RelativeLayout)bindings[23], (FrameLayout)bindings[3], (ProfileBinding4)bindings[16], (RelativeLayout)bindings[24], (View)bindings[26], (RelativeLayout)bindings[21], (RecyclerView)bindings[11]);
      // All bits are set while the fields are assigned; invalidateAll at the end replaces them
      // with 8192.
      this.dirtyFlags = -1L;
      this.coordinatorLayout.setTag((Object)null);
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.imageView = (ImageView)bindings[1];
      this.imageView.setTag((Object)null);
      this.searchTagBar = (ProfileItemBinding6)bindings[19];
      // Links the child binding to this one, so the child's rebind requests are scheduled through
      // this binding.
      this.setContainedBinding(this.searchTagBar);
      this.tapToRetryView = (LoadingProgressBinding2)bindings[20];
      this.setContainedBinding(this.tapToRetryView);
      this.titleText = (TextView)bindings[2];
      this.titleText.setTag((Object)null);
      this.loadingIndicator = (AbstractSettingItemBinding)bindings[17];
      this.setContainedBinding(this.loadingIndicator);
      this.newTapToRetryView = (LoadingProgressBinding2)bindings[18];
      this.setContainedBinding(this.newTapToRetryView);
      this.emptyText = (TextView)bindings[9];
      this.emptyText.setTag((Object)null);
      // super.titleText is the superclass field of that name, a different view from this class's
      // own titleText at slot 2; both have their tags cleared.
      super.titleText.setTag((Object)null);
      this.listView.setTag((Object)null);
      this.listFrame.setTag((Object)null);
      this.emptyLayout.setTag((Object)null);
      this.footerFrame.setTag((Object)null);
      this.thirdList.setTag((Object)null);
      this.emptyFrame.setTag((Object)null);
      this.actionText.setTag((Object)null);
      this.bottomList.setTag((Object)null);
      this.overlayFrame.setTag((Object)null);
      this.setContainedBinding(this.profileHeader);
      this.secondList.setTag((Object)null);
      this.setRootTag(root);
      // The source ids fixed here are what clickItem switches on.
      this.onClickListener1 = new IndexedClickListener(this, 3);
      this.onClickListener2 = new IndexedClickListener(this, 1);
      this.onClickListener3 = new IndexedClickListener(this, 2);
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // localFieldId is the slot that updateRegistration used; each case casts the observable and
      // marks that slot's bit.
      switch(localFieldId) {
      case 0:
         return this.onChangeIsRefreshing((ObservableBoolean)object, fieldId);
      case 1:
         return this.onChangeItemList((ObservableField)object, fieldId);
      case 2:
         return this.onChangeIsLoading((ObservableBoolean)object, fieldId);
      case 3:
         return this.onChangeIsVisible((ObservableBoolean)object, fieldId);
      case 4:
         return this.onChangeIsSelected((ObservableField)object, fieldId);
      case 5:
         return this.onChangeTitle((ObservableField)object, fieldId);
      case 6:
         return this.onChangeViewModelItems((ProfileBinding4)object, fieldId);
      case 7:
         return this.onChangeIsSearching((ObservableBoolean)object, fieldId);
      case 8:
         return this.onChangeIsError((ObservableBoolean)object, fieldId);
      case 9:
         return this.onChangeIsEnabled((ObservableBoolean)object, fieldId);
      case 10:
         return this.onChangeIsEmpty((ObservableBoolean)object, fieldId);
      default:
         return false;
      }
   }

   private boolean onChangeViewModelItems(ProfileBinding4 object, int localFieldId) {
      // Accepts only fieldId 0, which an ObservableBoolean or ObservableField sends for a
      // whole-value change; any other id returns false, so no rebind is requested.
      if (localFieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.dirtyFlags |= 64L;
         }

         return true;
      }
   }

   private boolean onChangeIsLoading(ObservableBoolean object, int localFieldId) {
      if (localFieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            // Slot 2 holds the dialog model's selection flag, which controls whether
            // coordinatorLayout is enabled.
            this.dirtyFlags |= 4L;
         }

         return true;
      }
   }

   private boolean onChangeIsEmpty(ObservableBoolean object, int localFieldId) {
      if (localFieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            // Slot 10 holds the dialog model's loading field, shown through tapToRetryView and
            // combined into overlayVisible.
            this.dirtyFlags |= 1024L;
         }

         return true;
      }
   }

   private boolean onChangeIsRefreshing(ObservableBoolean object, int localFieldId) {
      if (localFieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            // Slot 0 holds the dialog model's loading flag, read as showRetry; bit 1 is part of
            // masks 0x3401 and 0x3001.
            this.dirtyFlags |= 1L;
         }

         return true;
      }
   }

   private boolean onChangeIsError(ObservableBoolean object, int localFieldId) {
      if (localFieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            // Slot 8 holds the dialog model's enabled flag, which shows actionText.
            this.dirtyFlags |= 256L;
         }

         return true;
      }
   }

   private boolean onChangeTitle(ObservableField<String> object, int localFieldId) {
      if (localFieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            // Slot 5 holds the count label written to the superclass's titleText.
            this.dirtyFlags |= 32L;
         }

         return true;
      }
   }

   private boolean onChangeIsVisible(ObservableBoolean object, int localFieldId) {
      if (localFieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            // Slot 3 holds the flag that makes the empty section eligible to show.
            this.dirtyFlags |= 8L;
         }

         return true;
      }
   }

   private boolean onChangeIsSearching(ObservableBoolean object, int localFieldId) {
      if (localFieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            // Slot 7 holds the tag-search busy flag.
            this.dirtyFlags |= 128L;
         }

         return true;
      }
   }

   private boolean onChangeIsEnabled(ObservableBoolean object, int localFieldId) {
      if (localFieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            // Slot 9 holds the tag-search clear flag.
            this.dirtyFlags |= 512L;
         }

         return true;
      }
   }

   private boolean onChangeItemList(ObservableField<List<ListItem2>> object, int localFieldId) {
      if (localFieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            // Slot 1 holds the tag-search results list.
            this.dirtyFlags |= 2L;
         }

         return true;
      }
   }

   private boolean onChangeIsSelected(ObservableField<Boolean> object, int localFieldId) {
      if (localFieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            // Slot 4 holds the retry item's enabled field.
            this.dirtyFlags |= 16L;
         }

         return true;
      }
   }

   @Override
   public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
      // Passes the owner down to every child binding, so LiveData bound inside them follows the
      // same lifecycle.
      super.setLifecycleOwner(lifecycleOwner);
      this.profileHeader.setLifecycleOwner(lifecycleOwner);
      this.loadingIndicator.setLifecycleOwner(lifecycleOwner);
      this.newTapToRetryView.setLifecycleOwner(lifecycleOwner);
      this.searchTagBar.setLifecycleOwner(lifecycleOwner);
      this.tapToRetryView.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      // Id 69 goes to setHeaderModel and 135 to setDialogModel; any other id returns false without
      // changing state.
      boolean variableSet = true;
      if (69 == variableId) {
         this.setHeaderModel((AllTopFanTagHost)variable);
      } else {
         if (135 != variableId) {
            variableSet = false;
            return variableSet;
         }

         this.setDialogModel((StoreCategorySettingViewModel)variable);
      }

      return variableSet;
   }

   @Override
   public void setHeaderModel(@Nullable AllTopFanTagHost headerModel) {
      this.headerModel = headerModel;
      synchronized(this) {
         // Bit 2048 is part of the masks for tag-search lookups, item lists and header children
         // (0x3a92, 0x3802, 0x2800), so a new header model refreshes those without touching
         // dialog-only views.
         this.dirtyFlags |= 2048L;
      }

      this.notifyPropertyChanged(69);
      super.requestRebind();
   }

   @Override
   public void setDialogModel(@Nullable StoreCategorySettingViewModel dialogModel) {
      this.dialogModel = dialogModel;
      synchronized(this) {
         // Bit 4096 is part of every mask that reads the dialog model, so a new model re-reads its
         // getters and re-registers its observables.
         this.dirtyFlags |= 4096L;
      }

      this.notifyPropertyChanged(135);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Snapshot and reset under the lock; bits that observers set after this point are handled
         // in the next pass.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }

      AllTopFanTagHost headerModel = this.headerModel;
      StoreCategorySettingViewModel dialogModel = this.dialogModel;
      boolean showRetry;
      Boolean retryVisible;
      boolean tagSearchLoading;
      boolean dialogLoading;
      boolean retryHidden;
      List<ListItem2> items;
      boolean contentVisible;
      TapToRetryItem tagSearchRetryItem;
      boolean actionVisible;
      boolean sectionVisible;
      ItemRecyclerAdapter contentAdapter;
      boolean tagSearchHasItems;
      TapToRetryItem retryItem;
      ObservableBoolean tagSearchLoadingField;
      String headerText;
      boolean confirmEnabled;
      String title;
      ItemRecyclerAdapter secondaryAdapter;
      boolean listVisible;
      String countLabel;
      ItemRecyclerAdapter tertiaryAdapter;
      ObservableBoolean tagSearchHasItemsField;
      TagSearchViewModel tagSearchViewModel;
      ObservableBoolean dialogLoadingField;
      // First phase: when none of these input bits is set, every derived value keeps the defaults
      // assigned in the else branch.
      if ((dirtyFlags & 0x3fbfL) != 0L) {
         // 0x3401 is slot 0, slot 10, the dialog model and a full refresh. Slot 10 is included
         // because overlayVisible below combines showRetry with the dialog loading field.
         long showRetryDirty = dirtyFlags & 0x3401L;
         if (showRetryDirty != 0L) {
            ObservableBoolean observable;
            if (dialogModel != null) {
               observable = dialogModel.getLoadingFlag();
            } else {
               observable = null;
            }

            // Points slot 0 at the current observable and drops the old one; a null model leaves
            // the slot empty and showRetry false.
            this.updateRegistration(0, observable);
            if (observable != null) {
               showRetry = observable.get();
            } else {
               showRetry = false;
            }

            // Records the outcome in the local bits, 0x20000 when showRetry is true and 0x10000
            // otherwise; the second phase re-reads the loading field only in the 0x10000 case.
            if (showRetryDirty != 0L) {
               if (showRetry) {
                  dirtyFlags |= 0x20000L;
               } else {
                  dirtyFlags |= 0x10000L;
               }
            }

            // contentVisible is the inverse of showRetry. Example: a loading flag of true gives
            // showRetry true, so the search tag bar shows and listView hides.
            if ((dirtyFlags & 0x3001L) != 0L) {
               contentVisible = !showRetry;
            } else {
               contentVisible = false;
            }
         } else {
            showRetry = false;
            contentVisible = false;
         }

         // Without a model, the selection flag defaults to false and coordinatorLayout is
         // disabled.
         if ((dirtyFlags & 0x3004L) != 0L) {
            ObservableBoolean observable;
            if (dialogModel != null) {
               observable = dialogModel.getHasSelection();
            } else {
               observable = null;
            }

            this.updateRegistration(2, observable);
            if (observable != null) {
               confirmEnabled = observable.get();
            } else {
               confirmEnabled = false;
            }
         } else {
            confirmEnabled = false;
         }

         // These plain getters are not observed, so they are read only on a dialog-model change or
         // a full refresh; a null model yields nulls and false.
         if ((dirtyFlags & 0x3000L) != 0L && dialogModel != null) {
            headerText = dialogModel.getEmptyText();
            tertiaryAdapter = dialogModel.getSearchInput();
            retryItem = dialogModel.getItemModel();
            title = dialogModel.getTitle();
            listVisible = dialogModel.isNormalOrFan();
            contentAdapter = dialogModel.getTagItems();
            secondaryAdapter = dialogModel.getNameInput();
         } else {
            headerText = null;
            tertiaryAdapter = null;
            retryItem = null;
            title = null;
            listVisible = false;
            contentAdapter = null;
            secondaryAdapter = null;
         }

         // 0x3208 is slot 3, slot 9, the dialog model and a full refresh. Slot 9 is included
         // because the empty section also depends on the clear flag.
         long sectionDirty = dirtyFlags & 0x3208L;
         if (sectionDirty != 0L) {
            ObservableBoolean observable;
            if (dialogModel != null) {
               observable = dialogModel.getEmptyVisible();
            } else {
               observable = null;
            }

            this.updateRegistration(3, observable);
            if (observable != null) {
               sectionVisible = observable.get();
            } else {
               sectionVisible = false;
            }

            if (sectionDirty != 0L) {
               if (sectionVisible) {
                  dirtyFlags |= 0x80000L;
               } else {
                  dirtyFlags |= 0x40000L;
               }
            }
         } else {
            sectionVisible = false;
         }

         // A null model or field leaves the count label null.
         if ((dirtyFlags & 0x3020L) != 0L) {
            ObservableField<String> countField;
            if (dialogModel != null) {
               countField = dialogModel.getCountLabel();
            } else {
               countField = null;
            }

            this.updateRegistration(5, countField);
            if (countField != null) {
               countLabel = countField.get();
            } else {
               countLabel = null;
            }
         } else {
            countLabel = null;
         }

         // 0x3a92 joins every bit whose value comes from the tag-search view model: slots 1, 4, 7
         // and 9, the header model, the dialog model and a full refresh.
         if ((dirtyFlags & 0x3a92L) != 0L) {
            if (dialogModel != null) {
               tagSearchViewModel = dialogModel.getTagViewModel();
            } else {
               tagSearchViewModel = null;
            }

            // Includes the header bit because setItems below also takes headerModel.
            if ((dirtyFlags & 0x3802L) != 0L) {
               ObservableField<List<ListItem2>> itemsField;
               if (tagSearchViewModel != null) {
                  itemsField = tagSearchViewModel.getSearchResults();
               } else {
                  itemsField = null;
               }

               this.updateRegistration(1, itemsField);
               if (itemsField != null) {
                  items = itemsField.get();
               } else {
                  items = null;
               }
            } else {
               items = null;
            }

            if ((dirtyFlags & 0x3080L) != 0L) {
               if (tagSearchViewModel != null) {
                  tagSearchLoadingField = tagSearchViewModel.getBusyFlag();
               } else {
                  tagSearchLoadingField = null;
               }

               this.updateRegistration(7, tagSearchLoadingField);
               if (tagSearchLoadingField != null) {
                  tagSearchLoading = tagSearchLoadingField.get();
               } else {
                  tagSearchLoading = false;
               }
            } else {
               tagSearchLoading = false;
               tagSearchLoadingField = null;
            }

            // 0x3090 is slots 4 and 7 plus the dialog model and a full refresh. The retry item is
            // fetched fresh and its enabled field is registered in slot 4.
            long retryDirty = dirtyFlags & 0x3090L;
            if (retryDirty != 0L) {
               if (tagSearchViewModel != null) {
                  tagSearchRetryItem = tagSearchViewModel.getHeaderItem();
               } else {
                  tagSearchRetryItem = null;
               }

               ObservableField<Boolean> retryVisibleField;
               if (tagSearchRetryItem != null) {
                  retryVisibleField = tagSearchRetryItem.getEnabledField();
               } else {
                  retryVisibleField = null;
               }

               this.updateRegistration(4, retryVisibleField);
               if (retryVisibleField != null) {
                  retryVisible = retryVisibleField.get();
               } else {
                  retryVisible = null;
               }

               // A null field or value unboxes to false, so a missing retry item counts as hidden;
               // 0x8000 then marks hidden and 0x4000 shown.
               boolean retryShown = ViewDataBinding.safeUnbox(retryVisible);
               retryHidden = !retryShown;
               if (retryDirty != 0L) {
                  if (!retryShown) {
                     dirtyFlags |= 0x8000L;
                  } else {
                     dirtyFlags |= 0x4000L;
                  }
               }
            } else {
               retryVisible = null;
               tagSearchRetryItem = null;
               retryHidden = false;
            }

            // The clear flag drives secondList directly and the empty section through
            // noTagSearchItems.
            if ((dirtyFlags & 0x3200L) != 0L) {
               if (tagSearchViewModel != null) {
                  tagSearchHasItemsField = tagSearchViewModel.getClearFlag();
               } else {
                  tagSearchHasItemsField = null;
               }

               this.updateRegistration(9, tagSearchHasItemsField);
               if (tagSearchHasItemsField != null) {
                  tagSearchHasItems = tagSearchHasItemsField.get();
               } else {
                  tagSearchHasItems = false;
               }
            } else {
               tagSearchHasItemsField = null;
               tagSearchHasItems = false;
            }
         } else {
            tagSearchLoading = false;
            retryVisible = null;
            tagSearchHasItemsField = null;
            tagSearchHasItems = false;
            items = null;
            tagSearchLoadingField = null;
            tagSearchViewModel = null;
            tagSearchRetryItem = null;
            retryHidden = false;
         }

         if ((dirtyFlags & 0x3100L) != 0L) {
            ObservableBoolean observable;
            if (dialogModel != null) {
               observable = dialogModel.getEnabledFlag();
            } else {
               observable = null;
            }

            this.updateRegistration(8, observable);
            if (observable != null) {
               actionVisible = observable.get();
            } else {
               actionVisible = false;
            }
         } else {
            actionVisible = false;
         }

         // The loading field shows tapToRetryView and feeds overlayVisible.
         if ((dirtyFlags & 0x3400L) != 0L) {
            if (dialogModel != null) {
               dialogLoadingField = dialogModel.getLoading();
            } else {
               dialogLoadingField = null;
            }

            this.updateRegistration(10, dialogLoadingField);
            if (dialogLoadingField != null) {
               dialogLoading = dialogLoadingField.get();
            } else {
               dialogLoading = false;
            }
         } else {
            dialogLoading = false;
            dialogLoadingField = null;
         }
      } else {
         countLabel = null;
         secondaryAdapter = null;
         tertiaryAdapter = null;
         tagSearchRetryItem = null;
         retryItem = null;
         contentVisible = false;
         title = null;
         contentAdapter = null;
         confirmEnabled = false;
         sectionVisible = false;
         headerText = null;
         dialogLoading = false;
         tagSearchLoadingField = null;
         dialogLoadingField = null;
         tagSearchHasItemsField = null;
         tagSearchHasItems = false;
         listVisible = false;
         items = null;
         actionVisible = false;
         showRetry = false;
         tagSearchViewModel = null;
         tagSearchLoading = false;
         retryVisible = null;
         retryHidden = false;
      }

      boolean listsVisible;
      boolean noTagSearchItems;
      // Values only needed for the conditional expressions below
      if ((dirtyFlags & 0x88000L) != 0L) {
         if (dialogModel != null) {
            tagSearchViewModel = dialogModel.getTagViewModel();
         }

         if ((dirtyFlags & 0x8000L) != 0L) {
            // Re-reads the busy flag from the current tag-search view model, falling back to the
            // first-phase field when that model is null, and registers it again in slot 7.
            ObservableBoolean observable = tagSearchViewModel != null ? tagSearchViewModel.getBusyFlag() : tagSearchLoadingField;
            this.updateRegistration(7, observable);
            if (observable != null) {
               tagSearchLoading = observable.get();
            }

            // Example: a hidden retry item and a busy flag of false give listsVisible true.
            listsVisible = !tagSearchLoading;
         } else {
            listsVisible = false;
         }

         if ((dirtyFlags & 0x80000L) != 0L) {
            if (tagSearchViewModel != null) {
               tagSearchHasItemsField = tagSearchViewModel.getClearFlag();
            }

            this.updateRegistration(9, tagSearchHasItemsField);
            if (tagSearchHasItemsField != null) {
               tagSearchHasItems = tagSearchHasItemsField.get();
            }

            // Example: a visible section and a clear flag of false give noTagSearchItems true, so
            // emptyLayout shows.
            noTagSearchItems = !tagSearchHasItems;
         } else {
            noTagSearchItems = false;
         }
      } else {
         noTagSearchItems = false;
         listsVisible = false;
      }

      // overlayVisible needs the dialog loading field only when showRetry was false, so for that
      // case the field is read and registered again here.
      if ((dirtyFlags & 0x10000L) != 0L) {
         if (dialogModel != null) {
            dialogLoadingField = dialogModel.getLoading();
         }

         this.updateRegistration(10, dialogLoadingField);
         if (dialogLoadingField != null) {
            dialogLoading = dialogLoadingField.get();
         }
      }

      long retryDirty = dirtyFlags & 0x3090L;
      // listsVisible stays true only when the retry inputs changed and the retry item is hidden;
      // in every other case both lists are hidden.
      if (retryDirty == 0L || !retryHidden) {
         listsVisible = false;
      }

      long showRetryDirty = dirtyFlags & 0x3401L;
      // Example: showRetry false with the dialog loading field true still shows listFrame.
      boolean overlayVisible = showRetryDirty != 0L ? (showRetry ? true : dialogLoading) : false;
      long sectionDirty = dirtyFlags & 0x3208L;
      // Shown only when the section flag is true and the clear flag is false.
      boolean emptySectionVisible = sectionDirty != 0L && sectionVisible ? noTagSearchItems : false;
      if ((dirtyFlags & 0x3004L) != 0L) {
         this.coordinatorLayout.setEnabled(confirmEnabled);
      }

      // On a full refresh only, attaches the three click listeners, gives profileHeader fixed
      // link, pinned and follow values, and turns off nested scrolling for listView on API 21 or
      // later.
      if ((dirtyFlags & 0x2000L) != 0L) {
         this.coordinatorLayout.setOnClickListener(this.onClickListener1);
         this.imageView.setOnClickListener(this.onClickListener2);
         this.emptyFrame.setOnClickListener(this.onClickListener3);
         this.profileHeader.setLink(null);
         this.profileHeader.setPinned(Boolean.FALSE);
         this.profileHeader.setFollow(null);
         if (ViewDataBinding.getBuildSdkInt() >= 21) {
            this.listView.setNestedScrollingEnabled(false);
         }
      }

      if ((dirtyFlags & 0x3001L) != 0L) {
         ViewBindingAdapters.setVisibleIfTrue(this.searchTagBar.getRoot(), showRetry);
         ViewBindingAdapters.setVisibleIfTrue(this.listView, contentVisible);
      }

      // Both header-driven children get the new header model on bit 2048 or a full refresh.
      if ((dirtyFlags & 0x2800L) != 0L) {
         this.searchTagBar.setPresenter(headerModel);
         this.profileHeader.setProfile(headerModel);
      }

      // Every value set here comes from a plain getter, or from the tag-search view model fetched
      // in the first phase, whose masks include these bits.
      if ((dirtyFlags & 0x3000L) != 0L) {
         this.searchTagBar.setViewModel(retryItem);
         TextBindingAdapter.setText(this.titleText, title);
         this.loadingIndicator.setItem(tagSearchRetryItem);
         TextBindingAdapter.setText(this.emptyText, headerText);
         ViewBindingAdapters.setAdapterWithOffset(this.listView, contentAdapter);
         ViewBindingAdapters.setAdapterWithOffset(this.thirdList, secondaryAdapter);
         ViewBindingAdapters.setAdapterWithOffset(this.bottomList, tertiaryAdapter);
         ViewBindingAdapters.setVisibleIfTrue(this.overlayFrame, listVisible);
         this.profileHeader.setBadge(tagSearchViewModel);
      }

      if ((dirtyFlags & 0x3400L) != 0L) {
         // tapToRetryView's root follows slot 10's dialog loading field.
         ViewBindingAdapters.setVisibleIfTrue(this.tapToRetryView.getRoot(), dialogLoading);
      }

      if ((dirtyFlags & 0x3020L) != 0L) {
         // The count label goes to the superclass's titleText, not to this class's own field.
         TextBindingAdapter.setText(super.titleText, countLabel);
      }

      if (showRetryDirty != 0L) {
         ViewBindingAdapters.setVisibleIfTrue(this.listFrame, overlayVisible);
      }

      if (sectionDirty != 0L) {
         ViewBindingAdapters.setVisibleIfTrue(this.emptyLayout, emptySectionVisible);
      }

      if ((dirtyFlags & 0x3080L) != 0L) {
         ViewBindingAdapters.setVisibleIfTrue(this.footerFrame, tagSearchLoading);
      }

      if (retryDirty != 0L) {
         // thirdList and bottomList share one visibility: shown only while the retry item is
         // hidden and the tag search is not busy.
         ViewBindingAdapters.setVisibleIfTrue(this.thirdList, listsVisible);
         ViewBindingAdapters.setVisibleIfTrue(this.bottomList, listsVisible);
      }

      if ((dirtyFlags & 0x3010L) != 0L) {
         // Passes retryVisible still boxed, exactly as read from the retry item's field.
         ViewBindingAdapters.setVisibleIfTrue(this.emptyFrame, retryVisible);
      }

      if ((dirtyFlags & 0x3100L) != 0L) {
         ViewBindingAdapters.setVisibleIfTrue(this.actionText, actionVisible);
      }

      if ((dirtyFlags & 0x3200L) != 0L) {
         // secondList shows while slot 9's clear flag is true.
         ViewBindingAdapters.setVisibleIfTrue(this.secondList, tagSearchHasItems);
      }

      if ((dirtyFlags & 0x3802L) != 0L) {
         // Runs on a search-results change as well as on a header-model, dialog-model or full
         // refresh.
         ViewBindingAdapters.setItems(this.secondList, items, headerModel);
      }

      // Children run after this binding's own views, so the values set on them above take effect
      // in this same pass.
      ViewDataBinding.executeBindingsOn(this.profileHeader);
      ViewDataBinding.executeBindingsOn(this.loadingIndicator);
      ViewDataBinding.executeBindingsOn(this.newTapToRetryView);
      ViewDataBinding.executeBindingsOn(this.searchTagBar);
      ViewDataBinding.executeBindingsOn(this.tapToRetryView);
   }

   @Override
   public boolean hasPendingBindings() {
      // Checks this binding's own bits under the lock, then asks each child in turn; the first
      // pending one returns true.
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.profileHeader.hasPendingBindings()) {
         return true;
      } else if (this.loadingIndicator.hasPendingBindings()) {
         return true;
      } else if (this.newTapToRetryView.hasPendingBindings()) {
         return true;
      } else if (this.searchTagBar.hasPendingBindings()) {
         return true;
      } else {
         return this.tapToRetryView.hasPendingBindings();
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // 8192 is part of every mask built from input bits, so the next pass recomputes every
         // value; each child is invalidated as well.
         this.dirtyFlags = 8192L;
      }

      this.profileHeader.invalidateAll();
      this.loadingIndicator.invalidateAll();
      this.newTapToRetryView.invalidateAll();
      this.searchTagBar.invalidateAll();
      this.tapToRetryView.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final void clickItem(int sourceId, View callbackView) {
      // Source ids as assigned in the constructor: 1 is imageView and calls onDismiss, 2 is
      // emptyFrame and calls showSearch, 3 is coordinatorLayout and calls onBackPressed. Each does
      // nothing when no header model is set.
      switch(sourceId) {
      case 1:
         AllTopFanTagHost headerModel = this.headerModel;
         if (headerModel != null) {
            headerModel.onDismiss();
         }
         break;
      case 2:
         headerModel = this.headerModel;
         if (headerModel != null) {
            headerModel.showSearch();
         }
         break;
      case 3:
         headerModel = this.headerModel;
         if (headerModel != null) {
            headerModel.onBackPressed();
         }
      }

   }
}
