/*
 * Abstract binding base for a layout with a guideline and a left and a right photo view, all set
 * once in the constructor, plus one row view model variable for subclasses.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.items.MangaPageRowItem;
import com.dorvoza.readawrite.ui.view.photoview.PhotoView;

public abstract class PhotoPagerBinding extends ViewDataBinding {

    // views
    public final Guideline guideline;
    public final PhotoView leftPhoto;
    public final PhotoView rightPhoto;
    // variables
    protected MangaPageRowItem mViewModel;

    protected PhotoPagerBinding(Object bindingComponent, View root, int localFieldId, Guideline guideline, PhotoView leftPhoto, PhotoView rightPhoto) {
        super(bindingComponent, root, localFieldId);

        this.guideline = guideline;
        this.leftPhoto = leftPhoto;
        this.rightPhoto = rightPhoto;
    }
}
