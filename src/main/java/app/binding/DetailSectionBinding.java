package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.braberio.reader.BrabeRioReaderCallbacks;
import app.braberio.reader.BrabeRioReaderImageViewModel;

/**
 * Base class whose header is an included BrabeRioProgressBinding. It has two variables, each set
 * through an abstract setter.
 */
public abstract class DetailSectionBinding extends ViewDataBinding {

    protected BrabeRioReaderCallbacks mDetailData;
    protected BrabeRioReaderImageViewModel mItemData;
    /**
     * The header is a nested binding, not a plain view, and it may be null.
     */
    @Nullable
    public final BrabeRioProgressBinding headerView;
    protected DetailSectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , BrabeRioProgressBinding headerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = headerView;
    }

    public abstract void setDetailData(@Nullable BrabeRioReaderCallbacks DetailData);

    public abstract void setItemData(@Nullable BrabeRioReaderImageViewModel ItemData);

    public BrabeRioReaderCallbacks getDetailData() {
        return mDetailData;
    }

    public BrabeRioReaderImageViewModel getItemData() {
        return mItemData;
    }
}
