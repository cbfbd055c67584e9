/*
 * Base binding holding one ReaderViewContentTextView and a bindable contentHandler of type
 * ChapterReaderContentLiteModeAdapterItem; a subclass finds the text view and passes it in, and
 * the constructor forwards the rest to ViewDataBinding before storing the view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.reader.detail.view.ReaderViewContentTextView;
import app.items.ChapterReaderContentLiteModeAdapterItem;

public abstract class ReaderContentBinding2 extends ViewDataBinding {
  @NonNull
  public final ReaderViewContentTextView contentTextView;
  @Bindable
  protected ChapterReaderContentLiteModeAdapterItem contentHandler;
  protected ReaderContentBinding2(Object _bindingComponent, View _root, int _localFieldCount, ReaderViewContentTextView contentTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTextView = contentTextView;
  }
}
