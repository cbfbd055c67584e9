/*
 * Abstract data-binding base for a screen with a toolbar, title and description text, a
 * RecyclerView, an empty-state text, and a footer holding a save button. It also has a close
 * button and a divider view. Every view is exposed as a public final field so callers can
 * configure the list and buttons directly. A CharacterEditListener enters through the abstract
 * setCharacterList and lands in the protected listener field for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterEditListener;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class CharacterListBinding2 extends ViewDataBinding {

    public final RawButton closeButton;

    public final TextView descriptionView;

    public final TextView emptyText;

    public final FrameLayout footerLayout;

    public final View divider;

    public final RelativeLayout rootLayout;

    public final RawButton saveButton;

    public final RecyclerView recyclerView;

    public final Toolbar toolbar;

    public final TextView titleView;

    public final TextView toolbarTitle;

    protected CharacterEditListener listener;

    /**
     * The parameter order differs from the field declaration order, so callers must pass views in
     * this signature's order, not the field order. Swapping two views of the same type, such as
     * the TextViews, would compile but wire the wrong view to each field.
     */
    protected CharacterListBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, RawButton closeButton, TextView descriptionView, RecyclerView recyclerView, TextView emptyText, FrameLayout footerLayout, RawButton saveButton, Toolbar toolbar, TextView toolbarTitle,
                                    RelativeLayout rootLayout, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.descriptionView = descriptionView;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.footerLayout = footerLayout;
        this.saveButton = saveButton;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.rootLayout = rootLayout;
        this.divider = divider;
    }

    /**
     * Takes a CharacterEditListener, the type of the protected listener field; the concrete
     * subclass supplies the storing and rebinding logic.
     */
    public abstract void setCharacterList(CharacterEditListener listener);
}
