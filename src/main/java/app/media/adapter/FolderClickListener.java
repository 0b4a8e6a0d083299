/*
 * Switches the app to another image folder when a folder row is tapped, then tells the optional
 * listener and redraws the folder list.
 */
package app.media.adapter;

import android.view.View;

import app.media.model.ImageItem;

public class FolderClickListener implements View.OnClickListener {
	public final ImageFolderAdapter adapter;
	public final String path;
	public final ImageItem item;

	public FolderClickListener(ImageFolderAdapter adapter, String path, ImageItem item) {
		this.adapter = adapter;
		this.path = path;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		// Set before the listener runs so that it already sees the new bucket.
		adapter.app.currentBucketId = path;
		if (adapter.listener != null) {
			adapter.listener.onItemClick(v, item);
		}
		adapter.notifyDataSetChanged();
	}
}
