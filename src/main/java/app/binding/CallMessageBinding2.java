package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.braberio.BrabeRioCallMessageModel;

/**
 * Base binding that declares only models. It has no view fields; the concrete subclass binds the
 * views.
 */
public abstract class CallMessageBinding2 extends ViewDataBinding {

    // Main Model
    protected BrabeRioCallMessageModel messageModel;
    public abstract void setMessageModel(BrabeRioCallMessageModel model);

    /**
     * Boxed so that it can be null when no id has been set.
     */
    protected Integer messageId;
    public abstract void setMessageId(Integer id);

    protected CallMessageBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public BrabeRioCallMessageModel getMessageModel() {
        return messageModel;
    }

    public Integer getMessageId() {
        return messageId;
    }
}
