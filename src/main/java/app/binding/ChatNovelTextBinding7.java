/*
 * Binds one chat-novel text message onto a single TextView. Each setter stores its value, sets one
 * dirty bit and requests a rebind; executeBindings later snapshots the bits and pushes only the
 * changed values through binding adapters. Bit 0x1 drives the font index, 0x2 padding, 0x4 text
 * size, 0x8 background, text and colour from the message model, 0x10 text alpha, and 0x20 is the
 * full-invalidation bit that every apply mask includes. No observables are registered, so only
 * setter calls trigger updates.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelTextMessageModel;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;

public class ChatNovelTextBinding7 extends TextSizeBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;
	/**
	 * Starts with all bits set until the constructor's invalidateAll narrows it to 0x20; every
	 * read and write of it holds this object's lock.
	 */
	private long mDirtyFlags = -1;

	public ChatNovelTextBinding7(final DataBindingComponent bindingComponent, final View root) {
		this(
				bindingComponent,
				root,
				ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds)
		);
	}

	private ChatNovelTextBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0,
				(TextView) bindings[0]);
		// mapBindings found the view by its binding tag; clearing the tag once the view is held
		// frees it for other use.
		this.textView.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
	                                int fieldId
	) {
		// The local field count is 0, so no observable is registered and none can report a change
		// here.
		return false;
	}

	/**
	 * Unknown ids return false so the caller knows the variable is not part of this layout; values
	 * are cast without checks, so a wrong type throws ClassCastException.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (34 == variableId) {
			setPadding((Integer) variable);
		} else if (82 == variableId) {
			setLineSpacing((Integer) variable);
		} else if (116 == variableId) {
			setFontSize((Float) variable);
		} else if (135 == variableId) {
			setMessage((ChatNovelTextMessageModel) variable);
		} else if (68 == variableId) {
			setAlpha((Float) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setPadding(Integer padding) {
		this.mLineSpacing = padding;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(34);
		super.requestRebind();
	}

	@Override
	public void setAlpha(Float alpha) {
		this.mAlpha = alpha;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(68);
		super.requestRebind();
	}

	@Override
	public void setLineSpacing(Integer lineSpacing) {
		this.mPadding = lineSpacing;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(82);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copy and clear under the lock, so a setter running mid-pass sets a fresh bit for the
			// next pass. Example: after only the alpha setter the mask is 0x10; 0x10 & 0x30 is
			// non-zero so alpha is applied, while 0x22, 0x24, 0x28 and 0x21 all give zero.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		Integer lineSpacing = this.mLineSpacing;
		Integer padding = this.mPadding;
		int paddingViewLiteDynamicUtilPaddingInt = 0;
		Float fontSize = this.mFontSize;
		ChatNovelTextMessageModel message = this.mMessage;
		Float alpha = this.mAlpha;
		boolean fontSize_isDefaultFontSize = false;
		float fontSize_isDefaultFontSizeTextViewResGetDimensionTextView = 0;

		if ((dirtyFlags & 0x22L) != 0) {
			// safeUnbox maps a null padding to 0 instead of throwing.
			paddingViewLiteDynamicUtilPaddingInt = ViewDataBinding.safeUnbox(padding);
		}
		// a missing font size falls back to the default dimension
		if ((dirtyFlags & 0x24L) != 0) {
			fontSize_isDefaultFontSize = fontSize == null;
			if ((dirtyFlags & 0x24L) != 0) {
				if (fontSize_isDefaultFontSize) {
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x40L;
				}
			}
		}
		int messageBubbleColor = 0;
		Drawable messageAlignDrawable = null;
		SpannableString messageStyledMessageText = null;
		// With a null message the defaults stay (no drawable, no text, colour 0) and are still
		// applied below, clearing the view.
		if ((dirtyFlags & 0x28L) != 0) {
			if (message != null) {
				// read message.alignDrawable
				messageAlignDrawable = message.getAlignDrawable();
				// read message.styledMessage
				messageStyledMessageText = message.getStyledMessage();
				// read message.bubbleColor
				messageBubbleColor = message.getBubbleColor();
			}
		}
		float alphaValue = 0;
		if ((dirtyFlags & 0x30L) != 0) {
			alphaValue = ViewDataBinding.safeUnbox(alpha);
		}
		if ((dirtyFlags & 0x24L) != 0) {
			// Reached only under the same 0x24 test that set fontSize_isDefaultFontSize, so
			// floatValue is called only on a non-null size.
			fontSize_isDefaultFontSizeTextViewResGetDimensionTextView = fontSize_isDefaultFontSize ? this.textView.getResources().getDimension(2131165492) : fontSize.floatValue();
		}
		if ((dirtyFlags & 0x28L) != 0) {
			BackgroundBindingAdapter.setBackground(this.textView, messageAlignDrawable);
			BindingAdapters.setText(this.textView, messageStyledMessageText);
			this.textView.setTextColor(messageBubbleColor);
		}
		if ((dirtyFlags & 0x22L) != 0) {
			ViewBindingAdapters.setPaddingDp(this.textView, paddingViewLiteDynamicUtilPaddingInt);
		}
		if ((dirtyFlags & 0x30L) != 0) {
			BindingAdapters.setTextAlpha(this.textView, alphaValue);
		}
		if ((dirtyFlags & 0x24L) != 0) {
			format.BindingAdapters.setTextSize(this.textView, fontSize_isDefaultFontSizeTextViewResGetDimensionTextView);
		}
		if ((dirtyFlags & 0x21L) != 0) {
			ViewBindingAdapters.setFontByIndex(this.textView, lineSpacing);
		}
	}

	@Override
	public void setFontSize(Float fontSize) {
		this.mFontSize = fontSize;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(116);
		super.requestRebind();
	}

	@Override
	public void setMessage(ChatNovelTextMessageModel message) {
		this.mMessage = message;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(135);
		super.requestRebind();
	}

}
