/*
 * Abstract data-binding base for a layout that exposes one title TextView. The constructor passes
 * the binding component, root view and observed-field count to ViewDataBinding and keeps the title
 * view. Subclasses implement the setters, and the getters return whatever those subclasses stored
 * in the protected fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import app.model3.ListItem2;
import java.util.List;

public abstract class AbstractInfoBinding extends ViewDataBinding {

  /**
   * These backing fields are read by the getters below; in this class only subclass code writes
   * them.
   */
  protected String text;
  protected Object data;
  protected Integer number;
  protected Boolean enabled;

  protected List<ListItem2> items;

  public final TextView titleView;

  protected AbstractInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView titleView) {
    super(bindingComponent, root, localFieldCount);
    this.titleView = titleView;
  }

  public abstract void setText(String ViewModel);
  public abstract void setEnabled(Boolean value);
  public abstract void setItems(List<ListItem2> value);
  public abstract void setData(Object Data);

    public String getText() {
        return text;
    }

    public Object getData() {
        return data;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public List<ListItem2> getItems() {
        return items;
    }
}
