/*
 * Handles a tap on one image cell of the folder grid: a cell whose image view has no drawable only
 * shows a toast, otherwise the item joins the app-wide selection and the cell is rebound.
 */
package app.media.adapter;

import android.view.View;
import android.widget.Toast;

import app.media.model.ImageItem;

public class AddImageClickListener implements View.OnClickListener {
	public final FolderAdapter adapter;
	public final FolderAdapter.FolderViewHolder holder;
	public final ImageItem item;
	public final int position;

	public AddImageClickListener(FolderAdapter adapter, FolderAdapter.FolderViewHolder holder, ImageItem item, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		if (holder.imageView.getDrawable()==null){
			Toast.makeText(adapter.app, "Image currpted or not support.", Toast.LENGTH_LONG).show();
		}else {
			// Nothing stops the same item being added again; each tap adds another entry and
			// raises selectedCount, so three taps leave three entries and a badge of 3.
			adapter.app.selectedImages.add(item);
			item.selectedCount++;
			adapter.notifyItemChanged(position);
			if (adapter.listener != null) {
				adapter.listener.onItemClick(v, item);
			}
		}
	}
}
