/*
 * Observable model that exposes one title string through a getter.
 */
package app.article.list2;

public class TitledItemModel extends androidx.databinding.BaseObservable {
  private String title;

  public String getTitle() {
    return this.title;
  }
}
