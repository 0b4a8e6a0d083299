/*
 * Shows one row per FRAMES entry with the frame thumbnail, a name and a check box that is ticked
 * only on selectedPosition. The constructor finds that position by matching the application's
 * current frame value against FRAMES. Each bind gives the row's clickable area a new
 * FrameSelectClickListener that carries this adapter, the row's drawable and its position.
 */
package app.media.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.VideoCreateActivity;

/**
 * Lists the frame overlays, no_frame first. The row at selectedPosition is shown as chosen.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameViewHolder> {
    /**
     * Positions in this array are the row positions, and the drawable id doubles as the frame
     * value that is compared with application.frame.
     */
    public static final int[] FRAMES = {R.drawable.no_frame, R.drawable.frame_1, R.drawable.frame_2,
            R.drawable.frame_3};
    public VideoCreateActivity activity;
    public int selectedPosition;
    public LayoutInflater inflater;

    public FrameAdapter(VideoCreateActivity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        // The frame chosen on an earlier visit stays selected.
        for (int i = 0; i < FRAMES.length; i++) {
            // If no entry matches, selectedPosition keeps its default 0, the no-frame row.
            if (FRAMES[i] == activity.application.frame) {
                selectedPosition = i;
            }
        }
    }

    @Override
    public int getItemCount() {
        return FRAMES.length;
    }

    @Override
    public FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameViewHolder(inflater.inflate(R.layout.items_video_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameViewHolder holder, int position) {
        holder.thumbView.setImageResource(FRAMES[position]);
        // Row 0 gets the video_no_frame label; every other row passes its position as the format
        // argument, so row 2 (frame_2) is named with 2.
        holder.nameView.setText(position == 0 ? activity.getString(R.string.video_no_frame)
                : activity.getString(R.string.video_frame_name, position));
        holder.checkBox.setChecked(position == selectedPosition);
        holder.clickableView.setOnClickListener(new FrameSelectClickListener(this, FRAMES[position], position));
    }

    public static class FrameViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;
        public ImageView thumbView;
        public TextView nameView;
        public View clickableView;

        public FrameViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.cbSelect);
            thumbView = view.findViewById(R.id.ivThumb);
            nameView = view.findViewById(R.id.tvThemeName);
            clickableView = view.findViewById(R.id.clickableView);
        }
    }
}
