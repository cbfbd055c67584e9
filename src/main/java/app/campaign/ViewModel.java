/*
 * A divider row for a list; it only names the layout to draw.
 */
package app.campaign;

import app.model3.ListItem;

import com.dorvoza.readawrite.R;

public class ViewModel implements ListItem {
    
    @Override
    public int getLayoutId() {
        return R.layout.recyclerview_item_article_divider;
    }
}
