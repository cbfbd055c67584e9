/*
 * Binds one chapter row of a management list to an ArticleChapterItem view model and a
 * ChapterItemActionCallback presenter, and sends the row's clicks back to that presenter. Each
 * observable the model exposes is registered under a local id from 0 to 13. When one of them
 * changes, onFieldChange sets a bit in dirtyFlags and a rebind follows. executeBindings then takes
 * and clears those bits under the instance lock, reads only the model values the set bits cover,
 * works out visibilities, texts and drawables, and writes them to the views and the included
 * schedule binding. The constructor ends with invalidateAll, so the first pass binds every view
 * and attaches the five click listeners, which all call clickItem.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;
import app.binding.adapters.ImageBindingAdapter;
import bindings.ChapterRowBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import binding.BindingHelper;
import binding.ViewBindingHelper;
import bindingadapters.CompoundButtonAdapters;
import app.adapters.ImageViewAdapters;
import bindingadapters.TextViewAdapters;
import app.adapters.ViewAdapters;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.ArticleChapterItem;
import app.chatnovel.create.ChapterContentType;
import app.chatnovel.create.ChapterItemActionCallback;
import app.chatnovel.create.ChatNovelActionButton;

public class NovelSummaryManageItemBinding extends ChapterRowBinding implements IndexedClickListener.ClickHandler {

    /**
     * Holds the included-layout table for mapBindings. Its size matches the 31 view slots passed
     * to mapBindings, so every slot index used below must stay under 31.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(31);
    /**
     * Maps view ids to binding slots for views that carry no binding tag, so mapBindings can still
     * place them in the array; filled in the static block.
     */
    private static final SparseIntArray VIEWS_BY_ID;

    // Bit set of pending changes; -1 until the first full invalidation.
    private long dirtyFlags = -1L;

    /**
     * Views kept only by this class; the rest of the row's views are fields inherited from
     * ChapterRowBinding and are filled by the super constructor call.
     */
    private final RelativeLayout rootLayout;
    private final ConstraintLayout contentLayout;
    private final ImageView coverImage;
    private final TextView subtitleText;
    private final FrameLayout progressContainer;
    private final RelativeLayout progressLayout;
    private final TextView actionText;
    /**
     * Child binding for the included schedule layout; lifecycle owner, invalidation, pending state
     * and execution are all forwarded to it.
     */
    private final DetailRowBinding scheduleIncludeBinding;
    private final FrameLayout thumbnailContainer;
    private final ImageView thumbnailPreviewImage;
    private final ImageView titleText;
    private final TextView titlePremiumIcon;
    /**
     * Each of the five listeners carries a fixed id that clickItem switches on: mCallback1 is id
     * 2, mCallback2 is id 3, mCallback3 is id 1, mCallback4 is id 4 and mCallback5 is id 5.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;

    static {
        // Declares that the view in slot 22 contains one included layout whose binding lands in
        // slot 25, the slot later cast to DetailRowBinding.
        INCLUDES.setIncludes(22,
                new String[]{"recyclerview_item_create_novel_summary_manage_chapter_schedule"},
                new int[]{25},
                new int[]{2131559227});
        VIEWS_BY_ID = new SparseIntArray();
        // Slots 26 to 30 come from id lookup rather than tags; the constructor casts these slots
        // to the ConstraintLayout, LinearLayouts and ImageViews it passes to the superclass.
        VIEWS_BY_ID.put(2131363343, 26);
        VIEWS_BY_ID.put(2131363286, 27);
        VIEWS_BY_ID.put(2131363711, 28);
        VIEWS_BY_ID.put(2131362684, 29);
        VIEWS_BY_ID.put(2131362685, 30);
    }

    /**
     * Builds the slot array with mapBindings (31 slots) and passes it on to the private
     * constructor, which does all the field set-up.
     */
    public NovelSummaryManageItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 31, INCLUDES, VIEWS_BY_ID));
    }

    /**
     * Called for local id 6, the status icon field. A fieldId of 0 means the whole value changed;
     * bit 0x40 makes the next pass re-read it and reset itemLayout's background. Any other fieldId
     * returns false and asks for no rebind.
     */
    private boolean onChangeCoverDrawable(ObservableField<Drawable> property,
                                          int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 7, the price text field. Bit 0x80 is part of mask 0x18088, so the next
     * pass recomputes the subtitle text.
     */
    private boolean onChangeTitle(ObservableField<String> property, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 12, the chapter status field. Bit 0x1000 drives the action button views
     * (mask 0x19000) and also the menu icon check, because it is part of 0x19222.
     */
    private boolean onChangeScheduleStatus(ObservableField<ChatNovelActionButton> property,
                                           int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 2, the content type field. Bit 0x4 makes the next pass recompute both
     * content type icons, the type label and the cover and secondary icon visibility.
     */
    private boolean onChangeProgress(ObservableField<ChapterContentType> property,
                                     int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 1, which executeBindings registers to the model's release-time flag. Bit
     * 0x2 is part of mask 0x19222, so the menu icon visibility is recomputed.
     */
    private boolean onChangeExpanded(ObservableBoolean property, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 13, the highlighted flag. Bit 0x2000 is part of mask 0x1a200 and
     * recomputes the checkbox visibility.
     */
    private boolean onChangeVisible(ObservableBoolean property, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 3, the free flag. Bit 0x8 refreshes the lock visibility on coverImage
     * and the subtitle text.
     */
    private boolean onChangeSelected(ObservableBoolean property,
                                     int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 5, the checked flag. Bit 0x20 falls in both 0x18020 (status, checked and
     * schedule views) and 0x19222 (menu icon).
     */
    private boolean onChangeChecked(ObservableBoolean property, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 0, which executeBindings registers to the model's selected flag. Bit 0x1
     * recomputes the alpha of actionText.
     */
    private boolean onChangeActive(ObservableBoolean property, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 10, where the selected flag is registered a second time. Bit 0x400
     * refreshes the enabled state and the click binding of the cover image.
     */
    private boolean onChangeLocked(ObservableBoolean property, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 9, the menu-open flag. Bit 0x200 is in both 0x1a200 (checkbox
     * visibility) and 0x19222 (menu icon).
     */
    private boolean onChangeHidden(ObservableBoolean property, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 8, the expanded flag. Bit 0x100 refreshes the checked state of the
     * checkbox.
     */
    private boolean onChangeDraft(ObservableBoolean property, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 4, the processing flag. Bit 0x10 refreshes the overlay frame and the
     * thumbnail container background.
     */
    private boolean onChangePinned(ObservableBoolean property, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Called for local id 11, the selected index. Bit 0x800 rebuilds the "#n" text in indexText.
     */
    private boolean onChangeCount(ObservableInt property, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes a change callback by the local id the observable was registered under in
     * executeBindings. The casts depend on each id always being registered with the matching
     * observable type, so ids and types must be changed together. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeActive((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeProgress((ObservableField) object, fieldId);
            case 3:
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 4:
                return onChangePinned((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeChecked((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeCoverDrawable((ObservableField) object, fieldId);
            case 7:
                return onChangeTitle((ObservableField) object, fieldId);
            case 8:
                return onChangeDraft((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeHidden((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeLocked((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeCount((ObservableInt) object, fieldId);
            case 12:
                return onChangeScheduleStatus((ObservableField) object, fieldId);
            case 13:
                return onChangeVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Forwards the owner to the included schedule binding as well, so both bindings observe with
     * the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.scheduleIncludeBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only variable id 69 (presenter) and 135 (view model) and returns false for any other
     * id. A value of the wrong type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setPresenter((ChapterItemActionCallback) variable);
        } else {
            if (135 != variableId) {
                return false;
            }
            setViewModel((ArticleChapterItem) variable);
        }
        return true;
    }

    /**
     * Performs one binding pass. Each block is guarded by a mask of dirty bits, so only the views
     * whose inputs changed are touched. Every mask includes 0x8000 (new view model) and 0x10000
     * (invalidateAll), so either of those recomputes everything. Bits above 0x10000 are set on the
     * local copy to record which branch a value took, and later blocks test them.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a copy of the flags and clears them under the lock. A change that arrives while
        // views are being written sets fresh bits and leads to another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The model is read once, so a setViewModel call during this pass only takes effect in the
        // next one. Every getter below is guarded against a null model.
        ArticleChapterItem viewModel = rowHandler;
        float alpha = 0.0F;
        int normalIconVisibility;
        boolean notProcessing;
        boolean processing;
        ObservableBoolean menuOpenObservable;
        boolean menuOpen;
        Drawable statusDrawable;
        Drawable actionPrimaryDrawable;
        int actionTextColor;
        boolean checked;
        boolean free;
        String indexLabel;
        ImageItem coverRequest;
        boolean isNormalContent;
        int chatIconVisibility;
        int checkboxVisibility;
        boolean schedulePricingEnabled;
        ChatNovelActionButton actionButton;
        boolean notSelected;
        int lockVisibility;
        String editTimeAgo;
        boolean isChatContent;
        boolean expanded;
        boolean notChecked;
        int actionTitleRes;
        boolean notCustomAction;
        Drawable actionSecondaryDrawable;
        String chapterName;
        ObservableField<ChatNovelActionButton> chapterStatusField;
        // Mask 0x1bfff covers all observable bits plus 0x8000 and 0x10000, but not 0x4000. A
        // presenter change alone recomputes nothing, since the presenter is only read when a click
        // happens.
        if ((dirtyFlags & 0x1bfffL) != 0L) {
            // Reads the selected flag and registers it under id 0. Selected gives alpha 0.3 and
            // otherwise 1.0; a null model gives false and so alpha 1.0.
            if ((dirtyFlags & 0x18001L) != 0L) {
                ObservableBoolean selectedObservable;
                if (viewModel != null) {
                    selectedObservable = viewModel.getSelected();
                } else {
                    selectedObservable = null;
                }
                updateRegistration(0, selectedObservable);
                boolean selected;
                if (selectedObservable != null) {
                    selected = selectedObservable.get();
                } else {
                    selected = false;
                }
                if ((dirtyFlags & 0x18001L) != 0L) {
                    dirtyFlags |= selected ? 0x40000000000L : 0x20000000000L;
                }
                if (selected) {
                    alpha = 0.3F;
                } else {
                    alpha = 1.0F;
                }
            }
            // These four values are plain getters with nothing to observe, so they are refreshed
            // only when the model itself is replaced or on invalidateAll.
            if ((dirtyFlags & 0x18000L) != 0L && viewModel != null) {
                coverRequest = viewModel.getCoverRequest();
                editTimeAgo = viewModel.getEditTimeAgoText();
                schedulePricingEnabled = viewModel.getSchedulePricingEnabled();
                chapterName = viewModel.getDisplayChapterName2();
            } else {
                coverRequest = null;
                editTimeAgo = null;
                chapterName = null;
                schedulePricingEnabled = false;
            }
            // Compares the content type by identity with the two singleton instances. A null or
            // any other type leaves both flags false, which hides both type icons.
            if ((dirtyFlags & 0x18004L) != 0L) {
                ObservableField<ChapterContentType> contentTypeField;
                if (viewModel != null) {
                    contentTypeField = viewModel.getChatItemStatus();
                } else {
                    contentTypeField = null;
                }
                updateRegistration(2, contentTypeField);
                ChapterContentType contentType;
                if (contentTypeField != null) {
                    contentType = contentTypeField.get();
                } else {
                    contentType = null;
                }
                isChatContent = contentType == ChapterContentType.ChatContent.INSTANCE;
                isNormalContent = contentType == ChapterContentType.NormalContent.INSTANCE;
                if ((dirtyFlags & 0x18004L) != 0L) {
                    dirtyFlags |= isChatContent ? 0x440000000L : 0x220800000L;
                }
                if ((dirtyFlags & 0x18004L) != 0L) {
                    dirtyFlags |= isNormalContent ? 0x100000L : 0x80000L;
                }
                if ((dirtyFlags & 0x800000L) != 0L) {
                    dirtyFlags |= isNormalContent ? 0x10000000000L : 0x8000000000L;
                }
                if (isChatContent) {
                    chatIconVisibility = View.VISIBLE;
                } else {
                    chatIconVisibility = View.GONE;
                }
                if (isNormalContent) {
                    normalIconVisibility = View.VISIBLE;
                } else {
                    normalIconVisibility = View.GONE;
                }
            } else {
                isNormalContent = false;
                isChatContent = false;
                chatIconVisibility = 0;
                normalIconVisibility = 0;
            }
            // Mask 0x18088 also includes the price text bit 0x80, because the free flag decides
            // whether the observable price or a fixed string is shown.
            if ((dirtyFlags & 0x18088L) != 0L) {
                ObservableBoolean freeObservable;
                if (viewModel != null) {
                    freeObservable = viewModel.getFree();
                } else {
                    freeObservable = null;
                }
                updateRegistration(3, freeObservable);
                if (freeObservable != null) {
                    free = freeObservable.get();
                } else {
                    free = false;
                }
                if ((dirtyFlags & 0x18008L) != 0L) {
                    dirtyFlags |= free ? 0x400000L : 0x200000L;
                }
                if ((dirtyFlags & 0x18088L) != 0L) {
                    // Bit 0x2000000000 marks "not free", which later lets the price observable be
                    // read and registered under id 7. When the chapter is free, the price field is
                    // never observed.
                    if (free) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // A free chapter hides the lock on coverImage (GONE); any other case, including a
                // null model, shows it.
                if ((dirtyFlags & 0x18008L) != 0L && free) {
                    lockVisibility = View.GONE;
                } else {
                    lockVisibility = View.VISIBLE;
                }
            } else {
                free = false;
                lockVisibility = 0;
            }
            // Reads the processing flag under id 4. Bit 0x4000000 (processing) later allows the
            // processing background drawable to be fetched.
            if ((dirtyFlags & 0x18010L) != 0L) {
                ObservableBoolean processingObservable;
                if (viewModel != null) {
                    processingObservable = viewModel.getProcessing();
                } else {
                    processingObservable = null;
                }
                updateRegistration(4, processingObservable);
                if (processingObservable != null) {
                    processing = processingObservable.get();
                } else {
                    processing = false;
                }
                if ((dirtyFlags & 0x18010L) != 0L) {
                    if (processing) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                notProcessing = !processing;
            } else {
                processing = false;
                notProcessing = false;
            }
            // The checked flag is needed both by the checked and status views and by the menu icon
            // rule, so its mask 0x19222 also covers release time, menu open and chapter status.
            if ((dirtyFlags & 0x19222L) != 0L) {
                ObservableBoolean checkedObservable;
                if (viewModel != null) {
                    checkedObservable = viewModel.getChecked();
                } else {
                    checkedObservable = null;
                }
                updateRegistration(5, checkedObservable);
                if (checkedObservable != null) {
                    checked = checkedObservable.get();
                } else {
                    checked = false;
                }
                notChecked = !checked;
                if ((dirtyFlags & 0x19222L) != 0L) {
                    if (!checked) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            } else {
                checked = false;
                notChecked = false;
            }
            if ((dirtyFlags & 0x18040L) != 0L) {
                ObservableField<Drawable> statusIconField;
                if (viewModel != null) {
                    statusIconField = viewModel.getStatusIcon();
                } else {
                    statusIconField = null;
                }
                updateRegistration(6, statusIconField);
                if (statusIconField != null) {
                    statusDrawable = statusIconField.get();
                } else {
                    statusDrawable = null;
                }
            } else {
                statusDrawable = null;
            }
            // The expanded flag feeds CompoundButtonAdapters.setChecked on the checkbox.
            if ((dirtyFlags & 0x18100L) != 0L) {
                ObservableBoolean expandedObservable;
                if (viewModel != null) {
                    expandedObservable = viewModel.getExpanded();
                } else {
                    expandedObservable = null;
                }
                updateRegistration(8, expandedObservable);
                if (expandedObservable != null) {
                    expanded = expandedObservable.get();
                } else {
                    expanded = false;
                }
            } else {
                expanded = false;
            }
            // The menu-open and highlighted flags are registered under ids 9 and 13 together,
            // because the model combines both in resolveVisibility.
            if ((dirtyFlags & 0x1a200L) != 0L) {
                ObservableBoolean highlightedObservable;
                if (viewModel != null) {
                    menuOpenObservable = viewModel.getMenuOpen();
                    highlightedObservable = viewModel.getHighlighted();
                } else {
                    menuOpenObservable = null;
                    highlightedObservable = null;
                }
                updateRegistration(9, menuOpenObservable);
                updateRegistration(13, highlightedObservable);
                if (menuOpenObservable != null) {
                    menuOpen = menuOpenObservable.get();
                } else {
                    menuOpen = false;
                }
                boolean highlighted = highlightedObservable != null ? highlightedObservable.get() : false;
                if (viewModel != null) {
                    // The model's result goes straight into checkbox.setVisibility. With a null
                    // model the value is 0, which equals View.VISIBLE.
                    checkboxVisibility = viewModel.resolveVisibility(menuOpen, highlighted);
                } else {
                    checkboxVisibility = 0;
                }
            } else {
                menuOpenObservable = null;
                checkboxVisibility = 0;
                menuOpen = false;
            }
            // The same selected observable as id 0 is registered here as id 10. Its inverse gates
            // the cover image click and the enabled state of actionText and chapterNameText.
            if ((dirtyFlags & 0x18400L) != 0L) {
                ObservableBoolean selectedObservable;
                if (viewModel != null) {
                    selectedObservable = viewModel.getSelected();
                } else {
                    selectedObservable = null;
                }
                updateRegistration(10, selectedObservable);
                notSelected = !(selectedObservable != null ? selectedObservable.get() : false);
            } else {
                notSelected = false;
            }
            if ((dirtyFlags & 0x18800L) != 0L) {
                ObservableInt indexObservable;
                if (viewModel != null) {
                    indexObservable = viewModel.getSelectedIndex();
                } else {
                    indexObservable = null;
                }
                updateRegistration(11, indexObservable);
                // Prefixes the index with "#": an index of 3 gives "#3", and a missing observable
                // gives "#0".
                indexLabel = "#" + String.valueOf(indexObservable != null ? indexObservable.get() : 0);
            } else {
                indexLabel = null;
            }
            // Reads the current action button; a null status gives title resource 0, null
            // drawables and notCustomAction true.
            if ((dirtyFlags & 0x19000L) != 0L) {
                if (viewModel != null) {
                    chapterStatusField = viewModel.getChapterStatus();
                } else {
                    chapterStatusField = null;
                }
                updateRegistration(12, chapterStatusField);
                if (chapterStatusField != null) {
                    actionButton = chapterStatusField.get();
                } else {
                    actionButton = null;
                }
                // A CustomAction hides contentLayout, progressContainer and actionPrimaryIcon,
                // because notCustomAction is their visibility flag.
                boolean isCustomAction = actionButton instanceof ChatNovelActionButton.CustomAction;
                if (actionButton != null) {
                    actionTitleRes = actionButton.getTitleResId();
                    actionPrimaryDrawable = actionButton.getPrimaryDrawable();
                    actionSecondaryDrawable = actionButton.getSecondaryDrawable();
                    // This value is later passed to BindingHelper.setTextColorResource for
                    // actionText.
                    actionTextColor = actionButton.getSpacing();
                } else {
                    actionPrimaryDrawable = null;
                    actionSecondaryDrawable = null;
                    actionTitleRes = 0;
                    actionTextColor = 0;
                }
                notCustomAction = !isCustomAction;
            } else {
                actionPrimaryDrawable = null;
                actionTitleRes = 0;
                actionTextColor = 0;
                chapterStatusField = null;
                actionSecondaryDrawable = null;
                notCustomAction = false;
                actionButton = null;
            }
        } else {
            // With no relevant bit set, every value takes its default. No view block below runs in
            // that case, because each one is guarded by a mask that was also zero.
            actionSecondaryDrawable = null;
            chapterName = null;
            editTimeAgo = null;
            chapterStatusField = null;
            actionButton = null;
            indexLabel = null;
            menuOpenObservable = null;
            coverRequest = null;
            statusDrawable = null;
            actionPrimaryDrawable = null;
            notCustomAction = false;
            actionTitleRes = 0;
            notSelected = false;
            chatIconVisibility = 0;
            expanded = false;
            checkboxVisibility = 0;
            normalIconVisibility = 0;
            free = false;
            isChatContent = false;
            processing = false;
            checked = false;
            notProcessing = false;
            notChecked = false;
            isNormalContent = false;
            schedulePricingEnabled = false;
            lockVisibility = 0;
            menuOpen = false;
            alpha = 0.0F;
            actionTextColor = 0;
        }
        int contentTypeVisibility;
        // The cover image and secondary icon are shown when the type is chat or normal; a null or
        // other type gives GONE.
        if ((dirtyFlags & 0x18004L) != 0L) {
            boolean hasContentType;
            if (isChatContent) {
                hasContentType = true;
            } else {
                hasContentType = isNormalContent;
            }
            if ((dirtyFlags & 0x18004L) != 0L) {
                dirtyFlags |= hasContentType ? 0x1000000000L : 0x800000000L;
            }
            contentTypeVisibility = hasContentType ? View.VISIBLE : View.GONE;
        } else {
            contentTypeVisibility = 0;
        }
        String contentTypeLabel;
        if ((dirtyFlags & 0x800000L) != 0L) {
            if (isNormalContent) {
                contentTypeLabel = titlePremiumIcon.getResources().getString(2131952076);
            } else {
                contentTypeLabel = "";
            }
        } else {
            contentTypeLabel = null;
        }
        boolean showMenuIcon;
        Drawable processingBackground;
        String priceText;
        // Mask 0x2104000000 joins the three branch bits "not free", "not checked" and
        // "processing", which are the only cases that need the price, the menu-open flag or the
        // processing background.
        if ((dirtyFlags & 0x2104000000L) != 0L) {
            if ((dirtyFlags & 0x2000000000L) != 0L) {
                ObservableField<String> priceField;
                if (viewModel != null) {
                    priceField = viewModel.getPriceText();
                } else {
                    priceField = null;
                }
                updateRegistration(7, priceField);
                if (priceField != null) {
                    priceText = priceField.get();
                } else {
                    priceText = null;
                }
            } else {
                priceText = null;
            }
            if ((dirtyFlags & 0x100000000L) != 0L) {
                // Re-fetches the menu-open flag and registers it again under id 9. showMenuIcon is
                // true only when the menu is closed; a missing observable falls back to the value
                // read earlier.
                ObservableBoolean menuOpenField = viewModel != null ? viewModel.getMenuOpen() : menuOpenObservable;
                updateRegistration(9, menuOpenField);
                showMenuIcon = !(menuOpenField != null ? menuOpenField.get() : menuOpen);
            } else {
                showMenuIcon = false;
            }
            if ((dirtyFlags & 0x4000000L) != 0L && viewModel != null) {
                processingBackground = viewModel.getProcessingBackground();
            } else {
                processingBackground = null;
            }
        } else {
            processingBackground = null;
            priceText = null;
            showMenuIcon = false;
        }
        if ((dirtyFlags & 0x18004L) != 0L) {
            if (isChatContent) {
                contentTypeLabel = titlePremiumIcon.getResources().getString(2131952075);
            }
        } else {
            contentTypeLabel = null;
        }
        Drawable thumbnailBackground;
        if ((dirtyFlags & 0x18010L) != 0L) {
            // The thumbnail gets the processing background only while processing; otherwise it is
            // cleared to null.
            thumbnailBackground = !processing ? null : processingBackground;
        } else {
            thumbnailBackground = null;
        }
        // A checked row never shows the menu icon. Bit 0x40000 then records whether showMenuIcon
        // survived, and only then is the action button type tested.
        if ((dirtyFlags & 0x19222L) != 0L) {
            if (!notChecked) {
                showMenuIcon = false;
            }
            if ((dirtyFlags & 0x19222L) != 0L) {
                if (showMenuIcon) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
        } else {
            showMenuIcon = false;
        }
        // A free chapter replaces the price with a fixed string resource. Otherwise the value read
        // from the price observable stays.
        if ((dirtyFlags & 0x18088L) != 0L) {
            if (free) {
                priceText = subtitleText.getResources().getString(2131952820);
            }
        } else {
            priceText = null;
        }
        boolean isSecondaryAction;
        // The chapter status is registered again under id 12 and tested for SecondaryAction. If it
        // is not one, bit 0x8000000 makes the release-time flag decide instead.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (viewModel != null) {
                chapterStatusField = viewModel.getChapterStatus();
            }
            updateRegistration(12, chapterStatusField);
            isSecondaryAction = (chapterStatusField != null ? chapterStatusField.get() : actionButton)
                    instanceof ChatNovelActionButton.SecondaryAction;
            if ((dirtyFlags & 0x40000L) != 0L) {
                dirtyFlags |= isSecondaryAction ? 0x10000000L : 0x8000000L;
            }
        } else {
            isSecondaryAction = false;
        }
        boolean menuIconVisible;
        if ((dirtyFlags & 0x8000000L) != 0L) {
            // The release-time flag is observed under id 1 only on this branch, so its changes
            // matter only while the menu icon could be shown.
            ObservableBoolean releaseTimeObservable = viewModel != null ? viewModel.getHasReleaseTime() : null;
            updateRegistration(1, releaseTimeObservable);
            if (releaseTimeObservable != null) {
                menuIconVisible = releaseTimeObservable.get();
            } else {
                menuIconVisible = false;
            }
        } else {
            menuIconVisible = false;
        }
        // The menu icon is visible when showMenuIcon holds and the action is a SecondaryAction or
        // the release-time flag is set. For example, unchecked, menu closed and SecondaryAction
        // gives visible; opening the menu hides it.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (isSecondaryAction) {
                menuIconVisible = true;
            }
        } else {
            menuIconVisible = false;
        }
        long checkedFlags = dirtyFlags & 0x19222L;
        // This final guard forces the icon hidden whenever the menu icon mask was clear or
        // showMenuIcon is false, whatever the steps above produced.
        if (checkedFlags == 0L || !showMenuIcon) {
            menuIconVisible = false;
        }
        // Checking the row swaps the status and schedule views out (invisible or hidden) and shows
        // the checked icon.
        if ((dirtyFlags & 0x18020L) != 0L) {
            ViewBindingAdapters.setVisibleOrInvisible(statusLayout, notChecked);
            ViewBindingHelper.setVisible(checkedIcon, checked);
            ViewBindingHelper.setVisible(scheduleLayout, notChecked);
        }
        if ((dirtyFlags & 0x18100L) != 0L) {
            CompoundButtonAdapters.setChecked(checkbox, expanded);
        }
        // Bit 0x10000 is set only by invalidateAll, so the listeners are bound once.
        if ((dirtyFlags & 0x10000L) != 0L) {
            ViewBindingAdapters.applyColorFilterButton(checkbox, true);
            menuIcon.setOnClickListener(mCallback2);
            itemLayout.setOnClickListener(mCallback3);
            contentLayout.setOnClickListener(mCallback4);
            ViewBindingAdapters.applyColorFilterImage(coverImage, true);
            progressLayout.setOnClickListener(mCallback5);
        }
        // The checkbox visibility is written only when the menu-open or highlighted flag, or the
        // whole model, changed.
        if ((dirtyFlags & 0x1a200L) != 0L) {
            checkbox.setVisibility(checkboxVisibility);
        }
        // Both type icons are set independently: a chat type shows thumbnailPreviewImage and hides
        // titleText, and a normal type does the reverse.
        if ((dirtyFlags & 0x18004L) != 0L) {
            chapterCoverImage.setVisibility(contentTypeVisibility);
            actionSecondaryIcon.setVisibility(contentTypeVisibility);
            thumbnailPreviewImage.setVisibility(chatIconVisibility);
            titleText.setVisibility(normalIconVisibility);
            TextViewAdapters.setText(titlePremiumIcon, contentTypeLabel);
        }
        if ((dirtyFlags & 0x18400L) != 0L) {
            // The cover image click goes to mCallback1 (clickItem id 2) only while the row is not
            // selected; the same flag enables the two texts.
            ViewAdapters.setOnClick(chapterCoverImage, mCallback1, notSelected);
            actionText.setEnabled(notSelected);
            chapterNameText.setEnabled(notSelected);
        }
        // The included schedule binding gets the same model here and is executed at the end of
        // this pass.
        if ((dirtyFlags & 0x18000L) != 0L) {
            ImageBindingAdapter.setImage(chapterCoverImage, coverRequest, null, null, null, false, null);
            TextViewAdapters.setText(editTimeText, editTimeAgo);
            scheduleIncludeBinding.setChatItem(viewModel);
            TextViewAdapters.setText(chapterNameText, chapterName);
            ViewBindingHelper.setVisible(pricingIndicator, schedulePricingEnabled);
        }
        if (checkedFlags != 0L) {
            ViewBindingHelper.setVisible(menuIcon, menuIconVisible);
        }
        // All action button views change together from the one status value, so a custom action
        // hides contentLayout, progressContainer and the primary icon at once.
        if ((dirtyFlags & 0x19000L) != 0L) {
            ImageViewAdapters.setImageDrawable(actionSecondaryIcon, actionSecondaryDrawable);
            ViewBindingHelper.setVisible(contentLayout, notCustomAction);
            ViewBindingHelper.setVisible(progressContainer, notCustomAction);
            actionText.setText(actionTitleRes);
            BindingHelper.setTextColorResource(actionText, actionTextColor);
            ImageViewAdapters.setImageDrawable(actionPrimaryIcon, actionPrimaryDrawable);
            ViewBindingHelper.setVisible(actionPrimaryIcon, notCustomAction);
        }
        // The overlay frame is visible only while the row is not processing.
        if ((dirtyFlags & 0x18010L) != 0L) {
            ViewBindingAdapters.setVisibleOrInvisible(overlayFrame, notProcessing);
            ViewAdapters.setBackground(thumbnailContainer, thumbnailBackground);
        }
        if ((dirtyFlags & 0x18040L) != 0L) {
            ViewAdapters.setBackground(itemLayout, statusDrawable);
        }
        if ((dirtyFlags & 0x18008L) != 0L) {
            coverImage.setVisibility(lockVisibility);
        }
        if ((dirtyFlags & 0x18088L) != 0L) {
            TextViewAdapters.setText(subtitleText, priceText);
        }
        // The alpha is applied only on platform level 11 and above, since View.setAlpha first
        // appeared there.
        if ((dirtyFlags & 0x18001L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            actionText.setAlpha(alpha);
        }
        if ((dirtyFlags & 0x18800L) != 0L) {
            TextViewAdapters.setText(indexText, indexLabel);
        }
        // Runs any pending bindings of the included schedule layout after this row's own views are
        // written.
        ViewDataBinding.executeBindingsOn(scheduleIncludeBinding);
    }

    /**
     * Reports pending work when this binding or its included schedule binding still has dirty
     * bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.scheduleIncludeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores the presenter in the inherited field and sets bit 0x4000. executeBindings ignores
     * that bit, so clicks simply use the new presenter from then on.
     */
    public void setPresenter(ChapterItemActionCallback presenter) {
        this.rowModel = presenter;
        synchronized (this) {
            dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Stores the model and sets bit 0x8000, which is part of every mask, so the next pass rebinds
     * all views from the new model.
     */
    public void setViewModel(ArticleChapterItem viewModel) {
        this.rowHandler = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Replaces all pending bits with 0x10000, the only bit that attaches click listeners and color
     * filters. It also invalidates the included binding.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10000L;
        }
        this.scheduleIncludeBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches by the id fixed in each IndexedClickListener. Every case reads the presenter and
     * model at click time, and does nothing when the presenter is null; a null model is passed
     * through as is.
     */
    @Override
    public final void clickItem(int viewId, View view) {
        switch (viewId) {
            // Id 1 comes from itemLayout and id 2 from the cover image; both call onLike with the
            // current model.
            case 1: {
                ChapterItemActionCallback presenter = rowModel;
                ArticleChapterItem viewModel = rowHandler;

                if (presenter != null) {
                    presenter.onLike(viewModel);
                }
                break;
            }
            case 2: {
                ChapterItemActionCallback presenter = rowModel;
                ArticleChapterItem viewModel = rowHandler;

                if (presenter != null) {
                    presenter.onLike(viewModel);
                }
                break;
            }
            // Id 3 comes from menuIcon and passes that view, not the clicked view, to onMenuClick.
            case 3: {
                ChapterItemActionCallback presenter = rowModel;
                ArticleChapterItem viewModel = rowHandler;

                if (presenter != null) {
                    presenter.onMenuClick(menuIcon, viewModel);
                }
                break;
            }
            case 4: {
                ChapterItemActionCallback presenter = rowModel;
                ArticleChapterItem viewModel = rowHandler;

                if (presenter != null) {
                    presenter.onImageClick(view, viewModel);
                }
                break;
            }
            case 5: {
                ChapterItemActionCallback presenter = rowModel;
                ArticleChapterItem viewModel = rowHandler;

                if (presenter != null) {
                    presenter.onTagClick(view, viewModel);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Takes the slots filled by mapBindings, hands the inherited views to the superclass, and
     * keeps the rest in this class's fields.
     */
    private NovelSummaryManageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 14 is the number of local observable ids, 0 to 13, which onFieldChange
        // handles.
        super(bindingComponent, root, 14,
                (LinearLayout) bindings[10],
                (CheckBox) bindings[21],
                (ImageView) bindings[2],
                (ImageView) bindings[20],
                (ImageView) bindings[30],
                (ImageView) bindings[29],
                (TextView) bindings[9],
                (ImageView) bindings[5],
                (ImageView) bindings[19],
                (FrameLayout) bindings[23],
                (LinearLayout) bindings[27],
                (ConstraintLayout) bindings[26],
                (RelativeLayout) bindings[1],
                (LinearLayout) bindings[28],
                (RelativeLayout) bindings[22],
                (ImageView) bindings[17],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (View) bindings[14]
        );
        // Clears the tag that mapBindings used to find each bound view.
        this.statusLayout.setTag(null);
        this.checkbox.setTag(null);
        this.chapterCoverImage.setTag(null);
        this.checkedIcon.setTag(null);
        this.editTimeText.setTag(null);
        this.menuIcon.setTag(null);
        this.actionSecondaryIcon.setTag(null);
        this.overlayFrame.setTag(null);
        this.itemLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (ConstraintLayout) bindings[11];
        this.contentLayout.setTag(null);
        this.coverImage = (ImageView) bindings[12];
        this.coverImage.setTag(null);
        this.subtitleText = (TextView) bindings[13];
        this.subtitleText.setTag(null);
        this.progressContainer = (FrameLayout) bindings[15];
        this.progressContainer.setTag(null);
        this.progressLayout = (RelativeLayout) bindings[16];
        this.progressLayout.setTag(null);
        this.actionText = (TextView) bindings[18];
        this.actionText.setTag(null);
        this.scheduleIncludeBinding = (DetailRowBinding) bindings[25];
        // Registers the included binding as a child, so it is tied to this binding's lifecycle.
        setContainedBinding(this.scheduleIncludeBinding);
        this.thumbnailContainer = (FrameLayout) bindings[24];
        this.thumbnailContainer.setTag(null);
        this.thumbnailPreviewImage = (ImageView) bindings[6];
        this.thumbnailPreviewImage.setTag(null);
        this.titleText = (ImageView) bindings[7];
        this.titleText.setTag(null);
        this.titlePremiumIcon = (TextView) bindings[8];
        this.titlePremiumIcon.setTag(null);
        this.scheduleLayout.setTag(null);
        this.actionPrimaryIcon.setTag(null);
        this.indexText.setTag(null);
        this.chapterNameText.setTag(null);
        this.pricingIndicator.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // Wraps each click target with its fixed clickItem id. These ids, not the field names,
        // decide which presenter method runs.
        this.mCallback1 = new IndexedClickListener(this, 2);
        this.mCallback2 = new IndexedClickListener(this, 3);
        this.mCallback3 = new IndexedClickListener(this, 1);
        this.mCallback4 = new IndexedClickListener(this, 4);
        this.mCallback5 = new IndexedClickListener(this, 5);
        // Marks everything dirty, so the first executeBindings attaches listeners and binds every
        // view, even before a model is set.
        invalidateAll();
    }
}
