/*
 * Lists the image folders known to the app, each row with the folder name, a count of image files
 * and a thumbnail of its first image. The folder keys are copied from app.imagesByBucket once,
 * when the adapter is built, and sorted ignoring case; the first becomes app.currentBucketId,
 * which FolderAdapter reads to pick its images. A tap on a row's folder layout goes to a
 * FolderClickListener that switches currentBucketId to that folder.
 */
package app.media.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.ImageItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;

public class ImageFolderAdapter extends RecyclerView.Adapter {

	public MyApplication app = MyApplication.getInstance();
	/**
	 * Initialised before the constructor body, so buckets added to imagesByBucket afterwards are
	 * not shown until a new adapter is made.
	 */
	public ArrayList<String> folderPaths = new ArrayList<>(this.app.imagesByBucket.keySet());
	public LayoutInflater inflater;
	public ItemClickListener<Object> listener;
	public RequestManager requestManager;

	public ImageFolderAdapter(Context context) {
		this.requestManager = Glide.with(context);
		// Case is ignored, so for example "camera" sorts before "Downloads", while a plain
		// compareTo would put the upper-case name first.
		Collections.sort(folderPaths, new Comparator() {
			@Override
			public int compare(Object o1, Object o2) {
				return ((String) o1).compareToIgnoreCase((String) o2);
			}
		});
		// With no folders, currentBucketId keeps whatever value it had.
		if (this.folderPaths.size() > 0) {
			this.app.currentBucketId = this.folderPaths.get(0);
		}
			this.inflater = LayoutInflater.from(context);
	}

	public class ImageFolderViewHolder extends RecyclerView.ViewHolder {

		public View clickableView;

		public TextView countText;

		public TextView nameText;

		public View itemView;
		public ImageView thumb;
		public RelativeLayout folderLayout;

		public ImageFolderViewHolder(View row) {
			super(row);
			this.itemView = row;
			CheckBox cbSelect = (CheckBox) row.findViewById(R.id.cbSelect);
			this.thumb = (ImageView) row.findViewById(R.id.imageView1);
			ImageView ivMore = (ImageView) row.findViewById(R.id.ivMore);
			this.nameText = (TextView) row.findViewById(R.id.textView1);
			this.countText = (TextView) row.findViewById(R.id.txtCounter);
			this.clickableView = row.findViewById(R.id.clickableView);
			this.folderLayout = (RelativeLayout)  row.findViewById(R.id.relFolder);
		}
	}

	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ImageFolderViewHolder(this.inflater.inflate(R.layout.items_image, parent, false));
	}

	public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
		ImageFolderViewHolder holder = (ImageFolderViewHolder) h;
		final String path = folderPaths.get(position);
		// Each bucket must hold at least one image, since get(0) on an empty list throws.
		ImageItem item = this.app.getImagesForBucket(path).get(0);
		holder.nameText.setSelected(true);
		holder.nameText.setText(item.folderName);
		// count the jpg/png files in the folder of the first image
		String imagePath = item.imagePath.substring(0, item.imagePath.lastIndexOf('/')) + "/";
		File imgs = new File(imagePath);
		int count = 0;
		// A folder that can't be listed (gone since indexing, or unreadable) counts no files.
		File[] folderFiles = imgs.listFiles();
		for (File f : folderFiles == null ? new File[0] : folderFiles) {
			String fileName = f.getName();
			// The suffix test is case-sensitive and looks only in this one directory, so a.JPG,
			// .jpeg files and subfolders are not counted and the number can differ from the
			// bucket's own list.
			if (fileName.endsWith(".jpg") || fileName.endsWith(".png")) {
				count++;
			}
		}
		Log.e("Path--)",""+imgs);
		Log.e("Count--)",""+count);
		holder.countText.setText("(" + count + ")");
		this.requestManager.load(item.imagePath).into(holder.thumb);
		holder.folderLayout.setOnClickListener(new FolderClickListener(this, path, item));
	}

	public int getItemCount() {
		return this.folderPaths.size();
	}
}
