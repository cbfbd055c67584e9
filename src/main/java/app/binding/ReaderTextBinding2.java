/*
 * Binds a row holding an icon and a label inside a clickable RelativeLayout to a text string and a
 * ListItemHost. Setters record dirty bits and request a rebind; executeBindings reads the host's
 * ratio, config and layoutRes into the icon image and the label's color and size, and sets the
 * label text. A click on the root passes the view to the host's bindView. Nothing is observed, so
 * changes inside the host appear only after setImageModel or invalidateAll.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.BindingAdapters;

public class ReaderTextBinding2 extends ImageTextBinding7 implements
    IndexedClickListener.ClickHandler {
  private final RelativeLayout mRootLayout;

  /**
   * Bits: 0x1 text, 0x2 imageModel, 0x4 full rebind; 0x8 and 0x10 record in executeBindings
   * whether a ratio exists. The all-ones start is replaced by 0x4 when the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  private ReaderTextBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Zero observed fields, matching onFieldChange's constant false; slot 2 is the icon and slot 1
    // the label.
    super(bindingComponent, root,
        0
        ,(ImageView) bindings[2]
        ,(TextView) bindings[1]
    );
    this.icon.setTag(null);
    this.mRootLayout = (RelativeLayout) bindings[0];
    this.mRootLayout.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    mClickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }
  public ReaderTextBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // With both lookup tables null, mapBindings fills the 3 slots from tagged views alone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
      return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      if (79 == variableId) {
        setText((String) variable);
      }
      else if (135 == variableId) {
        setImageModel((app.binding.adapters.ListItemHost) variable);
      }
      else {
          variableSet = false;
      }
        return variableSet;
  }

  @Override
  public void setText(@Nullable String text) {
    this.text = text;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(79);
    super.requestRebind();
  }
  @Override
  public void setImageModel(@Nullable app.binding.adapters.ListItemHost imageModel) {
    this.imageModel = imageModel;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    String text = this.text;
    int imageModelLayoutRes = 0;
    float textSize = 0;
    app.binding.adapters.ListItemHost imageModel = this.imageModel;
    app.model3.ImageItem imageModelConfig = null;
    Float imageModelRatio = null;
    boolean hasRatio = false;


    // Mask 0x6 means the host was replaced or a full rebind is due. A null host leaves ratio and
    // config null and layoutRes 0.
    if ((dirtyFlags & 0x6L) != 0) {

        if (imageModel != null) {
            // read imageModel.ratio
            imageModelRatio = imageModel.getRatio();
            // read imageModel.config
            imageModelConfig = imageModel.getConfig();
            // read imageModel.layoutRes
            imageModelLayoutRes = imageModel.getLayoutRes();
        }


        hasRatio = (imageModelRatio) != (null);
        if ((dirtyFlags & 0x6L) != 0) {
            if (hasRatio) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
    }

        float ratioOrDefaultSize = 0;

    // Example: a ratio of 1.5f gives a textSize of 1.5; a null ratio falls back to the dimension
    // resource, which getDimension returns in pixels.
    if ((dirtyFlags & 0x6L) != 0) {

            // without a ratio the default dimension is used
            if (hasRatio) {
                ratioOrDefaultSize = imageModelRatio.floatValue();
            }
            else {
                ratioOrDefaultSize = label.getResources().getDimension(2131166782);
            }
        textSize = ratioOrDefaultSize;
    }
    if ((dirtyFlags & 0x6L) != 0) {

        // Icon image, label color and label size all come from the host, so they refresh together
        // under one mask.
        app.binding.adapters.ImageBindingAdapter.setImage(this.icon, imageModelConfig, null, null, null, false, null);
        this.label.setTextColor(imageModelLayoutRes);
        BindingAdapters.setTextSize(this.label, textSize);
    }
    // The click listener is attached only on a full rebind.
    if ((dirtyFlags & 0x4L) != 0) {

        this.mRootLayout.setOnClickListener(mClickListener);
    }
    // 0x5 means the text changed or a full rebind is due; a null text is passed to setText as is.
    if ((dirtyFlags & 0x5L) != 0) {

        BindingAdapters.setText(this.label, text);
    }
  }

  @Override
  public final void clickItem(int sourceId, View view) {
    app.binding.adapters.ListItemHost imageModel = this.imageModel;

    if (imageModel != null) {


        imageModel.bindView(view);
    }
  }
  /**
   * Null tables mean no included layouts and no id-only views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final View.OnClickListener mClickListener;

}
