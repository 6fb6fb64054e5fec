/*
 * Shows an image from the launching intent and hands a cropped copy, or the path unchanged, back
 * to the caller. When sort is "NO_CHANGE" the image goes into a CropImageView built in code;
 * confirming crops it at a ratio taken from the width/height extras or from screenSize. The crop
 * is saved under App.cropDir in the format read from the file header, and its path is returned
 * with result code 3. Any other sort shows the image in a plain ImageView and returns the original
 * path. Picking from the gallery either rebuilds the crop view for a new image or forwards an mp4
 * to CropVideoActivity and relays its result with code 10.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.FileUtil;
import com.cykjlibrary.util.ToastUtil;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.welvato.diy.R;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 图片裁剪页面
 */

public class CropActivity extends BaseActivity implements View.OnClickListener, LoadCallback,CancelAdapt {

    /**
     * Holds either a file path or a URI string, and is replaced by each gallery pick. suffix and
     * imageFormat are both derived from it.
     */
    private String path;//原图片地址
    @BindView(R.id.imageView_back_cropvideo)ImageView imageView_back_cropvideo;
    @BindView(R.id.imageView_head_ok_cropvideo)ImageView imageView_head_ok_cropvideo;
    @BindView(R.id.linearLayout_change_cropvideo)LinearLayout linearLayout_change_cropvideo;
    @BindView(R.id.imageView_cropvideo)ImageView imageView_cropvideo;
    @BindView(R.id.linearLayout_filter_cropvideo)LinearLayout linearLayout_filter_cropvideo;
    @BindView(R.id.textView_clip_adaptive)TextView textView_clip_adaptive;
    @BindView(R.id.relativeLayout_cropview)RelativeLayout relativeLayout_cropview;
    @BindView(R.id.linearLayout_menu_cropvideo)LinearLayout linearLayout_menu_cropvideo;
    /**
     * True while the frame follows the fixed ratio; toggled by the filter button and returned to
     * the caller as the string "true" or "false" under "isClip".
     */
    private boolean isClip = true;

    /**
     * Created in code rather than bound, so that clipImageView can remove it and add a fresh one
     * in its place.
     */
    private CropImageView cropImageView;
    private Uri saveUri;
    /**
     * Chooses both the saved file's extension and its compress format, so the extension and the
     * content stay consistent with each other.
     */
    private int imageFormat; //图片格式
    public static final int FORMAT_PNG = 1;
    public static final int FORMAT_JPEG = 2;

    /**
     * Switches the gallery media type between 12 and 10 in skipToGallery.
     */
    private boolean aeMode;//AE模式
    /**
     * The last element is the extension checked before a crop; for "/a/b.photo.PNG" it is "PNG".
     */
    private String[] suffix;
    // 分享文件类型，标记
    private String sort;

    /**
     * Used by initBiLi only when the width or height extra is missing; the default of 0 gives a
     * square frame.
     */
    private int screenSize;
    /**
     * Width and height are decimal strings that are truncated to int, so "1080.0" becomes 1080 and
     * "720.9" becomes 720.
     */
    private String width;
    private String height;
    /**
     * When this extra is absent it becomes "-1", and picking an mp4 then shows a hint instead of
     * opening the video cropper.
     */
    private String totalTime;
    private String aeIdentifier;
    //是否经过裁剪页面
    private boolean isCrop;


    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_cropimage);
        // The binding must run after setContentView, because the bound views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        Intent intent = getIntent();

        path = intent.getStringExtra("path");//原图片路径
        if(path!=null){
            suffix = path.split("\\.");
        }else {
            File file = new File(path + "");
            if(!file.exists()){
                ToastUtil.show("文件不存在");
                finish();
                return;
            }
        }
        sort = intent.getStringExtra("sort");//分享方式
        width = intent.getStringExtra("width");// 视频的宽
        height = intent.getStringExtra("height");// 视频的高
        aeMode = intent.getBooleanExtra("ae",false);
        screenSize = intent.getIntExtra("screenSize",0);
        totalTime = intent.getStringExtra("totalTime");
        if(totalTime==null){
            totalTime = "-1";
        }
        // The crop view has to exist before the ratio calls below, which configure it.
        initCropImageView();
        if(width != null && height != null){
            // The output size and the frame ratio come from the same two numbers, so the saved
            // crop has exactly the slot's aspect ratio.
            cropImageView.setOutputWidth((int) Float.parseFloat(width));
            cropImageView.setOutputHeight((int) Float.parseFloat(height));
            cropImageView.setCustomRatio((int) Float.parseFloat(width), (int) Float.parseFloat(height));
        }else {
            initBiLi(screenSize);
        }
        // This choice also decides what OK does later: "NO_CHANGE" crops and saves a new file,
        // while any other value returns the original path.
        if (sort.equals("NO_CHANGE")) {//无需滤镜处理，直接裁剪
            isCrop = false;
            imageView_cropvideo.setVisibility(View.GONE);
            cropImageView.setVisibility(View.VISIBLE);
            File file = new File(path);
            // A path on disk loads through the crop library, with this activity as LoadCallback;
            // anything else is parsed as a URI and loaded by Glide as a bitmap.
            if(file.exists()==true){
                Uri uri = Uri.fromFile(file);
                cropImageView.load(uri).execute(this);
            }else {
                Glide.with(getContext()).load(Uri.parse(path)).asBitmap().into(cropImageView);
            }

        } else {//需要滤镜处理,先滤镜后裁剪
            isCrop = true;
            imageView_cropvideo.setImageURI(Uri.parse(path));
            cropImageView.setVisibility(View.GONE);
            imageView_cropvideo.setVisibility(View.VISIBLE);
        }

        //获得图片的格式
        imageFormat = getImageFormat();

    }

    /**
     * Decodes only the header: an outMimeType such as "image/png" yields FORMAT_PNG. Every other
     * result, including null when path is not a readable file, yields FORMAT_JPEG.
     */
    private int getImageFormat() {
        BitmapFactory.Options options = new BitmapFactory.Options();//获取bitmap的一个描述
        options.inJustDecodeBounds = true;//如果设置为true就不会返回bitmap了，但仍然能够获取到outheight和outwidth
        BitmapFactory.decodeFile(path, options);
        String mimeType = options.outMimeType;//获取图片格式
        if (mimeType != null && mimeType.contains("png")) {
            return FORMAT_PNG;
        } else {
            return FORMAT_JPEG;
        }

    }

    /**
     * Places the view between the header and the menu, with margins in raw pixels. clipImageView
     * removes the old view before calling this, so only one crop view is ever attached.
     */
    private void initCropImageView() {
        cropImageView = new CropImageView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.relativeLayout_headTitle_cropvideo);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.linearLayout_menu_cropvideo);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,R.id.imageView_cropvideo);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,R.id.imageView_cropvideo);
        layoutParams.setMargins(20, 40, 20,20);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        cropImageView.setLayoutParams(layoutParams);
        cropImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        relativeLayout_cropview.addView(cropImageView);
        // With state saving off for the view and through its parent, a recreated activity shows
        // only what obtainData loads again.
        cropImageView.setSaveEnabled(false);
        cropImageView.setSaveFromParentEnabled(false);
        // Handles and guides stay hidden, so the frame's shape comes only from the crop mode or
        // custom ratio.
        cropImageView.setHandleShowMode(CropImageView.ShowMode.NOT_SHOW);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.NOT_SHOW);
    }

    @Override
    protected void initEvent() {
        imageView_back_cropvideo.setOnClickListener(this);
        imageView_head_ok_cropvideo.setOnClickListener(this);
        linearLayout_change_cropvideo.setOnClickListener(this);
        linearLayout_filter_cropvideo.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.imageView_back_cropvideo:
                finish();
                break;

            case R.id.imageView_head_ok_cropvideo:
                if (sort.equals("NO_CHANGE")) {//未经过滤镜处理的图片，需要进行裁剪处理

                String extension;
                //1.检查图片后缀
                String s = suffix[suffix.length-1];
                // The match is case-sensitive over the listed spellings, so an extension such as
                // "Jpg" or "webp" is rejected with a toast.
                if (!(s.equals("jpg") || s.equals("jpeg") || s.equals("JPEG") || s.equals("JPG")
                        || s.equals("png") || s.equals("PNG") || s.equals("Png"))) {
                    ToastUtil.show(R.string.image_format_mistake);
                    return;
                }
                    //按实际图片格式决定保存后缀
                    if (imageFormat == FORMAT_PNG) {
                        // The extension follows the decoded format, not the suffix; a JPEG named
                        // "x.png" is saved as ".jpg".
                        extension = "png";
                    } else {
                        extension = "jpg";
                    }


                //2.创建保存裁剪图片的文件夹和文件以及获取文件的Uri
                createCropImageCache(App.cropDir); //创建文件夹
                // The name is the current time in milliseconds plus the extension, appended
                // directly to App.cropDir.
                final File file = FileUtil.generateFile(App.cropDir + System.currentTimeMillis() + "." + extension);//创建图片文件

                if (file != null) {
                    // This URI has no scheme. Its SaveCallback below is empty, and the file that
                    // is actually used is written by saveBitmapToSD.
                    saveUri = Uri.parse(file.getPath());
                    //3.使用api进行图片裁剪
                    cropImageView.startCrop(saveUri, new CropCallback() {
                        @Override
                        public void onSuccess(Bitmap cropped) {//图片裁剪成功

                            // The output file is written here, in the format found at load time.
                            // saveBitmapToSD removes the file if writing fails, so no path is
                            // returned then.
                            saveBitmapToSD(cropped, file.getAbsolutePath());//保存裁剪后的图片
                            // Checking existence catches a failed write, since saveBitmapToSD
                            // deletes the file on IOException.
                            if (!file.exists()) {
                                ToastUtil.show("文件创建失败");
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(CropActivity.this, VideoEditActivity.class);
                            intent.putExtra("path", file.getPath());//裁剪后的图片地址
                            intent.putExtra("originPath", path);//原图片地址
                            intent.putExtra("isClip", isClip + "");//是否为自适应
                            // Both confirm branches use result code 3; only this one adds
                            // "originPath" and "isClip".
                            CropActivity.this.setResult(3, intent);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtil.show(e.getMessage());
                        }
                    }, new SaveCallback() {
                        @Override
                        public void onSuccess(Uri outputUri) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                    });

                } else {
                    ToastUtil.show("文件创建失败");
                }
                } else {//返回到剪辑页面
                    // Images already filtered go back unchanged under the same result code 3.
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    setResult(3, intent);
                    finish();

                }
                break;
            case R.id.linearLayout_change_cropvideo://切换图片

                skipToGallery();
                break;
            case R.id.linearLayout_filter_cropvideo:
                if (isClip) {
                    textView_clip_adaptive.setText("裁剪");
                    // FIT_IMAGE makes the frame match the image's own aspect ratio instead of the
                    // slot's.
                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    isClip = false;
                } else {
                    textView_clip_adaptive.setText("自适应");

                    // Without the width and height extras the ratio falls back to screenSize.
                    if (width != null && height != null) {
                        // Reapplies the same ratio source that obtainData used, so toggling back
                        // restores the original frame.
                        cropImageView.setCustomRatio((int) Float.parseFloat(width),(int) Float.parseFloat(height));
                    } else {
                        initBiLi(screenSize);
                    }
                    cropImageView.setEnabled(true);
                    isClip = true;
                }
                break;
        }
    }

    /**
     * 保存裁剪好的图片
     *
     * @param bitmap
     * @param filePath
     */
    private void saveBitmapToSD(Bitmap bitmap, String filePath) {
        // Replaces any existing file, then compresses at quality 100; PNG compression ignores the
        // quality value.
        File f = new File(filePath);
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fOut = null;
        try {
            f.createNewFile();
            fOut = new FileOutputStream(f);
            if (imageFormat == FORMAT_PNG) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            } else {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            }

            fOut.flush();
            fOut.close();
            // Setting the stream to null after closing keeps the finally block from closing it a
            // second time.
            fOut = null;
        } catch (IOException e) {
            e.printStackTrace();
            // Removing the partial file is what the caller's exists() check relies on to report
            // failure.
            f.delete();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    @Override
    public void onRequestData(int typeID, String... strings) {
    }

    /**
     * Load results from cropImageView.load(...).execute(this) arrive in these two methods and are
     * ignored.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * 用选择的图片重新初始化裁剪控件
     */
    private void clipImageView(final Uri uri) {
        // Ordering matters here: path must already hold the new pick, because suffix and
        // imageFormat are read from it after the view is rebuilt.
        imageView_cropvideo.setVisibility(View.GONE);
        relativeLayout_cropview.removeView(cropImageView);
        initCropImageView();

        if (width != null && height != null) {
            cropImageView.setOutputWidth((int) Float.parseFloat(width));
            cropImageView.setOutputHeight((int) Float.parseFloat(height));
            cropImageView.setCustomRatio((int) Float.parseFloat(width), (int) Float.parseFloat(height));
        } else {
            initBiLi(screenSize);
        }

        cropImageView.load(uri).execute(this);
        saveUri = Uri.fromFile(new File(path));
        suffix = path.split("\\.");
        imageFormat = getImageFormat();
        // Forcing this value routes OK through the crop branch, even when the screen was opened in
        // filter mode.
        sort = "NO_CHANGE";//表示没有经过滤镜处理
    }

    /**
     * Request code 2 is matched in onActivityResult. Select mode 0, three columns and a camera
     * entry are passed to the selector unchanged.
     */
    private void skipToGallery() {

        //调用集成的相册方法
        ImageSelector selector = ImageSelector.create();
        MediaSelectConfig mediaSelectConfig = new MediaSelectConfig();
        if(aeMode){
            mediaSelectConfig.setMediaType(12);
        }else {
            mediaSelectConfig.setMediaType(10);
        }
        mediaSelectConfig.setShowCamera(true);
        mediaSelectConfig.setImageSpanCount(3);
        mediaSelectConfig.setSelectMode(0);
        selector.setMediaConfig(mediaSelectConfig);
        selector.startImageAction(this, 2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent1 = new Intent();
        Bundle bundle = new Bundle();
        switch (requestCode) {
            case 2:
                //调用集成相册的返回
                if (data != null) {
                    // Only the first selected path is used.
                    List<String> pictures = data.getStringArrayListExtra("select_result");
                    path = pictures.get(0);
                    // The test is case-sensitive, so a path ending in "MP4" takes the image route.
                    if(path.endsWith("mp4")){
                        // A totalTime of "-1" blocks the video route; any other integer opens the
                        // cropper with it as "duration".
                        if(Integer.parseInt(totalTime)!=-1){
                            intent1.setClass(this, CropVideoActivity.class);
                            // The slot's size goes along only when the width and height extras came.
                            if (width != null && height != null) {
                                bundle.putFloat("height",Float.parseFloat(height));
                                bundle.putFloat("width",Float.parseFloat(width));
                            }
                            bundle.putString("path",path);
                            bundle.putString("duration",totalTime);
                            intent1.putExtras(bundle);
                            startActivityForResult(intent1, 10);
                        }else {
                            ToastUtil.show(R.string.ae_hint);
                        }

                    }else {
                        clipImageView(Uri.fromFile(new File(path)));
                    }
                }
                break;
            case 10://裁剪视频
                if (data != null) {
                    String path1 = data.getStringExtra("path");
                    intent1.setClass(this, VideoEditActivity.class);
                    intent1.putExtra("path", path1);
                    // The video cropper's "path" is relayed to this screen's caller under result
                    // code 10, and this screen closes.
                    CropActivity.this.setResult(10, intent1);
                    finish();
                }
                break;
        }

        //显示选择的图片
        if (resultCode == 1 && data != null) {
            // This block runs after the switch for any request whose result code is 1. It decodes
            // the full bitmap into the current crop view and makes that view visible.
            path = data.getExtras().getString("path");//得到图片的完整路径
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            cropImageView.setImageBitmap(bitmap);
            cropImageView.setVisibility(View.VISIBLE);
            imageView_cropvideo.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 根据类型初始化可以剪辑的图片比例
     * @param editFactoryType
     */
    public void initBiLi(int editFactoryType){
        // Types 1 and 6 give 9:16, types 2 and 5 give 16:9, and type 3 or any other value,
        // including the default 0, gives a square frame.
        if(editFactoryType==1){
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
        }else if(editFactoryType==2){
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);

        }else if(editFactoryType==3){
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        }else if(editFactoryType==6){
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
        }else if(editFactoryType==5){
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
        }else {
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        }
    }


    /**
     * Request code 1 has no case in the switch, so its returned data is handled only by the
     * resultCode == 1 block.
     */
    private void filterMethod() {
        Intent intent = new Intent();
        intent.setClass(this, ImageFilterActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("isCrop", isCrop);
        startActivityForResult(intent, 1);
    }

    /**
     * 创建裁剪后的图片保存的缓存文件夹
     *
     * @param dirType
     */
    private void createCropImageCache(String dirType) {
        File dir = new File(dirType);
        if (!dir.exists()) {
            // The result of mkdirs is ignored; a missing directory only shows up later, when file
            // creation or writing fails.
            dir.mkdirs();
        }
    }

}
