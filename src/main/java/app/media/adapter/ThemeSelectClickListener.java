/*
 * Switches the application to the tapped theme and restarts image generation for it. It deletes
 * the old theme's folder on a background thread, clears the selected paths, stops the preview
 * loop, clears Glide's memory cache, starts a ThemeLoadRunnable and clears temp files. It then
 * shows the loader, resets the preview and starts ImageCreatorService with the new theme name.
 * Tapping the current theme does nothing.
 */
package app.media.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.ui.listener.ThemeLoadRunnable;

import java.util.Objects;

import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.activity.VideoCreateActivity;
import renvomex.vidsparrow.videomaker.service.ImageCreatorService;
import util.storage.FileUtils;

public class ThemeSelectClickListener
   implements View.OnClickListener
 {
   public final ThemeAdapter adapter;
   public final int position;

   public ThemeSelectClickListener(ThemeAdapter adapter, int position)
   {
     this.adapter = adapter;
     this.position = position;
   }

   @Override
public void onClick(View paramView)
   {
     if (this.adapter.themes.get(this.position) != this.adapter.app.theme) {
       // The old name is read before app.theme is overwritten, so the thread removes the previous
       // theme's folder.
       String name = this.adapter.app.theme.toString();
              new ThemeFolderThread(this.adapter, name).start();
              this.adapter.app.selectedPaths.clear();
       this.adapter.app.theme = this.adapter.themes.get(this.position);
       VideoCreateActivity activity = this.adapter.activity;
       Objects.requireNonNull(activity);
       // Both static flags are reset before startService below, so the new run begins with them
       // false.
       MyApplication.breakCreation = false;
       ImageCreatorService.isDone = false;
       activity.application.selectedPaths.clear();
       // Pending preview callbacks are removed and the runnable stopped before resetPreview is
       // called further down.
       activity.handler.removeCallbacks(activity.previewRunnable);
       activity.previewRunnable.stop();
       com.bumptech.glide.Glide.get(activity).clearMemory();
       new Thread(new ThemeLoadRunnable(activity)).start();
       FileUtils.clearTempFiles();
       // A fresh request manager replaces the activity's one once the memory cache has been
       // cleared.
       activity.requestManager = com.bumptech.glide.Glide.with(activity);
       activity.loaderView.setVisibility(View.VISIBLE);
       activity.resetPreview();
       Intent localIntent = new Intent(this.adapter.app, ImageCreatorService.class);
       Log.e("selectedThemeAdapter--)", "" + this.adapter.app.theme.toString());
       localIntent.putExtra("selected_theme", this.adapter.app.theme.toString());
       this.adapter.app.startService(localIntent);

       // Rebinds every row so the check mark and dimming move to the new theme.
       this.adapter.notifyDataSetChanged();
     }
   }
 }
