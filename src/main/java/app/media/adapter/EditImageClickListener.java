/*
 * Opens EditImageActivity for one selected image, passing its path under "editImage" and its list
 * index under "position".
 */
package app.media.adapter;

import android.content.Intent;
import android.view.View;

import renvomex.vidsparrow.videomaker.activity.EditImageActivity;

public class EditImageClickListener implements View.OnClickListener {
		public final SelectedImagesAdapter adapter;
		public final int position;

		public EditImageClickListener(SelectedImagesAdapter adapter, int position) {
			this.adapter = adapter;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			Intent intent = new Intent(adapter.activity, EditImageActivity.class);
			intent.putExtra("editImage", adapter.getItem(position).imagePath);
			intent.putExtra("position", position);
			// Started for a result with request code 100, the code the calling activity's
			// onActivityResult receives with the reply.
			adapter.activity.startActivityForResult(new Intent(intent), 100);
		}
	}
