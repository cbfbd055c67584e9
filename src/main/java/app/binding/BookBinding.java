/*
 * Stores thirteen view references and two variables for a book detail screen. The constructor only
 * copies its arguments into public final fields. The two abstract setters leave storing the
 * controller and the view model to subclasses, and this class reads neither.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.details.DonateBookModel;
import app.donate5.DonateController;

/**
 * Base for the book detail previewer screen: its views (two present only in another configuration and passed as null), the previewer view model and the donate controller.
 */
public abstract class BookBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final View bookDescription;
    public final RelativeLayout labelTypeFour;
    public final ImageView imageViewTwo;
    public final RecyclerView contentLayout;
    public final LinearLayout editText;
    public final View landscapeView;
    public final RecyclerView recyclerView;
    public final RecyclerView landscapeFrameLayout;
    public final View recyclerViewTwo;
    public final ImageView errorScreenLayoutTwo;
    public final View dividerView;
    public final View landscapeView2;

    /**
     * No getters are declared here, so these two are reachable only from subclasses and code in
     * the same package.
     */
    protected DonateController controller;
    protected DonateBookModel viewModel;

    /**
     * Arguments are stored without checks, so a view passed as null stays null in its public
     * field, and any caller must test it before use.
     */
    protected BookBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, View bookDescription, RelativeLayout labelTypeFour, ImageView imageViewTwo, RecyclerView contentLayout, LinearLayout editText, View landscapeView, RecyclerView recyclerView, RecyclerView landscapeFrameLayout, View recyclerViewTwo, ImageView errorScreenLayoutTwo, View dividerView, View landscapeView2) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.bookDescription = bookDescription;
        this.labelTypeFour = labelTypeFour;
        this.imageViewTwo = imageViewTwo;
        this.contentLayout = contentLayout;
        this.editText = editText;
        this.landscapeView = landscapeView;
        this.recyclerView = recyclerView;
        this.landscapeFrameLayout = landscapeFrameLayout;
        this.recyclerViewTwo = recyclerViewTwo;
        this.errorScreenLayoutTwo = errorScreenLayoutTwo;
        this.dividerView = dividerView;
        this.landscapeView2 = landscapeView2;
    }

    /**
     * Despite its name, this setter takes the donate controller, the same type as the controller
     * field.
     */
    public abstract void setItem(DonateController donateController);

    public abstract void setViewModel(DonateBookModel bookDetailPreviewerViewModel);
}
