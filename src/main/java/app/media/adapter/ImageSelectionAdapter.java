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

/**
 * Rows come from app.selectedImages in MyApplication, read at bind time, so any change to that
 * list needs a notify call here.
 */
public class ImageSelectionAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  public ImageSelectionActivity activity;
  public MyApplication app;
  public com.bumptech.glide.RequestManager requestManager;
  public LayoutInflater inflater;
  public boolean addTileHidden = false;
  public ItemClickListener<Object> selectionListener;
  
  public ImageSelectionAdapter(ImageSelectionActivity paramImageSelectionActivity)
  {
    this.activity = paramImageSelectionActivity;
    this.app = MyApplication.getInstance();
    this.inflater = LayoutInflater.from(paramImageSelectionActivity);
    this.requestManager = com.bumptech.glide.Glide.with(paramImageSelectionActivity);
  }
  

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
   public int getItemViewType(int format) {
     // Type 0 is for a position inside selectedImages or when addTileHidden is set, and type 1
     // otherwise. Because getItemCount equals the list size, bound positions normally get type 0.
     return (this.addTileHidden) || (format < this.app.selectedImages.size()) ? 0 : 1;
   }
   
   @Override
   @SuppressLint({"WrongConstant"})
   public void onBindViewHolder(RecyclerView.ViewHolder paramb_2, @SuppressLint({"RecyclerView"}) int paramInt) {
     ImageViewHolder localImageViewHolder = (ImageViewHolder)paramb_2;
     if (getItemViewType(paramInt) == 1) {
       // A type 1 row keeps its space but draws nothing (4 is View.INVISIBLE).
       localImageViewHolder.itemView.setVisibility(4);
     } else {
       localImageViewHolder.itemView.setVisibility(0);
       // A position past the end gets an empty ImageItem instead of throwing
       // IndexOutOfBoundsException.
       ImageItem ii = (this.app.selectedImages.size() <= paramInt) ? new ImageItem() : (ImageItem)this.app.selectedImages.get(paramInt);

       this.requestManager.load(ii.imagePath).into(localImageViewHolder.thumbView);
       // The remove icon is gone (8 is View.GONE) only with three or fewer images and fromPreview
       // set.
       if (isAtMinimumImages()){
         localImageViewHolder.removeView.setVisibility(8);
       }else {
         localImageViewHolder.removeView.setVisibility(View.VISIBLE);
       }
       // The listener keeps the position from bind time, so rows must be rebound after the list
       // changes.
       localImageViewHolder.removeView.setOnClickListener(new RemoveItemClickListener(this, ii, paramInt));
     }
   }
   
   @Override
   @SuppressLint({"WrongConstant"})
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt) {
     View localView = this.inflater.inflate(R.layout.item_image_selection, paramViewGroup, false);
     ImageViewHolder localImageViewHolder = new ImageViewHolder(localView);
     if (getItemViewType(paramInt) == 1) {
       localView.setVisibility(4);
     } else {
       localView.setVisibility(0);
     }
     return localImageViewHolder;
   }
   
   public boolean isAtMinimumImages()
   {
     return this.app.selectedImages.size() <= 3 && this.activity.fromPreview;
   }
 }
