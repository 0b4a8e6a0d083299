/*
 * Removes one image from the selected list when its remove button is tapped and redraws that list.
 */
package app.media.adapter;

import android.view.View;

import app.media.model.ImageItem;
import renvomex.vidsparrow.videomaker.MyApplication;

public class RemoveImageClickListener implements View.OnClickListener {
		public final SelectedImagesAdapter adapter;
		public final int position;
		public final ImageItem item;

		public RemoveImageClickListener(SelectedImagesAdapter adapter, int position, ImageItem item) {
			this.adapter = adapter;
			this.position = position;
			this.item = item;
		}
		@Override
		public void onClick(View v) {
			// maxCount is lowered to one below the removed slot, floored at 0, and never raised:
			// removing position 5 with maxCount 10 leaves 4, removing position 0 leaves 0.
			adapter.app.maxCount = Math.min(adapter.app.maxCount, Math.max(0, position - 1));
			MyApplication.breakCreation = true;
			MyApplication app = adapter.app;
			app.removeSelectedImage(position);
			adapter.notifyDataSetChanged();
		}
	}
