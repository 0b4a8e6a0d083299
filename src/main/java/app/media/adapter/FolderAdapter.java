/*
 * Grid adapter for the images of the currently chosen folder. Both the item count and each bound
 * cell come from app.getImagesForBucket(app.currentBucketId), so whoever changes currentBucketId
 * must also refresh this adapter for the grid to follow. Each cell loads its thumbnail through
 * Glide, shows the item's selection count and hands taps to an AddImageClickListener.
 */
package app.media.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.ImageItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;

public class FolderAdapter extends RecyclerView.Adapter {

	public MyApplication app = MyApplication.getInstance();
	public LayoutInflater inflater;
	public ItemClickListener<Object> listener;
	public RequestManager requestManager;

	public FolderAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		requestManager = Glide.with(context);
	}
	public class FolderViewHolder extends RecyclerView.ViewHolder {

		public View clickableView;

		public TextView countView;

		public ImageView imageView;

		public FolderViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView)itemView.findViewById(R.id.imageView1);
			countView = (TextView)itemView.findViewById(R.id.textView1);
			clickableView = itemView.findViewById(R.id.clickableView);
		}
	}

	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new FolderViewHolder(this.inflater.inflate(R.layout.items_by_folder, parent, false));
	}

	public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		FolderViewHolder viewHolder = (FolderViewHolder) holder;
		// The bucket list is fetched again on every bind; position must be below the size
		// getItemCount reported from the same bucket.
		final ImageItem item = app.getImagesForBucket(app.currentBucketId).get(position);
		viewHolder.countView.setSelected(true);

		// An unselected item (count 0) gets an empty label and colour 0, which is fully
		// transparent; a count of 2 shows "2" on the #50000000 overlay.
		String text = item.selectedCount == 0 ? "" : String.valueOf(item.selectedCount);
		viewHolder.countView.setText(text);
		this.requestManager.load(item.imagePath).into(viewHolder.imageView);
		int color = item.selectedCount == 0 ? 0 : Color.parseColor("#50000000");
		viewHolder.countView.setBackgroundColor(color);
		// A new listener is made per bind because it captures this position and item; a rebind
		// after the data moves replaces it.
		viewHolder.clickableView.setOnClickListener(new AddImageClickListener(this, viewHolder, item, position));
	}

	public int getItemCount() {
		return app.getImagesForBucket(app.currentBucketId).size();
	}
}
