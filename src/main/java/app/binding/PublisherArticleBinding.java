/*
 * Binds a reading-history row: a MyHistoryAdapterItem supplies texts, the cover image, visibility
 * and style values, and a DetailModel receives clicks and long clicks on the root. Seven observed
 * sources (three StateFlows, two ObservableFields, two ObservableBooleans) each set one dirty bit
 * through onFieldChange; setHandler sets 0x80, setViewModel 0x100 and invalidateAll 0x200.
 * executeBindings takes and clears the flags, re-registers and reads only the sources whose bits
 * are set, then pushes the values into the views. A nested binding for an included layout is
 * rebound at the end of each pass.
 */
package app.binding;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import app.articlelist4.MyHistoryAdapterItem;
import kotlinx.coroutines.flow.StateFlow;
import app.readinghistory.DetailModel;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import widget.ArticleInfo;
import bindingadapters.CompoundButtonAdapters;
import bindingadapters.TextViewAdapters;
import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.FixRatioShapeableImageView;
import app.model3.ImageItem;
import app.binding.adapters.ImageBindingAdapter;
import app.util.ViewBindingUtils;

/**
 * Implements both indexed listener interfaces so the two listeners built in the constructor call
 * back into clickItem and onIndexedLongClick.
 */
public class PublisherArticleBinding extends ArticleCardBinding6 implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewIds;

	static {
		// The table size 13 matches the binding slots; slot 10, the frame container, includes
		// block_publisher_article_item as slot 11, which becomes includedBinding.
		includedLayouts = new ViewDataBinding.IncludedLayouts(13);
		includedLayouts.setIncludes(10, new String[] { "block_publisher_article_item" }, new int[] { 11 }, new int[] { R.layout.block_publisher_article_item });
		viewIds = new SparseIntArray();
		// The view with id title_guideline fills slot 12, which the constructor passes to the
		// superclass.
		viewIds.put(R.id.title_guideline, 12);
	}

	@NonNull
	private final ConstraintLayout constraintRoot;
	@NonNull
	private final FrameLayout frameContainer;
	@NonNull
	private final AbstractDualTextBinding includedBinding;
	@NonNull
	private final View.OnClickListener clickListener;
	@NonNull
	private final View.OnLongClickListener longClickListener;
	// One bit per observed field or variable; 0x200 requests a full rebind
	private long dirtyFlags;

	public PublisherArticleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings fills a 13-element array from the root using the include table and id map;
		// the private constructor then unpacks it slot by slot.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIds));
	}

	private PublisherArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 7 is the number of observed slots, 0 to 6, used by onFieldChange and the registration
		// calls in executeBindings.
		super(bindingComponent,
			  root,
			  7,
			  (ConstraintLayout) bindings[2],
			  (TextView) bindings[6],
			  (LinearLayout) bindings[8],
			  (TextView) bindings[9],
			  (TextView) bindings[7],
			  (TextView) bindings[12],
			  (FixRatioShapeableImageView) bindings[3],
			  (TextView) bindings[4],
			  (CheckBox) bindings[1],
			  (TextView) bindings[5]);
		// All bits set keeps the binding pending until invalidateAll at the end of the constructor
		// narrows the flags to 0x200.
		dirtyFlags = -1L;
		rootLayout.setTag(null);
		titleText.setTag(null);
		infoLayout.setTag(null);
		dateText.setTag(null);
		authorText.setTag(null);
		coverImage.setTag(null);
		tagText.setTag(null);
		constraintRoot = (ConstraintLayout) bindings[0];
		constraintRoot.setTag(null);
		frameContainer = (FrameLayout) bindings[10];
		frameContainer.setTag(null);
		includedBinding = (AbstractDualTextBinding) bindings[11];
		// Marking the included binding as contained routes its rebind requests through this
		// binding.
		setContainedBinding(includedBinding);
		bookmarkCheckBox.setTag(null);
		statusText.setTag(null);
		setRootTag(root);
		// The ids 1 and 2 come back as the flag argument of clickItem and onIndexedLongClick,
		// which ignore it.
		clickListener = new IndexedClickListener(this, 1);
		longClickListener = new IndexedLongClickListener(this, 2);
		invalidateAll();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot a source was registered under in executeBindings, and slot n
		// sets dirty bit 1 << n; for example slot 5, the article-info flow, sets 0x20.
		switch (localFieldId) {
			case 0:
				return onChangeVisible((StateFlow<Boolean>) object, fieldId);
			case 1:
				return onChangeItems((ObservableField<ImageItem>) object, fieldId);
			case 2:
				return onChangeChecked((ObservableBoolean) object, fieldId);
			case 3:
				return onChangeTitle((ObservableField<String>) object, fieldId);
			case 4:
				return onChangeSelected((StateFlow<Boolean>) object, fieldId);
			case 5:
				return onChangeArticle((StateFlow<ArticleInfo>) object, fieldId);
			case 6:
				return onChangeEnabled((ObservableBoolean) object, fieldId);
		}
		return false;
	}

	/**
	 * Like every onChange handler here, reacts only to BR._all, sets its slot's bit under the lock
	 * and returns true so a rebind is scheduled; any other field id returns false and leaves the
	 * flags unchanged.
	 */
	private boolean onChangeArticle(StateFlow<ArticleInfo> object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeItems(ObservableField<ImageItem> object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeSelected(StateFlow<Boolean> object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeVisible(StateFlow<Boolean> object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeChecked(ObservableBoolean object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeEnabled(ObservableBoolean object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTitle(ObservableField<String> object, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 8L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Taking and clearing the flags under the lock means a change arriving while views are
		// updated sets fresh bits for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// Read once into a local so every step of this pass works on the same item.
		MyHistoryAdapterItem secondaryModel = this.secondaryModel;

		int viewCoverLayoutResId = 0;
		String articleId = null;
		Spanned statusText = null;
		ArticleInfo articleInfo = null;
		boolean viewCoverHasCover = false;
		boolean viewCoverEnabled = false;
		boolean viewCoverPinned = false;
		float viewCoverBorderWidth = 0;
		ImageItem primaryIcon = null;
		Boolean activeFlow = null;
		float viewCoverRadius = 0;
		boolean articleSelectedState = false;
		String dateText_str = null;
		String titleText_str = null;
		float viewCoverAlpha = 0;
		Boolean enabledFlow = null;
		boolean expandedState = false;

		// 0x37f gathers the seven slot bits plus the model and full-rebind bits; when only the
		// handler bit 0x80 is set, nothing is re-read.
		if ((dirtyFlags & 0x37fL) != 0) {

			// Each inner check pairs one slot's bits with 0x300, so a new model or full rebind
			// re-registers every source; 0x303 covers slots 0 and 1, so a change in either
			// re-reads both the flow and the cover field.
			if ((dirtyFlags & 0x303L) != 0) {
				StateFlow<Boolean> viewCover = ((secondaryModel != null) ? secondaryModel.getInternetSavingModeFlow() : null);
				// With a null model this clears any old registration for slot 0 and the flow value
				// stays null.
				ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewCover);
				activeFlow = ((viewCover != null) ? viewCover.getValue() : null);
				ObservableField<ImageItem> viewCoverPrimaryIcon = ((secondaryModel != null) ? secondaryModel.getCoverObservable() : null);
				updateRegistration(1, viewCoverPrimaryIcon);
				primaryIcon = ((viewCoverPrimaryIcon != null) ? viewCoverPrimaryIcon.get() : null);
			}
			if ((dirtyFlags & 0x308L) != 0) {
				ObservableField<String> viewCoverDateText = ((secondaryModel != null) ? secondaryModel.getDateText() : null);
				updateRegistration(3, viewCoverDateText);
				dateText_str = ((viewCoverDateText != null) ? viewCoverDateText.get() : null);
			}
			if ((dirtyFlags & 0x310L) != 0) {
				StateFlow<Boolean> viewCoverEditableFlow = ((secondaryModel != null) ? secondaryModel.isBlockedFlow() : null);
				ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewCoverEditableFlow);
				enabledFlow = ((viewCoverEditableFlow != null) ? viewCoverEditableFlow.getValue() : null);
				// safeUnbox turns a null flow value into false, so the root is enabled when the
				// flow is missing or false and disabled only when it is true.
				viewCoverEnabled = !ViewDataBinding.safeUnbox(enabledFlow);
			}
			if ((dirtyFlags & 0x304L) != 0) {
				ObservableBoolean viewCoverSelectedState = ((secondaryModel != null) ? secondaryModel.getSelectedState() : null);
				updateRegistration(2, viewCoverSelectedState);
				// A missing ObservableBoolean reads as false.
				articleSelectedState = ((viewCoverSelectedState != null) ? viewCoverSelectedState.get() : false);
			}
			if ((dirtyFlags & 0x320L) != 0) {
				StateFlow<ArticleInfo> viewCoverArticleInfoFlow = ((secondaryModel != null) ? secondaryModel.getArticleInfoFlow() : null);
				ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewCoverArticleInfoFlow);
				articleInfo = ((viewCoverArticleInfoFlow != null) ? viewCoverArticleInfoFlow.getValue() : null);
			}
			if ((dirtyFlags & 0x340L) != 0) {
				ObservableBoolean viewCoverExpandedState = ((secondaryModel != null) ? secondaryModel.getExpandedState() : null);
				updateRegistration(6, viewCoverExpandedState);
				expandedState = ((viewCoverExpandedState != null) ? viewCoverExpandedState.get() : false);
			}
		}
		// These plain getters are not observed, so their values refresh only on a new model or
		// full rebind; with a null model they keep their defaults of 0, null and false.
		if ((dirtyFlags & 0x300L) != 0) {

			boolean viewCoverPinnedValue = false;
			if (secondaryModel != null) {
				viewCoverLayoutResId = secondaryModel.getLayoutResId();
				statusText = secondaryModel.getSpannedTitle();
				viewCoverPinnedValue = secondaryModel.isPinnedValue();
				viewCoverHasCover = secondaryModel.hasCover();
				viewCoverAlpha = secondaryModel.getAlphaValue();
				articleId = secondaryModel.getArticleId();
				titleText_str = secondaryModel.getTitle2();
				viewCoverBorderWidth = secondaryModel.getLeftMargin();
				viewCoverRadius = secondaryModel.getRightMargin();
			}
			// Inverted, so with a null model or an unpinned item viewCoverPinned is true and the
			// tag text is shown.
			viewCoverPinned = !viewCoverPinnedValue;
		}
		if ((dirtyFlags & 0x310L) != 0) {
			ViewBindingUtils.setEnabledState(this.rootLayout, viewCoverEnabled);
			ViewBindingUtils.setVisible(this.frameContainer, enabledFlow);
		}
		if ((dirtyFlags & 0x300L) != 0) {
			TextViewAdapters.setText(this.titleText, titleText_str);
			ViewBindingUtils.setVisible(this.infoLayout, viewCoverHasCover);
			TextViewAdapters.setText(this.dateText, articleId);
			ViewBindingUtils.setCornerRadius(this.coverImage, viewCoverRadius);
			this.coverImage.setAlpha(viewCoverAlpha);
			this.coverImage.setStrokeWidth(viewCoverBorderWidth);
			ViewBindingUtils.setVisible(this.tagText, viewCoverPinned);
			ImageBindingAdapter.setButtonDrawableRes(this.bookmarkCheckBox, viewCoverLayoutResId);
			TextViewAdapters.setText(this.statusText, statusText);
		}
		if ((dirtyFlags & 0x308L) != 0) {
			TextViewAdapters.setText(this.authorText, dateText_str);
		}
		if ((dirtyFlags & 0x303L) != 0) {
			// The cover depends on both the image item from slot 1 and the flow value from slot 0,
			// so it is redrawn when either bit is set.
			ImageBindingAdapter.setImage(this.coverImage, primaryIcon, null, null, null, false, activeFlow);
		}
		// Listeners are attached only on a full rebind; setViewModel does not reattach them, since
		// the click methods read the current fields when the click arrives.
		if ((dirtyFlags & 0x200L) != 0) {
			this.constraintRoot.setOnClickListener(this.clickListener);
			this.constraintRoot.setOnLongClickListener(this.longClickListener);
		}
		if ((dirtyFlags & 0x320L) != 0) {
			// The included binding receives the article info here, and its own view updates run in
			// executeBindingsOn below.
			this.includedBinding.setFirstState(articleInfo);
		}
		if ((dirtyFlags & 0x340L) != 0) {
			CompoundButtonAdapters.setChecked(this.bookmarkCheckBox, expandedState);
		}
		if ((dirtyFlags & 0x304L) != 0) {
			ViewBindingUtils.setVisible(this.bookmarkCheckBox, articleSelectedState);
		}
		// Runs the included binding's pending updates within this same pass, after this binding's
		// views.
		executeBindingsOn(this.includedBinding);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		// Pending work in the included binding counts as pending here, even when this binding's
		// flags are all clear.
		if (includedBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		// Replaces rather than ORs the flags, and also invalidates the included binding, so both
		// redo everything on the next pass.
		synchronized (this) {
			dirtyFlags = 0x200L;
		}
		includedBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		boolean variableSet = true;
		// 69 and 135 are the only ids accepted, matching the ids the setters pass to
		// notifyPropertyChanged; any other id returns false.
		if (69 == variableId) {
			setHandler((DetailModel) object);
		} else if (135 == variableId) {
			setViewModel((MyHistoryAdapterItem) object);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Bit 0x80 is tested by no mask in executeBindings, so no view is updated; the handler is read
	 * only when a click arrives.
	 */
	public void setHandler(@Nullable DetailModel Handler) {
		this.primaryModel = Handler;
		synchronized (this) {
			dirtyFlags |= 0x80L;
		}
		notifyPropertyChanged(69);
		super.requestRebind();
	}

	/**
	 * Bit 0x100 is part of every mask in executeBindings except the 0x200 listener step, so all
	 * model-derived values are re-read and the seven sources re-registered against the new item.
	 */
	public void setViewModel(@Nullable MyHistoryAdapterItem ViewModel) {
		this.secondaryModel = ViewModel;
		synchronized (this) {
			dirtyFlags |= 0x100L;
		}
		notifyPropertyChanged(135);
		super.requestRebind();
	}

	@Override
	public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		includedBinding.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final void clickItem(int flag, View view) {
		DetailModel handler = this.primaryModel;
		MyHistoryAdapterItem viewModel = this.secondaryModel;

		// With no handler the click does nothing; otherwise the current item, possibly null, is
		// passed on.
		if (handler != null) {
			handler.onClick(viewModel);
		}
	}

	@Override
	public final boolean onIndexedLongClick(int flag, View view) {
		DetailModel handler = this.primaryModel;
		MyHistoryAdapterItem viewModel = this.secondaryModel;
		// Without a handler the long click returns false and is not consumed.
		return (handler != null) ? handler.onLongClick(viewModel) : false;
	}
}
