/*
 * Abstract data-binding base for a species setting layout. It holds five toggle buttons, numbered
 * 22 to 26, plus a linear layout, a relative layout and a frame layout. The constructor forwards
 * the component, root and local field count to ViewDataBinding and stores every view in a public
 * final field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import app.myreading.SpeciesToggleListener;
import com.dorvoza.readawrite.ui.myreading.SpeciesSettingAdapterItem;

public abstract class SpeciesSettingBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Both variables start null and are set only by subclass code.
     */
    protected SpeciesToggleListener speciesViewModel;

    protected SpeciesSettingAdapterItem speciesItem;

    // --- views ---
    public final ToggleButton toggleButton22;
    public final LinearLayout speciesContainer;
    public final ToggleButton toggleButton26;
    public final ToggleButton toggleButton25;
    public final ToggleButton toggleButton24;
    public final RelativeLayout toggleRow;
    public final ToggleButton toggleButton23;
    public final FrameLayout toggleContainer;

    /**
     * The parameters arrive in a fixed order that does not follow the button numbers, so a
     * subclass must pass them exactly as listed.
     */
    protected SpeciesSettingBinding(Object component, View rootView, int localFieldCount, ToggleButton toggleButton22, LinearLayout speciesContainer, ToggleButton toggleButton26, ToggleButton toggleButton25, ToggleButton toggleButton24, RelativeLayout toggleRow, ToggleButton toggleButton23, FrameLayout toggleContainer) {
        super(component, rootView, localFieldCount);
        this.toggleButton22 = toggleButton22;
        this.speciesContainer = speciesContainer;
        this.toggleButton26 = toggleButton26;
        this.toggleButton25 = toggleButton25;
        this.toggleButton24 = toggleButton24;
        this.toggleRow = toggleRow;
        this.toggleButton23 = toggleButton23;
        this.toggleContainer = toggleContainer;
    }
}
