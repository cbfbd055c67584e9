/*
 * Binds a CommentItemViewModel and a CommentItemListener to a comment row of a CommentTextView, a
 * progress bar, a content layout, a title view and a count view. Seven observables are tracked
 * under local field ids 0 to 6. Each change, setter or full invalidation ORs one bit into
 * dirtyFlags, and executeBindings snapshots those bits, reads only the values they cover,
 * registers the current observables again and updates the affected views. Selection state is
 * resolved in steps that write extra bits above 0x7ff into the local flag copy, which later steps
 * test to decide whether isEnabled and isDeleted must be read.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import binding.ViewBindings;
import app.writecomment.CommentItemListener;
import app.article.list2.CommentItemViewModel;
import app.ui.listener.IndexedClickListener;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import com.dorvoza.readawrite.ui.comment.CommentTextView;

/**
 * The superclass supplies commentText, commentCount and the two variable fields; ClickHandler lets
 * itemClickListener call back into clickItem.
 */
public class CommentItemBinding5 extends CommentBaseBinding implements IndexedClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final RelativeLayout rootView;
  private final android.widget.ProgressBar progressBar;
  private final android.widget.LinearLayout contentLayout;
  private final android.widget.TextView titleView;
  private final View.OnClickListener itemClickListener;
  /**
   * Bits 0x1 to 0x20 follow the six inner observables, 0x40 the view model itself, 0x80 the
   * listener, 0x100 and 0x200 view model field ids 39 and 105, and 0x400 a full invalidation.
   */
  private long dirtyFlags = -1;

  public CommentItemBinding5(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, sViewsWithIds));
  }

  private CommentItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Seven is the number of local field ids, 0 to 6, used by updateRegistration and
    // onFieldChange; bindings[1] and bindings[5] become commentText and commentCount in the
    // superclass.
    super(bindingComponent, root, 7
        , (CommentTextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        );
    this.commentText.setTag(null);
    this.rootView = (RelativeLayout) bindings[0];
    this.rootView.setTag(null);
    this.progressBar = (android.widget.ProgressBar) bindings[2];
    this.progressBar.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[3];
    this.contentLayout.setTag(null);
    this.titleView = (android.widget.TextView) bindings[4];
    this.titleView.setTag(null);
    this.commentCount.setTag(null);
    setRootTag(root);
    // Only index 1 is created, and clickItem does not look at the index.
    itemClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case casts to the type registered under that id in executeBindings or setParagraphInfo;
    // true tells the base class a rebind is needed, and an unknown id returns false.
    switch (localFieldId) {
      case 0:
        return onChangeCountA((ObservableInt) object, fieldId);
      case 1:
        return onChangeCountB((ObservableInt) object, fieldId);
      case 2:
        return onChangeIconA((ObservableField<Drawable>) object, fieldId);
      case 3:
        return onChangeFlag((ObservableBoolean) object, fieldId);
      case 4:
        return onChangeBodyText((ObservableField<Spanned>) object, fieldId);
      case 5:
        return onChangeIconB((ObservableField<Drawable>) object, fieldId);
      case 6:
        return onChangeItemModel((CommentItemViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeCountA(ObservableInt countA, int fieldId) {
    // For the six inner observables only field id 0 sets a bit; any other id is ignored and
    // returns false.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCountB(ObservableInt countB, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIconA(ObservableField<Drawable> iconA, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFlag(ObservableBoolean flag, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeBodyText(ObservableField<Spanned> bodyText, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeIconB(ObservableField<Drawable> iconB, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeItemModel(CommentItemViewModel itemModel, int fieldId) {
    // Field id 0 sets the same bit as replacing the view model, while ids 39 and 105 set bits that
    // only the 0x740 and 0x7ff masks test, so those changes redo the selection-driven views
    // without rereading the other values.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 39) {
      synchronized (this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 105) {
      synchronized (this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only ids 69 and 135 are accepted; others return false without touching state.
    if (69 == variableId) {
      setCommentViewModel((CommentItemListener) variable);
    }
    else if (135 == variableId) {
      setParagraphInfo((CommentItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCommentViewModel(CommentItemListener CommentViewModel) {
    // The listener is not registered as an observable, and bit 0x80 appears only in the 0x4d0 and
    // 0x7ff masks, so a new listener rebinds just the spanned text.
    this.commentViewModel = CommentViewModel;
    synchronized (this) {
      dirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  @Override
  public void setParagraphInfo(CommentItemViewModel ParagraphInfo) {
    // Registering under id 6 moves the change listener from the previous view model to the new
    // one, so its own events reach onChangeItemModel.
    updateRegistration(6, ParagraphInfo);
    this.paragraphInfo = ParagraphInfo;
    synchronized (this) {
      // 0x40 is part of every mask over the first eleven bits, so a new view model rereads all of
      // its values.
      dirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Snapshot and clear happen under one lock, so bits set by observers during this pass
      // survive for the next pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CommentItemListener commentViewModel = this.commentViewModel;
    CommentItemViewModel paragraphInfo = this.paragraphInfo;
    // 0x4d0 is 0x400, 0x80, 0x40 and 0x10: a full invalidation, a new listener, a new view model,
    // or a change in the spanned text observable itself.
    long bodyTextDirty = dirtyFlags & 0x4d0L;
    boolean paragraphInfoIsDeleted = false;
    boolean paragraphInfoNotDeleted = false;
    int paragraphInfoLikeIconResGet = 0;
    int paragraphInfoTertiaryTintGet = 0;
    Drawable paragraphInfoIconLeftGet = null;
    boolean paragraphInfoSelectedFlag = false;
    boolean paragraphInfoNotSelected = false;
    Drawable paragraphInfoIconRightGet = null;
    Spanned commentViewModelBindSpannedTextGet = null;
    boolean paragraphInfoShowActionsGet = false;

    // 0x7ff covers all eleven bits that setters and observers can set; the bits written further
    // down lie above it.
    if ((dirtyFlags & 0x7ffL) != 0) {

        if ((dirtyFlags & 0x440L) != 0) {
                if (paragraphInfo != null) {
                    // isDeleted is read here only for a new view model or a full invalidation; the
                    // 0x3000 step reads it again when only the selection bits are set.
                    paragraphInfoIsDeleted = paragraphInfo.isDeleted();
                }
                paragraphInfoNotDeleted = !paragraphInfoIsDeleted;
        }
        if ((dirtyFlags & 0x441L) != 0) {
                ObservableInt paragraphInfoLikeIconRes = null;
                if (paragraphInfo != null) {
                    paragraphInfoLikeIconRes = paragraphInfo.likeIconRes;
                }
                // Registration happens even for a null observable, so one taken from a replaced
                // view model stops reporting here; ids 1 to 5 follow the same pattern.
                updateRegistration(0, paragraphInfoLikeIconRes);

                if (paragraphInfoLikeIconRes != null) {
                    paragraphInfoLikeIconResGet = paragraphInfoLikeIconRes.get();
                }
        }
        if ((dirtyFlags & 0x442L) != 0) {
                ObservableInt paragraphInfoTertiaryTint = null;
                if (paragraphInfo != null) {
                    paragraphInfoTertiaryTint = paragraphInfo.tertiaryTint;
                }
                updateRegistration(1, paragraphInfoTertiaryTint);

                if (paragraphInfoTertiaryTint != null) {
                    paragraphInfoTertiaryTintGet = paragraphInfoTertiaryTint.get();
                }
        }
        if ((dirtyFlags & 0x444L) != 0) {
                ObservableField<Drawable> paragraphInfoIconLeft = null;
                if (paragraphInfo != null) {
                    paragraphInfoIconLeft = paragraphInfo.iconLeft;
                }
                updateRegistration(2, paragraphInfoIconLeft);

                if (paragraphInfoIconLeft != null) {
                    paragraphInfoIconLeftGet = paragraphInfoIconLeft.get();
                }
        }
        if ((dirtyFlags & 0x448L) != 0) {
                ObservableBoolean paragraphInfoShowActions = null;
                if (paragraphInfo != null) {
                    paragraphInfoShowActions = paragraphInfo.getShowActions();
                }
                updateRegistration(3, paragraphInfoShowActions);

                if (paragraphInfoShowActions != null) {
                    paragraphInfoShowActionsGet = paragraphInfoShowActions.get();
                }
        }
        if (bodyTextDirty != 0) {
                ObservableField<Spanned> commentViewModelBindSpannedText = null;
                if (commentViewModel != null) {
                    // bindSpannedText gets the view model and the commentText view and returns an
                    // observable registered under id 4, so later changes to it set 0x10; with no
                    // listener the text stays null.
                    commentViewModelBindSpannedText = commentViewModel.bindSpannedText(paragraphInfo, this.commentText);
                }
                updateRegistration(4, commentViewModelBindSpannedText);

                if (commentViewModelBindSpannedText != null) {
                    commentViewModelBindSpannedTextGet = commentViewModelBindSpannedText.get();
                }
        }
        // 0x740 is a full invalidation, a new view model, or view model field id 39 or 105.
        long selectedDirty = dirtyFlags & 0x740L;
        if (selectedDirty != 0) {
                if (paragraphInfo != null) {
                    paragraphInfoSelectedFlag = paragraphInfo.isSelectedFlag();
                }

            // the bits above 0x7ff record which branch of the selection logic applies
            if (selectedDirty != 0) {
                // 0x40000 and 0x8000 both mean selected, 0x20000 and 0x10000 mean not selected;
                // only the selected bits are tested later, through 0x48000 and 0x40000.
                if (paragraphInfoSelectedFlag) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                paragraphInfoNotSelected = !paragraphInfoSelectedFlag;
            if ((dirtyFlags & 0x740L) != 0) {
                dirtyFlags |= !paragraphInfoSelectedFlag ? 0x10000L : 0x8000L;
            }
        }
        if ((dirtyFlags & 0x460L) != 0) {
                ObservableField<Drawable> paragraphInfoIconRight = null;
                if (paragraphInfo != null) {
                    paragraphInfoIconRight = paragraphInfo.iconRight;
                }
                updateRegistration(5, paragraphInfoIconRight);

                if (paragraphInfoIconRight != null) {
                    paragraphInfoIconRightGet = paragraphInfoIconRight.get();
                }
        }
    }
    boolean paragraphInfoEnabledOrUnselected;
    boolean paragraphInfoSelectedAndDisabled;
    // isEnabled is read only for a selected item; for example, selected and not enabled gives
    // enabledOrUnselected false and selectedAndDisabled true.
    if ((dirtyFlags & 0x48000L) != 0) {
            if (paragraphInfo != null) {
                paragraphInfoEnabledOrUnselected = paragraphInfo.isEnabled();
            }
            else {
                paragraphInfoEnabledOrUnselected = false;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                paragraphInfoSelectedAndDisabled = !paragraphInfoEnabledOrUnselected;
            }
            else {
                paragraphInfoSelectedAndDisabled = false;
            }
    }
    else {
            paragraphInfoEnabledOrUnselected = false;
            paragraphInfoSelectedAndDisabled = false;
    }
    long selectionDirty = dirtyFlags & 0x740L;
    if (selectionDirty != 0) {
            // After this step enabledOrUnselected equals not selected or enabled, and
            // selectedAndDisabled equals selected and not enabled; an unselected item always gets
            // true and false.
            if (paragraphInfoNotSelected) {
                paragraphInfoEnabledOrUnselected = true;
            }
            if (!paragraphInfoSelectedFlag) {
                paragraphInfoSelectedAndDisabled = false;
            }
            if (selectionDirty != 0) {
                // 0x4000 or 0x2000 records enabledOrUnselected, and 0x1000 or 0x800 records
                // selectedAndDisabled, for the isDeleted step below.
                dirtyFlags |= paragraphInfoEnabledOrUnselected ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x740L) != 0) {
                if (paragraphInfoSelectedAndDisabled) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
    }
    else {
            paragraphInfoEnabledOrUnselected = false;
            paragraphInfoSelectedAndDisabled = false;
    }
    // isDeleted is needed when enabledOrUnselected is false (0x2000), since commentTextState then
    // falls back to it, or when selectedAndDisabled is true (0x1000), since contentLayout's
    // visibility then depends on notDeleted.
    if ((dirtyFlags & 0x3000L) != 0) {
            if (paragraphInfo != null) {
                paragraphInfoIsDeleted = paragraphInfo.isDeleted();
            }
            if ((dirtyFlags & 0x1000L) != 0) {
                paragraphInfoNotDeleted = !paragraphInfoIsDeleted;
            }
    }
    long selectionBindDirty = dirtyFlags & 0x740L;
    boolean contentLayoutVisible;
    boolean commentTextState;
    if (selectionBindDirty != 0) {
            // Selected, not enabled and not deleted gives contentLayoutVisible true and
            // commentTextState false; any unselected item gives false and true.
            contentLayoutVisible = paragraphInfoSelectedAndDisabled ? paragraphInfoNotDeleted : false;
            commentTextState = paragraphInfoEnabledOrUnselected ? true : paragraphInfoIsDeleted;
    }
    else {
            commentTextState = false;
            contentLayoutVisible = false;
    }
    if ((dirtyFlags & 0x4d0L) != 0) {
        BindingAdapters.setText(this.commentText, commentViewModelBindSpannedTextGet);
    }
    if ((dirtyFlags & 0x442L) != 0) {
        this.commentText.setTextColor(paragraphInfoTertiaryTintGet);
    }
    if ((dirtyFlags & 0x441L) != 0) {
        // commentText and commentCount both take their size from the same likeIconRes value.
        ViewBindingAdapters.setTextSizeRes(this.commentText, paragraphInfoLikeIconResGet);
        ViewBindingAdapters.setTextSizeRes(this.commentCount, paragraphInfoLikeIconResGet);
    }
    if (selectionBindDirty != 0) {
        ImageBindingAdapter.setBsNewsfeedOnly(this.commentText, commentTextState);
        ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, contentLayoutVisible);
    }
    if ((dirtyFlags & 0x440L) != 0) {
        // commentText is hidden for a deleted item; with a null view model isDeleted stays false,
        // so the view is shown.
        ViewBindingAdapters.setVisibleIfTrue(this.commentText, paragraphInfoNotDeleted);
    }
    if ((dirtyFlags & 0x448L) != 0) {
        // The progress bar follows getShowActions and is hidden when that observable or the view
        // model is null.
        ViewBindingAdapters.setVisibleIfTrue(this.progressBar, paragraphInfoShowActionsGet);
    }
    if ((dirtyFlags & 0x444L) != 0) {
        BackgroundBindingAdapter.setBackground(this.titleView, paragraphInfoIconLeftGet);
    }
    if ((dirtyFlags & 0x460L) != 0) {
        BackgroundBindingAdapter.setBackground(this.commentCount, paragraphInfoIconRightGet);
    }
    // 0x400 comes only from invalidateAll, so the listener is attached on the first pass and after
    // each full invalidation.
    if ((dirtyFlags & 0x400L) != 0) {
        this.commentCount.setOnClickListener(this.itemClickListener);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void clickItem(int index, View callbackArg_0) {
    // localize variables for thread safety
    CommentItemListener commentViewModel = this.commentViewModel;
    // paragraphInfo is passed on even when null; the click is dropped only when no listener is
    // set.
    CommentItemViewModel paragraphInfo = this.paragraphInfo;
    boolean commentViewModelJavaLangObjectNull = (commentViewModel) != (null);
    if (commentViewModelJavaLangObjectNull) {
      commentViewModel.onShareClicked(paragraphInfo);
    }
  }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from any setter, observed change or invalidateAll until the next
            // executeBindings clears the bits.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x400 is in every mask built from the first eleven bits, so a full invalidation
                // rebinds every view and attaches the click listener.
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

}
