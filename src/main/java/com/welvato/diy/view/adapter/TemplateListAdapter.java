/*
 * Fills a RecyclerView with template cards, one per TopicListBean, whose cover size, badges and
 * texts depend on the adapter's topic_type and screenType and on each item's type. The constructor
 * works out the pixel sizes of vertical, horizontal and square cards once from the screen width.
 * onBindViewHolder then resets the recycled row's views, sizes the cover, and loads it through
 * xUtils, or through Glide for GIF-enabled video items. It also fills title, duration and price.
 * Taps on the cover or on a trailing "more" button go to the one OnItemTagClickListener with the
 * bound bean. Binding writes back into the beans: topic type, cleaned title and the freeUse flag.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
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
import com.cykjlibrary.util.DensityUtil;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.TopicTemplateBean;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TemplateListAdapter extends RecyclerView.Adapter{
    //1竖版，2横版，其他为正方形
    private int screenType;
    private ImageOptions imageOptions;
    private Context context;
    private int screenWidth;
    private LayoutInflater layoutInflater;
    /**
     * Backing list, stored by reference, so edits the caller makes show up after a notify call.
     */
    private List<TopicTemplateBean.ListBean.TopicListBean> list;
    private OnItemTagClickListener mOnItemClickListener;
    /**
     * Copied into every item at bind time, so this value, not the bean's own one, picks the sizing
     * branch in onBindViewHolder.
     */
    private int topic_type;
    /**
     * Card sizes in pixels, fixed in the constructor; the square side uses the same formula as the
     * vertical width, so the two are equal.
     */
    private int width_veri;
    private int height_veri;
    private int width_hori;
    private int height_hori;
    private int width_square;

    public TemplateListAdapter(int screenType,Context context, List<TopicTemplateBean.ListBean.TopicListBean> list, int topic_type) {
        this.screenType = screenType;
        this.context = context;
        this.list = list;
        this.topic_type = topic_type;
        layoutInflater = LayoutInflater.from(context);
        screenWidth = PhoneInfoUtils.getDisplayMetrics(context);//获取屏幕宽度
        // One options object is shared by every xUtils cover load: the preview image shows while
        // loading and on failure, and covers are center-cropped with GIFs allowed.
        imageOptions = new ImageOptions.Builder().setCrop(false)
                .setFailureDrawableId(R.mipmap.index_preview)
                .setLoadingDrawableId(R.mipmap.index_preview)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)
                .build();

        // Vertical cards fit 3.5 per screen width after 30 px and 60 dp are taken off, with a 16:9
        // height; on a 1080 px screen where 60 dp is 180 px, (1080 - 30 - 180) / 3.5 = 248.57, cut
        // to 248, and height round(248 * 16 / 9) = 441.
        width_veri = (int) ((screenWidth - 30 - DensityUtil.dp2px(context, 60)) / 3.5f);
        height_veri = Math.round((width_veri * 16.0f) / (9.0f));
        // Horizontal cards fit 2.5 per width less 40 dp, with a 9:16 height; with 40 dp = 120 px
        // on 1080 px, (1080 - 120) / 2.5 = 384 wide and round(384 * 9 / 16) = 216 high.
        width_hori = (int) ((screenWidth - DensityUtil.dp2px(context, 40)) / 2.5f);
        height_hori = Math.round((width_hori * 9.0f) / (16.0f));
        width_square = (int) ((screenWidth - 30 - DensityUtil.dp2px(context, 60)) / 3.5f) ;
    }

    //加载布局
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout_* attributes from the XML, and
        // RecyclerView gives the row default layout params; every row uses this one view type.
        View view = layoutInflater.inflate(R.layout.adapter_index_handpick, null);
        return new HandPickViewHolder(view);
    }

    //往布局里面填充数据，position是索引
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HandPickViewHolder
        // instances.
        final HandPickViewHolder viewHolder = (HandPickViewHolder) holder;
        final TopicTemplateBean.ListBean.TopicListBean templateListBean = list.get(position);
        //竖版3.5，横版2.5
        templateListBean.setTopic_type(topic_type);
        // A "more" entry shows only the button and hides the data layout; its click passes the
        // bean as well, so the listener must check isMoreSubject to tell it from a template tap.
        // Returning here skips all sizing, image and price work.
        if(templateListBean.isMoreSubject()){
            //底部更多按钮
            viewHolder.moreBtn.setVisibility(View.VISIBLE);
            viewHolder.dataLayout.setVisibility(View.GONE);
            viewHolder.moreBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClickListener(v,templateListBean);
                    }
                }
            });
            return;
        }
        // Rows are recycled, so every bind first hides the button and the MV-only views and shows
        // the duration; the branch below then turns on what its layout needs.
        viewHolder.moreBtn.setVisibility(View.GONE);
        viewHolder.dataLayout.setVisibility(View.VISIBLE);
        viewHolder.imageView_mv_mask.setVisibility(View.GONE);
        viewHolder.imageView_mv_screen.setVisibility(View.GONE);
        viewHolder.textView_mv_title.setVisibility(View.GONE);
        viewHolder.textView_mv_vip.setVisibility(View.GONE);
        viewHolder.textView_time.setVisibility(View.VISIBLE);
        // The chain is keyed by topic_type first; only when it is none of 1, 2 or 3 does the
        // item's type pick the square MV layout for types 4 and 110, and other types change no
        // sizes. topic_type 2 sizes cover and card by screenType, the only place screenType is
        // read.
        if (templateListBean.getTopic_type() == 2) {
            //编辑模板
            if (screenType == 1) {//竖版
                viewHolder.imageView_background.getLayoutParams().height = height_veri;
                viewHolder.imageView_background.getLayoutParams().width = width_veri;
                viewHolder.cardView_adapter_index_choice.getLayoutParams().height = height_veri;
                viewHolder.cardView_adapter_index_choice.getLayoutParams().width = width_veri;
            } else if (screenType == 2) {//横版
                viewHolder.imageView_background.getLayoutParams().height = height_hori;
                viewHolder.imageView_background.getLayoutParams().width = width_hori;
                viewHolder.cardView_adapter_index_choice.getLayoutParams().height = height_hori;
                viewHolder.cardView_adapter_index_choice.getLayoutParams().width = width_hori;
            } else {//正方形的
                viewHolder.imageView_background.getLayoutParams().height = width_square;
                viewHolder.imageView_background.getLayoutParams().width = width_square;
                viewHolder.cardView_adapter_index_choice.getLayoutParams().height = width_square;
                viewHolder.cardView_adapter_index_choice.getLayoutParams().width = width_square;
            }

            viewHolder.textView_price.setVisibility(View.GONE);
            viewHolder.textView_title.setVisibility(View.GONE);
        } else if (templateListBean.getTopic_type() == 1) {
            ViewGroup.LayoutParams layoutParams = viewHolder.imageView_background.getLayoutParams();
            //竖版视频（新） 按照3.5比例展示
            layoutParams.width = width_veri;
            // Height follows the item's own aspect, width_veri scaled by h_size over w_size, so a
            // 9 by 16 item at width 248 gets a height near 441.
            layoutParams.height = Math.round((width_veri * templateListBean.getH_size()) / (templateListBean.getW_size()));
            viewHolder.imageView_background.setLayoutParams(layoutParams);
            // Both views receive the same LayoutParams object, so the card takes exactly the
            // cover's size.
            viewHolder.cardView_adapter_index_choice.setLayoutParams(layoutParams);
            viewHolder.imageView_camera.setVisibility(View.GONE);
            viewHolder.textView_price.setVisibility(View.GONE);
            viewHolder.textView_title.setVisibility(View.GONE);
        } else if (templateListBean.getTopic_type() == 3) {
            // Only the cover is sized here, to the vertical card size; the card keeps its current
            // params.
            viewHolder.imageView_background.getLayoutParams().height = height_veri;
            viewHolder.imageView_background.getLayoutParams().width = width_veri;
            viewHolder.imageView_camera.setVisibility(View.GONE);
            viewHolder.textView_time.setVisibility(View.GONE);
            viewHolder.textView_price.setVisibility(View.GONE);
            viewHolder.textView_title.setVisibility(View.GONE);
        } else if (templateListBean.getType() == 4 || templateListBean.getType() == 110) {
            //MV模板样式1:1
            viewHolder.imageView_background.getLayoutParams().height = width_square;
            viewHolder.imageView_background.getLayoutParams().width = width_square;

            // The mask is given the square size so it overlays the cover exactly.
            viewHolder.imageView_mv_mask.getLayoutParams().height = width_square;
            viewHolder.imageView_mv_mask.getLayoutParams().width = width_square;

            viewHolder.cardView_adapter_index_choice.getLayoutParams().height = width_square;
            viewHolder.cardView_adapter_index_choice.getLayoutParams().width = width_square;


            viewHolder.textView_time.setVisibility(View.GONE);
            viewHolder.imageView_vip.setVisibility(View.GONE);
            viewHolder.imageView_vip_left.setVisibility(View.GONE);
            viewHolder.textView_title.setVisibility(View.GONE);
            viewHolder.textView_price.setVisibility(View.GONE);

            viewHolder.imageView_mv_mask.setVisibility(View.VISIBLE);
            viewHolder.imageView_mv_screen.setVisibility(View.VISIBLE);
            viewHolder.textView_mv_title.setVisibility(View.VISIBLE);
            viewHolder.textView_mv_vip.setVisibility(View.VISIBLE);
            viewHolder.textView_title.setVisibility(View.GONE);
        }


        //设置图片，标题，时长，价格
        if (templateListBean.getType() == 1) {//编辑模板以及图片模板竖版封面
            // Type 1 covers, and every case but a GIF-enabled type 2, bind thumb_small through
            // xUtils with the shared imageOptions.
            x.image().bind(viewHolder.imageView_background, templateListBean.getThumb_small(), imageOptions);
        } else if (templateListBean.getType() == 2) {

            if (templateListBean.getIs_show_gif() == 1) {//视频模板使用横版竖版封面展示
                // With is_show_gif 1 the animated GIF plays through Glide, with the source data
                // kept in the disk cache.
                Glide.with(context).load(templateListBean.getGif_thumb()).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(viewHolder.imageView_background);
            } else {//视频模板使用横版竖版封面展示
                x.image().bind(viewHolder.imageView_background, templateListBean.getThumb_small(), imageOptions);
            }
            // The duration is formatted by DateUtils.secondTFormat; types 1 and 3 never set the
            // time text.
            String time = DateUtils.secondTFormat(templateListBean.getDuration());
            viewHolder.textView_time.setText(time);
        } else if (templateListBean.getType() == 3) {
            x.image().bind(viewHolder.imageView_background, templateListBean.getThumb_small(), imageOptions);
        } else {//其他类型(如4 MV模板)
            // Fallback for every type other than 1, 2 and 3, type 110 included: it also sets title
            // and duration, and for type 4 picks the screen icon from screen_type, where anything
            // other than 5 gets the same icon as 6.
            x.image().bind(viewHolder.imageView_background, templateListBean.getThumb_small(), imageOptions);
            viewHolder.textView_title.setText(templateListBean.getTitle());
            String time = DateUtils.secondTFormat(templateListBean.getDuration());
            viewHolder.textView_time.setText(time);
            if (templateListBean.getType() == 4) {
                //设置MV屏幕样式
                switch (templateListBean.getScreen_type()) {
                    case 5: //横版MV
                        viewHolder.imageView_mv_screen.setImageResource(R.mipmap.mv_screen_hor);
                        break;
                    case 6: //竖版（2x）MV
                        viewHolder.imageView_mv_screen.setImageResource(R.mipmap.mv_screen_ver2x);
                        break;
                    default:
                        viewHolder.imageView_mv_screen.setImageResource(R.mipmap.mv_screen_ver2x);
                        break;
                }
            }
        }
        //设置价格
        if (templateListBean.getType() == 1) {//图片模版
            // Type 1 is shown as free whatever its price field holds; for other types a null price
            // leaves the price text untouched.
            viewHolder.textView_price.setText("免费");
            viewHolder.textView_mv_vip.setText("免费");
        } else {
            if (templateListBean.getPrice() != null) {
                // The price is a numeric string: "0" or "0.00" parse to 0.0f and show free, "5"
                // shows "5小白豆", and a non-numeric string makes parseFloat throw
                // NumberFormatException.
                if (Float.parseFloat(templateListBean.getPrice()) == 0.0f) {
                    viewHolder.textView_price.setText("免费");
                } else {
                    viewHolder.textView_price.setText(templateListBean.getPrice() + "小白豆");
                }
            }
        }
        //设置字体大小(价格字体)
        viewHolder.textView_price.setTextSize(12);
        if (templateListBean.getTitle() != null) {
            // The literal "&nbsp;" entity is removed and the cleaned title is stored back into the
            // bean, so later binds of the same item skip the replace.
            if (templateListBean.getTitle().contains("&nbsp;")) {
                templateListBean.setTitle(templateListBean.getTitle().replace("&nbsp;", ""));
            }
            // Both title views get the text; the layout branch above decides which one is visible.
            viewHolder.textView_title.setText(templateListBean.getTitle());
            viewHolder.textView_mv_title.setText(templateListBean.getTitle());
        }


        // For template rows the cover is the tap target; the listener field is read at click time,
        // so a listener set after binding still gets the tap.
        viewHolder.imageView_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClickListener(v,templateListBean);
                }

            }
        });

        // Items with no price stop here, with the local badge hidden. Their freeUse flag is left as
        // it was.
        if (templateListBean.getPrice() == null) {
            viewHolder.imageView_local_flag.setVisibility(View.GONE);
            return;
        }

        // With is_card 1 and card_type 1, template_type 5 or 6 gets freeUse and the jisu badge,
        // and other template types get neither. With is_card 1 and any other card_type, the jishu
        // badge shows without freeUse. Any other is_card clears both.
        if (templateListBean.getIs_card() == 1) {
            if (templateListBean.getCard_type() == 1) {
                //极速卡
                if (templateListBean.getTemplate_type() == 6 || templateListBean.getTemplate_type() == 5) {
                    //极速卡免费(竖版视频)
                    templateListBean.setFreeUse(true);
                    viewHolder.imageView_local_flag.setVisibility(View.VISIBLE);
                    viewHolder.imageView_local_flag.setImageResource(R.mipmap.jisu_img);
                } else {
                    templateListBean.setFreeUse(false);
                    viewHolder.imageView_local_flag.setVisibility(View.GONE);
                }
            } else {
                templateListBean.setFreeUse(false);
                //计时卡
                viewHolder.imageView_local_flag.setVisibility(View.VISIBLE);
                viewHolder.imageView_local_flag.setImageResource(R.mipmap.jishu_local);
            }
        } else {
            templateListBean.setFreeUse(false);
            viewHolder.imageView_local_flag.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up every row view once when the holder is made, so each bind only touches fields.
     */
    class HandPickViewHolder extends RecyclerView.ViewHolder {
        // 视频背景图片，标题，受欢迎程度,视频时间,相机小图标,名称+价钱。
        public ImageView imageView_background;
        public TextView textView_title;
        public TextView textView_popularity, textView_time;
        public ImageView imageView_camera;
        public CardView cardView_adapter_index_choice;
        public RelativeLayout relativeLayout_index_choice;
        public TextView textView_origin;
        private ImageView imageView_vip;
        private ImageView imageView_vip_left;
        private TextView textView_price;
        private TextView iconText;

        //MV
        public ImageView imageView_mv_screen, imageView_local_flag, imageView_hot_flag, imageView_mv_mask;
        public TextView textView_mv_title, textView_mv_vip;
        private RelativeLayout dataLayout;
        private ImageView moreBtn;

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
            imageView_vip = (ImageView) itemView.findViewById(R.id.imageView_vip);//图片右上角的图标
            imageView_vip_left = itemView.findViewById(R.id.imageView_vip_left);
            textView_price = (TextView) itemView.findViewById(R.id.textView_adapter_index_choice_price);//价钱

            imageView_mv_screen = itemView.findViewById(R.id.imageView_mv_screen);
            textView_mv_title = itemView.findViewById(R.id.textView_title_mv);
            textView_mv_vip = itemView.findViewById(R.id.textView_vip_mv);
            imageView_mv_mask = itemView.findViewById(R.id.imageView_mav_mask);
            imageView_local_flag = itemView.findViewById(R.id.imageView_adapter_index_local);
            imageView_hot_flag = itemView.findViewById(R.id.imageView_hot_adapter_index_local);
            iconText = itemView.findViewById(R.id.text_icon_adapter_index_choice);

            dataLayout = itemView.findViewById(R.id.data_layout);
            moreBtn = itemView.findViewById(R.id.more_subject_btn);
        }
    }


    //点击事件
    public void setOnItemClickListener(OnItemTagClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    /**
     * One callback serves cover taps and the more button; the bean it gets is the bound item, with
     * topic_type and freeUse as set during binding.
     */
    public interface OnItemTagClickListener {
        void onItemClickListener(View v, TopicTemplateBean.ListBean.TopicListBean templateListBean);
    }
}
