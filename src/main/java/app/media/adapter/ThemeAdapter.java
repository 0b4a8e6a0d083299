/*
 * Shows every Theme constant as a row with a thumbnail, a name and a check box. The row whose
 * theme equals the application's current theme is checked and its thumbnail dimmed. Each bind
 * attaches a ThemeSelectClickListener for that position, which changes the shared theme and
 * refreshes the whole adapter, so the check marks are recomputed on the next bind.
 */
package app.media.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;

import app.media.theme.Theme;
import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.VideoCreateActivity;

public class ThemeAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
  {
    public ArrayList<Theme> themes;
    public MyApplication app;
    public LayoutInflater inflater;
    public VideoCreateActivity activity;

    public ThemeAdapter(VideoCreateActivity activity)
    {
      this.app = MyApplication.getInstance();
      this.activity = activity;
      // Copied into the adapter's own ArrayList once, so row positions follow the enum's
      // declaration order.
      this.themes = new ArrayList<>(Arrays.asList(Theme.values()));
      this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemCount()
    {
      return this.themes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position)
    {
      ThemeViewHolder localThemeViewHolder = (ThemeViewHolder)holder;

      Theme theme = this.themes.get(position);

          // Glide is bound to the application context here, so these loads follow the application
          // lifecycle rather than the activity's.
          com.bumptech.glide.Glide.with(this.app).load(theme.getThumbResId()).into(localThemeViewHolder.thumbView);

      localThemeViewHolder.nameView.setText(theme
        .toString());
      // Identity comparison is enough because Theme.values() yields enum constants.
      localThemeViewHolder.checkBox.setChecked(theme == this.app.theme);
      localThemeViewHolder.thumbView.setAlpha(localThemeViewHolder.checkBox
        .isChecked() ? 0.5F : 1.0F);
      localThemeViewHolder.clickableView.setOnClickListener(new ThemeSelectClickListener(this, position));
    }

/**
 * Holds the views of an items_video_frame row, looked up by id once when the holder is created.
 */
public class ThemeViewHolder
      extends RecyclerView.ViewHolder
    {
      public CheckBox checkBox;
      public ImageView thumbView;
      public TextView nameView;
      public View clickableView;
      public View itemView;

      public ThemeViewHolder(View paramView) {
        super(paramView);
        this.checkBox = ((CheckBox)paramView.findViewById(R.id.cbSelect));
        this.thumbView = ((ImageView)paramView.findViewById(R.id.ivThumb));
        this.nameView = ((TextView)paramView.findViewById(R.id.tvThemeName));
        this.clickableView = paramView.findViewById(R.id.clickableView);
        this.itemView = paramView;
      }
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
      View localView = this.inflater.inflate(R.layout.items_video_frame, parent, false);
      return new ThemeViewHolder(localView);
    }
  }
