/*
 * Observable model that gives a sort label: DESCENDING selects one string resource, and any other
 * order, including null, selects the other.
 */
package app.article.list2;

import app.utils.SortOrder;
import app.utils.UiHelper;

public class EbookItemModel extends androidx.databinding.BaseObservable {
  SortOrder sortOrder;

  public String getSortLabel() {
    return UiHelper.getString(sortOrder == SortOrder.DESCENDING ? 2131953852 : 2131953851);
  }
}
