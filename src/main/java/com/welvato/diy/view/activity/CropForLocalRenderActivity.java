/*
 * Lets the user frame one local image before it is returned to the calling screen. obtainData
 * reads the path, sort, optional width and height, and savePath extras. When sort is "NO_CHANGE"
 * the image is loaded into a CropImageView built in code; otherwise it is only previewed in
 * imageView_cropvideo. The OK button either crops to the fixed ratio or, in fit mode, draws the
 * whole image over a filtered, stretched copy of itself. It writes the result to a file in the
 * source's PNG or JPEG format and returns it with result code 3, while the gallery button swaps
 * the image and rebuilds the crop view through clipImageView.
 */
package com.welvato.diy.view.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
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
import com.welvato.diy.utils.GPUImageUtil;
import com.welvato.diy.view.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * Implementing CancelAdapt opts this screen out of AutoSize's density adaptation, so sizes here
 * use the system density.
 */
public class CropForLocalRenderActivity extends BaseActivity implements View.OnClickListener, LoadCallback, CancelAdapt {

    /**
     * Values returned by getImageFormat and stored in imageFormat; saveBitmapToSD picks the
     * compression format from them.
     */
    public static final int FORMAT_PNG = 1;
    public static final int FORMAT_JPEG = 2;
    @BindView(R.id.imageView_back_cropvideo)
    ImageView imageView_back_cropvideo;
    @BindView(R.id.imageView_head_ok_cropvideo)
    ImageView imageView_head_ok_cropvideo;
    @BindView(R.id.linearLayout_change_cropvideo)
    LinearLayout linearLayout_change_cropvideo;
    @BindView(R.id.imageView_cropvideo)
    ImageView imageView_cropvideo;
    @BindView(R.id.linearLayout_filter_cropvideo)
    LinearLayout linearLayout_filter_cropvideo;
    @BindView(R.id.textView_clip_adaptive)
    TextView textView_clip_adaptive;
    @BindView(R.id.relativeLayout_cropview)
    RelativeLayout relativeLayout_cropview;
    @BindView(R.id.linearLayout_menu_cropvideo)
    LinearLayout linearLayout_menu_cropvideo;

    private String path;
    private String savePath;
    /**
     * Filled by splitting path on every dot, so "/a/b.jpg" gives ["/a/b", "jpg"]; a path with more
     * dots gives more entries than the initial two slots.
     */
    private String[] suffix = new String[2];
    /**
     * Created in code rather than inflated, and replaced whenever clipImageView loads a new image,
     * so any reference to it must be re-read after a swap.
     */
    private CropImageView cropImageView;
    private Uri saveUri;
    /**
     * "NO_CHANGE" selects the editable crop view; any other value shows a plain preview, and the
     * OK button then returns the path untouched.
     */
    private String sort;
    /**
     * Kept as strings from the intent and parsed as float then truncated each time they are used,
     * so "720.9" becomes 720; both width and height must be present for the custom ratio and
     * output size to apply.
     */
    private String width;
    private String height;
    private String aeId;
    private boolean isCrop;
    /**
     * Starts true; the filter toggle flips it, and the OK button reads it to choose between
     * cropping and the fit composite.
     */
    private boolean isClip = true;// 是否裁剪
    /**
     * Re-read whenever path changes so the saved file keeps the source's encoding.
     */
    private int imageFormat;
    /**
     * Read by initBiLi; with its default of 0, initBiLi picks SQUARE.
     */
    private int screenSize;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_cropimage);
        // Binding must follow setContentView, since the views it looks up only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
    }

    @Override
    protected void obtainData() {
        Intent intent = getIntent();
        path = intent.getStringExtra("path");
        if (null != path) {
            suffix = path.split("\\.");
        } else {
            if (!new File(path + "").exists()) {
                ToastUtil.show("文件不存在");
                finish();
                return;
            }
        }
        sort = intent.getStringExtra("sort");
        width = intent.getStringExtra("width");
        height = intent.getStringExtra("height");
        savePath = intent.getStringExtra("savePath");
        // The crop view has to exist before the size and ratio calls below, which configure it.
        initCropImageView();
        if (width != null && height != null) {
            // Output size forces the cropped bitmap to exactly width by height, and the custom
            // ratio keeps the frame in that proportion, e.g. 1080 and 1920 give a 9:16 frame.
            cropImageView.setOutputWidth((int) Float.parseFloat(width));
            cropImageView.setOutputHeight((int) Float.parseFloat(height));
            cropImageView.setCustomRatio((int) Float.parseFloat(width), (int) Float.parseFloat(height));
        } else {
            // Without both extras the frame falls back to a preset mode chosen from screenSize.
            initBiLi(screenSize);
        }

        // NO_CHANGE 时在裁剪View中显示图片，否则只显示图片
        if (sort.equals("NO_CHANGE")) {
            // Crop mode: an existing local file goes through the crop view's own loader with this
            // activity as LoadCallback; anything else is parsed as a URI and handed to Glide as a
            // bitmap.
            isCrop = false;
            imageView_cropvideo.setVisibility(View.GONE);
            File file = new File(path);
            if (file.exists()) {
                Uri imageUri = Uri.fromFile(file);
                cropImageView.load(imageUri)
                        .execute(this);
            } else {
                Glide.with(getContext()).load(Uri.parse(path)).asBitmap().into(cropImageView);
            }
            linearLayout_filter_cropvideo.setVisibility(View.VISIBLE);
        } else {
            // Preview mode hides the crop view and the filter toggle, so only the OK button's
            // plain path return applies.
            isCrop = true;
            imageView_cropvideo.setImageURI(Uri.parse(path));
            cropImageView.setVisibility(View.GONE);
            imageView_cropvideo.setVisibility(View.VISIBLE);
            linearLayout_filter_cropvideo.setVisibility(View.GONE);
        }
        // Computed after loading so it reflects the file at path when the activity opens.
        imageFormat = getImageFormat();
    }

    // 获得图片格式是JPEG还是PNG
    private int getImageFormat() {
        // Decodes only the header with inJustDecodeBounds, so no pixels are allocated; an
        // outMimeType such as "image/png" maps to FORMAT_PNG, while any other type, or null when
        // decoding fails, maps to FORMAT_JPEG.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outMimeType != null && options.outMimeType.contains("png")) {
            return FORMAT_PNG;
        } else {
            return FORMAT_JPEG;
        }
    }

    // 初始化裁剪View
    private void initCropImageView() {
        // Builds a fresh crop view on each call and adds it to relativeLayout_cropview; callers
        // that rebuild it must remove the previous one first, as clipImageView does.
        cropImageView = new CropImageView(this);
        int[] view_rules = new int[]{RelativeLayout.BELOW,     //rule = 3
                RelativeLayout.ABOVE,        //rule = 2
                RelativeLayout.ALIGN_PARENT_LEFT,   //rule = 9
                RelativeLayout.ALIGN_PARENT_RIGHT}; //rule = 11
        int[] parent_rules = new int[]{RelativeLayout.CENTER_IN_PARENT};
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the view between the header and the bottom menu, with left and right edges lined
        // up with imageView_cropvideo, then centres it; the margins are raw pixels, not dp.
        lp.addRule(view_rules[0], R.id.relativeLayout_headTitle_cropvideo);      // rule = 3
        lp.addRule(view_rules[1], R.id.linearLayout_menu_cropvideo);  // rule = 2
        lp.addRule(view_rules[2], R.id.imageView_cropvideo);         // rule = 9
        lp.addRule(view_rules[3], R.id.imageView_cropvideo);         // rule = 11
        lp.setMargins(20, 40, 20, 20);
        lp.addRule(parent_rules[0]);                   // rule = 13
        cropImageView.setLayoutParams(lp);
        // 设置自适应属性
        cropImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // 添加裁剪View
        relativeLayout_cropview.addView(cropImageView);
        // Keeps the framework from saving or restoring this code-built view's state, either on its
        // own or through its parent.
        cropImageView.setSaveEnabled(false);
        cropImageView.setSaveFromParentEnabled(false);
        // Hides the drag handles and guide lines.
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
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_back_cropvideo:
                finish();
                break;
            case R.id.imageView_head_ok_cropvideo:
                if (sort.equals("NO_CHANGE")) {
                    // Only the crop path writes a file; a null file stops here with a toast asking
                    // for another image.
                    File file = FileUtil.generateFile(savePath);
                    if (file == null) {
                        ToastUtil.show(R.string.select_other_image);
                        return;
                    }
                    if (isClip) {
                        // saveUri holds the target file's path as a URI for startCrop.
                        saveUri = Uri.parse(file.getPath());
                        cropImageView.startCrop(saveUri
                                , new CropCallback() {
                                    @Override
                                    public void onSuccess(Bitmap cropped) {
                                        // The file is written from the cropped bitmap before the
                                        // result extras are set; isClip goes back as the string
                                        // "true" with result code 3.
                                        saveBitmapToSD(cropped, file.getAbsolutePath());
                                        Intent intent = new Intent();
                                        intent.putExtra("path", file.getPath());
                                        intent.putExtra("originPath", path);
                                        intent.putExtra("isClip", isClip + "");
                                        setResult(3, intent);
                                        finish();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        ToastUtil.show(e.getMessage());
                                    }
                                }, new SaveCallback() {
                                    // The save callbacks do nothing; saveBitmapToSD in the crop
                                    // callback produces the file.
                                    @Override
                                    public void onSuccess(Uri outputUri) {
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }
                                }
                        );
                    } else {
                        // Fit mode skips the crop view, writes the composite from
                        // generateGaussianBlurFilterBitmap, and returns "false" as isClip.
                        saveBitmapToSD(generateGaussianBlurFilterBitmap(), file.getAbsolutePath());
                        Intent intent = new Intent();
                        intent.putExtra("path", file.getPath());
                        intent.putExtra("originPath", path);
                        intent.putExtra("isClip", isClip + "");
                        setResult(3, intent);
                        finish();
                    }
                } else {
                    // Preview mode hands back the original path unchanged, with no originPath or
                    // isClip extras.
                    Intent intent = new Intent();
                    intent.putExtra("path", path);
                    setResult(3, intent);
                    finish();
                }

                break;
            case R.id.linearLayout_change_cropvideo:
                // Opens the image picker with request code 2, answered in onActivityResult.
                skipToGallery();
                break;
            case R.id.linearLayout_filter_cropvideo:
                // Toggles between fitting the whole image with touch disabled and cropping to
                // width:height. Without both extras, switching back uses the initBiLi ratio.
                if (isClip) {
                    // The label names the mode the next tap switches to: "裁剪" (crop) while
                    // fitting, "自适应" (adaptive) while cropping.
                    textView_clip_adaptive.setText("裁剪");
                    cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    cropImageView.setEnabled(false);
                    isClip = false;
                } else {
                    textView_clip_adaptive.setText("自适应");
                    if (width != null && height != null) {
                        cropImageView.setCustomRatio((int) Float.parseFloat(width), (int) Float.parseFloat(height));
                    } else {
                        initBiLi(screenSize);
                    }
                    cropImageView.setEnabled(true);
                    isClip = true;
                }
                break;
        }
    }

    // 保存bitmap到文件
    private void saveBitmapToSD(Bitmap cropped, String path) {
        // Replaces any existing file and writes at quality 100, which PNG ignores. The stream
        // closes in finally even if compress throws, but an IOException is only printed, so
        // callers return the path whether or not the write succeeded. The parameter path shadows
        // the field of the same name.
        File file = new File(path);
        if (file.exists())
            file.delete();
        try {
            file.createNewFile();
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (imageFormat == FORMAT_PNG) {
                    cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
                } else {
                    cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }
                out.flush();
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

    /**
     * 重新裁剪调用
     *
     * @param imageUri
     */
    private void clipImageView(Uri imageUri) {
        // Removing the old crop view before initCropImageView keeps only one in the layout; the
        // new one gets the same size and ratio setup as in obtainData before the image loads.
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
        cropImageView.load(imageUri)
                .execute(this);
        // saveUri is reset to the new source file; the OK button replaces it with the target file
        // before cropping.
        saveUri = Uri.fromFile(new File(path));
        // Switching sort to "NO_CHANGE" makes the OK button take the crop path even if the
        // activity opened in preview mode.
        sort = "NO_CHANGE";
    }

    private void skipToGallery() {
        // Request code 2 must match the branch in onActivityResult that swaps the image.
        ImageSelector imageSelector = ImageSelector.create();
        MediaSelectConfig config = new MediaSelectConfig();
        config.setMediaType(10);
        config.setShowCamera(true);
        config.setImageSpanCount(3);
        config.setSelectMode(0);
        imageSelector.setMediaConfig(config);
        // 打开跳转
        imageSelector.startImageAction(this, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // intent carries the forwarded path in the request-code-10 branch.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (requestCode == 2) {// 更换图片
            if (data == null)
                return;
            ArrayList<String> imageList = data.getStringArrayListExtra("select_result"); // 图片路径集合
            // The first selected path becomes the source; imageFormat is recomputed before the
            // reload so a later save matches the new file's format.
            path = imageList.get(0);
            imageFormat = getImageFormat();
            Uri uri = Uri.fromFile(new File(path));
            clipImageView(uri);
            linearLayout_filter_cropvideo.setVisibility(View.VISIBLE);
        } else if (requestCode == 10) {
            if (data == null)
                return;
            // Passes another screen's "path" result straight back to this activity's caller with
            // code 10.
            intent.putExtra("path", data.getStringExtra("path"));
            setResult(10, intent);
            finish();
        }
        // Checked regardless of request code, so a result code of 1 after either branch above also
        // decodes its "path" extra into the crop view and hides the preview.
        if (resultCode == 1) {
            if (data == null)
                return;
            Bundle extras = data.getExtras();
            path = extras.getString("path");
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            cropImageView.setImageBitmap(bitmap);
            cropImageView.setVisibility(View.VISIBLE);
            imageView_cropvideo.setVisibility(View.INVISIBLE);
        }
    }

    // 宽高比
    public void initBiLi(int bili) {
        // Codes 1 and 6 give a 9:16 frame and 2 and 5 give 16:9, while 3 or any other value, 0
        // included, gives a square.
        if (bili == 1) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
        } else if (bili == 2) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
        } else if (bili == 3) {
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        } else if (bili == 6) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
        } else if (bili == 5) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
        } else {
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
        }
    }

    /**
     * Load results are ignored; the image just appears in the crop view when loading finishes.
     */
    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Overrides BaseActivity; this screen requests no data.
     */
    @Override
    public void onRequestData(int pageNum, String... args) {

    }

    /**
     * 模糊背景生成
     */
    public Bitmap generateGaussianBlurFilterBitmap() {
        // Draws the whole image, scaled to fit and centred, over a filtered copy stretched to the
        // target size. Without width and height the target is the source size, so both ratios are
        // 1, the last branch runs and the foreground covers the whole canvas.
        Bitmap originbitmap = BitmapFactory.decodeFile(path);
        int width_origin = originbitmap.getWidth();
        int height_origin = originbitmap.getHeight();

        boolean hasSize = this.width != null && this.height != null;
        int bitmapWidth = hasSize ? (int)Float.parseFloat(this.width) : width_origin;
        int bitmapHeight = hasSize ? (int)Float.parseFloat(this.height) : height_origin;
        // Stretching ignores aspect ratio; this copy is only the filtered background.
        Bitmap bitmap = Bitmap.createScaledBitmap(originbitmap,bitmapWidth,bitmapHeight,false/*是否抗锯齿*/);

        // 创建模糊图片
        Bitmap bottom = GPUImageUtil.getFilterBitmap(bitmap,this,26);
        int smallBitmap_width_origin ;
        int smallBitmap_height_origin ;

        // Each ratio is source over target on one axis, and the larger one marks the axis that
        // must fit exactly. E.g. source 2000x1000 into 1080x1080 gives 1.85 against 0.93, so the
        // foreground is 1080 wide and 1000*1080/2000 = 540 high, with top = 540 - 270 = 270.
        float bl_width = width_origin /(bitmapWidth * 1.0f);
        float bl_height = height_origin /(bitmapHeight * 1.0f);
        float top = 0, left = 0;

        if (bl_width > bl_height) {
            smallBitmap_height_origin = height_origin * bitmapWidth / width_origin;
            top = (bitmapHeight / 2) - smallBitmap_height_origin / 2;
            smallBitmap_width_origin = bitmapWidth;
        } else if(bl_width < bl_height){
            // Taller sources mirror this: 1000x2000 into 1080x1080 gives a 540-wide image at left
            // 270.
            smallBitmap_width_origin = width_origin * bitmapHeight / height_origin;
            left = (bitmapWidth / 2) - smallBitmap_width_origin / 2;
            smallBitmap_height_origin = bitmapHeight;
        }else{
            smallBitmap_width_origin = bitmapWidth;
            smallBitmap_height_origin = bitmapHeight;
        }

        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        // extractThumbnail centre-crops to the requested size, which already matches the source's
        // aspect, so it effectively scales the whole image.
        Bitmap smallBitmap = ThumbnailUtils.extractThumbnail(originbitmap, smallBitmap_width_origin, smallBitmap_height_origin);
        Bitmap output = Bitmap.createBitmap(bitmapWidth,bitmapHeight,Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas();
        canvas.setBitmap(output);
        // Background first, then the foreground at its offset, so the filtered copy shows only in
        // the margins.
        canvas.drawBitmap(bottom, 0,0, paint);
        canvas.drawBitmap(smallBitmap, left,top, paint);
        // All intermediates, the decoded source included, are recycled; only output survives, and
        // the caller owns it.
        if (!smallBitmap.isRecycled()) {
            smallBitmap.recycle();
        }
        if (!bottom.isRecycled()) {
            bottom.recycle();
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (!originbitmap.isRecycled()) {
            originbitmap.recycle();
        }
        return output;
    }
}
