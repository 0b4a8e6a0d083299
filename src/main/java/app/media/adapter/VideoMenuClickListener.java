package app.media.adapter;

import android.view.View;

import c.b.h.r0;

import app.ui.listener.VideoAlbumActionHandler;

import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.VideoAlbumActivity;

public class VideoMenuClickListener
    implements View.OnClickListener
  {
    public final VideoAlbumAdapter adapter;
    public final int position;
    
    public VideoMenuClickListener(VideoAlbumAdapter adapter1, int position1)
    {
      this.adapter = adapter1;
      this.position = position1;
    }
    
    @Override
  public void onClick(View paramView)
    {
      VideoAlbumAdapter.VideoAlbumCallback callback = adapter.callback;
      int i = this.position;

      // The callback must be a VideoAlbumActionHandler, or this cast throws ClassCastException.
      VideoAlbumActionHandler handler = (VideoAlbumActionHandler) callback;
      VideoAlbumActivity videoAlbumActivity;
      r0 popupMenu = new r0(videoAlbumActivity = handler.activity, paramView);
      new c.b.g.f_2(videoAlbumActivity).inflate(R.menu.menu_video_local, popupMenu.b);
      // With no files the menu is inflated but gets no item listener, so files.get(i) is never
      // reached on an empty list.
      if (handler.activity.files.size() > 0)
     {
        VideoAlbumActivity albumActivity;
        popupMenu.e = (albumActivity = handler.activity).new PopupMenuItemListener(albumActivity.files.get(i));
        if (!popupMenu.d.f()) {
          throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
      }
    }
  }
