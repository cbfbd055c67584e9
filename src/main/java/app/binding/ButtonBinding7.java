/*
 * Binds one TextView to a TapToRetryItem and a BasePresenter. The item's placeholderColor sets the
 * text color, its placeholderImage sets the background, and a click calls the presenter's
 * onRetryClick. Setters and observable callbacks only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the view
 * properties whose bits are set. The two observables sit in local slots 0 and 1, and their changes
 * come back through onFieldChange.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import format.BackgroundBindingAdapter;
import app.binding.adapters.BasePresenter;
import app.model3.TapToRetryItem;
import app.ui.listener.IndexedClickListener;

public class ButtonBinding7 extends BaseContentBinding implements IndexedClickListener.ClickHandler
{
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	private static final SparseIntArray VIEW_IDS = null;

	/**
	 * Bits are 0x1 for the color observable, 0x2 for the image observable, 0x4 for a presenter
	 * set, 0x8 for an item set and 0x10 for a full rebind. The starting value of all bits lasts
	 * only until the constructor's invalidateAll.
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final TextView titleText;
	@Nullable
	private final View.OnClickListener clickListener;



	public ButtonBinding7(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// Maps one tagged view, the TextView at index 0, with no includes and no lookups by id.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, INCLUDES, VIEW_IDS));
	}

	private ButtonBinding7(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings)
	{
		super(bindingComponent, root, 2
		);
		this.titleText = (TextView) bindings[0];
		this.titleText.setTag(null);
		setRootTag(root);
		// listeners
		this.clickListener = new IndexedClickListener(this, 1);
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
		return false;
	}

	@Override
	public void invalidateAll()
	{
		synchronized (this)
		{
			// 0x10 is part of every mask in executeBindings, so the next pass sets the color, the
			// background and the click listener again.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch (localFieldId)
		{
		case 0:
			return onChangeViewModelCount((ObservableInt) object, fieldId);
		case 1:
			return onChangeViewModelPlaceholderImage((ObservableField<Drawable>) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId)
	{
		// fieldId 0 is the whole-value change that ObservableInt.set reports; returning true makes
		// the base class schedule a rebind.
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
	private boolean onChangeViewModelPlaceholderImage(ObservableField<Drawable> ViewModelPlaceholderImage, int fieldId)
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

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		if (69 == variableId)
		{
			setPresenter((BasePresenter) variable);
		}
		else if (135 == variableId)
		{
			setItem((TapToRetryItem) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setPresenter(@Nullable BasePresenter Presenter)
	{
		this.presenter = Presenter;
		synchronized (this)
		{
			// 0x4 is in no executeBindings mask, so a new presenter changes no view; clickItem
			// reads it at click time.
			dirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(69);
		super.requestRebind();
	}

	@Override
	public void setItem(@Nullable TapToRetryItem Item)
	{
		this.item = Item;
		synchronized (this)
		{
			// 0x8 is in both the 0x19 and 0x1a masks, so a new item re-reads both of its
			// observables but leaves the click listener alone.
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(135);
		super.requestRebind();
	}

	@Override
	protected void executeBindings()
	{
		long dirtyFlags = 0;
		synchronized (this)
		{
			// Copying and zeroing under the lock means a change that arrives while views are being
			// updated sets fresh bits for the next pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		TapToRetryItem Item = item;
		ObservableInt ViewModelCount = null;
		int viewModelCountGet = 0;
		ObservableField<Drawable> ViewModelPlaceholderImage = null;
		Drawable viewModelPlaceholderImage = null;

		if ((dirtyFlags & 0x1bL) != 0)
		{
			if ((dirtyFlags & 0x19L) != 0)
			{

					if (Item != null)
					{
						// read viewModel.placeholderColor
						ViewModelCount = Item.placeholderColor;
					}

				// Registering the current observable, or null when there is no item, stops an
				// earlier item's observable from triggering rebinds.
				updateRegistration(0, ViewModelCount);


					if (ViewModelCount != null)
					{
						// read viewModel.placeholderColor.get()
						viewModelCountGet = ViewModelCount.get();
					}
			}
			if ((dirtyFlags & 0x1aL) != 0)
			{

					if (Item != null)
					{
						// read viewModel.placeholderImage
						ViewModelPlaceholderImage = Item.placeholderImage;
					}

				updateRegistration(1, ViewModelPlaceholderImage);


					if (ViewModelPlaceholderImage != null)
					{
						// read viewModel.placeholderImage.get()
						viewModelPlaceholderImage = ViewModelPlaceholderImage.get();
					}
			}
		}


		if ((0x1aL & dirtyFlags) != 0)
		{
			// Example: if only the image changed, dirtyFlags is 0x2, so this branch runs and the
			// color and listener branches are skipped.
			BackgroundBindingAdapter.setBackground(this.titleText, viewModelPlaceholderImage);
		}
		if ((0x10L & dirtyFlags) != 0)
		{

			this.titleText.setOnClickListener(this.clickListener);
		}
		if ((0x19L & dirtyFlags) != 0)
		{

			// With no item or a null observable the value stays 0, which is a fully transparent
			// color.
			this.titleText.setTextColor(viewModelCountGet);
		}
	}
	@Override
	public final void clickItem(int sourceId, View callbackArg)
	{
		// localize variables for thread safety
		// presenter
		BasePresenter presenter = this.presenter;
		// presenter != null
		boolean handlerJavaLangObjectNull = false;


		handlerJavaLangObjectNull = (presenter) != (null);
		if (handlerJavaLangObjectNull)
		{
			// With no presenter set a click does nothing, and neither sourceId nor the clicked
			// view is consulted.
			presenter.onRetryClick();
		}
	}
}
