/*
 * Abstract binding base for a layout holding one RecyclerView, declaring two protected variables,
 * a FanFicGridItem and a GroupClickListener; the constructor only stores the view after passing
 * root and field count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.store.articlecard.FanFicGridItem;
import topchart.callback.GroupClickListener;

public abstract class RecyclerBinding4 extends ViewDataBinding {

	@NonNull
	public final RecyclerView recyclerView;
	protected FanFicGridItem listViewModel;
	protected GroupClickListener itemViewModel;

	protected RecyclerBinding4(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
		super(bindingComponent, root, localFieldCount);
		this.recyclerView = recyclerView;
	}
}
