/*
 * Binds a row layout to an ArticleChapterItem and routes the row's clicks to a
 * ChapterItemActionCallback. Thirteen observables from the item are watched in numbered slots. A
 * change in a slot sets one bit in mDirtyFlags, and setViewModel, setEventHandler and
 * invalidateAll set bits of their own. executeBindings snapshots and clears those bits and
 * recomputes only the values whose masks match. It also adds derived bits for branch outcomes
 * (getFree value, highlighted, reorder mode, menu allowed, toggle action), which decide which
 * further observables are read. It then pushes the results into the views and into the included
 * ChatNovelItemBinding21. clickItem turns the ids of four IndexedClickListeners into callback
 * calls that carry the current item.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import bindingadapters.TextViewAdapters;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.create.ArticleChapterItem;
import app.chatnovel.create.ChapterItemActionCallback;
import app.chatnovel.create.ChatNovelActionButton;
import app.ui.listener.IndexedClickListener;
import format.BackgroundBindingAdapter;
import format.CheckedBindingAdapter;
import app.binding.adapters.ImageBindingAdapter;
import format.TextBindingAdapter;

public class NovelSummaryManageBinding extends ChatNovelMessageBaseBinding implements IndexedClickListener.ClickHandler {

    /**
     * Include table with 28 binding slots; the static block below registers the one included
     * layout in it.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(28);
    /**
     * Maps the ids of views that carry no binding tag to slots 23 to 27, so mapBindings can still
     * place them in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView countText4;
    @NonNull
    private final ImageView coverImage;
    /**
     * Binding of the included layout in slot 22. It receives the same item, and the lifecycle
     * owner, invalidation and pending-work checks of this binding are forwarded to it.
     */
    @Nullable
    private final ChatNovelItemBinding21 mboundView22;
    @NonNull
    private final ConstraintLayout mboundView9;
    /**
     * mCallback2 to mCallback5 are built in the constructor with ids 2, 3, 4 and 1 respectively;
     * each one calls clickItem with its id.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @NonNull
    private final TextView summaryText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final FrameLayout moreContainer;
    @NonNull
    private final TextView subtitleText5;
    @NonNull
    private final RelativeLayout shortcutLayout;
    @NonNull
    private final TextView titleText9;
    @NonNull
    private final FrameLayout scheduleContainer;
    /**
     * Pending-work bits. Bits 0x1 to 0x1000 mirror observable slots 0 to 12, 0x2000 marks the
     * event handler, 0x4000 the view model and 0x8000 a full invalidation. Higher bits are added
     * only inside executeBindings. Access is guarded by synchronized(this), and the constructor's
     * invalidateAll replaces the initial -1L with 0x8000.
     */
    private long mDirtyFlags = -1L;
    static {
        // The view in slot 19 hosts an included layout whose own binding is placed in slot 22.
        sIncludes.setIncludes(
                19,
                new String[] {
                        "recyclerview_item_create_novel_summary_manage_chapter_schedule"
                },
                new int[] {
                        22
                },
                new int[] {
                        2131559227
                });
        // Views without a binding tag, found by id and placed into slots 23 to 27.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363343, 23);
        sViewsWithIds.put(2131363286, 24);
        sViewsWithIds.put(2131363711, 25);
        sViewsWithIds.put(2131362684, 26);
        sViewsWithIds.put(2131362685, 27);
    }

    public NovelSummaryManageBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root) {
        // mapBindings walks the view tree once and returns the 28-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Each onChange handler follows one pattern. A notification with fieldId 0, which
     * ObservableField, ObservableBoolean and ObservableInt send when their value is set, marks the
     * slot's bit and returns true so that a rebind is requested. Any other fieldId is ignored and
     * returns false.
     */
    private boolean onChangeCoverDrawable(@Nullable ObservableField<Drawable> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds the item's price text, which is fetched only while the getFree value is false.
     */
    private boolean onChangeTitle(@Nullable ObservableField<String> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds the chapter status, which drives the badge views, countText4's title and
     * color, and the toggle check for avatarImage.
     */
    private boolean onChangeSchedule(@Nullable ObservableField<ChatNovelActionButton> observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds getHasReleaseTime, which is observed only while menu actions are allowed and
     * the status is not a ToggleAction.
     */
    private boolean onChangeFlagFour(@Nullable ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 holds the second registration of getHighlighted, which feeds only the checkbox
     * visibility.
     */
    private boolean onChangeFlagEleven(@Nullable ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds getFree, the value stored in the local named locked.
     */
    private boolean onChangeFlagSeven(@Nullable ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds getExpanded, the reorder-mode flag.
     */
    private boolean onChangeFlagTwelve(@Nullable ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 holds getSelected as used for countText4's alpha.
     */
    private boolean onChangeFlagZero(@Nullable ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds getSelected again, this time gating only the enabled state.
     */
    private boolean onChangeFlagSix(@Nullable ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds getMenuOpen.
     */
    private boolean onChangeFlagFive(@Nullable ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds getChecked, which is applied to selectCheckBox.
     */
    private boolean onChangeFlagFour2(@Nullable ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds getHighlighted as used for contentLayout and moreContainer.
     */
    private boolean onChangeFlagNine(@Nullable ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds getSelectedIndex, which becomes the chapter-number label.
     */
    private boolean onChangeCount(@Nullable ObservableInt observableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Dispatches by slot index. The casts hold because executeBindings registers every slot with
     * one observable type only, including slots 5 and 10, which are registered twice. Unknown
     * slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFlagZero(((ObservableBoolean) (observable)), fieldId);
            case 1 :
                return onChangeCoverDrawable(((ObservableField<Drawable>) (observable)), fieldId);
            case 2 :
                return onChangeFlagFour(((ObservableBoolean) (observable)), fieldId);
            case 3 :
                return onChangeTitle(((ObservableField<String>) (observable)), fieldId);
            case 4 :
                return onChangeFlagFour2(((ObservableBoolean) (observable)), fieldId);
            case 5 :
                return onChangeFlagFive(((ObservableBoolean) (observable)), fieldId);
            case 6 :
                return onChangeFlagSix(((ObservableBoolean) (observable)), fieldId);
            case 7 :
                return onChangeFlagSeven(((ObservableBoolean) (observable)), fieldId);
            case 8 :
                return onChangeCount(((ObservableInt) (observable)), fieldId);
            case 9 :
                return onChangeFlagNine(((ObservableBoolean) (observable)), fieldId);
            case 10 :
                return onChangeSchedule(((ObservableField<ChatNovelActionButton>) (observable)), fieldId);
            case 11 :
                return onChangeFlagEleven(((ObservableBoolean) (observable)), fieldId);
            case 12 :
                return onChangeFlagTwelve(((ObservableBoolean) (observable)), fieldId);
        }
        return false;
    }
    /**
     * Forwards the lifecycle owner to the included binding as well as to this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView22.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Id 69 selects the event handler and id 135 the view model; any other id returns false,
     * telling the caller this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean found;
        if (69 == variableId) {
            setEventHandler(((ChapterItemActionCallback) (variable)));
            found = true;
        } else if (135 == variableId) {
            setViewModel(((ArticleChapterItem) (variable)));
            found = true;
        } else {
            found = false;
        }
        return found;
    }
    /**
     * Copies and clears the dirty bits under the lock, so a change that arrives while the views
     * are being written sets fresh bits and triggers another pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // messageData is the inherited field that setViewModel writes.
        ArticleChapterItem viewModel = this.messageData;
        float currentViewAlpha = 0.0f;
        String chapterNumberLabel;
        int actionTextColor;
        boolean notHighlighted;
        boolean actionNotCustom;
        ChatNovelActionButton actionButton;
        Drawable actionIconDrawable;
        boolean reorderMode;
        boolean highlighted;
        boolean locked;
        String subtitle;
        int checkBoxVisibility;
        boolean checked;
        String summary;
        boolean notReorderMode;
        String editTimeAgoText;
        boolean markerVisible;
        boolean editMode;
        String title;
        int coverImageVisibility;
        int actionTitleRes;
        ObservableBoolean editModeObservable;
        Drawable itemBackground;
        ObservableField<ChatNovelActionButton> actionButtonField;
        boolean enabled;
        // 0xDFFF covers every bit from 0x1 to 0x8000 except 0x2000. A pass caused only by
        // setEventHandler therefore skips all value work; the handler is read later, at click
        // time, in clickItem.
        if ((dirtyFlags & 0xDFFFL) != 0L) {
            // Alpha is 0.3 for a true getSelected value and 1.0 for false or for a missing item,
            // so a selected item draws countText4 at 30 percent opacity.
            long alphaFlags = dirtyFlags & 0xC001L;
            if (alphaFlags != 0L) {
                ObservableBoolean disabledObservable;
                if (viewModel != null) {
                    disabledObservable = viewModel.getSelected();
                } else {
                    disabledObservable = null;
                }
                // updateRegistration moves slot 0's observer to the current observable, or drops
                // it when null, so notifications from a replaced item stop arriving.
                updateRegistration(0, disabledObservable);
                boolean disabled;
                if (disabledObservable != null) {
                    disabled = disabledObservable.get();
                } else {
                    disabled = false;
                }
                if (alphaFlags != 0L) {
                    dirtyFlags |= disabled ? 0x8000000L : 0x4000000L;
                }
                if (disabled) {
                    currentViewAlpha = 0.3f;
                } else {
                    currentViewAlpha = 1.0f;
                }
            }
            // The background for headerLayout comes from getStatusIcon; a missing item or field
            // yields null.
            if ((dirtyFlags & 0xC002L) != 0L) {
                ObservableField<Drawable> itemBackgroundField;
                if (viewModel != null) {
                    itemBackgroundField = viewModel.getStatusIcon();
                } else {
                    itemBackgroundField = null;
                }
                updateRegistration(1, itemBackgroundField);
                if (itemBackgroundField != null) {
                    itemBackground = itemBackgroundField.get();
                } else {
                    itemBackground = null;
                }
            } else {
                itemBackground = null;
            }
            // These plain getters are not observed, so their texts change only with a new view
            // model (0x4000) or a full invalidation (0x8000).
            if ((dirtyFlags & 0xC000L) != 0L && viewModel != null) {
                summary = viewModel.getCommentCountText();
                markerVisible = viewModel.isChat();
                subtitle = viewModel.getViewCountText();
                editTimeAgoText = viewModel.getEditTimeAgoText();
                title = viewModel.getDisplayChapterName2();
            } else {
                summary = null;
                markerVisible = false;
                subtitle = null;
                editTimeAgoText = null;
                title = null;
            }
            if ((dirtyFlags & 0xC010L) != 0L) {
                ObservableBoolean checkedObservable;
                if (viewModel != null) {
                    checkedObservable = viewModel.getChecked();
                } else {
                    checkedObservable = null;
                }
                updateRegistration(4, checkedObservable);
                if (checkedObservable != null) {
                    checked = checkedObservable.get();
                } else {
                    checked = false;
                }
            } else {
                checked = false;
            }
            // Checkbox visibility depends on both the menu-open value and the slot 11 highlighted
            // value. The item's resolveVisibility decides it, and 0 (View.VISIBLE) is used when
            // there is no item.
            if ((dirtyFlags & 0xC820L) != 0L) {
                ObservableBoolean selectModeObservable;
                if (viewModel != null) {
                    editModeObservable = viewModel.getMenuOpen();
                    selectModeObservable = viewModel.getHighlighted();
                } else {
                    editModeObservable = null;
                    selectModeObservable = null;
                }
                // editModeObservable stays in scope after this block because the menu-allowed
                // check further down reuses it.
                updateRegistration(5, editModeObservable);
                updateRegistration(11, selectModeObservable);
                if (editModeObservable != null) {
                    editMode = editModeObservable.get();
                } else {
                    editMode = false;
                }
                boolean selectMode = selectModeObservable != null ? selectModeObservable.get() : false;
                if (viewModel != null) {
                    checkBoxVisibility = viewModel.resolveVisibility(editMode, selectMode);
                } else {
                    checkBoxVisibility = 0;
                }
            } else {
                editMode = false;
                editModeObservable = null;
                checkBoxVisibility = 0;
            }
            // Reads the same getSelected observable as slot 0, but under slot 6 and bit 0x40,
            // which gate only setEnabled on countText4 and titleText. For example, selected true
            // gives enabled false.
            if ((dirtyFlags & 0xC040L) != 0L) {
                ObservableBoolean disabledObservable;
                if (viewModel != null) {
                    disabledObservable = viewModel.getSelected();
                } else {
                    disabledObservable = null;
                }
                updateRegistration(6, disabledObservable);
                enabled = !(disabledObservable != null ? disabledObservable.get() : false);
            } else {
                enabled = false;
            }
            // Mask 0xC088 includes the price-text bit 0x8 because the text in titleText9 is chosen
            // from the getFree value further down.
            if ((dirtyFlags & 0xC088L) != 0L) {
                ObservableBoolean lockedObservable;
                if (viewModel != null) {
                    lockedObservable = viewModel.getFree();
                } else {
                    lockedObservable = null;
                }
                updateRegistration(7, lockedObservable);
                if (lockedObservable != null) {
                    locked = lockedObservable.get();
                } else {
                    locked = false;
                }
                if ((dirtyFlags & 0xC080L) != 0L) {
                    dirtyFlags |= locked ? 0x80000L : 0x40000L;
                }
                // Records the outcome as a derived bit, 0x2000000 when the getFree value is true
                // and 0x1000000 when it is false; the latter later allows the price text to be
                // read and observed.
                if ((dirtyFlags & 0xC088L) != 0L) {
                    if (locked) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // A true getFree value hides coverImage with 8 (View.GONE); otherwise 0
                // (View.VISIBLE) is used.
                if ((dirtyFlags & 0xC080L) != 0L && locked) {
                    coverImageVisibility = 8;
                } else {
                    coverImageVisibility = 0;
                }
            } else {
                locked = false;
                coverImageVisibility = 0;
            }
            if ((dirtyFlags & 0xC100L) != 0L) {
                ObservableInt chapterNumberObservable;
                if (viewModel != null) {
                    chapterNumberObservable = viewModel.getSelectedIndex();
                } else {
                    chapterNumberObservable = null;
                }
                updateRegistration(8, chapterNumberObservable);
                // The label is "# " followed by the index, so 3 gives "# 3" and a missing
                // observable gives "# 0".
                chapterNumberLabel = "# " + String.valueOf(chapterNumberObservable != null ? chapterNumberObservable.get() : 0);
            } else {
                chapterNumberLabel = null;
            }
            long highlightFlags = dirtyFlags & 0xC200L;
            if (highlightFlags != 0L) {
                ObservableBoolean highlightedObservable;
                if (viewModel != null) {
                    highlightedObservable = viewModel.getHighlighted();
                } else {
                    highlightedObservable = null;
                }
                updateRegistration(9, highlightedObservable);
                if (highlightedObservable != null) {
                    highlighted = highlightedObservable.get();
                } else {
                    highlighted = false;
                }
                // Derived bit 0x200000 (highlighted true) later allows the highlight drawable to
                // be fetched; 0x100000 marks false.
                if (highlightFlags != 0L) {
                    if (highlighted) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                notHighlighted = !highlighted;
            } else {
                highlighted = false;
                notHighlighted = false;
            }
            if ((dirtyFlags & 0xC400L) != 0L) {
                if (viewModel != null) {
                    actionButtonField = viewModel.getChapterStatus();
                } else {
                    actionButtonField = null;
                }
                updateRegistration(10, actionButtonField);
                if (actionButtonField != null) {
                    actionButton = actionButtonField.get();
                } else {
                    actionButton = null;
                }
                // A null action leaves the color and title resource ids at 0 and the icon null.
                if (actionButton != null) {
                    actionTextColor = actionButton.getSpacing();
                    actionTitleRes = actionButton.getTitleResId();
                    actionIconDrawable = actionButton.getPrimaryDrawable();
                } else {
                    actionTextColor = 0;
                    actionTitleRes = 0;
                    actionIconDrawable = null;
                }
                // instanceof is false for null, so a missing action counts as not custom: null
                // gives actionNotCustom true, and the badge views are shown.
                actionNotCustom = !(actionButton instanceof ChatNovelActionButton.CustomAction);
            } else {
                actionButton = null;
                actionNotCustom = false;
                actionButtonField = null;
                actionTextColor = 0;
                actionTitleRes = 0;
                actionIconDrawable = null;
            }
            // 0xD424 joins getExpanded (0x1000), chapter status (0x400), menu open (0x20), release
            // time (0x4), the view model and invalidation. These are all the inputs of
            // avatarImage's visibility, so reorder mode is re-read whenever any of them changes.
            long reorderFlags = dirtyFlags & 0xD424L;
            if (reorderFlags != 0L) {
                ObservableBoolean reorderModeObservable;
                if (viewModel != null) {
                    reorderModeObservable = viewModel.getExpanded();
                } else {
                    reorderModeObservable = null;
                }
                updateRegistration(12, reorderModeObservable);
                if (reorderModeObservable != null) {
                    reorderMode = reorderModeObservable.get();
                } else {
                    reorderMode = false;
                }
                notReorderMode = !reorderMode;
                if (reorderFlags != 0L) {
                    // 0x20000000 marks "not in reorder mode" and enables the menu-open re-read
                    // below.
                    dirtyFlags |= !reorderMode ? 0x20000000L : 0x10000000L;
                }
            } else {
                reorderMode = false;
                notReorderMode = false;
            }
        } else {
            highlighted = false;
            reorderMode = false;
            editTimeAgoText = null;
            notReorderMode = false;
            itemBackground = null;
            summary = null;
            coverImageVisibility = 0;
            actionTitleRes = 0;
            title = null;
            checked = false;
            subtitle = null;
            checkBoxVisibility = 0;
            locked = false;
            editMode = false;
            actionButtonField = null;
            markerVisible = false;
            editModeObservable = null;
            chapterNumberLabel = null;
            currentViewAlpha = 0.0f;
            actionTextColor = 0;
            enabled = false;
            notHighlighted = false;
            actionButton = null;
            actionNotCustom = false;
            actionIconDrawable = null;
        }
        Drawable highlightDrawable;
        boolean notEditMode;
        String statusText;
        // 0x21200000 combines the derived bits for getFree false, highlighted true and not
        // reordering; each sub-block reads its value only for that outcome.
        if ((dirtyFlags & 0x21200000L) != 0L) {
            // The price text is fetched and observed in slot 3 only when the getFree value is
            // false.
            if ((dirtyFlags & 0x1000000L) != 0L) {
                ObservableField<String> statusTextField;
                if (viewModel != null) {
                    statusTextField = viewModel.getPriceText();
                } else {
                    statusTextField = null;
                }
                updateRegistration(3, statusTextField);
                if (statusTextField != null) {
                    statusText = statusTextField.get();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            // Menu open is re-read here because editModeObservable is still null when mask 0xC820
            // was clear, for example on a pass caused only by getExpanded. Without an item, the
            // editMode value computed above is used.
            if ((dirtyFlags & 0x20000000L) != 0L) {
                if (viewModel != null) {
                    editModeObservable = viewModel.getMenuOpen();
                }
                updateRegistration(5, editModeObservable);
                notEditMode = !(editModeObservable != null ? editModeObservable.get() : editMode);
            } else {
                notEditMode = false;
            }
            // The highlight drawable comes from a plain getter and is fetched only while
            // highlighted is true.
            if ((dirtyFlags & 0x200000L) != 0L && viewModel != null) {
                highlightDrawable = viewModel.getHighlightDrawable();
            } else {
                highlightDrawable = null;
            }
        } else {
            statusText = null;
            notEditMode = false;
            highlightDrawable = null;
        }
        Drawable moreBackground;
        // moreContainer gets the highlight drawable while highlighted is true and no background
        // otherwise.
        if ((dirtyFlags & 0xC200L) != 0L) {
            moreBackground = !highlighted ? null : highlightDrawable;
        } else {
            moreBackground = null;
        }
        // A true getFree value replaces any price text with the string resource passed to
        // getString. Otherwise the price text read above stays.
        if ((dirtyFlags & 0xC088L) != 0L) {
            if (locked) {
                statusText = titleText9.getResources().getString(2131952820);
            }
        } else {
            statusText = null;
        }
        // Menu actions are allowed only outside reorder mode and with the menu closed, so
        // getExpanded true forces notEditMode to false whatever the menu state. The outcome is
        // stored as 0x20000 (allowed) or 0x10000.
        long menuFlags = dirtyFlags & 0xD424L;
        if (menuFlags != 0L) {
            if (!notReorderMode) {
                notEditMode = false;
            }
            if (menuFlags != 0L) {
                if (notEditMode) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        } else {
            notEditMode = false;
        }
        // When actions are allowed, the chapter status is read again and re-registered in slot 10,
        // since actionButtonField is still null if mask 0xC400 was clear.
        long toggleFlags = dirtyFlags & 0x20000L;
        boolean toggleAction;
        if (toggleFlags != 0L) {
            if (viewModel != null) {
                actionButtonField = viewModel.getChapterStatus();
            }
            updateRegistration(10, actionButtonField);
            // Falls back to the actionButton computed earlier only when the field is unavailable.
            toggleAction = (actionButtonField != null ? (ChatNovelActionButton) actionButtonField.get() : actionButton) instanceof ChatNovelActionButton.ToggleAction;
            if (toggleFlags != 0L) {
                // 0x400000 (not a ToggleAction) is the only case in which the release-time flag is
                // consulted.
                dirtyFlags |= toggleAction ? 0x800000L : 0x400000L;
            }
        } else {
            toggleAction = false;
        }
        boolean menuVisible;
        // getHasReleaseTime is observed in slot 2 only under bit 0x400000.
        if ((0x400000L & dirtyFlags) != 0L) {
            ObservableBoolean menuVisibleObservable;
            if (viewModel != null) {
                menuVisibleObservable = viewModel.getHasReleaseTime();
            } else {
                menuVisibleObservable = null;
            }
            updateRegistration(2, menuVisibleObservable);
            if (menuVisibleObservable != null) {
                menuVisible = menuVisibleObservable.get();
            } else {
                menuVisible = false;
            }
        } else {
            menuVisible = false;
        }
        // A ToggleAction makes the menu visible outright; outside the allowed case, menuVisible is
        // forced to false.
        if ((dirtyFlags & 0x20000L) != 0L) {
            if (toggleAction) {
                menuVisible = true;
            }
        } else {
            menuVisible = false;
        }
        long menuImageFlags = dirtyFlags & 0xD424L;
        // Worked case: not expanded, menu closed, status not a ToggleAction and release time true
        // give notEditMode true, then bit 0x400000, then menuVisible true, so avatarImage is
        // shown. With getExpanded true the result is false.
        boolean menuImageVisible = menuImageFlags != 0L && notEditMode ? menuVisible : false;
        // Reorder mode sets actionFrame and sideLayout from notReorderMode and arrowIcon from
        // reorderMode.
        if ((dirtyFlags & 0xD000L) != 0L) {
            ViewBindingAdapters.setVisibleOrInvisible(actionFrame, notReorderMode);
            ViewBindingAdapters.setVisibleIfTrue(arrowIcon, reorderMode);
            ViewBindingAdapters.setVisibleIfTrue(sideLayout, notReorderMode);
        }
        if ((dirtyFlags & 0xC010L) != 0L) {
            CheckedBindingAdapter.setChecked(selectCheckBox, checked);
        }
        // 0x8000 is set only by invalidateAll, so the click listeners and color-filter adapters
        // are applied on a full invalidation and not on ordinary data changes.
        if ((0x8000L & dirtyFlags) != 0L) {
            ViewBindingAdapters.applyColorFilterButton(selectCheckBox, true);
            this.avatarImage.setOnClickListener(mCallback2);
            this.headerLayout.setOnClickListener(mCallback5);
            ViewBindingAdapters.applyColorFilterImage(coverImage, true);
            this.shortcutLayout.setOnClickListener(mCallback4);
            // mCallback5 uses index 1, which is onItemClick for headerLayout, while callbacks 2, 3
            // and 4 map to menu, image and tag clicks.
            this.mboundView9.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xC820L) != 0L) {
            this.selectCheckBox.setVisibility(checkBoxVisibility);
        }
        // Texts and the included binding's item refresh together; the included layout receives the
        // same item through setChatItem.
        if ((dirtyFlags & 0xC000L) != 0L) {
            TextBindingAdapter.setText(this.countText, editTimeAgoText);
            this.mboundView22.setChatItem(viewModel);
            TextBindingAdapter.setText(this.summaryText, summary);
            TextBindingAdapter.setText(this.subtitleText5, subtitle);
            TextBindingAdapter.setText(this.titleText, title);
            ViewBindingAdapters.setVisibleIfTrue(this.dividerView, markerVisible);
        }
        // avatarImage's visibility is guarded by the mask of every input that feeds
        // menuImageVisible.
        if (menuImageFlags != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.avatarImage, menuImageVisible);
        }
        // contentLayout follows notHighlighted, while moreContainer shows the highlight drawable
        // only while highlighted.
        if ((dirtyFlags & 0xC200L) != 0L) {
            ViewBindingAdapters.setVisibleOrInvisible(contentLayout, notHighlighted);
            BackgroundBindingAdapter.setBackground(this.moreContainer, moreBackground);
        }
        if ((dirtyFlags & 0xC002L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.headerLayout, itemBackground);
        }
        if ((dirtyFlags & 0xC080L) != 0L) {
            this.coverImage.setVisibility(coverImageVisibility);
        }
        if ((dirtyFlags & 0xC088L) != 0L) {
            TextBindingAdapter.setText(this.titleText9, statusText);
        }
        // The chapter status sets the visibility of scheduleContainer, mboundView9 and badgeImage
        // together, and also countText4's title and color resource and the badge icon.
        if ((0xC400L & dirtyFlags) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.scheduleContainer, actionNotCustom);
            this.countText4.setText(actionTitleRes);
            ImageBindingAdapter.setTextColorRes(this.countText4, actionTextColor);
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView9, actionNotCustom);
            ImageBindingAdapter.setImageDrawable(this.badgeImage, actionIconDrawable);
            ViewBindingAdapters.setVisibleIfTrue(this.badgeImage, actionNotCustom);
        }
        if ((dirtyFlags & 0xC040L) != 0L) {
            this.countText4.setEnabled(enabled);
            this.titleText.setEnabled(enabled);
        }
        // Alpha is applied only on build SDK 11 or newer, the level at which View.setAlpha exists.
        if ((dirtyFlags & 0xC001L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.countText4.setAlpha(currentViewAlpha);
        }
        if ((dirtyFlags & 0xC100L) != 0L) {
            TextBindingAdapter.setText(this.subtitleText, chapterNumberLabel);
        }
        // Runs the included binding's pending work after this layout's own views have been
        // written.
        executeBindingsOn(mboundView22);
    }
    /**
     * Stores the handler in the inherited characterData field that clickItem reads. Bit 0x2000
     * lies outside every value mask in executeBindings, so no view is recomputed for it.
     */
    public void setEventHandler(@Nullable ChapterItemActionCallback EventHandler) {
        this.characterData = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Also reports pending work when only the included binding has some.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView22.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Stores the item in messageData. Bit 0x4000 is in every primary mask, so a new item
     * recomputes and re-registers all observables.
     */
    public void setViewModel(@Nullable ArticleChapterItem ViewModel) {
        this.messageData = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
    /**
     * Replaces the dirty set with 0x8000, which every primary mask in executeBindings contains,
     * and invalidates the included layout too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        mboundView22.invalidateAll();
        requestRebind();
    }
    /**
     * Each case reads the handler and item at click time, so the latest setEventHandler and
     * setViewModel values are used; with no handler set, the click does nothing.
     */
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1:
            {
                // localize variables for thread safety
                ChapterItemActionCallback eventHandler = characterData;
                ArticleChapterItem com0Meb0ReadAReadAChatNovelCreateArticleChapterItem = this.messageData;
                if ((eventHandler) != null) {
                    (eventHandler).onEdit((com0Meb0ReadAReadAChatNovelCreateArticleChapterItem));
                }
                break;
            }
            case 2:
            {
                // localize variables for thread safety
                ChapterItemActionCallback eventHandler1 = characterData;
                ArticleChapterItem com0Meb0ReadAReadAChatNovelCreateArticleChapterItem1 = this.messageData;
                // onMenuClick receives the avatarImage field as its view rather than
                // callbackArg_0.
                if ((eventHandler1) != null) {
                    (eventHandler1).onMenuClick(avatarImage, (com0Meb0ReadAReadAChatNovelCreateArticleChapterItem1));
                }
                break;
            }
            case 3:
            {
                // localize variables for thread safety
                ChapterItemActionCallback eventHandler2 = characterData;
                ArticleChapterItem com0Meb0ReadAReadAChatNovelCreateArticleChapterItem2 = this.messageData;
                if ((eventHandler2) != null) {
                    (eventHandler2).onImageClick(callbackArg_0, (com0Meb0ReadAReadAChatNovelCreateArticleChapterItem2));
                }
                break;
            }
            case 4:
            {
                // localize variables for thread safety
                ChapterItemActionCallback eventHandler3 = characterData;
                ArticleChapterItem com0Meb0ReadAReadAChatNovelCreateArticleChapterItem3 = this.messageData;
                if ((eventHandler3) != null) {
                    (eventHandler3).onTagClick(callbackArg_0, (com0Meb0ReadAReadAChatNovelCreateArticleChapterItem3));
                }
                break;
            }
        }
    }
    /**
     * Unpacks the 28-slot array. Base-class views are passed positionally to the superclass and
     * the rest are stored here; 13 is the number of observable slots that onFieldChange
     * dispatches.
     */
    private NovelSummaryManageBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, Object[] bindings) {
        super(bindingComponent, root, 13
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.CheckBox) bindings[18]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.FrameLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[24]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[12]
                );
        // Clears the binding markers that mapBindings used to find each view.
        this.actionFrame.setTag(null);
        this.selectCheckBox.setTag(null);
        this.arrowIcon.setTag(null);
        this.countText.setTag(null);
        this.avatarImage.setTag(null);
        this.contentLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[10];
        this.coverImage.setTag(null);
        this.titleText9 = (android.widget.TextView) bindings[11];
        this.titleText9.setTag(null);
        this.scheduleContainer = (android.widget.FrameLayout) bindings[13];
        this.scheduleContainer.setTag(null);
        this.shortcutLayout = (android.widget.RelativeLayout) bindings[14];
        this.shortcutLayout.setTag(null);
        this.countText4 = (android.widget.TextView) bindings[16];
        this.countText4.setTag(null);
        this.mboundView22 = (app.binding.ChatNovelItemBinding21) bindings[22];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView22);
        this.moreContainer = (android.widget.FrameLayout) bindings[21];
        this.moreContainer.setTag(null);
        this.summaryText = (android.widget.TextView) bindings[5];
        this.summaryText.setTag(null);
        this.subtitleText5 = (android.widget.TextView) bindings[6];
        this.subtitleText5.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.sideLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.dividerView.setTag(null);
        // setRootTag links the root view to this binding. The four listeners that follow are
        // created before invalidateAll so they exist when the full pass under bit 0x8000 attaches
        // them.
        setRootTag(root);
        // listeners
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback5 = new IndexedClickListener(this, 1);
        invalidateAll();
    }
}
