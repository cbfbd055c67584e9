/*
 * Holds name and time texts, a tags LinearLayout and a separator, with protected ChapterSelectItem
 * and ChapterItemClickListener slots; being abstract, it performs no binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.briderix.ChapterItemClickListener;
import app.briderix.ChapterSelectItem;

public abstract class TextPairBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  public final android.widget.TextView timeText;
  @NonNull
  public final android.widget.LinearLayout tagsLayout;
  @NonNull
  public final View separator;

  // variables
  protected ChapterSelectItem primaryModel;
  protected ChapterItemClickListener secondaryModel;

  /**
   * Parameter names differ from field names: status fills timeText, right fills tagsLayout and
   * line fills separator.
   */
  protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.TextView title, android.widget.TextView status, android.widget.LinearLayout right, View line) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = title;
    this.timeText = status;
    this.tagsLayout = right;
    this.separator = line;
  }
}
