/*
 * Declares an abstract base binding for a settings row with a switch. It stores the row's root and
 * content layouts, the SwitchButton, two frames, a label and a constraint Group. It holds no
 * variables and no logic beyond assigning these final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

public abstract class SettingsSwitchBinding2 extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;
    public final SwitchButton switchButton;
    public final RelativeLayout leftLayout;
    public final FrameLayout startFrame;
    public final FrameLayout endFrame;
    public final ConstraintLayout contentLayout;
    public final TextView labelText;
    /**
     * A ConstraintLayout Group applies visibility to the views it references, so changing this one
     * field's visibility affects all of them together.
     */
    public final Group groupView;

    protected SettingsSwitchBinding2(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, SwitchButton switchButton, RelativeLayout leftLayout, FrameLayout startFrame, FrameLayout endFrame, ConstraintLayout contentLayout, TextView labelText, Group groupView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.switchButton = switchButton;
        this.leftLayout = leftLayout;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.groupView = groupView;
    }
}
