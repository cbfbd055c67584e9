/*
 * Abstract data-binding holder for an author row. It keeps final references to the avatar and
 * badge images, the name and subtitle texts and their RelativeLayout container, and two bound
 * variables that subclasses fill in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.author.AuthorItem;

import com.dorvoza.readawrite.ui.writing.myauthor.MyAuthorViewModel;

public abstract class AuthorBadgeBinding extends ViewDataBinding {
    public final ImageView avatar;
    public final ImageView badge;
    public final RelativeLayout container;
    protected MyAuthorViewModel author;
    public final TextView name;
    public final TextView subtitle;
    protected AuthorItem viewModel;

    /**
     * The parameter order differs from the field order: the first TextView becomes name and the
     * RelativeLayout becomes container, so callers must pass views in this sequence.
     */
    protected AuthorBadgeBinding(Object obj, View view, int localFieldCount, ImageView imageView, ImageView badge, TextView textView, RelativeLayout relativeLayout, TextView subtitle) {
        super(obj, view, localFieldCount);
        this.avatar = imageView;
        this.badge = badge;
        this.name = textView;
        this.container = relativeLayout;
        this.subtitle = subtitle;
    }
}
