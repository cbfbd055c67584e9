/*
 * Abstract binding base for a toolbar layout. It holds the toolbar, left, center and right
 * containers, and title and subtitle texts. It also holds an editor view model that subclasses set
 * through the abstract setter and callers read back through the getter.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.briderix.YourNameFragmentView;
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
    public final FrameLayout leftContainer;
    public final LinearLayout centerContainer;
    public final FrameLayout rightContainer;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final TextView subtitleText;
    protected CreateNovelViewModel editorViewModel;
    /**
     * sectionState has no accessor here, so only subclasses read or write it.
     */
    protected YourNameFragmentView sectionState;

    protected ToolbarLayoutBinding(Object obj, View view, int i, FrameLayout frameLayout, LinearLayout linearLayout, FrameLayout frameLayout2, TextView textView, Toolbar toolbar2, TextView textView2) {
        super(obj, view, i);
        this.leftContainer = frameLayout;
        this.centerContainer = linearLayout;
        this.rightContainer = frameLayout2;
        this.titleText = textView;
        this.toolbar = toolbar2;
        this.subtitleText = textView2;
    }

    public abstract void setEditorViewModel(CreateNovelViewModel CreateNovelViewModel);

    public CreateNovelViewModel getEditorViewModel() {
        return editorViewModel;
    }
}
