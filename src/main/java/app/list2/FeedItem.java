/*
 * Immutable list row that holds an entry's id, texts, tag and view type. When hasIcon is set, it
 * resolves the theme's selectable-item background as its icon at construction; otherwise icon
 * stays null. Every instance reports the same row layout.
 */
package app.list2;

import com.dorvoza.readawrite.R;
import app.binding.adapters.ResourceUtils;

import android.graphics.drawable.Drawable;

import app.model3.ListItem;

public class FeedItem implements ListItem {

	public final int id;
	public final String title;
	public final String subtitle;
	public final String summary;
	public final boolean hasIcon;
	public final String tag;
	public final Drawable icon;
	public final int viewType;

	public FeedItem(int id, String title, String subtitle, String summary, boolean hasIcon, String tag, int viewType) {
		this.id = id;
		this.title = title;
		this.subtitle = subtitle;
		this.summary = summary;
		this.hasIcon = hasIcon;
		this.tag = tag;
		// The drawable is looked up once here through ResourceUtils from the
		// selectableItemBackground theme attribute, so the row never re-resolves it later.
		this.icon = hasIcon ? ResourceUtils.resolveDrawable(android.R.attr.selectableItemBackground) : null;
		this.viewType = viewType;
	}

	@Override
	public int getLayoutId() {
		return R.layout.recyclerview_item_campaign_history_list;
	}

}
