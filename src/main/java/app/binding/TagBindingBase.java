/*
 * Abstract data-binding base that exposes one ImageView and one TextView and keeps a TagViewModel
 * for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;

public abstract class TagBindingBase extends ViewDataBinding {
    public final ImageView imageView;
    public final TextView textView;
    protected TagViewModel viewModel;

    protected TagBindingBase(Object object, View view, int n, ImageView imageView, TextView textView) {
        super(object, view, n);
        this.imageView = imageView;
        this.textView = textView;
    }
}
