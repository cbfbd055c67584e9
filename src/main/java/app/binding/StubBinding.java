/*
 * Binds a linear container that holds a view stub and has no variables of its own. setVariable
 * accepts every id and ignores the value. executeBindings only clears the dirty flag and runs
 * pending bindings of any layout the stub has inflated. The stub proxy is told this binding
 * contains it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.dorvoza.readawrite.R;

public class StubBinding extends IncludeContainerBinding {
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	private long dirtyFlags = -1L;

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object value) {
		return true;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0L;
		}

		// getBinding is null until the stub has been inflated, so nothing runs before then.
		if (this.includedLayout.getBinding() != null) {
			ViewDataBinding.executeBindingsOn(this.includedLayout.getBinding());
		}
	}

	public boolean hasPendingBindings() {
		synchronized(this) {
			if (this.dirtyFlags != 0L) return true;
			return false;
		}
	}

	public void invalidateAll() {
		synchronized(this) {
			this.dirtyFlags = 1L;
		}

		this.requestRebind();
	}

	public StubBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
	}

	private StubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The stub sits at index 1 because of the id map filled in the static block; index 0 is
		// the container.
		super(bindingComponent, root, 0, new ViewStubProxy((ViewStub) bindings[1]),
		        (LinearLayout) bindings[0]);
		this.includedLayout.setContainingBinding(this);
		this.container.setTag((Object) null);
		this.setRootTag(root);
		this.invalidateAll();
	}

	static {
		// Maps the stub's resource id to binding index 1, so mapBindings places the ViewStub there
		// even though it carries no binding tag.
		sViewsWithIds.put(R.id.removeGlobalLayoutFrame, 1);
	}
}
