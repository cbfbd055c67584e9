/*
 * Abstract binding for a list screen: a RecyclerView with an empty-state text and image, plus a
 * nullable DonateGroupItem variable named adapter whose setter subclasses implement.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.state.DonateGroupItem;

public abstract class RecyclerBinding2 extends ViewDataBinding {
    @Nullable
    protected DonateGroupItem adapter;
    public final TextView emptyText;
    public final ImageView emptyImage;
    public final RecyclerView
        recyclerView;

    public abstract void setAdapter(@Nullable DonateGroupItem DonateGroupItem);

    /**
     * Argument order matches the field order: empty text, empty image, then the RecyclerView.
     */
    protected RecyclerBinding2(Object obj, View view, int i, TextView emptyText, ImageView emptyImage, RecyclerView
            recyclerView) {
        super(obj, view, i);
        this.emptyText = emptyText;
        this.emptyImage = emptyImage;
        this.
                recyclerView = recyclerView;
    }

    /**
     * Returns null until a subclass stores an adapter.
     */
    public DonateGroupItem getAdapter() {
        return adapter;
    }
}
