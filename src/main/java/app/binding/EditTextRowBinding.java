/*
 * Binds a row made of an EditText and a RelativeLayout action area to an EditorViewModel and a
 * ListItemViewModel, with the text bound both ways. The editor model's showAction, disabled and
 * text observables are registered as local fields 0, 1 and 2. Their change callbacks and the two
 * setters OR bits into mDirtyFlags, and executeBindings reads and clears those bits to set the
 * action area's visibility, the EditText's enabled state and its text. Edited text flows back
 * through editTextandroidTextAttrChanged into the model's text field. A click on the action area
 * hands the current editor model to the list item model.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.listitem.EditorViewModel;
import app.search.ItemBindingAdapters;
import app.search.ListItemViewModel;
import format.BindingAdapters;

public class EditTextRowBinding extends EditorBinding2 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Handed to BindingAdapters.setTextWatcher in executeBindings. When called, onChange copies
     * the EditText's current text into mModel.text.
     */
    private InverseBindingListener editTextandroidTextAttrChanged;
    /**
     * Bits: 1 showAction, 2 disabled, 4 text, 8 item view model, 16 editor view model, 32 full
     * invalidation.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private final RelativeLayout mboundView2;
    private final View.OnClickListener mcallback2;

    public EditTextRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EditTextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (EditText) bindings[1]);
        this.editTextandroidTextAttrChanged = new InverseBindingListener() {
            @Override
            public void onChange() {
                String editTextString = BindingAdapters.getTextString(EditTextRowBinding.this.editText);
                EditorViewModel modelObj = EditTextRowBinding.this.mModel;
                // With no editor model, or a model whose text field is null, the edited text is
                // dropped.
                if (modelObj == null) {
                    return;
                }
                ObservableField<String> text = modelObj.text;
                if (text != null) {
                    text.set(editTextString);
                }
            }
        };
        // The -1 is overwritten by invalidateAll at the end of the constructor, which leaves only
        // bit 32.
        this.mDirtyFlags = -1;
        this.editText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        this.mcallback2 = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    private boolean onEnabledFlagChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onVisibleFlagChanged(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onTextChanged(ObservableField<String> localField1Swipe, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onVisibleFlagChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onEnabledFlagChanged((ObservableBoolean) object, fieldId);
            case 2:
                return onTextChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 takes the ListItemViewModel and 135 the EditorViewModel. Other ids return false.
        if (69 == variableId) {
            setItemViewModel((ListItemViewModel) variable);
            return true;
        } else if (135 != variableId) {
            return false;
        } else {
            setEditorViewModel((EditorViewModel) variable);
            return true;
        }
    }

    public void setItemViewModel(ListItemViewModel itemViewModel) {
        this.mPresenter = itemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setEditorViewModel(EditorViewModel editorViewModel) {
        this.mModel = editorViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ListItemViewModel listItemViewModel = this.mPresenter;
        EditorViewModel editorViewModel = this.mModel;
        boolean editorEnable = false;
        String editTextString = null;
        int actionVisibility = 0;
        boolean showAction;
        // 55 = 1+2+4+16+32: any observable change, a new editor model or a full pass means some
        // observable must be re-read. A change of the item view model alone (bit 8) skips this
        // whole block.
        if ((55 & dirtyFlags) != 0) {
            // 49 = showAction (1) + editor model (16) + full pass (32).
            if ((49 & dirtyFlags) != 0) {
                ObservableBoolean visibility;
                if (editorViewModel != null) {
                    visibility = editorViewModel.showAction;
                } else {
                    visibility = null;
                }
                updateRegistration(0, visibility);
                if (visibility != null) {
                    showAction = visibility.get();
                } else {
                    showAction = false;
                }
                if ((49 & dirtyFlags) != 0) {
                    if (showAction) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // 8 is View.GONE. The action area is hidden when showAction is false or cannot be
                // read, and stays at 0, visible, otherwise.
                if (!showAction) {
                    actionVisibility = 8;
                }
            }
            if ((dirtyFlags & 50) != 0) {
                ObservableBoolean disabled;
                if (editorViewModel != null) {
                    disabled = editorViewModel.disabled;
                } else {
                    disabled = null;
                }
                // Registration index 1 ties the disabled flag to onEnabledFlagChanged. A null flag
                // leaves nothing registered there.
                updateRegistration(1, disabled);
                if (disabled != null) {
                    editorEnable = disabled.get();
                }
                // Inverts the value, so enabled means not disabled. Example: a null disabled flag
                // leaves false, and false XOR true gives true, so the EditText stays enabled;
                // disabled.get() == true gives false.
                editorEnable ^= true;
            }
            if ((dirtyFlags & 52) != 0) {
                ObservableField<String> editTextValue;
                if (editorViewModel != null) {
                    editTextValue = editorViewModel.text;
                } else {
                    editTextValue = null;
                }
                // Registration index 2 ties the text field to onTextChanged, so model-side text
                // changes set bit 4.
                updateRegistration(2, editTextValue);
                if (editTextValue != null) {
                    editTextString = editTextValue.get();
                }
            }
        }
        if ((dirtyFlags & 50) != 0) {
            this.editText.setEnabled(editorEnable);
        }
        // 40 = item view model (8) + full pass (32). The item model is passed to the adapter even
        // when null.
        if ((40 & dirtyFlags) != 0) {
            ItemBindingAdapters.bindListItem(this.editText, listItemViewModel);
        }
        if ((dirtyFlags & 52) != 0) {
            // Without an editor model or text field, editTextString stays null and is passed as
            // null.
            BindingAdapters.setText(this.editText, editTextString);
        }
        // Bit 32 is set only by invalidateAll, so the text watcher and the click listener are
        // installed on the first pass and on each full invalidation, not on ordinary updates.
        if ((32 & dirtyFlags) != 0) {
            BindingAdapters.setTextWatcher(this.editText, null, null, null, this.editTextandroidTextAttrChanged);
            this.mboundView2.setOnClickListener(this.mcallback2);
        }
        if ((dirtyFlags & 49) != 0) {
            this.mboundView2.setVisibility(actionVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // The editor model is passed as is, possibly null. Nothing happens without a list item
        // model, and sourceId is ignored because mcallback2 is the only listener.
        ListItemViewModel listItemViewModel = this.mPresenter;
        EditorViewModel editorViewModel = this.mModel;
        if (listItemViewModel != null) {
            listItemViewModel.onActionClicked(editorViewModel);
        }
    }
}
