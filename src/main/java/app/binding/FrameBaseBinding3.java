/*
 * Base binding that passes a single FrameLayout up to FrameBindingBase and also keeps it in its
 * own public field frameView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding3 extends FrameBindingBase {

    public final FrameLayout frameView;

    protected FrameBaseBinding3(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameView) {
        super(_bindingComponent, _root, _localFieldCount, frameView);
        this.frameView = frameView;
    }

}
