/*
 * Shows a list of MediaItem videos as rows, each with a Glide-loaded thumbnail and menu, delete
 * and share icons. Each bind attaches four listeners built from this adapter and the row position:
 * a popup menu, opening the video screen from the thumbnail, a delete confirmation and a share
 * chooser. Those listeners read the file from the handler activity's files list at the same
 * position, so that list and videos must stay in the same order.
 */
package app.media.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.media.model.MediaItem;
import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.VideoAlbumActivity;

public class VideoAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
 {
   /**
    * Only the reference is stored, so changes made through the caller's list appear here after a
    * notify call.
    */
   public ArrayList<MediaItem> videos;
   public VideoAlbumCallback callback;
   public VideoAlbumActivity activity;
   
   public VideoAlbumAdapter(VideoAlbumActivity activity, ArrayList<MediaItem> videos, VideoAlbumCallback callback)
   {
     this.videos = videos;
     this.activity = activity;
     this.callback = callback;
   }
   
   @Override
   public int getItemCount()
   {
     return this.videos.size();
   }
   
   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position)
   {
     VideoViewHolder localVideoViewHolder = (VideoViewHolder)holder;
     MediaItem video = this.videos.get(position);

     Glide.with(this.activity).load(video.path).into(localVideoViewHolder.thumbView);

     // Every listener captures this bind's position, so rows must be rebound after the list
     // changes for clicks to reach the right entry.
     localVideoViewHolder.menuView.setOnClickListener(new VideoMenuClickListener(this, position));
     localVideoViewHolder.thumbView.setOnClickListener(new VideoShareClickListener(this, position));
            localVideoViewHolder.deleteView.setOnClickListener(new VideoDeleteClickListener(this, position));
            localVideoViewHolder.shareView.setOnClickListener(new VideoFileShareClickListener(this, position));
   }
   
 
   /**
    * Holds the thumbnail and the three action icons of an item_video_album row, looked up by id
    * once per holder.
    */
   public class VideoViewHolder
     extends RecyclerView.ViewHolder

   {
     public ImageView thumbView;
     public ImageView menuView;
     public ImageView shareView;
     public ImageView deleteView;
 
     public VideoViewHolder(View view) {
       super(view);
       this.thumbView = ((ImageView)view.findViewById(R.id.list_item_video_thumb));
       TextView localTextView1 = (TextView)view.findViewById(R.id.list_item_video_duration);
       TextView localTextView2 = (TextView)view.findViewById(R.id.list_item_video_title);
       TextView localTextView3 = (TextView)view.findViewById(R.id.list_item_video_date);
       this.menuView = ((ImageView)view.findViewById(R.id.imageMenu));
       this.deleteView = ((ImageView) view
                 .findViewById(R.id.icon_delete));
            this.shareView = ((ImageView) view
                  .findViewById(R.id.icon_share));
     }
   }
   
   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
     // Inflates with the activity's inflater rather than one taken from the parent's context.
     return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_video_album, viewGroup, false));
   }

/**
 * Declares no methods; the click listeners cast the callback to VideoAlbumActionHandler to reach
 * its activity.
 */
public interface VideoAlbumCallback{

}
 }
