/*
 * Abstract ViewDataBinding base that exposes one FrameLayout, rootFrame, for a concrete layout
 * binding to supply.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBaseBinding extends ViewDataBinding {

    public final FrameLayout rootFrame;

    protected FrameBaseBinding(Object componentComponent, View viewRoot, int descriptorIndex, FrameLayout rootFrame) {
        super(componentComponent, viewRoot, descriptorIndex);
        this.rootFrame = rootFrame;
    }
}
