/*
 * Binds a grid of template cards from DataBean.ListBean items, choosing each card's size, badges
 * and image loader from the item's type and screen fields. The constructors compute three sizes
 * from the screen width once: a base card width, a 9:16 portrait height and a 16:9 landscape
 * height. Each bind picks among these sizes and writes them into the card's layout params. A bind
 * first resets the views that other item types change, then branches by type for size and
 * visibility. It then loads the thumbnail with xUtils or, for GIF previews, Glide, sets price,
 * title and flags, and writes a freeUse value back into the bean.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.DataBean;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class IndexHandPickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    String fileCacheDir = "";
    /**
     * Resolves to the external storage root when it is mounted and to /mnt/sdcard otherwise; the
     * constructors append /welvato/ to it for fileCacheDir.
     */
    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(
            Environment.MEDIA_MOUNTED)? Environment.getExternalStorageDirectory().getAbsolutePath(): "/mnt/sdcard";
    private List<DataBean.ListBean> list;
    /**
     * width comes from PhoneInfoUtils.getDisplayMetrics. width_img is the card width, height_img
     * is width_img * 16 / 9, and height_img_accross is width_img * 9 / 16, each floored to an int.
     */
    private int width;
    private int width_img;
    private int height_img;
    private int height_img_accross;
    private OnItemClickListener mOnItemClickListener;
    private Context context;
    /**
     * When true, the three-argument constructor takes 50 dp off the width before halving it, and
     * type 1 cards hide their title.
     */
    private boolean revision = false;

    /**
     * Corner radius 8, the index_preview image while loading and on failure, center crop, memory
     * cache on.
     */
    private ImageOptions imageOptions = new ImageOptions.Builder()
            .setCrop(false)
            .setFailureDrawableId(R.mipmap.index_preview)
            .setLoadingDrawableId(R.mipmap.index_preview)
            .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
            .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
            .setIgnoreGif(false)
            .setRadius(8).setUseMemCache(true).build();

    private boolean isTemplate = true;

    public IndexHandPickAdapter(Context context, List<DataBean.ListBean> list) {
        this.context = context;
        this.list = list;
        fileCacheDir = SAVE_PIC_PATH+"/welvato/";
        width = PhoneInfoUtils.getDisplayMetrics(context);
        // Example with a width of 1080 and dip2px(20) of 60: floor(540) - 60 - 20 = 460, then
        // height_img = floor(817.78) = 817 and height_img_accross = floor(258.75) = 258.
        width_img = (int)Math.floor(width/2.0f) - DensityUtil.dip2px(20) -20;
        height_img = (int)Math.floor((width_img * 16.0f) / 9.0f);
        height_img_accross = (int)Math.floor((width_img * 9.0f) / 16.0f);
    }

    public IndexHandPickAdapter(Context context, List<DataBean.ListBean> list,boolean revision) {
        this.context = context;
        this.list = list;
        fileCacheDir = SAVE_PIC_PATH+"/welvato/";
        width = PhoneInfoUtils.getDisplayMetrics(context);
        this.revision = revision;
        if (revision){
            // width and the dip2px values are ints, so the division truncates before Math.floor.
            // With 1080 and 50 dp as 150: (930 / 2) - 60 - 20 = 385.
            width_img = (int) Math.floor((width-DensityUtil.dip2px(50))/2)- DensityUtil.dip2px(20) -20;
        }else {
            width_img = (int) Math.floor(width/2)- DensityUtil.dip2px(20) -20;
        }
        height_img = (int)Math.floor((width_img * 16.0f) / 9.0f);
        height_img_accross = (int)Math.floor((width_img * 9.0f) / 16.0f);
    }

    public IndexHandPickAdapter(Context context, List<DataBean.ListBean> list, boolean revision, int screen) {
        this.context = context;
        this.list = list;
        fileCacheDir = SAVE_PIC_PATH+"/welvato/";
        width = PhoneInfoUtils.getDisplayMetrics(context);
        this.revision = revision;
        // The width is split into screen equal parts, so screen must not be zero, or the int
        // division throws an ArithmeticException. With 1080, 3 and 60 the card is 360 - 60 - 40 =
        // 260 wide, 462 tall in portrait and 146 tall in landscape.
        width_img = (int) Math.floor(width/screen)- DensityUtil.dip2px(20) -40;
        height_img = (int)Math.floor((width_img * 16.0f) / 9.0f);
        height_img_accross = (int)Math.floor((width_img * 9.0f) / 16.0f);
    }

    public void setTemplate(boolean isTemplate) {
        this.isTemplate = isTemplate;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_index_handpick, null);
        return new HandPickViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DataBean.ListBean listBean = list.get(position);
        HandPickViewHolder viewhodler = ((HandPickViewHolder) holder);
        // vip_template is parsed as a float, so it must be numeric when present. A value of 1
        // marks a VIP card with an orange VIP label, the left VIP icon and no price. Any other
        // value gives a white free label with the price shown. When it is null, these views keep
        // whatever a previous row left.
        if (listBean.getVip_template()!=null) {
            float vip = Float.parseFloat(listBean.getVip_template());
            if(vip == 1){
                viewhodler.textView_mv_vip.setText("VIP");
                viewhodler.textView_mv_vip.setTextColor(Color.rgb(255,173,33));
                viewhodler.imageView_vip_left.setVisibility(View.VISIBLE);
                viewhodler.textView_price.setVisibility(View.GONE);
            }else{
                    viewhodler.textView_mv_vip.setText("免费");
                    viewhodler.textView_mv_vip.setTextColor(Color.WHITE);
                    viewhodler.imageView_vip_left.setVisibility(View.GONE);
                viewhodler.textView_price.setVisibility(View.VISIBLE);
            }
        }
        // A recycled holder may come from a type 4 or 110 row: its album views are hidden and the
        // title shown again before the branches below set what this row's type shows.
        viewhodler.imageView_mv_mask.setVisibility(View.GONE);
        viewhodler.imageView_mv_screen.setVisibility(View.GONE);
        viewhodler.textView_mv_title.setVisibility(View.GONE);
        // The VIP label text set above is kept but hidden here; only the type 4 and 110 branch
        // shows it again.
        viewhodler.textView_mv_vip.setVisibility(View.GONE);
        viewhodler.textView_title.setVisibility(View.VISIBLE);
        // Type 2: screen_type 3 gives a square card, 1 a 9:16 portrait card, and anything else a
        // 16:9 landscape card; the duration view and price are hidden.
        if (listBean.getType() == 2) {
            viewhodler.textView_time.setVisibility(View.GONE);
            if (listBean.getScreen_type() == 3) {
                viewhodler.cardView_adapter_index_choice.getLayoutParams().height = width_img;
                viewhodler.cardView_adapter_index_choice.getLayoutParams().width = width_img;
            } else if (listBean.getScreen_type() == 1) {
                viewhodler.cardView_adapter_index_choice.getLayoutParams().height = height_img;
                viewhodler.cardView_adapter_index_choice.getLayoutParams().width = width_img;
            } else {
                viewhodler.cardView_adapter_index_choice.getLayoutParams().width = width_img;
                viewhodler.cardView_adapter_index_choice.getLayoutParams().height = height_img_accross;
                viewhodler.textView_price.setVisibility(View.GONE);
            }
            viewhodler.textView_price.setVisibility(View.GONE);
        } else if (listBean.getType() == 1){
            viewhodler.cardView_adapter_index_choice.getLayoutParams().height = height_img;
            viewhodler.cardView_adapter_index_choice.getLayoutParams().width = width_img;
            viewhodler.imageView_camera.setVisibility(View.GONE);
            if (revision) viewhodler.textView_title.setVisibility(View.GONE);
        } else if(listBean.getType() == 4 || listBean.getType() == 110){
            viewhodler.cardView_adapter_index_choice.getLayoutParams().height = width_img;
            viewhodler.cardView_adapter_index_choice.getLayoutParams().width = width_img;
            viewhodler.imageView_mv_mask.getLayoutParams().height = width_img;
            viewhodler.imageView_mv_mask.getLayoutParams().width = width_img;
            viewhodler.textView_time.setVisibility(View.GONE);
            viewhodler.imageView_vip.setVisibility(View.GONE);
            viewhodler.imageView_vip_left.setVisibility(View.GONE);
            viewhodler.textView_title.setVisibility(View.GONE);
            viewhodler.textView_price.setVisibility(View.GONE);
            viewhodler.imageView_mv_mask.setVisibility(View.VISIBLE);
            viewhodler.imageView_mv_screen.setVisibility(View.VISIBLE);
            viewhodler.textView_mv_title.setVisibility(View.VISIBLE);
            viewhodler.textView_mv_vip.setVisibility(View.VISIBLE);
        } else {
            if(Integer.parseInt(listBean.getScreentype()) == 5){
                viewhodler.cardView_adapter_index_choice.getLayoutParams().height = height_img_accross;
                viewhodler.cardView_adapter_index_choice.getLayoutParams().width = width_img;
            }else if(Integer.parseInt(listBean.getScreentype()) == 6){
                viewhodler.cardView_adapter_index_choice.getLayoutParams().height = height_img;
                viewhodler.cardView_adapter_index_choice.getLayoutParams().width = width_img;
            } else {
                viewhodler.cardView_adapter_index_choice.getLayoutParams().height = width_img;
                viewhodler.cardView_adapter_index_choice.getLayoutParams().width = width_img;
            }
            viewhodler.textView_time.setVisibility(View.VISIBLE);
        }
        // Only type 2 items with is_show_gif of 1 load gif_thumb through Glide, which keeps the
        // downloaded source on disk. Every other case loads thumb_small through xUtils with the
        // shared options.
        if (listBean.getType() == 1) {
            x.image().bind(viewhodler.imageView_background, listBean.getThumb_small(), imageOptions);
        } else if (listBean.getType() == 2) {
            if (listBean.getIs_show_gif() == 1){
                Glide.with(context)
                        .load(listBean.getGif_thumb())
                        .asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(viewhodler.imageView_background);
            }else {
                x.image().bind(viewhodler.imageView_background, listBean.getThumb_small(), imageOptions);
            }
            String time = DateUtils.secondTFormat(listBean.getDuration());
            viewhodler.textView_time.setText(time);
        } else {
            // For types other than 1 and 2 the title is first set to the name; the title block
            // below overwrites it whenever getTitle is non-null.
            x.image().bind(viewhodler.imageView_background, listBean.getThumb_small(), imageOptions);
            viewhodler.textView_title.setText(listBean.getName());
            String time = DateUtils.secondTFormat(listBean.getDuration());
            viewhodler.textView_time.setText(time);
            // The screen icon matters only for type 4, whose branch above made it visible:
            // screentype 5 shows the horizontal icon, and 6 or any other value shows the vertical
            // one.
            if (listBean.getType() == 4) {
                switch (Integer.parseInt(listBean.getScreentype())) {
                    case 5:
                        viewhodler.imageView_mv_screen.setImageResource(R.mipmap.mv_screen_hor);
                        break;
                    case 6:
                        viewhodler.imageView_mv_screen.setImageResource(R.mipmap.mv_screen_ver2x);
                        break;
                    default:
                        viewhodler.imageView_mv_screen.setImageResource(R.mipmap.mv_screen_ver2x);
                        break;
                }
            }
        }

        // Type 1 is always labelled free. Otherwise a non-null price is parsed as a float: 0 gives
        // the free label, and any other value shows the original string with the 小白豆 suffix, so
        // 2.50 stays 2.50小白豆 rather than 2.5. A null price leaves the previous text.
        if (listBean.getType() == 1) {
            viewhodler.textView_price.setText("免费");
            viewhodler.textView_mv_vip.setText("免费");
        } else if(listBean.getPrice() != null){
            float price = Float.parseFloat(listBean.getPrice());
            if (price == 0) {
                viewhodler.textView_price.setText("免费");
            } else {
                viewhodler.textView_price.setText(listBean.getPrice() + "小白豆");
            }
        }
        viewhodler.textView_price.setTextSize(12);
        // The entity is removed rather than turned into a space, so "A&nbsp;B" becomes "AB". The
        // cleaned title is written back to the bean so later binds skip the replace.
        if (listBean.getTitle() != null){
            if (listBean.getTitle().contains("&nbsp;")){
                listBean.setTitle(listBean.getTitle().replace("&nbsp;",""));
            }
            viewhodler.textView_title.setText(listBean.getTitle());
            viewhodler.textView_mv_title.setText(listBean.getTitle());
        }

        // The listener is read at bind time, so rows bound before setOnItemClickListener get no
        // click handler until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        // The hot flag appears only for template_type 6 with a non-zero is_hot; every other case
        // hides it, so recycled rows never keep it.
        if(listBean.getTemplate_type() == 6){
            if(listBean.getIs_hot() == 0){
                viewhodler.imageView_hot_flag.setVisibility(View.GONE);
            }else {
                viewhodler.imageView_hot_flag.setVisibility(View.VISIBLE);
            }
        }else {
            viewhodler.imageView_hot_flag.setVisibility(View.GONE);
        }

        // freeUse is written into the bean here, so it is set only for items that have been bound.
        // It is true only when is_card is 1, card_type is 1 and template_type is 5 or 6, which
        // also shows the jisu_img flag. A card of another card_type shows the jishu_local flag,
        // and every other case hides the flag.
        if (listBean.getIs_card() == 1) {
            if (listBean.getCard_type() == 1){
                if (listBean.getTemplate_type() == 6 || listBean.getTemplate_type() == 5){
                    listBean.setFreeUse(true);
                    viewhodler.imageView_local_flag.setVisibility(View.VISIBLE);
                    viewhodler.imageView_local_flag.setImageResource(R.mipmap.jisu_img);
                }else {
                    listBean.setFreeUse(false);
                    viewhodler.imageView_local_flag.setVisibility(View.GONE);
                }
            }else {
                listBean.setFreeUse(false);
                viewhodler.imageView_local_flag.setVisibility(View.VISIBLE);
                viewhodler.imageView_local_flag.setImageResource(R.mipmap.jishu_local);
            }
        }else {
            listBean.setFreeUse(false);
            viewhodler.imageView_local_flag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Holds the card's views, looked up once when the holder is created so every bind reuses them.
     */
    class HandPickViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView_background;
        public TextView textView_title;
        public TextView textView_popularity;
        public ImageView imageView_camera;
        public TextView textView_time;
        public CardView cardView_adapter_index_choice;
        public RelativeLayout relativeLayout_index_choice;
        public TextView textView_origin;
        private ImageView imageView_vip;
        private ImageView imageView_vip_left;
        private TextView textView_price;
        public ImageView imageView_mv_screen;
        public TextView textView_mv_title;
        public TextView textView_mv_vip;
        public ImageView imageView_mv_mask;
        public ImageView imageView_local_flag;
        public ImageView imageView_hot_flag;

        public HandPickViewHolder(View itemView) {
            super(itemView);
            imageView_background = (ImageView) itemView.findViewById(R.id.imageView_adapter_index_choice);
            textView_title = (TextView) itemView.findViewById(R.id.textView_adapter_index_choice_title);
            textView_popularity = (TextView) itemView.findViewById(R.id.textView_adapter_index_choice_popularity);
            imageView_camera = (ImageView) itemView.findViewById(R.id.imageView_adapter_index_choice_camera);
            textView_time = (TextView) itemView.findViewById(R.id.textView_adapter_index_choice_time);
            cardView_adapter_index_choice = (CardView) itemView.findViewById(R.id.cardView_adapter_index_choice);
            relativeLayout_index_choice = (RelativeLayout) itemView.findViewById(R.id.relativeLayout_index_choice);
            textView_origin = (TextView) itemView.findViewById(R.id.textView_adapter_index_choice_origin_price);
            imageView_vip = (ImageView) itemView.findViewById(R.id.imageView_vip);
            imageView_vip_left = (ImageView) itemView.findViewById(R.id.imageView_vip_left);
            textView_price = (TextView) itemView.findViewById(R.id.textView_adapter_index_choice_price);
            imageView_mv_screen = (ImageView) itemView.findViewById(R.id.imageView_mv_screen);
            textView_mv_title = (TextView) itemView.findViewById(R.id.textView_title_mv);
            textView_mv_vip = (TextView) itemView.findViewById(R.id.textView_vip_mv);
            imageView_mv_mask = (ImageView) itemView.findViewById(R.id.imageView_mav_mask);
            imageView_local_flag = (ImageView) itemView.findViewById(R.id.imageView_adapter_index_local);
            imageView_hot_flag = (ImageView) itemView.findViewById(R.id.imageView_hot_adapter_index_local);
        }
    }
}
