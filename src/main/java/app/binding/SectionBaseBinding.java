/*
 * Abstract ViewDataBinding base that exposes two FrameLayouts and a LinearLayout. It holds a
 * ChatNovelReaderCallbacks and a ChatNovelReaderImageViewModel for a concrete subclass to set and
 * bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderImageViewModel;

public abstract class SectionBaseBinding extends ViewDataBinding {

    public final FrameLayout leftFrame;

    public final LinearLayout bottomLayout;

    public final FrameLayout rightFrame;

    protected ChatNovelReaderCallbacks stateModel;

    protected ChatNovelReaderImageViewModel itemModel;

    /**
     * Parameters put rightFrame before bottomLayout, unlike the field order, and each is assigned
     * by name. A subclass must pass them in parameter order.
     */
    protected SectionBaseBinding(Object componentComponent, View viewRoot, int descriptorIndex,
                                FrameLayout leftFrame, FrameLayout rightFrame, LinearLayout bottomLayout) {

        super(componentComponent, viewRoot, descriptorIndex);
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.bottomLayout = bottomLayout;
    }
}
