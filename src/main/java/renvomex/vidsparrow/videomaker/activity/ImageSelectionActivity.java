package renvomex.vidsparrow.videomaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.media.adapter.FolderAdapter;
import app.media.adapter.ImageFolderAdapter;
import app.media.adapter.ImageSelectionAdapter;
import app.media.adapter.ItemClickListener;

import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;

/**
 * Picks images: the folders of the gallery index, the current folder's images (a tap adds one)
 * and the strip of picked images (each with remove). Done goes on to ImageArrangeActivity, or,
 * when opened from the video screen with "extra_from_preview", returns RESULT_OK to it.
 */
public class ImageSelectionActivity extends AppCompatActivity {
    public boolean fromPreview;
    public boolean isEditMode;
    public MyApplication app;
    public RecyclerView folderList;
    public RecyclerView imageList;
    public RecyclerView selectedList;
    public ImageFolderAdapter folderAdapter;
    public FolderAdapter imageAdapter;
    public ImageSelectionAdapter selectionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selection);
        app = MyApplication.getInstance();
        fromPreview = isEditMode = getIntent().getBooleanExtra("extra_from_preview", false);

        folderList = findViewById(R.id.rvFolder);
        imageList = findViewById(R.id.rvImages);
        selectedList = findViewById(R.id.rvSelected);

        folderAdapter = new ImageFolderAdapter(this);
        imageAdapter = new FolderAdapter(this);
        selectionAdapter = new ImageSelectionAdapter(this);
        folderList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        selectedList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        folderList.setAdapter(folderAdapter);
        imageList.setAdapter(imageAdapter);
        selectedList.setAdapter(selectionAdapter);

        // a folder tap switches the grid; an added image joins the strip; a removed one lowers
        // its badge in the grid
        folderAdapter.listener = new ItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                imageAdapter.notifyDataSetChanged();
            }
        };
        imageAdapter.listener = new ItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                selectionAdapter.notifyDataSetChanged();
                selectedList.scrollToPosition(app.selectedImages.size() - 1);
            }
        };
        selectionAdapter.selectionListener = new ItemClickListener<Object>() {
            @Override
            public void onItemClick(View view, Object item) {
                imageAdapter.notifyDataSetChanged();
            }
        };
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // the arrange screen may have removed or replaced picked images
        imageAdapter.notifyDataSetChanged();
        selectionAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // From the video screen, back acts like done: the removals are already applied.
        if (isEditMode) {
            done();
        } else {
            super.onBackPressed();
        }
    }

    /** A video is made of image pairs, so at least two images are needed. */
    public void done() {
        if (app.selectedImages.size() < 2) {
            Toast.makeText(this, R.string.pick_too_few, Toast.LENGTH_SHORT).show();
        } else if (isEditMode) {
            setResult(RESULT_OK);
            finish();
        } else {
            startActivity(new Intent(this, ImageArrangeActivity.class));
        }
    }
}
