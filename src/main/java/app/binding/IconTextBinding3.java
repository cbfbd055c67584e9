package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding class with an icon and a text label.<br/>
 * <p/>
 * {@code label}: A {@link String} holding text data binding;<br/>
 * {@code icon}: A {@link Drawable} holding icon drawable data binding;<br/>
 * {@code startAlpha}: A {@link Float} value;<br/>
 * {@code endAlpha}: A {@link Float} value;<br/>
 */
public abstract class IconTextBinding3 extends ViewDataBinding {

    // Layout Field
    public final LinearLayout rootLayout;

    // Data Field
    public abstract void setLabel(String newData);
    public abstract void setIcon(Drawable newIcon);
    public abstract void setStartAlpha(Float startAlpha);
    public abstract void setEndAlpha(Float endAlpha);
    public final TextView labelView;
    protected String label;
    protected Drawable icon;
    protected Float startAlpha;
    protected Float endAlpha;

    /**
     * localFieldCount is the number of observable slots the concrete binding registers.
     */
    protected IconTextBinding3(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout, TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.labelView = labelView;
    }

    public String getLabel() {
        return label;
    }

    public Drawable getIcon() {
        return icon;
    }

    public Float getStartAlpha() {
        return startAlpha;
    }

    public Float getEndAlpha() {
        return endAlpha;
    }
}
