/*
 * Handles a tap on one frame tile. When the tapped resource differs from the frame stored on the
 * application, it shows that frame on the activity's frame view, records it, and moves the
 * adapter's highlight from the old selected position to this tile. For any frame other than
 * no_frame, it also writes a 720 by 480 PNG copy of the frame to the shared frame file. The
 * adapter, resource id and tile index are fixed at construction, so each row gets its own listener
 * instance.
 */
package app.media.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import app.media.helpers.BitmapUtils;
import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.VideoCreateActivity;
import util.storage.FileUtils;

public class FrameSelectClickListener
    implements View.OnClickListener
  {
    public final FrameAdapter adapter;
    public final int frameResId;
    public final int frameIndex;
    
    public FrameSelectClickListener(FrameAdapter adapter, int frameResId, int frameIndex)
    {
      this.adapter = adapter;
      this.frameResId = frameResId;
      this.frameIndex = frameIndex;
    }
    
    @Override
public void onClick(View paramView)
    {
      int resId = this.frameResId;
      VideoCreateActivity activity = this.adapter.activity;
      // Tapping the frame that is already active does nothing, so the view is not reset and the
      // file is not rewritten.
      if (resId != activity.application.frame) {
        // A resource id of -1 clears the overlay instead of being passed to setImageResource as an
        // id.
        if (resId == -1) {
          activity.frameView.setImageDrawable(null);
        } else {
          activity.frameView.setImageResource(resId);
        }
        activity.application.frame = resId;
        if (this.frameResId != R.drawable.no_frame)
        {
          // Both the old and the new row are refreshed before selectedPosition moves, so the old
          // row redraws as unselected.
          this.adapter.notifyItemChanged(this.adapter.selectedPosition);
          this.adapter.notifyItemChanged(this.frameIndex);
          this.adapter.selectedPosition = this.frameIndex;
          File frameFile = FileUtils.frameFile;
          // The old file is deleted first. If decoding, scaling or writing then fails, the
          // exception is only printed and no frame file remains.
          FileUtils.deleteFile(frameFile);
          try
          {
            Bitmap bitmap = BitmapFactory.decodeResource(this.adapter.activity.getResources(), this.frameResId);
            Bitmap scaledBitmap = BitmapUtils.scaleBitmap(bitmap, 720, 480);
            FileOutputStream stream = new FileOutputStream(frameFile);
            scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
            stream.close();
            // The scaled copy is recycled once it is written; the original decoded bitmap is left
            // to the garbage collector.
            scaledBitmap.recycle();
            System.gc();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        }else {
          this.adapter.notifyItemChanged(this.adapter.selectedPosition);
          this.adapter.notifyItemChanged(this.frameIndex);
          this.adapter.selectedPosition = this.frameIndex;
       }
     }
   }
 }
