/*
 * Abstract ViewDataBinding base that exposes two FrameLayouts and a LinearLayout. It holds a
 * ChatNovelReaderCallbacks and a ChatNovelItemViewModel for a concrete subclass to set and bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class SectionAltBinding extends ViewDataBinding {

    public final FrameLayout topFrame;

    public final LinearLayout footerLayout;

    public final FrameLayout bottomFrame;

    protected ChatNovelReaderCallbacks stateModel;

    protected ChatNovelItemViewModel stateModel1;

    /**
     * Parameters put bottomFrame before footerLayout, unlike the field order, and each is assigned
     * by name. A subclass must pass them in parameter order.
     */
    protected SectionAltBinding(Object componentComponent, View viewRoot, int descriptorIndex,
                               FrameLayout topFrame, FrameLayout bottomFrame, LinearLayout footerLayout) {

        super(componentComponent, viewRoot, descriptorIndex);
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.footerLayout = footerLayout;
    }
}
