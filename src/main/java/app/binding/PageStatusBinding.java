/*
 * Binds a reply-editor layout to a ReplyBarViewModel (variable 135) and a ChatPresenter (variable
 * 69), and drives an included tap_to_retry binding. Twelve observable fields of the view model are
 * watched under local ids 0 to 11. A change to one ORs its own bit into mDirtyFlags; the two
 * setters add 4096 or 8192, and invalidateAll sets 16384. executeBindings takes and clears those
 * bits, rereads and re-registers only the fields they name, derives visibilities, writes only the
 * views whose bits are set, and then runs the included binding. Clicks on five views reach
 * clickItem through IndexedClickListener and call the presenter, while typing flows back through
 * mEditTextCallback.
 */
package app.binding;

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
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.chat.ChatPresenter;
import app.chat.ReplyBarViewModel;
import app.ui.listener.IndexedClickListener;
import app.model3.TapToRetryItem;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;

public class PageStatusBinding extends CommentEditorBinding3 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings is true before the first pass. Bits 1 to
     * 2048 belong to local fields 0 to 11 in onFieldChange order, 4096 to the presenter, 8192 to
     * the view model and 16384 to invalidateAll. The higher bits used in executeBindings are ORed
     * into its local copy only.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each listener is an IndexedClickListener built in the constructor, and its source id selects
     * the branch in clickItem: back 1, close 2, retry 3, ad 4, link 5.
     */
    private final View.OnClickListener mOnAdClick;
    private final View.OnClickListener mOnBackClick;
    private final View.OnClickListener mOnCloseClick;
    private final ImageView mErrorIcon;
    private final View.OnClickListener mOnLinkClick;
    private final View.OnClickListener mOnRetryClick;
    private final TextView mTitleText;
    // Pushes edits in the input back into the view model's text.
    private InverseBindingListener mEditTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = BindingAdapters.getTextString(PageStatusBinding.this.mEditorInput);
            ReplyBarViewModel viewModel = PageStatusBinding.this.mEditorViewModel;
            // If the view model or its text field is null, the typed value is dropped without any
            // write.
            if (viewModel != null) {
                ObservableField<String> textField = viewModel.text;
                if (textField != null) {
                    textField.set(value);
                }
            }
        }
    };
    private final RelativeLayout mRootLayout;
    private final LinearLayout mBottomLayout;
    private final LinearLayout mFooterLayout;
    private final RelativeLayout mActionLayout;
    private final FrameLayout mRetryFrame;
    /**
     * Binding of the included tap_to_retry layout, placed in slot 17 by mapBindings. Its lifecycle
     * owner, invalidation, pending state and execution all follow this binding.
     */
    private final AbstractSettingItemBinding mRetryView;
    private final ProgressBar mProgressBar;
    private final RelativeLayout mSecondaryLayout;
    private final ImageView mCloseIcon;
    private final LinearLayout mPrimaryGroup;
    private final TextView mHintText;
    private final LinearLayout mSecondaryGroup;


    public PageStatusBinding(DataBindingComponent bindingComponent, View view) {
        // 23 is the size of the bindings array. sIncludes makes slot 17 hold the included binding
        // rather than a plain view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, sIncludes, sViewsWithIds));
    }

    /**
     * Observable fields report a change of their value with field id 0. Any other id returns false
     * and requests nothing. Local field 2 sets bit 4, which makes executeBindings reread the hint
     * and reformat mHintText.
     */
    private boolean onChangeModelTitle(ObservableField<String> modelTitle, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Local field 11. Bit 2048 makes executeBindings reread isPinned, which redoes the two pinned
     * groups and the action/secondary choice.
     */
    private boolean onChangeModelEditable(ObservableBoolean modelEditable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Local field 1. Bit 2 makes executeBindings reread isLoading, which drives the input's
     * enabled state and hint, the error icon's visibility and its click state.
     */
    private boolean onChangeModelEnabled(ObservableBoolean modelEnabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Local field 3. Bit 8 rereads isVisible, which drives the progress bar and the bottom layout.
     */
    private boolean onChangeModelVisible(ObservableBoolean modelVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Local field 4 sets bit 16. executeBindings registers isExpanded in this slot, and bit 16
     * lies inside the loading mask 0x6012, so the error icon's click state is recomputed.
     */
    private boolean onChangeModelPending(ObservableBoolean modelPending, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Local field 8. Bit 256 rereads isChanged, which shows or hides the footer layout.
     */
    private boolean onChangeModelExpanded(ObservableBoolean modelExpanded, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Local field 0. Bit 1 rereads the text field and writes its value into the input.
     */
    private boolean onChangeModelText(ObservableField<String> modelText, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Local field 7. Bit 128 rereads the field registered in slot 7, which sets the visibility of
     * mEditorTextTwo.
     */
    private boolean onChangeModelCollapsed(ObservableBoolean modelCollapsed, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Local field 6. Bit 64 rereads isChecked, which chooses between the action and secondary
     * layouts.
     */
    private boolean onChangeModelActive(ObservableBoolean modelActive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Local field 9. Bit 512 rereads the drawable used as the editor frame background.
     */
    private boolean onChangeModelIcon(ObservableField<Drawable> modelIcon, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Local field 10. Bit 1024 rereads the int passed to setTint for the editor icon.
     */
    private boolean onChangeModelCount(ObservableInt modelCount, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Local field 5. Bit 32 rereads the selection state's enabled field, which sets the retry
     * frame's visibility and feeds the bottom layout rule.
     */
    private boolean onChangeModelSelected(ObservableField<Boolean> modelSelected, int fieldId) {
        if (fieldId != 0)
            return false;
        synchronized (this) {
            mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the local id that executeBindings passed to updateRegistration. An id outside
        // 0 to 11 returns false.
        switch (localFieldId) {
            case 0: return onChangeModelText((ObservableField)object, fieldId);
            case 1: return onChangeModelEnabled((ObservableBoolean)object, fieldId);
            case 2: return onChangeModelTitle((ObservableField)object, fieldId);
            case 3: return onChangeModelVisible((ObservableBoolean)object, fieldId);
            case 4: return onChangeModelPending((ObservableBoolean)object, fieldId);
            case 5: return onChangeModelSelected((ObservableField)object, fieldId);
            case 6: return onChangeModelActive((ObservableBoolean)object, fieldId);
            case 7: return onChangeModelCollapsed((ObservableBoolean)object, fieldId);
            case 8: return onChangeModelExpanded((ObservableBoolean)object, fieldId);
            case 9: return onChangeModelIcon((ObservableField)object, fieldId);
            case 10: return onChangeModelCount((ObservableInt)object, fieldId);
            case 11: return onChangeModelEditable((ObservableBoolean)object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding is given the same owner as this one.
        mRetryView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Ids other than 69 and 135 return false, so the caller knows the variable was not taken.
        if (69 == variableId) {
            setEditorModel((ChatPresenter) object);
        } else if (135 == variableId) {
            setEditorViewModel((ReplyBarViewModel) object);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setEditorModel(ChatPresenter editorModel) {
        mEditorModel = editorModel;
        // Bit 4096 lies outside every mask tested in executeBindings, so a new presenter triggers
        // a pass that writes no view. clickItem reads mEditorModel at click time instead.
        synchronized (this) {
            mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setEditorViewModel(ReplyBarViewModel viewModel) {
        mEditorViewModel = viewModel;
        synchronized (this) {
            // Bit 8192 is inside each field's mask, so a new view model makes the next pass reread
            // the fields and move their registrations to the new model.
            mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives mid-pass sets fresh bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so every field below comes from the same model. A null model yields null,
        // false or 0 for each value.
        ReplyBarViewModel viewModel = this.mEditorViewModel;
        int iconResId;
        boolean notPinned;
        boolean checked;
        Drawable iconDrawable;
        boolean retryVisible;
        boolean notChecked;
        String inputHint;
        Boolean retryVisibleValue;
        int linkVisibility;
        ObservableField<Boolean> retryVisibleField;
        int errorIconVisibility;
        boolean changed;
        String text;
        boolean notLoading;
        boolean visible;
        String hintLabel;
        int progressVisibility;
        TapToRetryItem selectionState;
        ObservableBoolean pinnedField;
        boolean pinned;
        int retryFrameVisibility;
        // 0x6fff covers the twelve field bits, the view-model bit and the invalidateAll bit, but
        // not the presenter bit 4096. When none of these is set, every derived value takes its
        // default in the else branch.
        if ((0x6fffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x6001L) != 0L) {
                ObservableField<String> textField;
                if (viewModel != null) {
                    textField = viewModel.text;
                } else {
                    textField = null;
                }
                // updateRegistration is called even with null, so slot 0 stops observing whatever
                // field it held before.
                updateRegistration(0, textField);
                if (textField != null) {
                    text = textField.get();
                } else {
                    text = null;
                }
            } else {
                text = null;
            }
            if ((dirtyFlags & 0x6012L) != 0L) {
                ObservableBoolean loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.isLoading;
                } else {
                    loadingField = null;
                }
                updateRegistration(1, loadingField);
                boolean loading;
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
                if ((dirtyFlags & 0x6002L) != 0L) {
                    dirtyFlags |= loading ? 4299161600L : 2149580800L;
                }
                if ((dirtyFlags & 0x6002L) != 0L) {
                    // While loading, the first string is used and the error icon is hidden (8 is
                    // View.GONE). When idle, the second string is used and the icon is shown (0 is
                    // View.VISIBLE).
                    inputHint = mEditorInput.getResources().getString(loading ? 2131952089 : 2131952088);
                    if (loading) {
                        errorIconVisibility = 8;
                    } else {
                        errorIconVisibility = 0;
                    }
                } else {
                    inputHint = null;
                    errorIconVisibility = 0;
                }
                notLoading = !loading;
                // Bit 0x40000000 marks idle and is tested further down to decide whether
                // isExpanded must be read.
                if ((dirtyFlags & 0x6012L) != 0L) {
                    if (!loading) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                inputHint = null;
                errorIconVisibility = 0;
                notLoading = false;
            }
            if ((dirtyFlags & 0x6004L) != 0L) {
                ObservableField<String> hintField;
                if (viewModel != null) {
                    hintField = viewModel.hint;
                } else {
                    hintField = null;
                }
                updateRegistration(2, hintField);
                String hint = hintField != null ? hintField.get() : null;
                // The hint value is formatted into a string resource as its one argument. A null
                // hint is passed through as that argument.
                hintLabel = mHintText.getResources().getString(2131952657, hint);
            } else {
                hintLabel = null;
            }
            long selectionDirty = dirtyFlags & 0x6020L;
            if (selectionDirty != 0L) {
                if (viewModel != null) {
                    selectionState = viewModel.selectionState;
                } else {
                    selectionState = null;
                }
                if (selectionState != null) {
                    retryVisibleField = selectionState.getEnabledField();
                } else {
                    retryVisibleField = null;
                }
                updateRegistration(5, retryVisibleField);
                if (retryVisibleField != null) {
                    retryVisibleValue = retryVisibleField.get();
                } else {
                    retryVisibleValue = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing selection state or field
                // leaves the retry frame at 8 (GONE).
                retryVisible = ViewDataBinding.safeUnbox(retryVisibleValue);
                if (selectionDirty != 0L) {
                    if (retryVisible) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                if (retryVisible) {
                    retryFrameVisibility = 0;
                } else {
                    retryFrameVisibility = 8;
                }
            } else {
                // Defaults used when bit 32 and the model bits are clear. retryVisible may still
                // be computed further down when isVisible is false.
                retryFrameVisibility = 0;
                retryVisibleValue = null;
                selectionState = null;
                retryVisibleField = null;
                retryVisible = false;
            }
            if ((dirtyFlags & 0x6028L) != 0L) {
                ObservableBoolean visibleField;
                if (viewModel != null) {
                    visibleField = viewModel.isVisible;
                } else {
                    visibleField = null;
                }
                updateRegistration(3, visibleField);
                if (visibleField != null) {
                    visible = visibleField.get();
                } else {
                    visible = false;
                }
                if ((dirtyFlags & 0x6008L) != 0L) {
                    dirtyFlags |= visible ? 1048576L : 524288L;
                }
                // 0x10000000 marks visible and 0x8000000 marks hidden. The hidden bit makes a
                // later block fetch the selection state's enabled field, so the bottom layout rule
                // has a value.
                if ((dirtyFlags & 0x6028L) != 0L) {
                    if (visible) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // The progress bar is GONE only when isVisible is false. For example, visible
                // false gives 8 and visible true gives 0.
                if ((dirtyFlags & 0x6008L) != 0L && !visible) {
                    progressVisibility = 8;
                } else {
                    progressVisibility = 0;
                }
            } else {
                visible = false;
                progressVisibility = 0;
            }
            long checkedDirty = dirtyFlags & 0x6840L;
            if (checkedDirty != 0L) {
                ObservableBoolean checkedField;
                if (viewModel != null) {
                    checkedField = viewModel.isChecked;
                } else {
                    checkedField = null;
                }
                updateRegistration(6, checkedField);
                if (checkedField != null) {
                    checked = checkedField.get();
                } else {
                    checked = false;
                }
                // Bit 262144 marks checked and bit 16777216 marks unchecked. Either one makes the
                // later isPinned read run, so the layout choice sees the current pin state.
                if (checkedDirty != 0L) {
                    dirtyFlags |= checked ? 262144L : 131072L;
                }
                notChecked = !checked;
                if ((dirtyFlags & 0x6840L) != 0L) {
                    dirtyFlags |= !checked ? 16777216L : 8388608L;
                }
            } else {
                checked = false;
                notChecked = false;
            }
            long linkDirty = dirtyFlags & 0x6080L;
            if (linkDirty != 0L) {
                ObservableBoolean linkVisibleField;
                if (viewModel != null) {
                    linkVisibleField = viewModel.isChecked;
                } else {
                    linkVisibleField = null;
                }
                updateRegistration(7, linkVisibleField);
                boolean linkVisible;
                if (linkVisibleField != null) {
                    linkVisible = linkVisibleField.get();
                } else {
                    linkVisible = false;
                }
                if (linkDirty != 0L) {
                    dirtyFlags |= linkVisible ? 17179869184L : 8589934592L;
                }
                // mEditorTextTwo is shown only while this field is true. True gives 0; false gives
                // 8 (GONE).
                if (!linkVisible) {
                    linkVisibility = 8;
                } else {
                    linkVisibility = 0;
                }
            } else {
                linkVisibility = 0;
            }
            if ((dirtyFlags & 0x6100L) != 0L) {
                ObservableBoolean changedField;
                if (viewModel != null) {
                    changedField = viewModel.isChanged;
                } else {
                    changedField = null;
                }
                updateRegistration(8, changedField);
                if (changedField != null) {
                    changed = changedField.get();
                } else {
                    changed = false;
                }
            } else {
                changed = false;
            }
            if ((dirtyFlags & 0x6200L) != 0L) {
                ObservableField<Drawable> iconField;
                if (viewModel != null) {
                    iconField = viewModel.getIconDrawable();
                } else {
                    iconField = null;
                }
                updateRegistration(9, iconField);
                if (iconField != null) {
                    iconDrawable = iconField.get();
                } else {
                    iconDrawable = null;
                }
            } else {
                iconDrawable = null;
            }
            if ((dirtyFlags & 0x6400L) != 0L) {
                ObservableInt iconResField;
                if (viewModel != null) {
                    iconResField = viewModel.getIconResId();
                } else {
                    iconResField = null;
                }
                updateRegistration(10, iconResField);
                if (iconResField != null) {
                    iconResId = iconResField.get();
                } else {
                    iconResId = 0;
                }
            } else {
                iconResId = 0;
            }
            if ((dirtyFlags & 0x6800L) != 0L) {
                if (viewModel != null) {
                    pinnedField = viewModel.isPinned;
                } else {
                    pinnedField = null;
                }
                updateRegistration(11, pinnedField);
                if (pinnedField != null) {
                    pinned = pinnedField.get();
                } else {
                    pinned = false;
                }
                // notPinned and pinned drive the two group visibilities, and pinned also feeds the
                // action/secondary choice.
                notPinned = !pinned;
            } else {
                pinnedField = null;
                notPinned = false;
                pinned = false;
            }
        } else {
            checked = false;
            text = null;
            iconDrawable = null;
            linkVisibility = 0;
            hintLabel = null;
            changed = false;
            retryFrameVisibility = 0;
            errorIconVisibility = 0;
            inputHint = null;
            notLoading = false;
            visible = false;
            progressVisibility = 0;
            notChecked = false;
            pinned = false;
            selectionState = null;
            pinnedField = null;
            retryVisibleValue = null;
            retryVisibleField = null;
            retryVisible = false;
            iconResId = 0;
            notPinned = false;
        }
        // Runs when isVisible was read as false, because the bottom layout rule then needs the
        // selection state's enabled field even if bit 32 was clear. With a null view model, the
        // selection state and field from the earlier block are used instead.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (viewModel != null) {
                selectionState = viewModel.selectionState;
            }
            ObservableField<Boolean> retryField = selectionState != null ? selectionState.getEnabledField() : retryVisibleField;
            updateRegistration(5, retryField);
            retryVisible = ViewDataBinding.safeUnbox(retryField != null ? retryField.get() : retryVisibleValue);
            if ((dirtyFlags & 0x6020L) != 0L) {
                if (retryVisible) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        }
        boolean errorIconClickable;
        // Only when idle: the error icon is clickable while isExpanded is false. Idle and not
        // expanded gives true; idle and expanded gives false.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            ObservableBoolean expandedField;
            if (viewModel != null) {
                expandedField = viewModel.isExpanded;
            } else {
                expandedField = null;
            }
            updateRegistration(4, expandedField);
            errorIconClickable = !(expandedField != null ? expandedField.get() : false);
        } else {
            errorIconClickable = false;
        }
        // Rereads isPinned whenever isChecked was read, so the layout choice below uses the
        // current pin value even if bit 2048 was clear.
        if ((dirtyFlags & 0x1040000L) != 0L) {
            if (viewModel != null) {
                pinnedField = viewModel.isPinned;
            }
            updateRegistration(11, pinnedField);
            if (pinnedField != null) {
                pinned = pinnedField.get();
            }
        }
        boolean actionLayoutVisible;
        boolean secondaryLayoutVisible;
        // With pinned true, checked shows the secondary layout and hides the action layout, and
        // unchecked does the reverse. With pinned false, both are hidden.
        if ((dirtyFlags & 0x6840L) != 0L) {
            if (checked) {
                secondaryLayoutVisible = pinned;
            } else {
                secondaryLayoutVisible = false;
            }
            if (notChecked) {
                actionLayoutVisible = pinned;
            } else {
                actionLayoutVisible = false;
            }
        } else {
            secondaryLayoutVisible = false;
            actionLayoutVisible = false;
        }
        long visibleDirty = dirtyFlags & 0x6028L;
        int bottomVisibility;
        // The bottom layout is GONE when isVisible is true or the retry field is true, and shown
        // only when both are false. For example, visible false with the retry field false gives 0.
        if (visibleDirty != 0L) {
            if (visible) {
                retryVisible = true;
            }
            if (visibleDirty != 0L) {
                dirtyFlags |= retryVisible ? 67108864L : 33554432L;
            }
            bottomVisibility = retryVisible ? 8 : 0;
        } else {
            bottomVisibility = 0;
        }
        long loadingDirty = dirtyFlags & 0x6012L;
        // Forces the click state off unless the loading bits are set and loading is false, so any
        // pass that sees loading turns the error icon's click off.
        if (loadingDirty == 0L || !notLoading) {
            errorIconClickable = false;
        }

        if ((dirtyFlags & 0x6200L) != 0L) {
            BackgroundBindingAdapter.setBackgroundDrawable(mEditorFrame, iconDrawable);
        }

        // Bit 16384 comes only from invalidateAll or the initial -1. The listeners, the text
        // watcher and the starred title are therefore installed once per full invalidation, not on
        // every field change.
        if ((dirtyFlags & 0x4000L) != 0L) {
            mEditorFrame.setOnClickListener(mOnCloseClick);
            // The watcher calls mEditTextCallback, which writes the typed text into
            // viewModel.text. That change sets bit 1, and the next pass hands the same text to
            // BindingAdapters.setText.
            BindingAdapters.setTextWatcher(mEditorInput, null, null, null, mEditTextCallback);
            mEditorTextTwo.setOnClickListener(mOnLinkClick);
            BindingAdapters.setText(mTitleText, "*" + mTitleText.getResources().getString(2131952155));
            mRetryFrame.setOnClickListener(mOnAdClick);
            mCloseIcon.setOnClickListener(mOnBackClick);
            mEditorAction.setOnClickListener(mOnRetryClick);
        }

        if ((dirtyFlags & 0x6400L) != 0L) {
            ListBindingAdapters.setTint(mEditorIcon, iconResId);
        }

        // The input is disabled while loading. inputHint and errorIconVisibility were chosen
        // together from the same loading value.
        if ((dirtyFlags & 0x6002L) != 0L) {
            mEditorInput.setEnabled(notLoading);
            mEditorInput.setHint(inputHint);
            mErrorIcon.setVisibility(errorIconVisibility);
        }

        if ((dirtyFlags & 0x6001L) != 0L) {
            BindingAdapters.setText(mEditorInput, text);
        }

        if ((dirtyFlags & 0x6080L) != 0L) {
            mEditorTextTwo.setVisibility(linkVisibility);
        }

        if ((dirtyFlags & 0x6028L) != 0L) {
            mBottomLayout.setVisibility(bottomVisibility);
        }

        if (loadingDirty != 0L) {
            // The error icon gets the retry listener, source id 3, together with the
            // idle-and-not-expanded flag computed above.
            BackgroundBindingAdapter.setClickListenerEnabled(mErrorIcon, mOnRetryClick, errorIconClickable);
        }

        if ((dirtyFlags & 0x6100L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(mFooterLayout, changed);
        }
        if ((dirtyFlags & 0x6840L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(mActionLayout, actionLayoutVisible);
            ViewBindingAdapters.setVisibleIfTrue(mSecondaryLayout, secondaryLayoutVisible);
        }

        if ((dirtyFlags & 0x6020L) != 0L) {
            mRetryFrame.setVisibility(retryFrameVisibility);
        }
        // 0x6000 means a new view model or a full invalidation. The included binding receives the
        // selection state, which is null when the model is null.
        if ((dirtyFlags & 0x6000L) != 0L) {
            mRetryView.setItem(selectionState);
        }

        if ((dirtyFlags & 0x6008L) != 0L) {
            mProgressBar.setVisibility(progressVisibility);
        }

        if ((dirtyFlags & 0x6800L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(mPrimaryGroup, notPinned);
            ViewBindingAdapters.setVisibleIfTrue(mSecondaryGroup, pinned);
        }

        if ((dirtyFlags & 0x6004L) != 0L) {
            BindingAdapters.setText(mHintText, hintLabel);
        }

        // Runs the included binding's pending work after this binding's own view writes.
        ViewDataBinding.executeBindingsOn(mRetryView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (mRetryView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 16384 alone is enough because every field mask in
            // executeBindings includes it.
            mDirtyFlags = 16384;
        }
        mRetryView.invalidateAll();
        requestRebind();
    }

    // Dispatches clicks from the IndexedClickListener instances by their source id.
    @Override
    public final void clickItem(int sourceId, View clickView) {
        // Source ids come from the constructor: 1 is the close icon, 2 the editor frame, 3 the
        // editor action and error icon, 4 the retry frame, 5 mEditorTextTwo. Each case reads the
        // current presenter and does nothing while it is null.
        switch (sourceId) {
            case 1: {
                ChatPresenter editorModel = mEditorModel;
                if (editorModel != null) {
                    editorModel.onFinish();
                }
                break;
            }
            case 2: {
                ChatPresenter editorModel = mEditorModel;
                ReplyBarViewModel viewModel = mEditorViewModel;
                if (editorModel != null) {
                    editorModel.onInputChanged(viewModel);
                }
                break;
            }
            case 3: {
                ChatPresenter editorModel = mEditorModel;
                ReplyBarViewModel viewModel = mEditorViewModel;
                if (editorModel != null) {
                    editorModel.onDraftChanged(viewModel);
                }
                break;
            }
            case 4: {
                ChatPresenter editorModel = mEditorModel;
                ReplyBarViewModel viewModel = mEditorViewModel;
                if (viewModel != null) {
                    TapToRetryItem selectionState = viewModel.selectionState;
                    if (selectionState != null) {
                        ObservableBoolean retryEnabled = selectionState.getRetryVisible();
                        // loadInitial runs only when the selection state's retry flag is true. A
                        // tap while the flag is false, or with no view model or selection state,
                        // is ignored.
                        if (retryEnabled != null && retryEnabled.get() && editorModel != null) {
                            editorModel.loadInitial();
                        }
                    }
                }
                break;
            }
            case 5: {
                ChatPresenter editorModel = mEditorModel;
                ReplyBarViewModel viewModel = mEditorViewModel;
                if (editorModel != null) {
                    editorModel.onStateUpdate(viewModel);
                }
                break;
            }
        }
    }

    private PageStatusBinding(DataBindingComponent component, View view, Object[] dObj) {
        // 12 is the number of local observable slots used by updateRegistration. Each dObj index
        // here must match the slot the view was mapped to.
        super(component, view, 12, (FrameLayout) dObj[7], (ImageView) dObj[8], (EditText) dObj[9], (TextView) dObj[22], (TextView) dObj[16], (ImageView) dObj[19],
                (LinearLayout) dObj[20], (RecyclerView) dObj[18], (FrameLayout) dObj[21]);

        this.mEditorFrame.setTag(null);
        this.mEditorIcon.setTag(null);
        this.mEditorInput.setTag(null);
        this.mEditorTextTwo.setTag(null);

        this.mRootLayout = (RelativeLayout) dObj[0];
        this.mRootLayout.setTag(null);

        this.mBottomLayout = (LinearLayout) dObj[1];
        this.mBottomLayout.setTag(null);

        this.mErrorIcon = (ImageView) dObj[10];
        this.mErrorIcon.setTag(null);

        this.mFooterLayout = (LinearLayout) dObj[11];
        this.mFooterLayout.setTag(null);

        this.mActionLayout = (RelativeLayout) dObj[12];
        this.mActionLayout.setTag(null);

        this.mTitleText = (TextView) dObj[13];
        this.mTitleText.setTag(null);

        this.mRetryFrame = (FrameLayout) dObj[14];
        this.mRetryFrame.setTag(null);

        this.mRetryView = (AbstractSettingItemBinding) dObj[17];
        // setContainedBinding links the included binding to this one, so its rebind requests go
        // through this binding.
        setContainedBinding(mRetryView);

        this.mProgressBar = (ProgressBar) dObj[15];
        this.mProgressBar.setTag(null);

        this.mSecondaryLayout = (RelativeLayout) dObj[2];
        this.mSecondaryLayout.setTag(null);

        this.mCloseIcon = (ImageView) dObj[3];
        this.mCloseIcon.setTag(null);

        this.mPrimaryGroup = (LinearLayout) dObj[4];
        this.mPrimaryGroup.setTag(null);

        this.mHintText = (TextView) dObj[5];
        this.mHintText.setTag(null);

        this.mSecondaryGroup = (LinearLayout) dObj[6];
        this.mSecondaryGroup.setTag(null);

        setRootTag(view);
        // Listeners are built after the views and before invalidateAll, so the first full pass
        // installs non-null listeners.
        this.mOnCloseClick = new IndexedClickListener(this, 2);
        this.mOnRetryClick = new IndexedClickListener(this, 3);
        this.mOnBackClick = new IndexedClickListener(this, 1);
        this.mOnAdClick = new IndexedClickListener(this, 4);
        this.mOnLinkClick = new IndexedClickListener(this, 5);
        invalidateAll();
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // The tap_to_retry layout included inside slot 14, the retry frame, is bound into slot 17.
        sIncludes.setIncludes(14, new String[] {"tap_to_retry"}, new int[] {17}, new int[] {2131559511});
        sViewsWithIds = new SparseIntArray();

        // Slots 18 to 22 are filled from these keys, and the constructor hands them to the
        // superclass.
        sViewsWithIds.put(2131363862, 18);
        sViewsWithIds.put(2131363065, 19);
        sViewsWithIds.put(2131363168, 20);
        sViewsWithIds.put(2131364228, 21);
        sViewsWithIds.put(2131362862, 22);
    }

}
