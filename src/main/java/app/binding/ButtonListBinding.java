/*
 * Abstract data-binding base that keeps a layout's root LinearLayout, a RecyclerView and two
 * RawButtons as final fields set once in the constructor. It also has protected ArticleRemover and
 * ItemSelectionListener fields with no setters here, so subclasses own how those models are filled
 * and used.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.articlelist.ItemSelectionListener;
import app.addtomylist.ArticleRemover;

/**
 * Base binding with a {@link RecyclerView} and two {@link RawButton}s.
 */
public abstract class ButtonListBinding extends ViewDataBinding {

    // Main Model
    protected ArticleRemover viewModel;

    // Adapter Model
    protected ItemSelectionListener adapterModel;

    // Layout Fields
    public final RawButton primaryButton;
    public final LinearLayout rootLayout;
    public final RecyclerView itemList;
    public final RawButton secondaryButton;

    /**
     * Arguments arrive as root layout, primary button, list, secondary button, which is not the
     * field declaration order, so callers must pass views by parameter position.
     */
    protected ButtonListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, RawButton primaryButton, RecyclerView itemList, RawButton secondaryButton) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.itemList = itemList;
        this.secondaryButton = secondaryButton;
    }
}
