/*
 * Abstract data-binding base that keeps the ImageView handed in by a subclass, plus protected
 * presenter and section-listener fields for subclasses to assign; construction only forwards to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.listitem2.LanguageViewModel;
import app.lorvatix.SectionListener;

public abstract class ImageBaseBinding extends ViewDataBinding {
    protected LanguageViewModel presenter;
    protected SectionListener sectionListener;

    public final ImageView imageView;

    protected ImageBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }
}
