/*
 * Binds a comment-editing row to a CreateChatSocialCommentItemViewModel, with a
 * ChatNovelSocialPostView as click handler. Seven observables on the item are registered to slots
 * 0 to 6. Their changes, the two setters and invalidateAll set bits in dirtyFlags and request a
 * rebind. executeBindings snapshots and clears those bits, reads only the values whose masks
 * match, and picks the edit-field backgrounds from the mute and block flags. Two inverse listeners
 * copy typed text back into the item's fields, and two click listeners forward taps to the
 * handler.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dorvoza.readawrite.R;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.chatnovel.social.ChatNovelSocialPostView;
import app.chatnovel.social.CreateChatSocialCommentItemViewModel;
import app.binding.adapters.ResourceUtils;
import app.binding.adapters.ImageBindingAdapter;
import binding.ViewBindings;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import imageloader.ImageLoadCallback;

public class ChatNovelBinding4 extends EditBinding implements IndexedClickListener.ClickHandler
{
	/**
	 * Ten binding slots. The container at slot 4 holds the chat_novel_no_image_oval layout, and
	 * that layout's binding lands in slot 9.
	 */
	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	/**
	 * Left null because every view here is located by its binding tag and none by plain id.
	 */
	private static final SparseIntArray VIEW_IDS;

	/**
	 * Two-way path for the title edit: each text change writes the current text into the item's
	 * userNameField. The resulting field change marks bit 0x40, so the next executeBindings sets
	 * that text on titleEdit again.
	 */
	private InverseBindingListener titleCallback = new InverseBindingListener()
	{
		@Override
		public void onChange()
		{
			// Inverse of viewModel.userNameField.get()
			String titleEditandroidTextAttrChanged = BindingAdapters.getText(titleEdit);
			// Inverse of viewModel.userNameField.set((String) titleEditandroidTextAttrChanged)
			{
				// localize variables for thread safety
				// viewModel
				CreateChatSocialCommentItemViewModel viewModel = editModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel.userNameField
				ObservableField<String> viewModelUserNameField = null;

				// With a null item, or an item that returns no field, the typed text is dropped
				// without error.
				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull)
				{
					viewModelUserNameField = viewModel.getUserNameField();

					if (viewModelUserNameField != null)
					{
						viewModelUserNameField.set(titleEditandroidTextAttrChanged);
					}
				}
			}
		}
	};

	/**
	 * Same two-way path for the body edit. It writes into the item's commentTextField, which slot
	 * 4 observes under bit 0x10.
	 */
	private InverseBindingListener authorCallback = new InverseBindingListener()
	{
		@Override
		public void onChange()
		{
			// Inverse of viewModel.commentTextField.get()
			String bodyEditandroidTextAttrChanged = BindingAdapters.getText(bodyEdit);
			// Inverse of viewModel.commentTextField.set((String) bodyEditandroidTextAttrChanged)
			{
				// localize variables for thread safety
				// viewModel
				CreateChatSocialCommentItemViewModel viewModel = editModel;
				// viewModel != null
				boolean viewModelJavaLangObjectNull = false;
				// viewModel.commentTextField
				ObservableField<String> viewModelCommentTextField = null;

				viewModelJavaLangObjectNull = (viewModel) != (null);
				if (viewModelJavaLangObjectNull)
				{
					viewModelCommentTextField = viewModel.getCommentTextField();

					if (viewModelCommentTextField != null)
					{
						viewModelCommentTextField.set(bodyEditandroidTextAttrChanged);
					}
				}
			}
		}
	};

	/**
	 * Pending-change bits: 0x1 to 0x40 for slots 0 to 6, 0x80 handler set, 0x100 item set, 0x200
	 * full refresh. The field starts with all bits set until the constructor's invalidateAll
	 * replaces them with 0x200. Access is guarded by this object's monitor.
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final LinearLayout rootLayout;
	@NonNull
	private final TextView statusText;
	@NonNull
	private final RelativeLayout contentLayout;
	@NonNull
	private final FrameLayout overlayLayout;
	/**
	 * Binding of the layout included in overlayLayout. It is invalidated, rebound and given the
	 * lifecycle owner together with this binding.
	 */
	@Nullable
	private final EmptyStateBinding3 includedLayout;
	@NonNull
	private final ProgressBar progressBar;
	@NonNull
	private final ImageView imageView;
	@Nullable
	private final View.OnClickListener firstClickListener;
	@Nullable
	private final View.OnClickListener secondClickListener;

	static
	{
		INCLUDES = new ViewDataBinding.IncludedLayouts(10);
		INCLUDES.setIncludes(4, new String[]{"chat_novel_no_image_oval"}, new int[]{9}, new int[]{R.layout.chat_novel_no_image_oval});
		VIEW_IDS = null;
	}

	public ChatNovelBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// mapBindings returns ten entries indexed by the binding tags of the inflated views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
	}

	private ChatNovelBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings)
	{
		// Seven observable slots, matching the seven cases in onFieldChange.
		super(bindingComponent, root, 7
				, (EditText) bindings[8]
				, (EditText) bindings[6]
				, (ImageView) bindings[3]
		);
		this.titleEdit.setTag(null);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.statusText = (TextView) bindings[1];
		this.statusText.setTag(null);
		this.contentLayout = (RelativeLayout) bindings[2];
		this.contentLayout.setTag(null);
		this.overlayLayout = (FrameLayout) bindings[4];
		this.overlayLayout.setTag(null);
		this.includedLayout = (EmptyStateBinding3) bindings[9];
		// Makes this binding the parent of the included one.
		setContainedBinding(this.includedLayout);
		this.progressBar = (ProgressBar) bindings[5];
		this.progressBar.setTag(null);
		this.imageView = (ImageView) bindings[7];
		this.imageView.setTag(null);
		this.bodyEdit.setTag(null);
		this.clearIcon.setTag(null);
		setRootTag(root);
		// listeners
		this.firstClickListener = new IndexedClickListener(this, 2);
		this.secondClickListener = new IndexedClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings()
	{
		synchronized (this)
		{
			if (dirtyFlags != 0)
			{
				return true;
			}
		}
		// Bindings are also pending while the included layout has unbound changes.
		if (includedLayout.hasPendingBindings())
		{
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// Overwrites the bits with 0x200, which every 0x3xx mask in executeBindings includes.
			// All sections rerun, and the text watchers and listeners are attached again.
			dirtyFlags = 0x200L;
		}
		includedLayout.invalidateAll();
		requestRebind();
	}

	/**
	 * localFieldId is the slot used with updateRegistration in executeBindings, so these cases and
	 * those slot numbers must stay in step. Unknown slots return false, which means no rebind.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch (localFieldId)
		{
		case 0:
			return onChangeViewModelViewHolderIsGone((ObservableBoolean) object, fieldId);
		case 1:
			return onChangeViewModelViewHolderIsLoadingImageProgress((ObservableBoolean) object, fieldId);
		case 2:
			return onChangeViewModelItem((ObservableField<ImageItem>) object, fieldId);
		case 3:
			return onChangeViewModelViewHolderIsClearImageEnable((ObservableBoolean) object, fieldId);
		case 4:
			return onChangeViewModelName((ObservableField<String>) object, fieldId);
		case 5:
			return onChangeViewModelViewHolderIsGetImageEnable((ObservableBoolean) object, fieldId);
		case 6:
			return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
		}
		return false;
	}
	/**
	 * Each handler below reacts only to fieldId 0, a change of the whole value, and sets the bit
	 * of its own slot. This one handles slot 2, bit 0x4.
	 */
	private boolean onChangeViewModelItem(ObservableField<ImageItem> ViewModelItem, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelViewHolderIsLoadingImageProgress(ObservableBoolean ViewModelViewHolderIsLoadingImageProgress, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelViewHolderIsClearImageEnable(ObservableBoolean ViewModelViewHolderIsClearImageEnable, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelViewHolderIsGone(ObservableBoolean ViewModelViewHolderIsGone, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewModelViewHolderIsGetImageEnable(ObservableBoolean ViewModelViewHolderIsGetImageEnable, int fieldId)
	{
		if (fieldId == 0)
		{
			synchronized (this)
			{
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner)
	{
		super.setLifecycleOwner(lifecycleOwner);
		includedLayout.setLifecycleOwner(lifecycleOwner);
	}

	/**
	 * Id 69 sets the handler and id 135 sets the item. Any other id returns false.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (69 == variableId)
		{
			setHandler((ChatNovelSocialPostView) variable);
		}
		else if (135 == variableId)
		{
			setItem((CreateChatSocialCommentItemViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * The handler is read only when a click arrives, so its bit 0x80 is outside every mask in
	 * executeBindings. Setting it still schedules a rebind pass.
	 */
	public void setHandler(@Nullable ChatNovelSocialPostView Handler)
	{
		this.presenter = Handler;
		synchronized (this)
		{
			dirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(69);
		super.requestRebind();
	}

	/**
	 * A new item sets 0x100, which every item mask includes, so all item-derived values and
	 * registrations are renewed.
	 */
	public void setItem(@Nullable CreateChatSocialCommentItemViewModel Item)
	{
		this.editModel = Item;
		synchronized (this)
		{
			dirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(135);
		super.requestRebind();
	}

	@Override
	protected void executeBindings()
	{
		// Snapshots and clears the bits under the lock, so changes that arrive during binding set
		// new bits for the next pass. This local copy also receives the branch bits 0x400 to
		// 0x2000 set below, and those never reach the field.
		long dirtyFlags = 0;
		synchronized (this)
		{
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		CreateChatSocialCommentItemViewModel Item = editModel;
		ImageItem viewModelItem = null;
		boolean viewModelViewHolderIsGone = false;
		boolean viewModelViewHolderIsLoadingImageProgress = false;
		boolean contentLayoutVisible = false;
		boolean viewModelViewHolderIsClearImageEnable = false;
		boolean getViewModelViewHolderIsSelected = false;
		boolean viewModelViewHolderIsGetImageEnable = false;
		String viewModelTitle = null;
		int nameMaxLength = 0;
		String statusTextValue = null;
		int commentMaxLength = 0;
		ImageLoadCallback<Drawable> imageLoadCallback = null;
		String viewModelName = null;

		// 0x37f covers every source bit except the handler's 0x80.
		if ((dirtyFlags & 0x37fL) != 0)
		{

			// Image section: slot 2 follows the item's comment image state, and the load callback
			// is read alongside it for setImage.
			if ((dirtyFlags & 0x304L) != 0)
			{
					ObservableField<ImageItem> ViewModelItem = null;

					if (Item != null)
					{
						// read viewModel.imageListener
						imageLoadCallback = Item.getImageListener();
						// read viewModel.commentImageState
						ViewModelItem = Item.getCommentImageState();
					}


					updateRegistration(2, ViewModelItem);


					if (ViewModelItem != null)
					{
						viewModelItem = ViewModelItem.get();
					}
			}
			// Slot 0 tracks isHighlighted, and its value drives progressBar visibility.
			if ((dirtyFlags & 0x301L) != 0)
			{
					ObservableBoolean ViewModelViewHolderIsGone = null;

					if (Item != null)
					{
						ViewModelViewHolderIsGone = Item.isHighlighted();
					}

					updateRegistration(0, ViewModelViewHolderIsGone);


					if (ViewModelViewHolderIsGone != null)
					{
						viewModelViewHolderIsGone = ViewModelViewHolderIsGone.get();
					}
			}
			// Slot 1 tracks isMuted, which later selects the bodyEdit background.
			if ((dirtyFlags & 0x302L) != 0)
			{
					ObservableBoolean ViewModelViewHolderIsLoadingImageProgress = null;

					if (Item != null)
					{
						ViewModelViewHolderIsLoadingImageProgress = Item.isMuted();
					}

					updateRegistration(1, ViewModelViewHolderIsLoadingImageProgress);


					if (ViewModelViewHolderIsLoadingImageProgress != null)
					{
						viewModelViewHolderIsLoadingImageProgress = ViewModelViewHolderIsLoadingImageProgress.get();
					}
				// Records which resource the bodyEdit background needs: 0x800 for the content
				// resource when muted, 0x400 for the title resource otherwise. Example: setting an
				// item with isMuted true gives 0x100 | 0x800, so the 0x2800 block reads
				// getContentResId.
				if ((dirtyFlags & 0x302L) != 0)
				{
					// pick which background resource is read below
					if (viewModelViewHolderIsLoadingImageProgress)
					{
						dirtyFlags |= 0x800L;
					}
					else
					{
						dirtyFlags |= 0x400L;
					}
				}
			}
			// Plain getters with no observable, so they are re-read only when the item changes or
			// on a full refresh. The like and reply counts become the max lengths of the two
			// edits.
			if ((dirtyFlags & 0x300L) != 0)
			{
					if (Item != null)
					{
						nameMaxLength = Item.getLikeCount();
						contentLayoutVisible = Item.getCanHasImage();
						statusTextValue = Item.getCommentIdText();
						commentMaxLength = Item.getReplyCount();
					}
			}
			// Slot 3 tracks isBlocked, which later selects the titleEdit background.
			if ((dirtyFlags & 0x308L) != 0)
			{
					ObservableBoolean ViewModelViewHolderIsClearImageEnable = null;

					if (Item != null)
					{
						ViewModelViewHolderIsClearImageEnable = Item.isBlocked();
					}

					updateRegistration(3, ViewModelViewHolderIsClearImageEnable);


					if (ViewModelViewHolderIsClearImageEnable != null)
					{
						viewModelViewHolderIsClearImageEnable = ViewModelViewHolderIsClearImageEnable.get();
					}
				// Same choice for titleEdit, taken from isBlocked: 0x2000 when it is true, 0x1000
				// when it is false.
				if ((dirtyFlags & 0x308L) != 0)
				{
					// pick which background resource is read below
					if (viewModelViewHolderIsClearImageEnable)
					{
						dirtyFlags |= 0x2000L;
					}
					else
					{
						dirtyFlags |= 0x1000L;
					}
				}
			}
			// Slot 4 reads commentTextField, whose value becomes bodyEdit's text.
			if ((dirtyFlags & 0x310L) != 0)
			{
					ObservableField<String> ViewModelName = null;

					if (Item != null)
					{
						// read viewModel.commentTextField
						ViewModelName = Item.getCommentTextField();
					}

					updateRegistration(4, ViewModelName);


					if (ViewModelName != null)
					{
						// read viewModel.commentTextField.get()
						viewModelName = ViewModelName.get();
					}
			}
			// Slot 5 tracks isImageLoading. overlayLayout gets its value and clearIcon gets the
			// negation.
			if ((dirtyFlags & 0x320L) != 0)
			{
					ObservableBoolean ViewModelViewHolderIsSelected = null;

					if (Item != null)
					{
						// read viewModel.imageLoading
						ViewModelViewHolderIsSelected = Item.isImageLoading();
					}

					updateRegistration(5, ViewModelViewHolderIsSelected);


					if (ViewModelViewHolderIsSelected != null)
					{
						// read viewModel.imageLoading.get()
						getViewModelViewHolderIsSelected = ViewModelViewHolderIsSelected.get();
					}
				// read !viewModel.imageLoading.get()
				viewModelViewHolderIsGetImageEnable = !getViewModelViewHolderIsSelected;
			}
			// Slot 6 reads userNameField, whose value becomes titleEdit's text.
			if ((dirtyFlags & 0x340L) != 0)
			{
					ObservableField<String> ViewModelTitle = null;

					if (Item != null)
					{
						// read viewModel.userNameField
						ViewModelTitle = Item.getUserNameField();
					}

					updateRegistration(6, ViewModelTitle);


					if (ViewModelTitle != null)
					{
						// read viewModel.userNameField.get()
						viewModelTitle = ViewModelTitle.get();
					}
			}
		}
		// Read only when a branch above chose the content resource; otherwise it stays 0.
		int anInt = 0;
		if ((dirtyFlags & 0x2800L) != 0)
		{

				if (Item != null)
				{
					// read viewModel.contentResId
					anInt = Item.getContentResId();
				}
		}
		// Read only when a branch chose the title resource. One pass can read both: muted but not
		// blocked sets 0x800 and 0x1000.
		int getViewModelViewHolderImagePlaceholder = 0;
		if ((dirtyFlags & 0x1400L) != 0)
		{

				if (Item != null)
				{
					// read viewModel.placeholderRes
					getViewModelViewHolderImagePlaceholder = Item.getTitleResId();
				}
		}
		Drawable drawableViewModelViewHolderIsSelectedDrawableViewModelViewHolderIsLoadingImageProgressIconbgenablebgachromaticLay = null;
		if ((dirtyFlags & 0x302L) != 0)
		{
			// isMuted picks one of the two ids read above, and the resulting drawable goes to
			// bodyEdit.
			int viewModelViewHolderIsLoadingImageProgressPlaceHolderResViewModelViewHolderIsLoadingImageProgressPlaceHolderRes7 = viewModelViewHolderIsLoadingImageProgress ? anInt : getViewModelViewHolderImagePlaceholder;
			android.content.Context context5 = getRoot().getContext();
			drawableViewModelViewHolderIsSelectedDrawableViewModelViewHolderIsLoadingImageProgressIconbgenablebgachromaticLay = ResourceUtils.getDrawable(context5,
					viewModelViewHolderIsLoadingImageProgressPlaceHolderResViewModelViewHolderIsLoadingImageProgressPlaceHolderRes7);
		}
		Drawable drawableViewModelViewHolderIsSelectedViewHolderClearImageiconbgenablebgachromaticLay1 = null;
		if ((dirtyFlags & 0x308L) != 0)
		{
			// isBlocked makes the same choice for titleEdit's background.
			int viewModelViewHolderIsClearImageEnableIconViewModelViewHolderIsClearImageEnableDisableIconEnableIcon7 = viewModelViewHolderIsClearImageEnable ? anInt : getViewModelViewHolderImagePlaceholder;
			android.content.Context context1 = getRoot().getContext();
			drawableViewModelViewHolderIsSelectedViewHolderClearImageiconbgenablebgachromaticLay1 = ResourceUtils.getDrawable(context1,
					viewModelViewHolderIsClearImageEnableIconViewModelViewHolderIsClearImageEnableDisableIconEnableIcon7);
		}
		if ((dirtyFlags & 0x308L) != 0)
		{
			BackgroundBindingAdapter.setBackground(this.titleEdit, drawableViewModelViewHolderIsSelectedViewHolderClearImageiconbgenablebgachromaticLay1);
		}
		// Item-only values: the max lengths, the status text and contentLayout visibility from
		// getCanHasImage.
		if ((dirtyFlags & 0x300L) != 0)
		{
			BindingAdapters.setMaxLength(this.titleEdit, nameMaxLength);
			BindingAdapters.setText(this.statusText, statusTextValue);
			ViewBindingAdapters.setVisibleIfTrue(this.contentLayout, contentLayoutVisible);
			BindingAdapters.setMaxLength(this.bodyEdit, commentMaxLength);
		}
		if ((0x340L & dirtyFlags) != 0)
		{
			BindingAdapters.setText(this.titleEdit, viewModelTitle);
		}
		// Runs only on a full refresh, because the watchers, click listeners and outline clipping
		// do not depend on the item.
		if ((0x200L & dirtyFlags) != 0)
		{
			// Installs titleCallback so edits flow back into userNameField; authorCallback is
			// attached to bodyEdit below.
			BindingAdapters.setTextWatcher(this.titleEdit, null, null, null, titleCallback);
			this.contentLayout.setOnClickListener(this.secondClickListener);
			ViewBindings.setClipToOutline(this.imageView, true);
			this.imageView.setOnClickListener(this.firstClickListener);
			BindingAdapters.setTextWatcher(this.bodyEdit, null, null, null, authorCallback);
			ViewBindings.setClipToOutline(this.clearIcon, true);
		}
		if ((0x320L & dirtyFlags) != 0)
		{
			ViewBindingAdapters.setVisibleIfTrue(this.overlayLayout, getViewModelViewHolderIsSelected);
			ViewBindingAdapters.setVisibleIfTrue(this.clearIcon, viewModelViewHolderIsGetImageEnable);
		}
		if ((dirtyFlags & 0x301L) != 0)
		{
			ViewBindingAdapters.setVisibleIfTrue(this.progressBar, viewModelViewHolderIsGone);
		}
		if ((dirtyFlags & 0x302L) != 0)
		{
			BackgroundBindingAdapter.setBackground(this.bodyEdit, drawableViewModelViewHolderIsSelectedDrawableViewModelViewHolderIsLoadingImageProgressIconbgenablebgachromaticLay);
		}
		if ((0x310L & dirtyFlags) != 0)
		{
			BindingAdapters.setText(this.bodyEdit, viewModelName);
		}
		if ((dirtyFlags & 0x304L) != 0)
		{
			// Loads the comment image into clearIcon with the item's callback. With no item, both
			// the image and the callback are null.
			ImageBindingAdapter.setImage(this.clearIcon, viewModelItem, null, null, imageLoadCallback, false, null);
		}
		// The included layout runs its pending bindings at the end of every pass.
		executeBindingsOn(includedLayout);
	}
	@Override
	public final void clickItem(int sourceId, View callbackArg)
	{
		// localize variables for thread safety
		switch(sourceId)
		{
			// Comment tap from contentLayout. Only a null handler skips the call; the item is
			// passed as it is, even when null.
			case 1:
			{
				// presenter
				ChatNovelSocialPostView presenter = this.presenter;
				// viewModel
				CreateChatSocialCommentItemViewModel viewModel = this.editModel;
				// presenter != null
				boolean handlerJavaLangObjectNull = false;


				handlerJavaLangObjectNull = (presenter) != (null);
				if (handlerJavaLangObjectNull)
				{
					presenter.onCommentClick(viewModel);
				}
				break;
			}
			// Comment image tap from imageView, with the same null rules.
			case 2:
			{
				// presenter
				ChatNovelSocialPostView presenter = this.presenter;
				// viewModel
				CreateChatSocialCommentItemViewModel viewModel = this.editModel;
				// presenter != null
				boolean handlerJavaLangObjectNull = false;


				handlerJavaLangObjectNull = (presenter) != (null);
				if (handlerJavaLangObjectNull)
				{
					presenter.onCommentImageClick(viewModel);
				}
				break;
			}
		}
	}
}
