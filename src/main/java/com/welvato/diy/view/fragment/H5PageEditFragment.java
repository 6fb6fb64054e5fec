/*
 * Builds an editable page from one element-list bean. obtainData reads the bean and the two scale
 * ratios from the arguments, and initData then adds a background view plus one draggable wrapper
 * per text, image or SVG element into frameLay. Each wrapper is tagged with its element id and
 * reports touches back through the drag-scale callbacks. A touch selects that wrapper, stores its
 * index in position and informs the host listener; later size, text-size and move callbacks write
 * the new values into that same element's CSS strings. Replacing a picture goes through the
 * gallery and then CropActivity, sized from the last selected image element.
 */
package com.welvato.diy.view.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.cykjlibrary.util.DensityUtil;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jhworks.library.ImageSelector;
import com.jhworks.library.bean.MediaSelectConfig;
import com.pixplicity.sharp.Sharp;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnDragScaleCallBackListener;
import com.welvato.diy.callback.OnH5FragmentToH5ActivityListener;
import com.welvato.diy.model.bean.VideoEditH5Bean;
import com.welvato.diy.utils.StringUtils;
import com.welvato.diy.utils.htmlspanner.HtmlSpanner;
import com.welvato.diy.utils.posterimage.DragScaleViewInner;
import com.welvato.diy.view.App;
import com.welvato.diy.view.BaseFragment;
import com.welvato.diy.view.activity.CropActivity;
import com.welvato.diy.view.activityzhangu.H5PageEditFragmentPresenter;
import com.welvato.diy.view.widget.posterViews.TextViewStyle;

import java.io.File;
import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class H5PageEditFragment extends BaseFragment implements OnDragScaleCallBackListener {

    /**
     * Request code passed to CropActivity; CHANGE_IMAGE is the gallery request code that
     * onActivityResult checks.
     */
    private static final int CROP_RESULT = 3;
    private static final int FILTER_RESULT = 4;
    public static boolean isShow;
    public static final int CHANGE_IMAGE = 2;
    public static int optionType;
    private Bitmap bitmap_scale;
    /**
     * Both offsets are half the scale icon's size and are set in obtainData, so they are still
     * zero if an element is decoded before that runs.
     */
    private int offsetWidth;//偏移量，放的时候减这个值
    private int offsetHeight;//偏移量，放的时候减这个值
    private VideoEditH5Bean.ListsBean listsBean;
    public LinearLayout.LayoutParams params = null;

    @BindView(R.id.frameLay)
    public RelativeLayout frameLay;

    @BindView(R.id.relativeLayout_h5PageEdit)
    RelativeLayout relativeLayout_h5PageEdit;

    /**
     * Page scale factors read from the arguments; widthRatio scales image corner radii and
     * heightRatio scales font sizes.
     */
    private float widthRatio;
    private float heightRatio;

    /**
     * Out-CSS size of the image element selected last, truncated to int; the crop request is sized
     * from it.
     */
    private int imageCropWidth;
    private int imageCropHeight;

    private H5PageEditFragmentPresenter h5PageEditFragmentPresenter;
    /**
     * Index into the bean's element list of the element selected last; every size, text-size and
     * move callback writes to this index.
     */
    private int position;
    /**
     * xUtils options for plain image elements: stretch to the view bounds with no crop, and keep
     * GIF animation.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder().setCrop(false).setImageScaleType(ImageView.ScaleType.FIT_XY).setIgnoreGif(false).build();

    private TextView textView_current;
    private ImageView imageView_repeal;//撤销
    private ImageView imageView_cancelRepeal;//取消撤销
    // 当前选中的 ImageView
    private ImageView imageView_current;

    private OnH5FragmentToH5ActivityListener onH5FragmentToH5ActivityListener;

    public void setOnH5FragmentToH5ActivityListener(OnH5FragmentToH5ActivityListener onH5FragmentToH5ActivityListener) {
        this.onH5FragmentToH5ActivityListener = onH5FragmentToH5ActivityListener;
    }

    /**
     * 获取当前Fragment实例化对象
     *
     * @return H5PageEditFragment 实例化对象
     */
    public static H5PageEditFragment getInstance() {
        H5PageEditFragment h5PageEditFragment = new H5PageEditFragment();
        return h5PageEditFragment;
    }

    /**
     * Opens the picker with the camera tile, three columns and select mode 0. Request code 2
     * equals CHANGE_IMAGE, so the picked path comes back through onActivityResult.
     */
    public void skipToGallery() {
        ImageSelector imageSelector = ImageSelector.create();
        MediaSelectConfig mediaSelectConfig = new MediaSelectConfig();
        mediaSelectConfig.setShowCamera(true);
        mediaSelectConfig.setImageSpanCount(3);
        mediaSelectConfig.setSelectMode(0);
        imageSelector.setMediaConfig(mediaSelectConfig);
        imageSelector.startImageAction(this, 2);
    }


    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_h5_video_edit, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the gallery request is read as a selection, and only the first
        // selected path is sent to CropActivity.
        if (Activity.RESULT_OK == resultCode && CHANGE_IMAGE == requestCode) {
            // The picker returns the chosen file paths under "select_result".
            ArrayList<String> imgS = data.getStringArrayListExtra("select_result");
            Intent it = new Intent();
            // The crop takes the ratio and size of the image element selected last.
            int screenSize = bili(imageCropWidth, imageCropHeight);
            it.setClass(getActivity(), CropActivity.class);
            it.putExtra("path", imgS.get(0));
            it.putExtra("screenSize", screenSize);
            it.putExtra("width", imageCropWidth + "");
            it.putExtra("height", imageCropHeight + "");
            it.putExtra("sort", "NO_CHANGE");
            startActivityForResult(it, CROP_RESULT);
        }
    }

    /**
     * Scales the whole bitmap to exactly newWidth by newHeight with filtering, so the aspect ratio
     * can change. Example: 100x50 to 200x100 gives scale factors 2 and 2.
     */
    public static Bitmap zoomImg(Bitmap bm, float newWidth, float newHeight) {
        // 获得图片的宽高
        int width = bm.getWidth();
        int height = bm.getHeight();
        // 计算缩放比例
        float scaleWidth = newWidth / width;
        float scaleHeight = newHeight / height;
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return newbm;
    }

    @Override
    protected void obtainData() {
        // The scale icon is decoded only to measure it; half its width and height become the
        // offsets that text and image margins subtract.
        bitmap_scale = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.icon_scale);
        offsetWidth = bitmap_scale.getWidth() / 2;
        offsetHeight = bitmap_scale.getHeight() / 2;
        try {
            Bundle bundle = getArguments();
            // Without arguments no presenter or bean is set and nothing is drawn. Any exception
            // here, including one from initData, is printed and swallowed.
            if (bundle != null) {
                listsBean = (VideoEditH5Bean.ListsBean) bundle.getSerializable("bean");
                h5PageEditFragmentPresenter = new H5PageEditFragmentPresenter();
                h5PageEditFragmentPresenter.setListsBean(listsBean);
                widthRatio = bundle.getFloat("widthRatio");
                heightRatio = bundle.getFloat("heightRatio");
                initData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The background is added first, so it lies under every element view. Each element is decoded
     * in its own try block, so a malformed element is logged with its index and skipped while the
     * rest still appear.
     */
    public void initData() {
        try {
            setBackground();
        } catch (Exception e) {
            Log.i("MDL", "exception:" + e.getMessage() + " background");
        }
        //遍历所有元素，按类型创建界面中的控件
        int length = listsBean.getElements().size();
        for (int i = 0; i < length; i++) {
            try {
                decodeElements(listsBean.getElements().get(i));
            } catch (Exception e) {
                Log.i("MDL", "exception:" + e.getMessage() + " position:" + i);
            }
        }
    }

    /**
     * The element type string picks the builder: "2" goes to text, "4" to image and "h" to SVG.
     * Any other type is silently ignored.
     */
    public void decodeElements(VideoEditH5Bean.ListsBean.ElementsBean elementsBean) {

        if (elementsBean.getType().equals("2")) {
            decodeText(elementsBean);
        } else if (elementsBean.getType().equals("4")) {
            decodeImage(elementsBean);
        } else if (elementsBean.getType().equals("h")) {
            decodeSvg(elementsBean);
        }
    }

    public void setBackground() {
        ImageView imageViewBackGround = new ImageView(getContext());
        FrameLayout.LayoutParams pa = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageViewBackGround.setLayoutParams(pa);
        VideoEditH5Bean.ListsBean.PagebgBean pagebgBean = listsBean.getPagebg();
        String backgroundImage = pagebgBean.getBackgroundImage();
        // With no image URL, the page colour is used only when it contains "#", and white
        // otherwise. An image URL that does not start with "http" loads nothing, but the empty
        // view is still added.
        if (backgroundImage == null || backgroundImage.equals("")) {
            String backgroundColor = pagebgBean.getBackgroundColor();
            if (backgroundColor.contains("#")) {
                imageViewBackGround.setBackgroundColor(Color.parseColor(backgroundColor));
            } else {
                imageViewBackGround.setBackgroundColor(Color.WHITE);
            }
        } else {
            if (backgroundImage.startsWith("http") || backgroundImage.startsWith("https")) {
                Glide.with(this).load(Uri.parse(backgroundImage)).asBitmap().into(imageViewBackGround);
            }
        }
        frameLay.addView(imageViewBackGround);
        // The background view is disabled.
        imageViewBackGround.setEnabled(false);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void decodeText(VideoEditH5Bean.ListsBean.ElementsBean elementsBean) {
        // in-CSS holds text styling such as colour, font and size; out-CSS holds the box size,
        // position and box background.
        VideoEditH5Bean.ListsBean.ElementsBean.InBean.CssBean inCss = elementsBean.getIn().getCss();//in css
        VideoEditH5Bean.ListsBean.ElementsBean.OutBean.CssBeanX outCss = elementsBean.getOut().getCss();

        int textViewWidth;
        int textViewHeight;
        int textViewRelativeLeft;
        int textViewRelativeTop;
        // 计算TextView 实际宽高
        textViewWidth = (int) Float.parseFloat(outCss.getWidth());
        textViewHeight = (int) Float.parseFloat(outCss.getHeight());
        textViewRelativeLeft = (int) Float.parseFloat(StringUtils.removePx(outCss.getLeft(), "px"));
        textViewRelativeTop = (int) (Float.parseFloat(StringUtils.removePx(outCss.getTop(), "px")));

        String colorCode = inCss.getColor();
        if (colorCode.startsWith("#")) {
            //兼容颜色代码兼容#000
            if (colorCode.length() <= 4) {
                StringBuilder sb = new StringBuilder();
                sb.append(colorCode.substring(0, 1));
                for (int i = 1; i < colorCode.length(); i++) {
                    sb.append(String.valueOf(colorCode.charAt(i)) + String.valueOf(colorCode.charAt(i)));
                }
                colorCode = sb.toString();
            }
            elementsBean.getIn().getCss().setColor(colorCode);
        } else if (colorCode.startsWith("rgb")) {
            // Strips the wrapper so "rgb(12, 34, 56)" becomes "12, 34, 56". The colour branch
            // below splits this on commas and trims each part.
            colorCode = colorCode.substring("rgb(".length(), colorCode.length());
            colorCode = colorCode.substring(0, colorCode.length() - 1);
            elementsBean.getIn().getCss().setColor(colorCode);

        }

        TextView textView = new TextView(getContext());
        // 给Text 设置tag
        textView.setTag("main");


        DragScaleViewInner dragView = new DragScaleViewInner(getContext());
        TextViewStyle.setTextViewAlign(textView, inCss.getTextAlign());
        TextViewStyle.textBold(textView, inCss.getFontWeight());
        setTextTypeface(textView, inCss.getFontFamily());
        // The line count is set to the number of characters in the content.
        textView.setLines(elementsBean.getContent().length());

        if (inCss.getColor().startsWith("#")) {
            textView.setTextColor(Color.parseColor(inCss.getColor()));
        } else {
            String[] rgbColor = inCss.getColor().split(",");
            textView.setTextColor(Color.rgb(Integer.parseInt(rgbColor[0].trim()), Integer.parseInt(rgbColor[1].trim()), Integer.parseInt(rgbColor[2].trim())));
        }
        if (outCss.getBackgroundColor() != null) {
            if (outCss.getBackgroundColor().startsWith("#")) {
                dragView.setBackgroundColor(Color.parseColor(outCss.getBackgroundColor()));
            }
        }
        //替换\n为<br>，再按HTML解析
        if (elementsBean.getContent().contains("\n")) {
            elementsBean.setContent(elementsBean.getContent().replace("\n", "<br>"));
        }
        textView.setText(new HtmlSpanner().fromHtml(elementsBean.getContent()));

        float fontSize = StringUtils.stringToFloat(StringUtils.removePx(inCss.getFontSize(), "px"));

        //像素转sp
        float displayMetrics = DensityUtil.px2sp(context, fontSize * (heightRatio - 0.16f));

        textView.setTextSize(displayMetrics);

        if (inCss.getLineHeight() != null) {
            textView.setLineSpacing(StringUtils.stringToFloat(StringUtils.removePx(inCss.getLineHeight(), "px")), 1.0f);
        }
        //letter-spacing 需要 API 21
        try {
            if ((inCss.getLetterSpacing() != null) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                //px转dp
                float displayMetrics1 = DensityUtil.px2dp(context, StringUtils.stringToFloat(StringUtils.removePx(inCss.getLetterSpacing(), "px")));

                float letterSpacing = displayMetrics1 / 15;
                textView.setLetterSpacing(letterSpacing);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The wrapper wraps its content and sits at the CSS left/top, shifted up and left by half
        // the scale icon.
        layoutParams.setMargins(textViewRelativeLeft - offsetWidth, textViewRelativeTop - offsetHeight, 0, 0);
        dragView.setLayoutParams(layoutParams);
        String backgroundColor = inCss.getBackgroundColor();
        if (backgroundColor != null && !backgroundColor.equals("")) {
            textView.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        textView.setLayoutParams(new RelativeLayout.LayoutParams(textViewWidth, textViewHeight));

        dragView.addView(textView);
        dragView.setType("text");
        dragView.setTag(elementsBean.getId());

        // Stores the starting text size on the wrapper.
        dragView.setOriginalTextSize(displayMetrics);

        dragView.setOnDragScaleCallBackListener(this);
        // Re-decoding an element with an existing id replaces its old wrapper instead of
        // duplicating it. The new one is appended last, so it draws above the other views.
        View view = frameLay.findViewWithTag(dragView.getTag());
        if (view == null) {
            frameLay.addView(dragView);
        } else {
            frameLay.removeView(view);
            frameLay.addView(dragView);
        }
    }

    /**
     * Tries fontDir plus the family name with ".ttf", then ".otf", then ".TTF", and uses the first
     * file that exists. If none exists, the TextView keeps its default typeface.
     */
    private void setTextTypeface(TextView textView, String fontFamily) {
        String tempTypefacePath = App.fontDir + fontFamily + ".ttf";
        File typefaceFile = new File(tempTypefacePath);
        if (typefaceFile.exists()) {
            textView.setTypeface(Typeface.createFromFile(typefaceFile));
            return;
        }
        tempTypefacePath = App.fontDir + fontFamily + ".otf";
        typefaceFile = new File(tempTypefacePath);
        if (typefaceFile.exists()) {
            textView.setTypeface(Typeface.createFromFile(typefaceFile));
            return;
        }
        tempTypefacePath = App.fontDir + fontFamily + ".TTF";
        typefaceFile = new File(tempTypefacePath);
        if (typefaceFile.exists()) {
            textView.setTypeface(Typeface.createFromFile(typefaceFile));
            return;
        }
    }


    public void decodeImage(final VideoEditH5Bean.ListsBean.ElementsBean elementsBean) {
        int width = (int) Float.parseFloat(elementsBean.getOut().getCss().getWidth());
        int height = (int) Float.parseFloat(elementsBean.getOut().getCss().getHeight());
        int relativeParentLeft = (int) Float.parseFloat(StringUtils.removePx(elementsBean.getOut().getCss().getLeft(), "px"));
        int relativeParentTop = (int) Float.parseFloat(StringUtils.removePx(elementsBean.getOut().getCss().getTop(), "px"));
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(width, height);
        DragScaleViewInner dragView = new DragScaleViewInner(getContext());
        // A border radius selects a Fresco view with rounded corners; otherwise a plain ImageView
        // loaded through xUtils is used. Both get the "main" tag and the out-CSS size.
        if (elementsBean.getIn().getCss().getBorderRadius() != null) {
            SimpleDraweeView draweeView = new SimpleDraweeView(getContext());
            draweeView.setTag("main");

            RoundingParams roundingParams = new RoundingParams();
            String radiusString = elementsBean.getIn().getCss().getBorderRadius();
            if (radiusString.contains("px")) {
                radiusString = radiusString.replace("px", "");
            }
            // The radius is parsed after removing "px" and scaled by widthRatio. Example: "10px"
            // with widthRatio 1.5 gives a 15-pixel corner radius.
            float borderRadius = Float.parseFloat(radiusString);
            roundingParams.setCornersRadius(borderRadius * widthRatio);
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources()).build();
            hierarchy.setRoundingParams(roundingParams);

            draweeView.setImageURI(elementsBean.getSrc());
            draweeView.setLayoutParams(relativeLayoutParams);
            draweeView.setHierarchy(hierarchy);
            draweeView.setScaleType(ImageView.ScaleType.FIT_XY);
            dragView.addView(draweeView);

        } else {
            ImageView imageView = new ImageView(getContext());
            imageView.setTag("main");

            x.image().bind(imageView, elementsBean.getSrc(), imageOptions);
            imageView.setLayoutParams(relativeLayoutParams);

            dragView.addView(imageView);
        }
        dragView.setType("image");
        dragView.setTag(elementsBean.getId());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Same placement rule as text: CSS left/top minus half the scale icon size.
        layoutParams.setMargins(relativeParentLeft - offsetWidth, relativeParentTop - offsetHeight, 0, 0);
        dragView.setLayoutParams(layoutParams);
        dragView.setOnDragScaleCallBackListener(this);
        View view = frameLay.findViewWithTag(dragView.getTag());
        if (view == null) {
            frameLay.addView(dragView);
        } else {
            frameLay.removeView(view);
            frameLay.addView(dragView);
        }

    }

    /**
     * Renders the element's SVG markup with Sharp into a FIT_XY ImageView of the out-CSS size,
     * centred in its wrapper.
     */
    public void decodeSvg(VideoEditH5Bean.ListsBean.ElementsBean elementsBean) {
        int width = (int) Float.parseFloat(elementsBean.getOut().getCss().getWidth());
        int height = (int) Float.parseFloat(elementsBean.getOut().getCss().getHeight());
        int left = (int) Float.parseFloat(StringUtils.removePx(elementsBean.getOut().getCss().getLeft(), "px"));
        int top = (int) Float.parseFloat(StringUtils.removePx(elementsBean.getOut().getCss().getTop(), "px"));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Unlike text and image elements, the scale-icon offset is not subtracted here.
        layoutParams.setMargins(left, top, 0, 0);
        DragScaleViewInner dragView = new DragScaleViewInner(getContext());
        dragView.setLayoutParams(layoutParams);

        ImageView imageView = new ImageView(getContext());
        imageView.setTag("main");
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Sharp.loadString(elementsBean.getSvgdom()).into(imageView);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(width, height);

        layoutParams1.gravity = Gravity.CENTER;

        imageView.setLayoutParams(layoutParams1);

        dragView.addView(imageView);
        dragView.setOnDragScaleCallBackListener(this);
        dragView.setType("svg");
        dragView.setTag(elementsBean.getId());
        if (elementsBean.getOut().getCss().getOpacity() != null) {
            // Opacity is applied to the whole wrapper, so any selection decoration drawn by it
            // fades too.
            dragView.setAlpha(Float.parseFloat(elementsBean.getOut().getCss().getOpacity()));
        }
        View view = frameLay.findViewWithTag(dragView.getTag());
        if (view == null) {
            frameLay.addView(dragView);
        } else {
            frameLay.removeView(view);
            frameLay.addView(dragView);
        }
    }

    /**
     * Because both sides are divided by the same divisor, the result depends only on how z
     * compares with f. Example: 300x200 gives divisor 100 and ratio 3:2, so it returns 2. 200x200
     * returns 3.
     */
    public int bili(float z, float f) {
        int zongBiLi = 0;
        float ratioWidth = 0;
        float ratioHeight = 0;

        //获取最大公约数
        float biLi = getMaxDivide_ab(z, f);
        ratioWidth = z / biLi;
        ratioHeight = f / biLi;

        if (ratioWidth == ratioHeight) {
            zongBiLi = 3;
        } else if (ratioWidth > ratioHeight) {
            zongBiLi = 2;
        } else if (ratioWidth < ratioHeight) {
            zongBiLi = 1;
        }

        return zongBiLi;
    }

    /**
     * 功能描述：点击或移动触发
     */
    @Override
    public void dragScaleCallBack(String tag) {
        //根据tag获取实体类中element list的具体哪个
        position = h5PageEditFragmentPresenter.findElementsByTag(tag);
        //选中tag匹配的控件，其余取消选中
        int count = frameLay.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = frameLay.getChildAt(i);
            if (view instanceof DragScaleViewInner) {
                DragScaleViewInner dragScaleViewInner = (DragScaleViewInner) view;
                // Tags are compared as strings, so a wrapper tag of another type matches its text
                // form.
                if (("" + dragScaleViewInner.getTag()).equals(tag)) {
                    dragScaleViewInner.setSelectStatus(true);
                    if (onH5FragmentToH5ActivityListener != null) {
                        int[] location = new int[2];
                        // Only the vertical screen position, location[1], is passed to the host.
                        dragScaleViewInner.getLocationOnScreen(location);
                        if (dragScaleViewInner.getType().equals("text")) {
                            // 获取当前选中的TextView
                            textView_current = (TextView) dragScaleViewInner.findViewWithTag("main");
                            onH5FragmentToH5ActivityListener.onClickType(listsBean.getElements().get(position), "text", location[1]);

                        } else if (dragScaleViewInner.getType().equals("image")) {
                            // 获取当前选中的ImageView
                            imageView_current = (ImageView) dragScaleViewInner.findViewWithTag("main");
                            // The selected image's out-CSS size is kept here and later sizes the
                            // crop request in onActivityResult.
                            imageCropWidth = (int) Float.parseFloat(listsBean.getElements().get(position).getOut().getCss().getWidth());
                            imageCropHeight = (int) Float.parseFloat(listsBean.getElements().get(position).getOut().getCss().getHeight());
                            onH5FragmentToH5ActivityListener.onClickType(listsBean.getElements().get(position), "image", location[1]);

                        }
                    }

                } else {
                    dragScaleViewInner.setSelectStatus(false);
                }
            }
        }
    }

    @Override
    public void deleteCallBack(String tag) {
    }

    @Override
    public void sizeCallBack(float width, float height) {
        // Width and height are written as float strings, e.g. 120 becomes "120.0", into both
        // out-CSS and in-CSS.
        VideoEditH5Bean.ListsBean.ElementsBean elementsBean = listsBean.getElements().get(position);
        elementsBean.getOut().getCss().setWidth(width + "");
        elementsBean.getOut().getCss().setHeight(height + "");
        elementsBean.getIn().getCss().setHeight(height + "");
        elementsBean.getIn().getCss().setWidth(width + "");
    }

    @Override
    public void textSizeCallBack(float size) {
        VideoEditH5Bean.ListsBean.ElementsBean elementsBean = listsBean.getElements().get(position);
        // The new size is saved as a bare number string with no "px".
        elementsBean.getIn().getCss().setFontSize(size + "");
    }

    @Override
    public void marginCallBack(float x, float y) {
        //位移
        VideoEditH5Bean.ListsBean.ElementsBean elementsBean = listsBean.getElements().get(position);
        // The new position is stored as bare float strings in the out-CSS left and top.
        elementsBean.getOut().getCss().setLeft(x + "");
        elementsBean.getOut().getCss().setTop(y + "");
    }

    @Override
    public void textContentCallBack(String text) {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void initAction() {
    }

    @Override
    public void onRequestData(int type, String... result) {
    }


    /**
     * 求最大公约数
     */
    public float getMaxDivide_ab(float a, float b) {
        // Equal inputs return the value itself. Otherwise the inputs are swapped so a is the
        // larger, and each integer from 2 to b-1 that divides both is kept, so the largest one
        // found wins and 1 is the fallback. Example: 300 and 200 give 100; 7 and 5 give 1.
        float result = 1;
        if (a == b) {
            return a;
        } else {
            if (!(a > b)) {
                float c = a;
                a = b;
                b = c;
            }
            for (int i = 2; i < b; i++) {
                if ((0 == a % i) && (0 == b % i)) {
                    result = i;
                }
            }
            return result;
        }
    }


}
