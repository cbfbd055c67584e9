/*
 * Holds the views of a searchable list screen (a search field, a RecyclerView, titles, an image
 * and a RawButton) plus a SearchBlockTagViewModel. That model is stored in mAdapterData through an
 * abstract setter that a subclass implements.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.block.SearchBlockTagViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class RecyclerScreenBinding extends ViewDataBinding {
    public final RawButton button;
    public final RelativeLayout content;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final EditText search;
    public final RelativeLayout searchLayout;
    public final TextView text;
    public final TextView textTitle;
    public final TextView title;
    protected SearchBlockTagViewModel mAdapterData;

    /**
     * The parameter order is button, text, imageView, textTitle, search, searchLayout, content,
     * recyclerView, title. This differs from the field order, so a subclass must pass its views in
     * this order.
     */
    protected RecyclerScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, RawButton button, TextView text, ImageView imageView, TextView textTitle, EditText search, RelativeLayout searchLayout, RelativeLayout content, RecyclerView recyclerView, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.content = content;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.search = search;
        this.searchLayout = searchLayout;
        this.text = text;
        this.textTitle = textTitle;
        this.title = title;
    }

    public abstract void setAdapterData(SearchBlockTagViewModel adapterData);

    /**
     * Returns null until a subclass stores a value.
     */
    public SearchBlockTagViewModel getAdapterData() {
        return mAdapterData;
    }
}
