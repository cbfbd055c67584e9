/*
 * Base binding for a pinned tag chip: a text view inside a constraint container, plus an adapter
 * item and a tag item held for a subclass to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.topfantag.AllTopFanTagContract;

import com.dorvoza.readawrite.ui.store.storecategory.adapter.SettingPinTagAdapterItem;

public abstract class AbstractPinTagBinding extends androidx.databinding.ViewDataBinding {

    public final TextView tagTextView;
    public final ConstraintLayout tagContainer;
    protected SettingPinTagAdapterItem adapterItem;
    protected AllTopFanTagContract tagItem;

    /**
     * Stores the two views once; the two model fields stay null until subclass code sets them.
     */
    protected AbstractPinTagBinding(Object bindingComponent, View root, int localFieldCount,
                                    TextView tagTextView, ConstraintLayout tagContainer) {
        super(bindingComponent, root, localFieldCount);
        this.tagTextView = tagTextView;
        this.tagContainer = tagContainer;
    }
}
