/*
 * Shows the images in app.selectedImages as thumbnails, each with an edit and a remove button. The
 * list is read from the application on every count and bind, so other code that changes it must
 * call a notify method here. Each bind attaches an EditImageClickListener and a
 * RemoveImageClickListener built with that row's position, which is why removal ends in
 * notifyDataSetChanged: every row then gets listeners with its new index.
 */
package app.media.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.media.model.ImageItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;

public class SelectedImagesAdapter extends RecyclerView.Adapter {

	public MyApplication app = MyApplication.getInstance();
	public LayoutInflater inflater;
	public RequestManager requestManager;
	public Activity activity;

	public SelectedImagesAdapter(Activity activity) {
		inflater = LayoutInflater.from(activity);
		requestManager = Glide.with(activity);
		this.activity = activity;
	}
	public class SelectedImageViewHolder extends RecyclerView.ViewHolder {
		public View root;
		public View clickableView;
		public ImageView thumb, removeButton,editButton;

		public SelectedImageViewHolder(View itemView) {
			super(itemView);
			root = itemView;
			thumb = (ImageView)itemView.findViewById(R.id.ivThumb);
			removeButton = (ImageView)itemView.findViewById(R.id.ivRemove);
			clickableView = itemView.findViewById(R.id.clickableView);
			editButton = (ImageView)itemView.findViewById(R.id.ivEdit);
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		SelectedImageViewHolder  holder = new SelectedImageViewHolder(inflater.inflate(R.layout.item_image_selected, parent, false));
		holder.root.setVisibility(View.VISIBLE);
		return holder;
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		final SelectedImageViewHolder viewHolder = (SelectedImageViewHolder)holder;
		// Made visible on every bind as well as at creation, so a recycled row always shows.
		viewHolder.root.setVisibility(View.VISIBLE);
		final ImageItem item = getItem(position);
		requestManager.load(item.imagePath).into(viewHolder.thumb);
		// the remove button is hidden when only two images are left
		if (getItemCount() <= 2) {
				viewHolder.removeButton.setVisibility(View.GONE);
		} else {
			viewHolder.removeButton.setVisibility(View.VISIBLE);
		}
		viewHolder.editButton.setOnClickListener(new EditImageClickListener(this, position));
		viewHolder.removeButton.setOnClickListener(new RemoveImageClickListener(this, position, item));
	}

	/**
	 * An index at or past the end yields a new empty ImageItem instead of throwing, e.g. index 4
	 * of a 4-image list.
	 */
	public ImageItem getItem(int position) {
		ArrayList<ImageItem> mSelectedImages = app.selectedImages;
		if (mSelectedImages.size() <= position) {
			return new ImageItem();
		}
		return mSelectedImages.get(position);
	}
	@Override
	public int getItemCount() {
		return app.selectedImages.size();
	}
}
