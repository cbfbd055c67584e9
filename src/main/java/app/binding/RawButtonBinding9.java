/*
 * Abstract binding base with one public RawButton. It holds a TitleItem and a ChatNovelSocialView
 * in protected fields, left null for a subclass to set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.readinghistory.ChatNovelSocialView;
import app.articlelist4.TitleItem;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class RawButtonBinding9 extends ViewDataBinding {
    public final RawButton button;
    protected TitleItem mPresenter;
    protected ChatNovelSocialView mViewModel;

    protected RawButtonBinding9(Object obj, View view, int i, RawButton rawButton) {
        super(obj, view, i);
        this.button = rawButton;
    }
}
