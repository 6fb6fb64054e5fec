/*
 * Binds a list of SubjectBean.ListBean items to cards in a RecyclerView, all inflated from the
 * adapter_index_handpick layout. The constructor works out three card sizes once from the width
 * value and the screen density. onBindViewHolder then picks one size from the bean's type and
 * screen type, loads the thumbnail with Glide or xUtils, and shows or hides the badge, price, time
 * and title views. Because holders are recycled, each bind first puts the shared views into a
 * known state and then turns on the ones its branch needs. Binding also writes back into the bean:
 * a cleaned title and a free-use flag.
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
import com.welvato.diy.model.bean.SubjectBean;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.x;

/**
 * 主题推荐的适配器
 */

public class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private int width;
    /**
     * Held by reference, not copied; getItemCount and every bind read it directly, so the owner
     * must call the notify methods after changing it.
     */
    private List<SubjectBean.ListBean> list;
    /**
     * Shared by every xUtils thumbnail load: no cropping, the index_preview image while loading or
     * on failure, and both placeholder and image centre-cropped.
     */
    private org.xutils.image.ImageOptions imageOptions;

    /**
     * Card width for every item kind; the two heights below are derived from it.
     */
    private int width_img;
    private int height_img;
    /**
     * Height for landscape cards, the 9:16 counterpart of the tall height_img.
     */
    private int height_img_accross;

    /**
     * Optional; when it is null at bind time, no click handler is attached to the item.
     */
    private OnItemClickListener mOnItemClickListener;

    public SubjectAdapter(Context context, List<SubjectBean.ListBean> list) {

        this.context = context;

        this.list = list;

        this.width = PhoneInfoUtils.getDisplayMetrics(context);

        //创建option对象

        this.imageOptions = new org.xutils.image.ImageOptions.Builder()

                .setCrop(false)

                .setFailureDrawableId(R.mipmap.index_preview)

                .setLoadingDrawableId(R.mipmap.index_preview)

                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)

                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)

                .build();


        // Worked example: width 1080 and dip2px(20) returning 60 give floor(540) - 60 - 20 = 460,
        // so height_img = floor(817.78) = 817 and height_img_accross = floor(258.75) = 258.
        width_img = (int) Math.floor(width / 2f) - DensityUtil.dip2px(20) - 20;
        height_img = (int) Math.floor(width_img * 16f / 9f);

        height_img_accross = (int) Math.floor(width_img * 9f / 16f);


    }

    /**
     * Handlers are attached only if this is non-null when an item is bound, but they read the
     * field at click time, so a later replacement takes effect for handlers already attached.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {

        this.mOnItemClickListener = listener;

    }


    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the XML root's layout parameters are not applied; sizes are
        // set later on the card view inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_index_handpick, null);

        RecyclerView.ViewHolder holder = new HandPickViewHolder(view);

        return holder;

    }


    @Override

    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        //获取当前的数据

        SubjectBean.ListBean bean = list.get(position);

        // onCreateViewHolder only ever creates HandPickViewHolder, so this cast always succeeds.
        HandPickViewHolder h = ((HandPickViewHolder) holder);

        // vip_template is a numeric string: 1 marks a VIP item (left badge shown, price hidden,
        // gold "VIP" label), any other number a free one. A null value skips both branches,
        // leaving these views as the holder's previous bind left them; a non-numeric value makes
        // Float.parseFloat throw.
        if (bean.getVip_template() != null) {
            if (Float.parseFloat(bean.getVip_template()) == 1) {
                h.imageView_vip_left.setVisibility(View.VISIBLE);
                h.textView_price.setVisibility(View.GONE);
                h.textView_mv_vip.setText("VIP");
                h.textView_mv_vip.setTextColor(Color.rgb(0xff, 0xad, 0x21));
            } else {
                h.imageView_vip_left.setVisibility(View.GONE);
                h.textView_price.setVisibility(View.VISIBLE);
                h.textView_mv_vip.setText("免费");
                h.textView_mv_vip.setTextColor(Color.WHITE);
            }
        }

        // Reset before branching, since a recycled holder may still show another item type's
        // views. The overlay VIP label set above is hidden here too, and only the type 3 branch
        // shows it again.
        h.textView_title.setVisibility(View.VISIBLE);
        h.imageView_mv_mask.setVisibility(View.GONE);
        h.imageView_mv_screen.setVisibility(View.GONE);
        h.textView_mv_title.setVisibility(View.GONE);
        h.textView_mv_vip.setVisibility(View.GONE);
        h.textView_time.setVisibility(View.GONE);

        // Type 2 takes its card size from screen_type: 3 gives a square, 1 a tall card
        // (height_img), and any other value a wide card (height_img_accross).
        if (bean.getType() == 2) {

            if (bean.getScreen_type() == 3) {

                h.cardView_adapter_index_choice.getLayoutParams().height = width_img;

                h.cardView_adapter_index_choice.getLayoutParams().width = width_img;

            } else if (bean.getScreen_type() == 1) {

                h.cardView_adapter_index_choice.getLayoutParams().height = height_img;

                h.cardView_adapter_index_choice.getLayoutParams().width = width_img;

            } else {

                h.cardView_adapter_index_choice.getLayoutParams().height = height_img_accross;

                h.cardView_adapter_index_choice.getLayoutParams().width = width_img;

            }

            if (bean.getIs_show_gif() == 1) {// 是否显示gif图? 1显示  0不显示

                // Animated thumbnails go through Glide, which caches the original source data on
                // disk; all other items use the shared xUtils options.
                Glide.with(context).load(bean.getGif_thumb()).asGif()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(h.imageView_background);
            } else {

                x.image().bind(h.imageView_background, bean.getThumb_small(), imageOptions);

            }


            //显示出来时间信息

            h.textView_time.setVisibility(View.VISIBLE);

            // The duration is turned into text by DateUtils.secondTFormat and shown in the time
            // label that the reset above hid.
            String time = DateUtils.secondTFormat(bean.getDuration());

            h.textView_time.setText(time);

            // The price label is hidden for this type but its text is still set. A price that
            // parses to 0, such as "0.00", reads 免费, and any other reads as the number plus 小白豆.
            // getPrice must be a numeric string, or parseFloat throws.
            h.textView_price.setVisibility(View.GONE);

            if (Float.parseFloat(bean.getPrice()) == 0) {

                h.textView_price.setText("免费");

            } else {

                h.textView_price.setText(bean.getPrice() + "小白豆");

            }

        } else if (bean.getType() == 3) {

            // Type 3 shows a square card with a mask of the same size over the image. It swaps the
            // normal title, price and badges for the overlay title, the VIP label and the screen
            // icon.
            h.cardView_adapter_index_choice.getLayoutParams().height = width_img;

            h.cardView_adapter_index_choice.getLayoutParams().width = width_img;

            h.imageView_mv_mask.getLayoutParams().height = width_img;

            h.imageView_mv_mask.getLayoutParams().width = width_img;

            x.image().bind(h.imageView_background, bean.getThumb_small(), imageOptions);

            h.imageView_vip.setVisibility(View.GONE);
            h.imageView_vip_left.setVisibility(View.GONE);

            h.textView_title.setVisibility(View.GONE);

            h.textView_price.setVisibility(View.GONE);

            h.imageView_mv_mask.setVisibility(View.VISIBLE);
            h.imageView_mv_screen.setVisibility(View.VISIBLE);
            h.textView_mv_title.setVisibility(View.VISIBLE);
            h.textView_mv_vip.setVisibility(View.VISIBLE);

            h.textView_time.setVisibility(View.GONE);

            // getScreentype is a numeric string: 5 selects the horizontal icon, and 6 or any other
            // value selects the vertical one. A non-numeric value makes Integer.parseInt throw.
            switch (Integer.parseInt(bean.getScreentype())) {

                case 5:
                    h.imageView_mv_screen.setImageResource(R.mipmap.mv_screen_hor);
                    break;

                case 6:
                    h.imageView_mv_screen.setImageResource(R.mipmap.mv_screen_ver2x);
                    break;

                default:
                    h.imageView_mv_screen.setImageResource(R.mipmap.mv_screen_ver2x);
                    break;

            }

        } else {

            // Every other type uses the tall card and loads thumb_list rather than thumb_small.
            h.cardView_adapter_index_choice.getLayoutParams().height = height_img;

            h.cardView_adapter_index_choice.getLayoutParams().width = width_img;

            x.image().bind(h.imageView_background, bean.getThumb_list(), imageOptions);

            h.imageView_camera.setVisibility(View.GONE);

            //显示免费

            h.textView_price.setText("免费");

        }


        if (bean.getTitle() != null) {

            // The cleaned title is written back into the bean, so later binds and other readers of
            // the list see it without the "&nbsp;" entities.
            if (bean.getTitle().contains("&nbsp;")) {

                bean.setTitle(bean.getTitle().replace("&nbsp;", ""));

            }

            // Both title views get the text; the branch above decided which of them is visible.
            h.textView_mv_title.setText(bean.getTitle());

            h.textView_title.setText(bean.getTitle());

        }


        // The unit is sp, the default for TextView.setTextSize; it is applied on every bind.
        h.textView_price.setTextSize(12);

        if (mOnItemClickListener != null) {

            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // The position is read when the item is clicked, not captured at bind time, so
                    // it stays correct after items move without a rebind.
                    int position = holder.getLayoutPosition();

                    mOnItemClickListener.onItemClick(holder.itemView, position);

                }

            });

        }

        // The hot badge shows only for template_type 6 with a non-zero is_hot; every other item
        // hides it, so a recycled holder does not keep it.
        if (bean.getTemplate_type() == 6) {
            if (bean.getIs_hot() == 0) {
                h.imageView_hot_flag.setVisibility(View.GONE);
            } else {
                h.imageView_hot_flag.setVisibility(View.VISIBLE);
            }
        } else {
            h.imageView_hot_flag.setVisibility(View.GONE);
        }


        // The card flag and the bean's free-use flag are decided together. is_card 1 with
        // card_type 1 and template_type 5 or 6 is marked free and shows the jisu image. is_card 1
        // with any other card_type shows the local image and is not free. The remaining cases hide
        // the flag and are not free.
        if (bean.getIs_card() == 1) {
            if (bean.getCard_type() == 1) {
                if (bean.getTemplate_type() == 6 || bean.getTemplate_type() == 5) {
                    bean.setFreeUse(true);
                    h.imageView_local_flag.setVisibility(View.VISIBLE);
                    h.imageView_local_flag.setImageResource(R.mipmap.jisu_img);
                } else {
                    bean.setFreeUse(false);
                    h.imageView_local_flag.setVisibility(View.GONE);
                }
            } else {
                bean.setFreeUse(false);
                h.imageView_local_flag.setVisibility(View.VISIBLE);
                h.imageView_local_flag.setImageResource(R.mipmap.jishu_local);
            }
        } else {
            bean.setFreeUse(false);
            h.imageView_local_flag.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the item's views, looked up once when the holder is created, so each bind reuses them
     * instead of searching the tree again.
     */
    class HandPickViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView_background;

        public TextView textView_title;

        public TextView textView_popularity;

        public ImageView imageView_camera;

        public TextView textView_time;

        /**
         * Its layout params are resized on every bind according to the item's type.
         */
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

    private static final String SAVE_PIC_PATH = Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED) ? Environment.getExternalStorageDirectory().getAbsolutePath() : "/mnt/sdcard";

    String fileCacheDir = "";


}
