/*
 * Binds a text-entry row to a CreateChatNovelDescriptionTextViewModel. The model's description
 * fills the input field, a length counter and clearImage's visibility, and edits flow back into
 * the description through an inverse listener. The description observable is registered as local
 * id 0, so each change sets bit 0x1 and reruns the text block. A ChatNovelView given as variable
 * 69 is read only when clearImage is clicked, and the click asks it to show a bottom sheet.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import app.chatnovel.create.ChatNovelView;
import app.chatnovel.create.CreateChatNovelDescriptionTextViewModel;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;

public class ReplyInputBinding extends EditorFormBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps image_clear, text_reply_counter and text_reply to slots 6, 5 and 4, which the private
     * constructor hands to the superclass.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray(); static {
        sViewsWithIds.put(R.id.image_clear, 6);
        sViewsWithIds.put(R.id.text_reply_counter, 5);
        sViewsWithIds.put(R.id.text_reply, 4);
    }

    private final android.widget.RelativeLayout rootLayout;
    private final TextView counterText;
    private final ImageView clearImage;
    private final View.OnClickListener clearClickListener;

    // Writes the edited text back into the model's description
    private androidx.databinding.InverseBindingListener mInputTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
                // Runs on each text change in inputField. With no model, or a null description
                // field, the edit is dropped. Otherwise setting the description fires local id 0,
                // and the rebind that follows writes back the same text.
                String _inputFieldGetText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputField);
                CreateChatNovelDescriptionTextViewModel _m = mValidator;
                if (_m != null) {
                    androidx.databinding.ObservableField<String> _m_description = _m.getDescription();
                    if (_m_description != null) {
                        _m_description.set(_inputFieldGetText);
                    }
                }
            }
        };
        /**
         * The constructor's invalidateAll overwrites this with 0x8. Bit 0x1 means the description
         * changed, 0x2 a new handler, 0x4 a new model and 0x8 a full invalidation.
         */
        private long mDirtyFlags = -1;
        public ReplyInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
        @Override
        @SuppressWarnings({"unchecked"})
        protected boolean onFieldChange(int localFieldId, Object object, int fieldId)        {
                // Only local id 0 exists, matching the single observable field given to the
                // superclass.
                switch (localFieldId) {
                    case 0:
                        return onChangeTextField((androidx.databinding.ObservableField<String>)object, fieldId);
                }
                return false;
            }
        private boolean onChangeTextField(androidx.databinding.ObservableField<String> TextField, int fieldId)        {
                switch (fieldId) {
                    case 0:
                    {
                        synchronized(this) {
                                mDirtyFlags |= 0x1L;
                            }
                        return true;
                    }
                }
                return false;
            }

    @Override
    public boolean setVariable(int variableId, Object variable)     {
            // Id 69 sets the ChatNovelView handler and id 135 the model. Any other id returns
            // false.
            switch(variableId) {
                case 69 :
                    setInputHandler((ChatNovelView) variable);
                    return true;
                case 135 :
                    setInputModel((CreateChatNovelDescriptionTextViewModel) variable);
                    return true;
            }
            return false;
        }

    public void setInputHandler(@Nullable ChatNovelView handler) {
            this.mInputState = handler;
            synchronized(this) {
                // Bit 0x2 is in no mask in executeBindings, so a new handler triggers a pass that
                // changes no view. clickItem reads the handler directly.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(69);
            super.requestRebind();
        }
        public void setInputModel(@Nullable CreateChatNovelDescriptionTextViewModel model) {
            this.mValidator = model;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(135);
            super.requestRebind();
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String inputFieldGetText = null;
        java.lang.String counterTextAndroidStringCounterStringValue = null;
        int clearImageVisibility = 0;
        CreateChatNovelDescriptionTextViewModel model = mValidator;

        // The mask 0xd is bits 0x1, 0x4 and 0x8. Example: a description of "hello" gives length 5,
        // counter "5/200", hasText true and clearImage GONE. A null model or null text gives
        // "0/200" and VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.ObservableField<String> model_m_description = null;
            // description.length()
            int descriptionLength = 0;
            boolean hasText = false;

            if (model != null) {
                    // read model.getDescription()
                    model_m_description = model.getDescription();
                }
            // Registers the current description, or null, so change tracking follows whichever
            // model is now bound.
            updateRegistration(0, model_m_description);
            if (model_m_description != null) {
                    // read description.get()
                    inputFieldGetText = model_m_description.get();
                }
            if (inputFieldGetText != null) {
                    // read description.length()
                    descriptionLength = inputFieldGetText.length();
                }
            hasText = descriptionLength > 0;
            // character counter such as "12/200"
            counterTextAndroidStringCounterStringValue = descriptionLength + "/200";
            if ((dirtyFlags & 0xdL) != 0) {
                    dirtyFlags |= (hasText) ? 0x20L : 0x10L;
                }
            // the image is only shown while the input is empty
            clearImageVisibility = (hasText) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputField, inputFieldGetText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counterText, counterTextAndroidStringCounterStringValue);
            this.clearImage.setVisibility(clearImageVisibility);
        }
        // The watcher and the click listener are attached only after a full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, mInputTextListener);
            this.clearImage.setOnClickListener(this.clearClickListener);
        }
    }
    @Override
    public boolean hasPendingBindings() {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }
    @Override
    public void invalidateAll() {
            synchronized(this) {
                mDirtyFlags = 0x8L;
            }
            requestRebind();
        }
    @Override
    public final void clickItem(int _sourceId, View callbackArg_0) {
        // The source id is not checked because only one listener exists. A click while no handler
        // is set does nothing.
        ChatNovelView model = this.mInputState;
        // model != null
        boolean mModelJavaLangObjectNull = false;
        mModelJavaLangObjectNull = (model) != (null);
        if (mModelJavaLangObjectNull) {
            model.showBottomSheet();
        }
    }
    private ReplyInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the observable-field count, matching local id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[6]
            , (com.dorvoza.readawrite.ui.view.button.RawButton) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.inputField.setTag(null);
        this.rootLayout =  (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.counterText =  (TextView) bindings[2];
        this.counterText.setTag(null);
        this.clearImage =  (ImageView) bindings[3];
        this.clearImage.setTag(null);
        setRootTag(root);
        // clickItem does not switch on the id, so any value here leads to the same action.
        clearClickListener =  (new IndexedClickListener(this, 1));
        invalidateAll();
    }
}
