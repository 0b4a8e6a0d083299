// Stand-in for the platform's MediaStore images provider (authority "media"), which Robolectric lacks.
package app.media.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stands in for the platform's MediaStore images provider (authority "media"), which Robolectric
 * does not have: lists the image files found under root (external storage unless set), with the
 * MediaStore.Images columns _data, _id, bucket_display_name, bucket_id, datetaken, in the order
 * "column [ASC|DESC]" asks for. Register it with
 * Robolectric.buildContentProvider(MediaStoreProvider.class).create("media").
 */
public class MediaStoreProvider extends ContentProvider {
    public static final List<String> COLUMNS = Arrays.asList("_data", "_id", "bucket_display_name", "bucket_id", "datetaken");
    public File root;

    @Override
    public boolean onCreate() {
        root = Environment.getExternalStorageDirectory();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> files = new ArrayList<>();
        collect(root, files);
        Collections.sort(files);
        List<Object[]> rows = new ArrayList<>();
        for (File file : files) {
            File dir = file.getParentFile();
            rows.add(new Object[]{file.getAbsolutePath(), (long) rows.size() + 1, dir.getName(),
                    dir.getAbsolutePath().toLowerCase().hashCode(), file.lastModified()});
        }
        if (sortOrder != null) {
            String[] order = sortOrder.trim().split("\\s+");
            final int column = COLUMNS.indexOf(order[0]);
            Comparator<Object[]> comparator = new Comparator<Object[]>() {
                @Override
                public int compare(Object[] a, Object[] b) {
                    return ((Comparable) a[column]).compareTo(b[column]);
                }
            };
            rows.sort(order.length > 1 && order[1].equalsIgnoreCase("DESC") ? comparator.reversed() : comparator);
        }
        String[] columns = projection == null ? COLUMNS.toArray(new String[0]) : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row[COLUMNS.indexOf(columns[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    public static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, out);
            } else if (child.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                out.add(child);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * insert returns null, and delete and update return 0, without changing anything, unlike the
     * platform provider, which writes to its media table.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
