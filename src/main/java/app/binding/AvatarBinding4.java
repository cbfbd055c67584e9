/*
 * Binds a single string to an image inside a relative-layout container. setVariable or setText
 * store the string, set a dirty bit and request a rebind. executeBindings later reads and clears
 * the bits under the instance lock, then passes the string to the image loader. The constructor
 * maps the two views, clears their tags and calls invalidateAll, so the first pass loads the
 * image.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

import app.binding.adapters.ViewBindingAdapters;

public class AvatarBinding4 extends AbstractTextImageBinding {
	@NonNull
	private final RelativeLayout container;

	/**
	 * Bit 1 marks a new text value and bit 2 a full invalidation. The constructor overwrites this
	 * starting value through invalidateAll.
	 */
	private long dirtyFlags = -1L;

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		boolean handled = false;
		// Only variable id 47 is accepted. Any other id leaves the value unused and returns false.
		if (47 == variableId) {
			this.setText((String) value);
			handled = true;
		}

		return handled;
	}

	@Override
	public void setText(@Nullable String text) {
		this.text = text;
		synchronized(this) {
			this.dirtyFlags = dirtyFlags | 1L;
		}
		notifyPropertyChanged(47);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		String text = this.text;
		// Mask 3 covers both bits, so either setText (bit 1) or invalidateAll (bit 2) reloads the
		// image. With flags 0, nothing is touched.
		if ((dirtyFlags & 3L) != 0) {
			ViewBindingAdapters.loadImageWithPlaceholder(this.imageView, text, 0, null);
		}
	}

	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}

		return false;
	}

	public void invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 2L;
		}

		this.requestRebind();
	}

	public AvatarBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// mapBindings is asked for two views: index 0 is the root container and index 1 is the
		// image passed to the superclass.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private AvatarBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0, (ShapeableImageView) bindings[1]);
		this.imageView.setTag((Object) null);
		this.container = (RelativeLayout) bindings[0];
		this.container.setTag((Object) null);
		this.setRootTag(root);
		// Sets dirtyFlags to 2, so the first executeBindings pass loads the image even if setText
		// is never called.
		this.invalidateAll();
	}
}
