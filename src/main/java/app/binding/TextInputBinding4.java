/*
 * Binds a labelled text input with two-way text. The input shows the value of an ObservableField,
 * and textWatcher writes each edit back into that same field. Setters store values and set bits in
 * dirtyFlags: 0x1 text observable, 0x2 title text, 0x8 input hint, 0x10 click handler, 0x20 click
 * argument, 0x40 full invalidation. executeBindings refreshes only the views whose masks match. A
 * click on clearButton goes to the stored UserDetailActionListener along with the stored
 * UserDetailAction.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.listener.IndexedClickListener;
import app.comment.event.UserDetailAction;
import app.comment.event.UserDetailActionListener;

public class TextInputBinding4 extends TextInputBindingBase implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    private static final SparseIntArray INCLUDED_LAYOUTS = null;

    private final View.OnClickListener clickListener;

    private final LinearLayout rootLayout;
    // pushes edits of the input back into textObservable
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This runs after each edit of inputView; it is attached in the full-invalidation
            // pass. Setting the field fires slot 0, which sets 0x1 and queues a pass that writes
            // the same text back. TextViewBindingAdapter.setText leaves the view alone when its
            // text is unchanged.
            String textToString = TextViewBindingAdapter.getTextString(inputView);
            ObservableField<String> textObservable = TextInputBinding4.this.textObservable;
            // With no observable bound, an edit stays only in the view.
            if (textObservable != null) {
                textObservable.set(textToString);
            }
        }
    };
    private final TextInputLayout inputLayout;
    private final LinearLayout clearButton;
    /**
     * Starting at -1 (every bit set) keeps hasPendingBindings true until the first pass clears the
     * flags.
     */
    private long dirtyFlags = -1L;

    public TextInputBinding4(DataBindingComponent component, View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 5, INCLUDES, INCLUDED_LAYOUTS));
    }

    private TextInputBinding4(DataBindingComponent component, View rootView, Object[] layoutBindings) {
        // The single slot is used by setTextObservable. Indices 4 and 3 become titleView and
        // inputView.
        super(component, rootView, 1, (TextView) layoutBindings[4], (TextInputEditText) layoutBindings[3]);
        titleView.setTag(null);
        inputView.setTag(null);
        this.rootLayout = (LinearLayout) layoutBindings[0];
        this.rootLayout.setTag(null);
        this.clearButton = (LinearLayout) layoutBindings[1];
        this.clearButton.setTag(null);
        this.inputLayout = (TextInputLayout) layoutBindings[2];
        this.inputLayout.setTag(null);
        setRootTag(rootView);
        // listeners
        this.clickListener = new IndexedClickListener(this, 1);
        // invalidate all
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings contains 0x40, so this binds all the text. It also
            // attaches the watcher and the click listener, which only this bit does.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int field) {
        // Slot 0 holds only the text observable registered in setTextObservable.
        switch (index) {
            case 0:
                return onTextChanged((ObservableField<String>) observable, field);
        }
        return false;
    }

    private boolean onTextChanged(ObservableField<String> observable, int field) {
        switch (field) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // The ids are 20 text, 73 max length, 120 hint, 69 click handler, 126 click argument and
        // 109 text observable. Any other id returns false.
        if (20 == variableId) {
            setText((String) value);
        } else if (73 == variableId) {
            setMaxLength((Integer) value);
        } else if (120 == variableId) {
            setHint((String) value);
        } else if (69 == variableId) {
            setCharacter((UserDetailActionListener) value);
        } else if (126 == variableId) {
            setLimit((UserDetailAction) value);
        } else if (109 == variableId) {
            setTextObservable((ObservableField<String>) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(String Text) {
        // The value is kept in the field named hint, which executeBindings puts on titleView. Bit
        // 0x2 matches only mask 0x42.
        this.hint = Text;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setCharacter(UserDetailActionListener Character) {
        // 0x10 is in no mask, so no view changes; the listener is read when a click arrives.
        this.character = Character;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setMaxLength(Integer MaxLength) {
        // This only stores the value: it sets no dirty bit, sends no notification and requests no
        // rebind, and executeBindings does not read the value.
        this.maxLength = MaxLength;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change during the pass sets fresh
        // bits for another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // field variables
        String hint = this.hint;
        String text = this.text;
        ObservableField<String> textObservable = this.textObservable;

        // init all flags for all children
        String textObservableGet = null;

        // The observable is not registered here; setTextObservable does that. This only reads the
        // current value, and a null observable puts null into inputView.
        if ((dirtyFlags & 0x41L) != 0) {
            if (textObservable != null) {
                // read textObservable.get()
                textObservableGet = textObservable.get();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, hint);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.inputView, textObservableGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The three nulls leave out the before, on and after text-change callbacks, so only
            // the inverse listener runs.
            TextViewBindingAdapter.setTextWatcher(this.inputView, null, null, null, textWatcher);
            this.clearButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            // The value given to setHint, stored in the field text, becomes the TextInputLayout
            // hint.
            this.inputLayout.setHint(text);
        }
    }

    @Override
    public void setTextObservable(ObservableField<String> TextObservable) {
        // Registering before the field is stored moves slot 0 from the previous observable to the
        // new one; null just unregisters. The 0x1 bit then makes the next pass copy the new value
        // into inputView.
        updateRegistration(0, TextObservable);
        this.textObservable = TextObservable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public void setHint(String Hint) {
        // The value is stored in the field text and shown through mask 0x48.
        this.text = Hint;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    public void setLimit(UserDetailAction Limit) {
        // 0x20 is in no mask; the value is read only as the click argument.
        this.limit = Limit;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // limit
        UserDetailAction limit = null;
        // limit
        limit = this.limit;
        // character != null
        boolean characterJavaLangObjectNull = false;
        // character
        UserDetailActionListener character = null;
        // character
        character = this.character;

        // sourceId is not read. With no listener the click is ignored, and limit is passed along
        // even when it is null.
        characterJavaLangObjectNull = (character) != (null);
        if (characterJavaLangObjectNull) {
            // character.onUserDetailAction(limit)
            character.onUserDetailAction(limit);
        }
    }
}
