/*
 * Converts DetailItem models into FeedItem view models, one per model in the same order, with a
 * formatted date string. A null input yields an empty list.
 */
package app.feed2;

import app.utils.DateFormatter;

import model.DetailItem;

import app.list2.FeedItem;

import java.util.ArrayList;
import java.util.List;

public class FeedMapper {
	public static List<FeedItem> mapToViewModels(List<DetailItem> models) {
		final List<FeedItem> items = new ArrayList<>();
		if (models != null) {
			for (DetailItem model : models) {
				String date = DateFormatter.formatDate(model.summary.imageUrl);
				FeedItem viewModel = new FeedItem(
					model.itemId,
					model.imageUrl,
					model.name,
					date,
					model.isSummaryClosed(),
					model.note,
					model.status
				);
				items.add(viewModel);
			}
		}
		return items;
	}
}
