/*
 * Opens a popup menu anchored to the tapped icon and inflated from menu_video_local. Its item
 * clicks go to the activity's PopupMenuItemListener, bound to the file at this row's position.
 */
package app.media.adapter;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import app.ui.listener.VideoAlbumActionHandler;

import renvomex.vidsparrow.videomaker.R;

public class VideoMenuClickListener
    implements View.OnClickListener
  {
    public final VideoAlbumAdapter adapter;
    public final int position;
    
    public VideoMenuClickListener(VideoAlbumAdapter adapter, int position)
    {
      this.adapter = adapter;
      this.position = position;
    }
    
    @Override
  public void onClick(View paramView)
    {
      VideoAlbumAdapter.VideoAlbumCallback callback = adapter.callback;
      int i = this.position;

      VideoAlbumActionHandler handler = (VideoAlbumActionHandler) callback;
      PopupMenu popupMenu = new PopupMenu(handler.activity, paramView);
      popupMenu.getMenuInflater().inflate(R.menu.menu_video_local, popupMenu.getMenu());
      // With an empty files list the menu is built but neither wired nor shown, which avoids
      // calling get on an empty list.
      if (handler.activity.files.size() > 0)
     {
        popupMenu.setOnMenuItemClickListener(handler.activity.new PopupMenuItemListener(handler.activity.files.get(i)));
        popupMenu.show();
      }
    }
  }
