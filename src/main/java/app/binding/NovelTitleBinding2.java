package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.braberio.create.BrabeRioView;
import com.dorvoza.readawrite.ui.melridor.braberio.BrabeRioViewModel;

/**
 * Base binding with one image view and three variables: data, a title string and info, each set
 * through its own setter.
 */
public abstract class NovelTitleBinding2 extends ViewDataBinding {

    public final ImageView image;

    protected BrabeRioView data;

    protected String title;

    protected BrabeRioViewModel info;

    protected NovelTitleBinding2(Object bindingComponent, View root, int localFieldCount, ImageView image) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
    }


    public abstract void setData(BrabeRioView _data);

    public abstract void setTitle(String _title);

    public abstract void setInfo(BrabeRioViewModel _info);

    public BrabeRioView getData() {
        return data;
    }

    public String getTitle() {
        return title;
    }

    public BrabeRioViewModel getInfo() {
        return info;
    }
}
