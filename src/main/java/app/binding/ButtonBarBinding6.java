/*
 * Holds final references to a button bar's views for subclasses to bind: a row of buttons, a
 * content frame, an action button, an icon and a label. It also holds a protected listener
 * variable that subclasses fill in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.reader.chapter.TagActionListener;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ButtonBarBinding6 extends ViewDataBinding {
    public final LinearLayout buttonsLayout;
    public final FrameLayout contentFrame;
    public final RawButton actionButton;
    public final ImageView iconImage;
    public final TextView labelText;
    /**
     * Holds the bound listener variable. No code here reads or assigns it, so setting it is left
     * to subclasses, and it starts out null.
     */
    protected TagActionListener actionState;

    protected ButtonBarBinding6(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout buttonsLayout, FrameLayout contentFrame, RawButton actionButton
            , ImageView iconImage, TextView labelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsLayout = buttonsLayout;
        this.contentFrame = contentFrame;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.labelText = labelText;
    }
}
