package app.media.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.ui.listener.VideoAlbumActionHandler;

import java.io.File;
import java.util.Objects;

import renvomex.vidsparrow.videomaker.R;

public class VideoFileShareClickListener
        implements View.OnClickListener
{
 public final VideoAlbumAdapter adapter;
  public final int position;

    public VideoFileShareClickListener(VideoAlbumAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View paramView)
    {
        VideoAlbumAdapter.VideoAlbumCallback mContext = adapter.callback;
        int i = this.position;

        VideoAlbumActionHandler handler = (VideoAlbumActionHandler) mContext;
        Objects.requireNonNull(handler);
        File file = new File(handler.activity.files.get(i).path);
        Log.e("file--)", "" + file.getAbsolutePath());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        Objects.requireNonNull(handler.activity.files.get(i));
        intent.putExtra(Intent.EXTRA_SUBJECT, (String) null);
        Objects.requireNonNull(handler.activity.files.get(i));
        intent.putExtra("android.intent.extra.TITLE", (String) null);
        AppCompatActivity activity = handler.activity;

        // Since API 24, passing a file URI to another app throws FileUriExposedException, hence
        // the content URI. getUriForFile throws IllegalArgumentException when the file lies
        // outside the provider's configured paths.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getResources().getString(R.string.file_provider_authority), file));
        handler.activity.startActivity(Intent.createChooser(intent, "Share Video"));
    }
}
