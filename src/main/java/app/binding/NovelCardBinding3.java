/*
 * Binds a category card to a CategoryItemViewModel and an ArticleInPromoteViewModel. The item's
 * categoryName sets the title text and its textColor sets the title color. Its iconDrawable fills
 * checkIcon and decides whether checkIcon or the avatar and icon images are visible. A tap on
 * contentLayout calls reloadIfEmpty on the article view model. Setters and observable callbacks
 * only set dirtyFlags bits and request a rebind; executeBindings snapshots and clears them under
 * the lock and refreshes only the affected views through observable slots 0 to 2.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.R;

import format.BindingAdapters;
import format.ImageDrawableAdapter;
import binding.ViewBindings;
import app.ui.listener.IndexedClickListener;
import ui.store.promote.ArticleInPromoteViewModel;
import ui.store.promote.CategoryItemViewModel;

public class NovelCardBinding3 extends ChatNovelBaseBinding6 implements IndexedClickListener.ClickHandler
{
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	private static final SparseIntArray VIEW_IDS;

	static
	{
		VIEW_IDS = new SparseIntArray();
		// The Barrier at index 6 is found by its id rather than by a tag, so the constructor gives
		// it no setTag(null).
		VIEW_IDS.put(R.id.brabeRio_rootLayout,                     6);
	}

	/**
	 * Bits are 0x1 for title, 0x2 for icon, 0x4 for the text color observable, 0x8 for a presenter
	 * set, 0x10 for an item set and 0x20 for a full rebind. The value -1 lasts only until the
	 * constructor's invalidateAll.
	 */
	private long dirtyFlags = -1;
	@NonNull
	private final RelativeLayout rootLayout;
	@Nullable
	private final View.OnClickListener clickListener;

	public NovelCardBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
	{
		// The seven slots are rootLayout 0, contentLayout 1, titleText 2, checkIcon 3, avatarImage
		// 4, iconImage 5 and the Barrier 6.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
	}

	private NovelCardBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings)
	{
		// 3 is the number of observable slots that updateRegistration uses in executeBindings.
		super(bindingComponent, root, 3
				, (ShapeableImageView) bindings[4]
				, (ImageView) bindings[5]
				, (ConstraintLayout) bindings[1]
				, (TextView) bindings[2]
				, (ImageView) bindings[3]
				, (Barrier) bindings[6]
		);
		// Clearing the tags that mapBindings used to find these views leaves them free for other
		// use.
		this.avatarImage.setTag(null);
		this.iconImage.setTag(null);
		this.contentLayout.setTag(null);
		this.titleText.setTag(null);
		this.checkIcon.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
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
			// 0x20 is in every executeBindings mask, so this forces the title, the icon, the color
			// and the click listener to be set again.
			dirtyFlags = 0x20L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
	{
		switch (localFieldId)
		{
		case 0:
			return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
		case 1:
			return onChangeViewModelIcon((ObservableField<Drawable>) object, fieldId);
		case 2:
			// Slot 2 is registered with the observable returned by the item's getTextColor().
			return onChangeViewModelCount((ObservableInt) object, fieldId);
		}
		return false;
	}
	private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId)
	{
		// Only fieldId 0, the whole-value change that ObservableField.set reports, marks the title
		// dirty; returning true lets the base class schedule a rebind.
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
	private boolean onChangeViewModelIcon(ObservableField<Drawable> ViewModelIcon, int fieldId)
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
	private boolean onChangeViewModelCount(ObservableInt ViewModelCount, int fieldId)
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

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)
	{
		boolean variableSet = true;
		// Any other id returns false, so the caller can tell that the variable is not part of this
		// layout.
		if (85 == variableId)
		{
			setPresenter((ArticleInPromoteViewModel) variable);
		}
		else if (135 == variableId)
		{
			setItem((CategoryItemViewModel) variable);
		}
		else
		{
			variableSet = false;
		}
		return variableSet;
	}

	public void setPresenter(@Nullable ArticleInPromoteViewModel Presenter)
	{
		this.articleViewModel = Presenter;
		synchronized (this)
		{
			// 0x8 appears in no executeBindings mask, so swapping the presenter changes no view;
			// clickItem reads it when the card is tapped.
			dirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(85);
		super.requestRebind();
	}

	public void setItem(@Nullable CategoryItemViewModel Item)
	{
		this.categoryViewModel = Item;
		synchronized (this)
		{
			// 0x10 is in the 0x31, 0x32 and 0x34 masks, so a new item re-reads all three
			// observables, but the click listener is not reset.
			dirtyFlags |= 0x10L;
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
			// Taking and zeroing the bits under the lock keeps changes that arrive during binding
			// for the next pass instead of losing them.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		CategoryItemViewModel Item = categoryViewModel;
		String viewModelTitle = null;
		boolean viewModelIconNull = false;
		int viewModelCountGet = 0;
		boolean checkIconViewModelIconNull = false;
		Drawable viewModelIcon = null;

		if ((dirtyFlags & 0x37L) != 0)
		{
			if ((dirtyFlags & 0x31L) != 0)
			{
				ObservableField<String> ViewModelTitle = null;

					if (Item != null)
					{
						// read viewModel.categoryName
						ViewModelTitle = Item.getCategoryName();
					}

				// Registers the current title observable, or clears slot 0 when there is no item,
				// so an earlier item's changes no longer mark this binding dirty.
				updateRegistration(0, ViewModelTitle);


					if (ViewModelTitle != null)
					{
						// read viewModel.categoryName.get()
						viewModelTitle = ViewModelTitle.get();
					}
			}
			if ((dirtyFlags & 0x32L) != 0)
			{
				ObservableField<Drawable> ViewModelIcon = null;

					if (Item != null)
					{
						// read viewModel.iconDrawable
						ViewModelIcon = Item.getIconDrawable();
					}

				updateRegistration(1, ViewModelIcon);


					if (ViewModelIcon != null)
					{
						// read viewModel.iconDrawable.get()
						viewModelIcon = ViewModelIcon.get();
					}
				// read viewModel.iconDrawable != null
				viewModelIconNull = (viewModelIcon) != (null);
				// read !(viewModel.iconDrawable != null)
				checkIconViewModelIconNull = !viewModelIconNull;
			}
			if ((dirtyFlags & 0x34L) != 0)
			{
				ObservableInt ViewModelCount = null;

					if (Item != null)
					{
						// read viewModel.textColor
						ViewModelCount = Item.getTextColor();
					}

				updateRegistration(2, ViewModelCount);


					if (ViewModelCount != null)
					{
						// read viewModel.textColor.get()
						viewModelCountGet = ViewModelCount.get();
					}
			}
		}


		// Example: a non-null icon gives viewModelIconNull true and checkIconViewModelIconNull
		// false, so checkIcon is shown with the drawable while avatarImage and iconImage are not;
		// a null icon, or no item, does the reverse.
		if ((0x32L & dirtyFlags) != 0)
		{
			ViewBindingAdapters.setVisibleIfTrue(this.avatarImage, checkIconViewModelIconNull);
			ViewBindingAdapters.setVisibleIfTrue(this.iconImage, checkIconViewModelIconNull);
			ImageDrawableAdapter.setImageDrawable(this.checkIcon, viewModelIcon);
			ViewBindingAdapters.setVisibleIfTrue(this.checkIcon, viewModelIconNull);
		}
		// Runs only when bit 0x20 is set, which is the constructor pass and any later
		// invalidateAll.
		if ((dirtyFlags & 0x20L) != 0)
		{

			this.contentLayout.setOnClickListener(this.clickListener);
		}
		if ((dirtyFlags & 0x31L) != 0)
		{
			// A missing item or observable passes null as the text.
			BindingAdapters.setText(this.titleText, viewModelTitle);
		}
		if ((dirtyFlags & 0x34L) != 0)
		{
			// With no item the color is 0, a fully transparent color.
			this.titleText.setTextColor(viewModelCountGet);
		}
	}
	@Override
	public final void clickItem(int sourceId, View callbackArg)
	{
		// localize variables for thread safety
		// articleViewModel
		ArticleInPromoteViewModel stateViewModel = this.articleViewModel;
		// articleViewModel != null
		boolean articleViewModelJavaLangObjectNull = false;


		articleViewModelJavaLangObjectNull = (stateViewModel) != (null);
		if (articleViewModelJavaLangObjectNull)
		{
			// Only the article view model is called; the category item, sourceId and the clicked
			// view play no part.
			stateViewModel.reloadIfEmpty();
		}
	}
}
