/*
 * Removes an image from the selection when its remove control is tapped, tells the optional
 * selection listener and rebuilds the list.
 */
package app.media.adapter;

import android.view.View;
import android.widget.Toast;

import app.media.model.ImageItem;

public class RemoveItemClickListener implements View.OnClickListener {
	public final ImageSelectionAdapter adapter;
	public final ImageItem item;
	public final int position;

	public RemoveItemClickListener(ImageSelectionAdapter adapter, ImageItem item, int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if (adapter.activity.isEditMode) {
			// Only in edit mode is maxCount pulled down to position - 1, floored at 0; removing
			// position 2 with maxCount 7 leaves 1.
			adapter.app.maxCount = Math.min(adapter.app.maxCount, Math.max(0, position - 1));
		}
		adapter.app.removeSelectedImage(position);
		if (adapter.selectionListener != null) {
			adapter.selectionListener.onItemClick(v, item);
		}
		// The toast appears after the removal, whenever isAtMinimumImages returns true.
		if (adapter.isAtMinimumImages()) {
			Toast.makeText(adapter.activity, "At least 3 images require \n" + "if you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
		}
		adapter.notifyDataSetChanged();
	}
}
