/*
 * Lets the user preview filter effects on one image and return the chosen result to the caller.
 * The source path comes from the intent and is swapped back through App.getHashMap when it names
 * an earlier filtered copy. The image is then loaded with Glide for http(s) paths, or decoded from
 * disk otherwise. Picking a filter renders a new bitmap and writes it as a JPEG under
 * App.filterDir with the source's file name, after which the handler displays it. The OK button
 * returns either the original path or the filtered file's path, with result code 1 or 4 depending
 * on the "type" extra.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.Filter_Effect_Info;
import com.welvato.diy.utils.FilterUtils;
import com.welvato.diy.utils.GPUImageUtil;
import com.welvato.diy.utils.SpacesItemForRecycleView;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;
import com.welvato.diy.view.adapter.FilterAdapter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * 滤镜效果Activity
 */

public class ImageFilterActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    @BindView(R.id.imageView_imagefilter)
    ImageView imageView_imagefilter;
    @BindView(R.id.imageView_back_imagefilter)
    ImageView imageView_back_head_imagefilter;
    @BindView(R.id.imageView_head_ok_imagefilter)
    ImageView imageView_head_ok_imagefilter;
    @BindView(R.id.recyclerview_imagefilter)
    RecyclerView recyclerView_imagefilter;
    @BindView(R.id.progressBar_imagefilter)
    ProgressBar progressBar_imagefilter;
    /**
     * Filter entries from FilterUtils. A list position is also the filter index passed to
     * GPUImageUtil, and 0 means the unfiltered image.
     */
    private List<Filter_Effect_Info> list;
    private FilterAdapter filterAdapter;
    /**
     * The unfiltered source. It stays null until a remote load finishes, or for good if local
     * decoding fails, and onItemClick ignores taps while it is null.
     */
    private Bitmap bitmap;
    /**
     * The current filtered rendering. It is recycled before each new choice, so at most one
     * filtered bitmap is held.
     */
    private Bitmap bitmap_filter = null;
    /**
     * The last tapped position. The OK button reads it to choose between original and filtered
     * output.
     */
    private int selectItem = 0;
    private String type;//是否是在编辑的时候直接换一张
    private String path;
    private SpacesItemForRecycleView spacesItemForRecycleView;
    /**
     * The source's file name, reused as the filtered file's name under App.filterDir.
     */
    private String imgName;
    private boolean isCrop;//是否要去剪切

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_imagefilter);
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        Intent intent = getIntent();
        path = intent.getStringExtra("path");

        // Maps a filtered file back to its source. An earlier OK stored the pair filterDir + name
        // to original, so reopening with the filtered path restores the original and filters are
        // not stacked.
        if (App.getHashMap().containsKey(path)) {
            path = (String) App.getHashMap().get(path);
        }

        // Example: a path ending in /photos/a.jpg gives imgName a.jpg, so the filtered copy
        // becomes App.filterDir + a.jpg.
        String[] split = path.split("/");
        imgName = split[split.length - 1];

        isCrop = intent.getBooleanExtra("isCrop", false);
        type = intent.getStringExtra("type");

        // Giving type a non-null default lets onClick call type.equals without a null check.
        if (type == null) {
            type = "default";
        }

        list = FilterUtils.getEffectList();

        // Remote images arrive asynchronously, so the adapter is rebuilt with the loaded bitmap
        // once Glide delivers it. Until then the adapter set up below holds a null bitmap.
        if (path.startsWith("http://") || path.startsWith("https://")) {                                                  //网络图片
            Glide.with(this)
                    .load(path)
                    .asBitmap()
                    .skipMemoryCache(false)                                 //是否缓存
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            bitmap = resource;
                            imageView_imagefilter.setImageBitmap(bitmap);
                            filterAdapter = new FilterAdapter(ImageFilterActivity.this, list, bitmap);
                            recyclerView_imagefilter.setAdapter(filterAdapter);
                            filterAdapter.setOnItemClickListener(ImageFilterActivity.this);
                        }
                    });
        } else {                                                //本地图片
            // Local files decode synchronously. decodeFile returns null for an unreadable file,
            // which leaves bitmap null, and then filter taps are ignored.
            bitmap = BitmapFactory.decodeFile(path);
            imageView_imagefilter.setImageBitmap(bitmap);
        }

        LinearLayoutManager linear = new LinearLayoutManager(this);
        linear.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView_imagefilter.setLayoutManager(linear);
        filterAdapter = new FilterAdapter(this, list, bitmap);
        recyclerView_imagefilter.setAdapter(filterAdapter);
        spacesItemForRecycleView = new SpacesItemForRecycleView(6);
        recyclerView_imagefilter.addItemDecoration(spacesItemForRecycleView);
        recyclerView_imagefilter.setNestedScrollingEnabled(false);

        filterAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initEvent() {
        imageView_back_head_imagefilter.setOnClickListener(this);
        imageView_head_ok_imagefilter.setOnClickListener(this);
    }

    @Override
    public void onRequestData(int requestCode, String... strings) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView_back_imagefilter:                  //退出
                finish();
                break;
            case R.id.imageView_head_ok_imagefilter:         //确定
                // Position 0 returns the path unchanged, after any swap back to the original in
                // obtainData.
                if (selectItem == 0) {                      //原图

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("path", path);
                    intent.putExtras(bundle);

                    // Result code 4 is used only when type is "change". Every other type,
                    // including the default, gets 1.
                    if (!type.equals("change")) {           //判断是在编辑的时候换图还是在模版详情的时候换图
                        setResult(1, intent);          //列表里的操作
                    } else {
                        setResult(4, intent);     //编辑时的操作
                    }
                } else {                                             //滤镜

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Points the caller at the filtered file and records the pair filtered to
                    // original in App.getHashMap. obtainData reads that entry if this path is
                    // opened again.
                    bundle.putString("path", App.filterDir + imgName);
                    App.getHashMap().put(App.filterDir + imgName, path);
                    intent.putExtras(bundle);

                    if (!type.equals("change")) {           //判断是在编辑的时候换图还是在模版详情的时候换图
                        // The intent names CropActivity as its class, but it is only handed back
                        // through setResult, so starting it is left to the caller.
                        intent.setClass(this, CropActivity.class);
                        setResult(1, intent);
                    } else {
                        setResult(4, intent);
                    }
                }
                finish();
                break;
        }
    }

    //滤镜效果选择
    @Override
    public void onItemClick(View v, int position) {
        if (bitmap == null) {
            return;
        }
        selectItem = position;

        // Frees the previous filtered bitmap before rendering the next one, so two full-size
        // filtered copies are not held together.
        if (bitmap_filter != null && !bitmap_filter.isRecycled()) {
            bitmap_filter.recycle();
            bitmap_filter = null;
            Runtime.getRuntime().gc();
        }

        if (position == 0) {
            imageView_imagefilter.setImageBitmap(bitmap);
        } else {
            //生成滤镜效果
            bitmap_filter = GPUImageUtil.getFilterBitmap(bitmap, this, position);        //获取当前	属性下的Bitmap,修改这个参数可以获取不同的图像
            saveBitmapToSDcard(bitmap_filter);                                   //保存滤镜效果
            imageView_imagefilter.setVisibility(View.INVISIBLE);
            progressBar_imagefilter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 保存滤镜效果到相应位置
     */
    private void saveBitmapToSDcard(final Bitmap bitmap) {
        File file = new File(App.filterDir + imgName);

        // A failed createNewFile is only logged. FileOutputStream below still creates the file if
        // its directory exists.
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        try {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        handler.sendEmptyMessage(1);
    }

    /**
     * Message 1 ends the busy state set in onItemClick and shows the latest filtered bitmap.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {

                progressBar_imagefilter.setVisibility(View.INVISIBLE);
                imageView_imagefilter.setVisibility(View.VISIBLE);
                imageView_imagefilter.setImageBitmap(bitmap_filter);
            }
        }
    };
}
