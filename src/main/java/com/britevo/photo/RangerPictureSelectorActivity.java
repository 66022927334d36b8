/*
 * Shows the device's images in a grid, newest first, and lets the user tick up to a maximum number
 * of them. Reading the media store needs the storage permission. The list is loaded at once if the
 * permission is already granted, or after the permission request is answered. The activity
 * finishes without a result if the request is denied. Taps toggle a path in the ordered selection
 * list, and each toggle redraws the grid and the confirm label. Confirm wraps the selection in
 * PicItems and returns it.
 */
package com.britevo.photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.britevo.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Multi-select gallery of the device's images. Takes the most images to pick as the int extra
 * "road_image_select_num" and returns RESULT_OK with the picked files, in the order they were
 * ticked, as the Serializable ArrayList&lt;PicItem&gt; extra "picList". The files are returned as
 * they are; the caller compresses them.
 */
public class RangerPictureSelectorActivity extends Activity {
    /**
     * Lets onRequestPermissionsResult recognise the answer to this activity's own request.
     */
    private static final int REQUEST_READ_STORAGE = 1;

    /**
     * One picked image; uri is its file path.
     */
    public static class PicItem implements Serializable {
        public String uri;
    }

    /**
     * Paths in grid order: grid position n shows mImagePaths.get(n).
     */
    private final List<String> mImagePaths = new ArrayList<>();
    /**
     * An ArrayList so the tick order survives into the returned list.
     */
    private final ArrayList<String> mSelectedPaths = new ArrayList<>();
    private int mMaxNum;
    private TextView mConfirmTextView;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ranger_picture_selector);
        // Without the extra the limit is 9. A limit of 0 or less turns every new tick into the
        // limit toast.
        mMaxNum = getIntent().getIntExtra("road_image_select_num", 9);
        mConfirmTextView = (TextView) findViewById(R.id.ranger_picture_confirm);
        GridView gridView = (GridView) findViewById(R.id.ranger_picture_grid);
        mAdapter = new PictureAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(mImagePaths.get(position));
            }
        });
        mConfirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // Shows the label with 0 picked before any image is loaded.
        updateConfirmText();

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // The grid stays empty until the answer arrives in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_STORAGE) {
            // An empty grantResults array, as for a cancelled request, counts as a refusal.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadImages();
            } else {
                Toast.makeText(this, R.string.ranger_picture_no_permission, Toast.LENGTH_SHORT).show();
                // No result is set, so the caller receives RESULT_CANCELED.
                finish();
            }
        }
    }

    /**
     * Newest first; rows whose file no longer exists are left out.
     */
    private void loadImages() {
        mImagePaths.clear();
        // Reads only the file path column, ordered by the time each image was added, newest first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Media store rows can point at deleted files or hold no path. Those rows would
                // show broken cells, so they are skipped.
                if (path != null && new File(path).exists()) {
                    mImagePaths.add(path);
                }
            }
            cursor.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    private void toggle(String path) {
        // remove takes the String, not an index, so the path itself is removed and later picks
        // move up one place.
        if (mSelectedPaths.contains(path)) {
            mSelectedPaths.remove(path);
        } else if (mSelectedPaths.size() >= mMaxNum) {
            Toast.makeText(this, getString(R.string.ranger_picture_max, mMaxNum), Toast.LENGTH_SHORT).show();
            return;
        } else {
            mSelectedPaths.add(path);
        }
        updateConfirmText();
        // Redraws the grid so the checkbox of the tapped cell reflects the new state.
        mAdapter.notifyDataSetChanged();
    }

    private void updateConfirmText() {
        // The label string receives the picked count and the limit, for example 2 and 9.
        mConfirmTextView.setText(getString(R.string.ranger_picture_confirm, mSelectedPaths.size(), mMaxNum));
    }

    private void confirm() {
        // Built from mSelectedPaths, so the list keeps the order in which the images were ticked.
        ArrayList<PicItem> picList = new ArrayList<>();
        for (String path : mSelectedPaths) {
            PicItem item = new PicItem();
            item.uri = path;
            picList.add(item);
        }
        Intent data = new Intent();
        data.putExtra("picList", picList);
        // RESULT_OK is sent even when nothing was picked; the list is then empty.
        setResult(RESULT_OK, data);
        finish();
    }

    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return mImagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid passes one in, and inflates only when it does
            // not.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.ranger_picture_selector_item, parent, false);
            }
            String path = mImagePaths.get(position);
            ImageView imageView = (ImageView) convertView.findViewById(R.id.ranger_picture_image);
            // Glide loads the file into the reused ImageView, so a cell does not keep the picture
            // of its previous position.
            Glide.with(RangerPictureSelectorActivity.this).load(new File(path)).into(imageView);
            ((CheckBox) convertView.findViewById(R.id.ranger_picture_check)).setChecked(mSelectedPaths.contains(path));
            return convertView;
        }
    }
}
