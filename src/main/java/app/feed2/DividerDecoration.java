/*
 * Draws a one-dp horizontal divider, inset by eight dp on each side, beneath each visible row of
 * one specific view type, except the adapter's final row. The sizes and the colour are resolved
 * once, in the constructor.
 */
package app.feed2;

import app.binding.adapters.ResourceUtils;

import app.utils.UiHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerDecoration extends RecyclerView.ItemDecoration {
	private final int dividerHeight;
	private final Paint paint = new Paint();
	private final int inset;

	public DividerDecoration(Context context) {
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(ResourceUtils.resolveColor(com.dorvoza.readawrite.R.attr.image_binding_adapter_background));
		// Both sizes are converted from dp to whole pixels once here; the cast truncates any
		// fraction.
		dividerHeight = (int) UiHelper.dpToPx(1.0F, context);
		inset = (int) UiHelper.dpToPx(8.0F, context);
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			final View child = parent.getChildAt(i);
			final int position = parent.getChildAdapterPosition(child);

			// A child with no adapter position, such as one being removed, is skipped.
			if (position < 0) {
				continue;
			}
			final int count = parent.getAdapter().getItemCount();
			final int viewType = parent.getAdapter().getItemViewType(position);
			// The comparison uses the adapter's total count, not the visible child count, so only
			// the true final row skips its divider.
			final boolean childIsNotLast = position < (count - 1);

			// only rows of this layout get a divider, and not the last one
			if (viewType == 2131559076 && childIsNotLast) {
				// With an 8px inset, a 1px height, and a child spanning left 0 to right 400 with
				// bottom 100, the rectangle runs from (8,100) to (392,101).
				final float fromX = child.getLeft() + inset;
				final float fromY = child.getBottom();
				final float toX = child.getRight() - inset;
				final float toY = child.getBottom() + dividerHeight;
				c.drawRect(fromX, fromY, toX, toY, paint);
			}
		}
	}
}
