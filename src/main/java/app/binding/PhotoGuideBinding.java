/*
 * Abstract binding base for a layout with a constraint guideline and two photo views, plus a
 * MangaPageRowItem variable held in a protected field. The constructor only stores the three views
 * after passing root and field count to ViewDataBinding; nothing here reads or writes the item.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.photoview.PhotoView;

import app.items.MangaPageRowItem;

public abstract class PhotoGuideBinding extends ViewDataBinding {

	@NonNull
	public final Guideline guideline;
	@NonNull
	public final PhotoView firstPhotoView;
	@NonNull
	public final PhotoView secondPhotoView;
	protected MangaPageRowItem viewModel;

	protected PhotoGuideBinding(Object bindingComponent,
	                            View root,
	                            int localFieldCount,
	                            Guideline guideline,
	                            PhotoView firstPhotoView,
	                            PhotoView secondPhotoView) {
		super(bindingComponent, root, localFieldCount);
		this.guideline = guideline;
		this.firstPhotoView = firstPhotoView;
		this.secondPhotoView = secondPhotoView;
	}
}
