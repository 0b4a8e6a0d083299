/*
 * Lists the images in the application's selectedImages as thumbnails, all loaded through one Glide
 * request manager tied to the activity. Each row gets a remove icon with a RemoveItemClickListener
 * bound to that image and position. The row count and contents are read live from the shared
 * application list, so changes made there appear once the adapter is notified. A view type of 1
 * marks a row past the end of the list and is drawn invisible, while addTileHidden forces type 0
 * for every row.
 */
package app.media.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.model.ImageItem;
import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.ImageSelectionActivity;

public class ImageSelectionAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public ImageSelectionActivity activity;
  public MyApplication app;
  public com.bumptech.glide.RequestManager requestManager;
  public LayoutInflater inflater;
  /**
   * When true, getItemViewType returns 0 for every position, whatever the list size.
   */
  public boolean addTileHidden = false;
  public ItemClickListener<Object> selectionListener;
  
  public ImageSelectionAdapter(ImageSelectionActivity activity)
  {
    this.activity = activity;
    this.app = MyApplication.getInstance();
    this.inflater = LayoutInflater.from(activity);
    this.requestManager = com.bumptech.glide.Glide.with(activity);
  }
  

    /**
     * Caches the thumbnail, remove icon and clickable area of an item_image_selection row, looked
     * up by id once per holder.
     */
    public class ImageViewHolder
            extends RecyclerView.ViewHolder
 {
     public ImageView thumbView;
     public ImageView removeView;
     public View clickableView;
     public View itemView;

     public ImageViewHolder(View view) {
       super(view);
       this.itemView = view;
       this.thumbView = ((ImageView)view.findViewById(R.id.ivThumb));
       this.removeView = ((ImageView)view.findViewById(R.id.ivRemove));
       this.clickableView = view.findViewById(R.id.clickableView);
     }
   }
   
   @Override
   public int getItemCount() {
     return this.app.selectedImages.size();
   }
   
   @Override
   public int getItemViewType(int position) {
     // Example: with 4 images and addTileHidden false, positions 0 to 3 give type 0 and position 4
     // gives type 1.
     return (this.addTileHidden) || (position < this.app.selectedImages.size()) ? 0 : 1;
   }
   
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
     ImageViewHolder localImageViewHolder = (ImageViewHolder)holder;
     if (getItemViewType(position) == 1) {
       // A type 1 row keeps its space but draws nothing.
       localImageViewHolder.itemView.setVisibility(View.INVISIBLE);
     } else {
       localImageViewHolder.itemView.setVisibility(View.VISIBLE);
       // A position at or past the end of the list gets an empty ImageItem instead of an
       // out-of-range get on selectedImages.
       ImageItem ii = (this.app.selectedImages.size() <= position) ? new ImageItem() : this.app.selectedImages.get(position);

       this.requestManager.load(ii.imagePath).into(localImageViewHolder.thumbView);
       // The remove icon is gone only with three or fewer images and fromPreview set.
       if (isAtMinimumImages()){
         localImageViewHolder.removeView.setVisibility(View.GONE);
       }else {
         localImageViewHolder.removeView.setVisibility(View.VISIBLE);
       }
       // The listener captures the item and position at bind time, and each rebind replaces it
       // with a new one.
       localImageViewHolder.removeView.setOnClickListener(new RemoveItemClickListener(this, ii, position));
     }
   }
   
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
     View localView = this.inflater.inflate(R.layout.item_image_selection, parent, false);
     ImageViewHolder localImageViewHolder = new ImageViewHolder(localView);
     if (getItemViewType(viewType) == 1) {
       localView.setVisibility(View.INVISIBLE);
     } else {
       localView.setVisibility(View.VISIBLE);
     }
     return localImageViewHolder;
   }
   
   public boolean isAtMinimumImages()
   {
     // Example: 3 images opened from preview gives true, while 4 images, or any count with
     // fromPreview false, gives false.
     return this.app.selectedImages.size() <= 3 && this.activity.fromPreview;
   }
 }
