// Stand-in for ImageSelector (com.jhworks.library), not served by the registry: only the members this app calls.
package com.jhworks.library;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jhworks.library.bean.MediaSelectConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The picker: a grid of the device's images and/or videos (newest first, from MediaStore), with
 * a camera tile first when asked. A single pick returns at once; a multiple pick returns on
 * "完成". Views are built in code.
 */
public class ImageSelectorActivity extends Activity {
    static final String EXTRA_CONFIG = "media_config";
    private static final String EXTRA_RESULT = "select_result";
    private static final int REQUEST_CAMERA = 1;

    private static final class Item {
        final String path;
        final boolean video;
        final long date;

        Item(String path, boolean video, long date) {
            this.path = path;
            this.video = video;
            this.date = date;
        }
    }

    private MediaSelectConfig config;
    private final List<Item> items = new ArrayList<>();
    private final List<Item> picked = new ArrayList<>();
    private int cameraTiles;
    private Button done;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = (MediaSelectConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        if (config == null) {
            config = new MediaSelectConfig();
        }
        if (config.getMediaType() != 11) {
            query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
        }
        if (config.getMediaType() == 11 || config.getMediaType() == 12) {
            query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
        }
        Collections.sort(items, new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                return Long.compare(b.date, a.date);
            }
        });
        cameraTiles = config.isShowCamera() ? 1 : 0;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(this);
        title.setText(config.getMediaType() == 11 ? "选择视频" : config.getMediaType() == 12 ? "选择图片或视频" : "选择图片");
        title.setTextSize(18);
        title.setPadding(24, 24, 24, 24);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        done = new Button(this);
        done.setVisibility(config.getSelectMode() == 1 ? View.VISIBLE : View.GONE);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picked.isEmpty()) {
                    Toast.makeText(ImageSelectorActivity.this, "请先选择", Toast.LENGTH_SHORT).show();
                    return;
                }
                ArrayList<String> paths = new ArrayList<>();
                for (Item item : picked) {
                    paths.add(item.path);
                }
                finishWith(paths);
            }
        });
        bar.addView(done);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(Math.max(1, config.getImageSpanCount()));
        grid.setHorizontalSpacing(4);
        grid.setVerticalSpacing(4);
        adapter = new TileAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onTile(position);
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateDone();
    }

    private void query(Uri uri, boolean video) {
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.DATE_ADDED};
        try (Cursor c = getContentResolver().query(uri, projection, null, null, null)) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(0);
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                if (!video && !config.isShowGif() && "image/gif".equals(c.getString(1))) {
                    continue;
                }
                if (video && config.getDuration() > 0 && c.getLong(3) < config.getDuration() * 1000L) {
                    continue;
                }
                items.add(new Item(path, video, c.getLong(2)));
            }
        } catch (RuntimeException e) {
            // No permission to read media: the grid stays empty.
        }
    }

    private void onTile(int position) {
        if (position < cameraTiles) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        Item item = items.get(position - cameraTiles);
        if (config.getSelectMode() != 1) {
            ArrayList<String> paths = new ArrayList<>();
            paths.add(item.path);
            finishWith(paths);
            return;
        }
        if (picked.remove(item)) {
            // Unpicked.
        } else if (config.getMaxCount() > 0 && picked.size() >= config.getMaxCount()) {
            Toast.makeText(this, "最多选择" + config.getMaxCount() + "个", Toast.LENGTH_SHORT).show();
        } else if (!config.isMvMuti() && !picked.isEmpty() && picked.get(0).video != item.video) {
            Toast.makeText(this, "不能同时选择图片和视频", Toast.LENGTH_SHORT).show();
        } else {
            picked.add(item);
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void updateDone() {
        done.setText("完成(" + picked.size() + (config.getMaxCount() > 0 ? "/" + config.getMaxCount() : "") + ")");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // Without an output Uri the camera hands back its picture as a bitmap extra.
        Object photo = data.getExtras().get("data");
        if (!(photo instanceof Bitmap)) {
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir != null ? dir : getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (Exception e) {
            Toast.makeText(this, "照片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file.getAbsolutePath());
        finishWith(paths);
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }

    /** A square tile: the thumbnail with a label over it. */
    private static final class Tile extends FrameLayout {
        final ImageView image;
        final TextView label;

        Tile(Context context) {
            super(context);
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            label = new TextView(context);
            label.setTextColor(Color.WHITE);
            label.setShadowLayer(2, 0, 0, Color.BLACK);
            label.setGravity(Gravity.CENTER);
            addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private final class TileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cameraTiles + items.size();
        }

        @Override
        public Object getItem(int position) {
            return position < cameraTiles ? null : items.get(position - cameraTiles).path;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Tile tile = convertView instanceof Tile ? (Tile) convertView : new Tile(ImageSelectorActivity.this);
            if (position < cameraTiles) {
                Glide.clear(tile.image);
                tile.image.setImageDrawable(null);
                tile.setBackgroundColor(Color.DKGRAY);
                tile.setPadding(0, 0, 0, 0);
                tile.label.setText("拍照");
                return tile;
            }
            Item item = items.get(position - cameraTiles);
            Glide.with(ImageSelectorActivity.this).load(new File(item.path)).centerCrop().into(tile.image);
            int index = picked.indexOf(item);
            int pad = index >= 0 ? 8 : 0;
            tile.setPadding(pad, pad, pad, pad);
            tile.setBackgroundColor(index >= 0 ? 0xFF2196F3 : Color.LTGRAY);
            tile.label.setText(index >= 0 ? String.valueOf(index + 1) : item.video ? "▶" : "");
            return tile;
        }
    }
}
