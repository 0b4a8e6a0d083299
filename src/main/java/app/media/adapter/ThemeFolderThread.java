/*
 * Runs on a background thread to remove the folder named after a theme under
 * FileUtils.themeRootDir. It creates the folder first when it is absent, then hands it to
 * FileUtils.deleteFile.
 */
package app.media.adapter;

import java.io.File;

import util.storage.FileUtils;

public class ThemeFolderThread
extends Thread
{
 public final String themeName;

  public ThemeFolderThread(ThemeAdapter adapter, String themeName)
  {
    this.themeName = themeName;
  }

   @Override
   public void run()
   {
     File themeFolder = new File(FileUtils.themeRootDir, this.themeName);
    if (!themeFolder.exists()) {
      themeFolder.mkdirs();
    }
    FileUtils.deleteFile(themeFolder);
  }
}
