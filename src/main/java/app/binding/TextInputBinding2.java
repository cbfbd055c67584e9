/*
 * Binds a text input: an ObservableField<String> two-way to the edit text, a string to the
 * TextInputLayout hint, and a click on the second container to a UserDetailActionListener that
 * receives a UserDetailAction. Setters store their value, set a dirty bit and request a rebind,
 * and executeBindings applies only the parts whose bits are set, with 0x20 standing for a full
 * rebind. Typing flows back through textChangeListener into the observable, whose change then sets
 * bit 1 again and rewrites the edit text.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.comment.event.UserDetailAction;
import app.comment.event.UserDetailActionListener;
import bindingadapters.TextViewAdapters;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorvoza.readawrite.BR;
import app.ui.listener.IndexedClickListener;

public class TextInputBinding2 extends TextInputBaseBinding implements IndexedClickListener.ClickHandler {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIds;
	/**
	 * Called by the text watcher on edits; copies the edit text's current string into the bound
	 * observable and does nothing when none is bound.
	 */
	private final InverseBindingListener textChangeListener = new InverseBindingListener() {

		@Override
		public void onChange() {
			String textViewText = TextViewAdapters.getTextString(editText);
			ObservableField<String> textObservable = TextInputBinding2.this.textObservable;
			if (textObservable != null) {
				textObservable.set(textViewText);
			}
		}
	};

	static {
		includedLayouts = null;
		viewIds = null;
	}

	@NonNull
	private final LinearLayout firstContainer;
	@NonNull
	private final LinearLayout secondContainer;
	@NonNull
	private final TextInputLayout inputLayout;
	@NonNull
	private final View.OnClickListener clickListener;
	private long dirtyFlags;

	public TextInputBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIds));
	}

	private TextInputBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 1 is the observed-field count, matching the single slot 0 that setTextSource registers.
		super(bindingComponent, root, 1, (TextInputEditText) bindings[3]);
		dirtyFlags = -1L;
		editText.setTag(null);
		firstContainer = (LinearLayout) bindings[0];
		firstContainer.setTag(null);
		secondContainer = (LinearLayout) bindings[1];
		secondContainer.setTag(null);
		inputLayout = (TextInputLayout) bindings[2];
		inputLayout.setTag(null);
		setRootTag(root);
		clickListener = new IndexedClickListener(this, 1);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeText((ObservableField<String>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeText(ObservableField<String> object, int fieldId) {
		// Only a whole-object change (BR._all) counts; any other field id returns false and leaves
		// the flags unchanged.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// The hint comes from the text field, which setHint fills under id 120.
		String hint = this.text;
		String textValue = null;
		ObservableField<String> textObservable = this.textObservable;

		// 0x21 combines the observable bit 1 with the full-rebind bit 0x20, so after invalidateAll
		// the edit text gets the observable's current value, or null when none is bound.
		if ((dirtyFlags & 0x21L) != 0) {

			if (textObservable != null) {
				textValue = textObservable.get();
			}
		}
		if ((dirtyFlags & 0x21L) != 0) {
			TextViewAdapters.setText(this.editText, textValue);
		}
		if ((dirtyFlags & 0x20L) != 0) {
			// The watcher and click listener are attached only on a full rebind, which
			// invalidateAll sets once in the constructor, so later setter calls don't attach them
			// again.
			TextViewAdapters.setTextWatcher(this.editText, null, null, null, this.textChangeListener);
			this.secondContainer.setOnClickListener(this.clickListener);
		}
		// 0x22 covers the hint bit 2 and a full rebind.
		if ((dirtyFlags & 0x22L) != 0) {
			this.inputLayout.setHint(hint);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		boolean variableSet = true;
		// Each accepted id goes to its setter; any other id returns false.
		if (120 == variableId) {
			setHint((String) object);
		} else if (20 == variableId) {
			setTitle((String) object);
		} else if (69 == variableId) {
			setHandler((UserDetailActionListener) object);
		} else if (126 == variableId) {
			setCallback((UserDetailAction) object);
		} else if (109 == variableId) {
			setTextSource((ObservableField<String>) object);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Only assigns the field; it sets no dirty bit and requests no rebind, so this call alone
	 * redraws nothing.
	 */
	public void setTitle(@Nullable String Title) {
		this.hint = Title;
	}

	public void setTextSource(ObservableField<String> TextSource) {
		// Registering in slot 0 before storing makes later changes to this observable reach
		// onChangeText; passing null drops the previous registration.
		updateRegistration(0, TextSource);
		this.textObservable = TextSource;
		synchronized (this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(109);
		super.requestRebind();
	}

	public void setHint(@Nullable String Hint) {
		this.text = Hint;
		synchronized (this) {
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(120);
		super.requestRebind();
	}

	/**
	 * The bits 0x10 here and 0x8 in setHandler match no mask in executeBindings, so neither
	 * updates a view; both values are read only in clickItem.
	 */
	public void setCallback(@Nullable UserDetailAction Callback) {
		this.errorHandler = Callback;
		synchronized (this) {
			dirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(126);
		super.requestRebind();
	}

	public void setHandler(@Nullable UserDetailActionListener Handler) {
		this.inputHandler = Handler;
		synchronized (this) {
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(69);
		super.requestRebind();
	}

	@Override
	public final void clickItem(int flag, View view) {
		UserDetailActionListener handler = this.inputHandler;
		UserDetailAction callback = this.errorHandler;

		// Both fields are read at click time; with no handler the click is ignored, while a null
		// callback is still passed on.
		if (handler != null) {
			handler.onUserDetailAction(callback);
		}
	}
}
