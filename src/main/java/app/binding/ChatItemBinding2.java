/*
 * Binds a character item and a selection listener onto a row with an icon and a name. Two observed
 * fields, the item's image URL and name, sit in local slots 0 and 1. Together with the two setters
 * and invalidateAll they set five dirty bits, which executeBindings reads to load the image and
 * set the text. Tapping the container runs clickItem, which hands the current item to the
 * listener.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.social.CharacterSelectListener;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.ChatNovelSocialChooseImageCharacterViewModel;
import format.TextBindingAdapter;

public class ChatItemBinding2 extends TextItemBinding4 implements IndexedClickListener.ClickHandler {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;

	static {
		// The layout has no includes and no id-only views, so mapBindings finds only the three
		// bound views.
		sIncludes = null;
		sViewsWithIds = null;
	}

	private final LinearLayout mContainer;
	private final ImageView mIconView;
	private final View.OnClickListener mClickCallback;
	/**
	 * Bits are 0x1 image URL, 0x2 name, 0x4 listener, 0x8 item and 0x10 full rebind; the
	 * constructor's invalidateAll replaces the initial -1.
	 */
	private long mDirtyFlags = -1L;

	public ChatItemBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}

	@Override
	protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
		switch (index) {
			case 0:
				return setTitleChanged((ObservableField<String>) localFieldObject, fieldId);
			case 1:
				return setSubtitleChanged((ObservableField<String>) localFieldObject, fieldId);
		}
		return false;
	}

	// imageUrl
	private boolean setTitleChanged(ObservableField<String> localFieldObject, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}

	// nameText
	private boolean setSubtitleChanged(ObservableField<String> localFieldObject, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized (this) {
					mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// 69 is the listener and 135 is the item; other ids return false.
		if (69 == variableId) {
			setListener((CharacterSelectListener) variable);
		} else if (135 == variableId) {
			setItem((ChatNovelSocialChooseImageCharacterViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	// listener
	public void setListener(CharacterSelectListener listener) {
		// Bit 0x4 is in no mask in executeBindings. The listener is read at click time, so
		// replacing it changes no view.
		this.articleViewModel = listener;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(69);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
		}
		ChatNovelSocialChooseImageCharacterViewModel item = this.chatNovelViewModel;
		// Starts as null because it is only assigned inside the nested branches, and it stays null
		// without an item or a name field.
		String nameText = null;
		String imageUrl;
		// 0x1b covers every bit except the listener's 0x4.
		if ((0x1bL & dirtyFlags) != 0L) {
			if ((dirtyFlags & 0x19L) != 0L) {
				ObservableField<String> imageUrlField;
				if (item != null) {
					imageUrlField = item.getImageUrl();
				} else {
					imageUrlField = null;
				}
				// Slot 0 follows the current item's image URL field.
				updateRegistration(0, imageUrlField);
				if (imageUrlField != null) {
					imageUrl = imageUrlField.get();
				} else {
					imageUrl = null;
				}
			} else {
				imageUrl = null;
			}
			if ((dirtyFlags & 0x1aL) != 0L) {
				ObservableField<String> nameTextField;
				if (item != null) {
					nameTextField = item.getNameText();
				} else {
					nameTextField = null;
				}
				updateRegistration(1, nameTextField);
				if (nameTextField != null) {
					nameText = nameTextField.get();
				}
			}
		} else {
			imageUrl = null;
		}
		// 0x1a means a full rebind, a new item or a name change.
		if ((dirtyFlags & 0x1aL) != 0L) {
			TextBindingAdapter.setText(this.titleView, nameText);
		}
		// Only a full rebind attaches the click callback.
		if ((0x10L & dirtyFlags) != 0L) {
			this.mContainer.setOnClickListener(mClickCallback);
		}
		if ((dirtyFlags & 0x19L) != 0L) {
			// 0x19 means a full rebind, a new item or an image URL change, and a null URL is
			// passed on as is.
			ViewBindingAdapters.loadImage(this.mIconView, imageUrl);
		}
	}

	// item
	public void setItem(ChatNovelSocialChooseImageCharacterViewModel item) {
		this.chatNovelViewModel = item;
		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(135);
		super.requestRebind();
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
			// Bit 0x10 is in every mask, so the next pass reads and applies everything.
			mDirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public final void clickItem(int index, View view) {
		ChatNovelSocialChooseImageCharacterViewModel item = this.chatNovelViewModel;
		CharacterSelectListener listener = this.articleViewModel;
		if (listener != null) {
			listener.onCharacterSelected(item);
		}
	}

	private ChatItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// There are 2 local slots, for the image URL and name fields, and slot 2 of the mapped
		// array is the title view.
		super(bindingComponent, root, 2
				, (TextView) bindings[2]
		);
		this.titleView.setTag(null);
		this.mContainer = (LinearLayout) bindings[0];
		this.mContainer.setTag(null);
		this.mIconView = (ImageView) bindings[1];
		this.mIconView.setTag(null);
		setRootTag(root);
		// listener
		mClickCallback = new IndexedClickListener(this, 1);
		// mClickCallback is created first so the pass this schedules can attach it.
		invalidateAll();
	}
}
