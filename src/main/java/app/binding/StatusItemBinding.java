/*
 * Concrete binding that draws a status row. The root ConstraintLayout takes the icon as its
 * background; while labelEnabled is false it is faded to 35% alpha and made unclickable. The
 * subtitle TextView shows labelText, and a click calls onClose2 on the bound model. It observes no
 * fields, so every update comes through one of the four setters, each setting its own dirty bit
 * and requesting a rebind.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.view.View;

public class StatusItemBinding extends TextLabelBinding3 implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new android.util.SparseIntArray();
        // Maps two view ids to slots 2 and 3, which become the TextView and ImageView passed to
        // the superclass.
        viewIds.put(2131362161, 2);
        viewIds.put(2131362331, 3);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener clickListener;
    // runtime
    private long dirtyFlags = -1L;

    public StatusItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                              View root) {
        // The 4 sizes the bindings array to slots 0 to 3, covering every index the private
        // constructor reads.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts,
                viewIds));
    }

    private StatusItemBinding(androidx.databinding.DataBindingComponent bindingComponent,
                           View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[3]
        );
        this.subtitleText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bits: 0x1 icon, 0x2 text, 0x4 model, 0x8 enabled, 0x10 full rebind. 16 is 0x10,
            // which every mask in executeBindings includes.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids change nothing and return false.
        if (84 == variableId) {
            setLabelIcon((android.graphics.drawable.Drawable) variable);
        } else if (14 == variableId) {
            setLabelText((java.lang.String) variable);
        } else if (69 == variableId) {
            setLabelModel((app.donate2.DonateCloseListener) variable);
        } else if (30 == variableId) {
            setLabelEnabled((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLabelText(java.lang.String Label) {
        this.labelText = Label;
        synchronized (this) {
            // 0x2 is in mask 0x12, so only the subtitle text is rewritten.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setLabelEnabled(java.lang.Boolean Highlighted) {
        this.labelEnabled = Highlighted;
        synchronized (this) {
            // 0x8 is in mask 0x18, so alpha and clickability are recomputed.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setLabelModel(app.donate2.DonateCloseListener StatusHandler) {
        this.labelModel = StatusHandler;
        synchronized (this) {
            // 0x4 is in no mask in executeBindings, so a new model affects only the next click.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setLabelIcon(android.graphics.drawable.Drawable Icon) {
        this.labelIcon = Icon;
        synchronized (this) {
            // 0x1 is in mask 0x11, so only the background is replaced.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        app.donate2.DonateCloseListener statusHandler = this.labelModel;
        boolean statusHandlerJavaLangObjectNull = false;
        statusHandlerJavaLangObjectNull = (statusHandler) != (null);
        if (statusHandlerJavaLangObjectNull) {


            // A click with no model set is ignored.
            statusHandler.onClose2();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy is taken and cleared under the lock, so setters running during binding set new
        // bits for a later pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean labelEnabled1 = false;
        android.graphics.drawable.Drawable labelIcon = this.labelIcon;
        java.lang.String labelText = this.labelText;
        float labelEnabled1Float035fFloat10f = 0.0f;
        java.lang.Boolean labelEnabled = this.labelEnabled;

        if ((dirtyFlags & 0x18L) != 0) {


                // safeUnbox turns a null Boolean into false, so an unset labelEnabled counts as
                // disabled.
                labelEnabled1 = androidx.databinding.ViewDataBinding.safeUnbox(labelEnabled);
            if((dirtyFlags & 0x18L) != 0) {
                if(labelEnabled1) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // disabled items are drawn faded
                labelEnabled1Float035fFloat10f = ((labelEnabled1) ? (1f) : (.35f));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, labelText);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // setAlpha is called only when the build SDK is at least 11.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.mboundView0.setAlpha(labelEnabled1Float035fFloat10f);
            }
            // For example, with labelEnabled false the row gets alpha 0.35 and the listener is
            // attached with clickable false; with true it gets alpha 1 and clickable true.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView0, this.clickListener, labelEnabled1);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // The icon is applied as the root's background, not as an image view's content.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, labelIcon);
        }
    }
}
