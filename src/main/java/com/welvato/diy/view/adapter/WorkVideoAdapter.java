/*
 * Shows the user's video works in a RecyclerView, one card per WorksBean item. Each card has a
 * thumbnail sized to its screen orientation, a title, a creation date, a duration and a render
 * state. onBindViewHolder picks the state from status, is_draft and the publish and render times:
 * finished, failed, draft or still rendering. The rendering state shows a spinning progress icon
 * and the progress text, and a tap on such a card only shows a toast. Other taps go to the
 * listener from setOnItemClickListener. getItemCount toggles the empty view, so setEmptyView must
 * be called first.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.cykjlibrary.util.ToastUtil;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.WorksBean;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 作品页面视频adapter
 */

public class WorkVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<WorksBean.ListBean> lists;

    /**
     * Created once from the context and reused for every new holder.
     */
    private LayoutInflater layoutInflater;
    private int width; //总宽
    private int width_img; //图片宽
    private int height_img; //图片高
    /**
     * Landscape height, the inverse 9:16 ratio of height_img at the same width.
     */
    private int height_img_accross; //横屏图片高
    private ImageOptions imageOptions;
    private View emptyView;

    //动画控件
    private Animation rotateAnimation;
    private OnItemClickListener onItemClickListener;

    public WorkVideoAdapter(Context context, List<WorksBean.ListBean> lists) {
        this.context = context;
        this.lists = lists;
        layoutInflater = LayoutInflater.from(context);

        width = PhoneInfoUtils.getDisplayMetrics(context);

        // Worked example: if the width is 1080 and dip2px(20) gives 60, then width_img is 460,
        // height_img is floor(460 * 16 / 9) = 817 and height_img_accross is floor(460 * 9 / 16) =
        // 258.
        width_img = (int) Math.floor(width / 2.0F) - DensityUtil.dip2px(20.0F) - 20;
        //预览图片比例 竖屏9:16
        height_img = (int) Math.floor(width_img * 16.0F / 9.0F);
        height_img_accross = (int) Math.floor(width_img * 9.0F / 16.0F);

        imageOptions = new ImageOptions.Builder().setCrop(false).setFailureDrawableId(R.mipmap.index_preview).setLoadingDrawableId(R.mipmap.index_preview).setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP).build();
        // One Animation instance is loaded here and shared by every card's spinner. The linear
        // interpolator and the 1000 ms duration give one even-speed cycle per second.
        rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.progress_render);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the RecyclerView assigns the card's layout params when it
        // adds the card.
        View view = layoutInflater.inflate(R.layout.adapter_index_handpick, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        /** 根据竖屏还是横屏调整布局参数 */
        if (lists.get(position).getScreen_type() == 2) {
            // With the example numbers, screen_type 2 gives a landscape 460 x 258 thumbnail and
            // type 1 gives a portrait 460 x 817. Both sizes are reassigned on every bind because a
            // recycled holder keeps its previous item's params.
            viewHolder.imageView_background.getLayoutParams().height = height_img_accross;
            viewHolder.imageView_background.getLayoutParams().width = width_img;

        } else if (lists.get(position).getScreen_type() == 1) {
            viewHolder.imageView_background.getLayoutParams().height = height_img;
            viewHolder.imageView_background.getLayoutParams().width = width_img;

        } else {
            // Any other screen_type swaps the portrait values, giving a cell height_img wide and
            // width_img tall, 817 x 460 in the example.
            viewHolder.imageView_background.getLayoutParams().height = width_img;
            viewHolder.imageView_background.getLayoutParams().width = height_img;

        }
        x.image().bind(viewHolder.imageView_background, lists.get(position).getThumb(), imageOptions);

        /** 显示视频时长 */

        viewHolder.textView_time.setVisibility(View.VISIBLE);

        /** 标题不为Null时去掉&nbsp;后显示 */

        if (null != lists.get(position).getTitle()) {

            // The cleaned title is stored back into the bean, so the replacement happens at most
            // once per item.
            if (lists.get(position).getTitle().contains("&nbsp;")) {
                String tilte = lists.get(position).getTitle().replace("&nbsp;", "");
                lists.get(position).setTitle(tilte);
            }

            viewHolder.textView_title.setText(lists.get(position).getTitle());
        }

        // textView_price holds the creation date on this card, not a price, and its text is forced
        // to white at the end of the bind.
        viewHolder.textView_price.setText(DateUtils.timeslashData("" + lists.get(position).getCreate_time()));

        // The duration goes to secondTFormat as the bean holds it, and the card shows the result
        // as the video length.
        viewHolder.textView_time.setText(DateUtils.secondTFormat(lists.get(position).getDuration()));


        // Status 5 is tested before the draft case, so a finished work never gets the draft badge.
        // With the spinner hidden, a publish time later than the render time shows the modified
        // badge, except for template type 9, which shows none. Otherwise no badge is shown.
        if (lists.get(position).getStatus() == 5) {

            viewHolder.imageView_progress_flush.setVisibility(View.GONE);
            viewHolder.textView_flush.setVisibility(View.GONE);

            if (lists.get(position).getPublish_time() > lists.get(position).getRender_time()) {
                //进度条显示中 隐藏 被修改图标
                if (viewHolder.imageView_progress_flush.getVisibility() == View.VISIBLE) {
                    viewHolder.imageView_draft.setVisibility(View.INVISIBLE);
                } else {
                    if (lists.get(position).getTemplate_type() == 9) {
                        viewHolder.imageView_draft.setVisibility(View.GONE);
                    } else {
                        viewHolder.imageView_draft.setVisibility(View.VISIBLE);
                        viewHolder.imageView_draft.setImageResource(R.mipmap.modified);
                    }
                }
            } else {
                //状态生成成功,未被修改显示成功
                viewHolder.imageView_draft.setVisibility(View.GONE);
            }
        } else if (lists.get(position).getStatus() == 6) {
            //渲染失败
            viewHolder.imageView_progress_flush.setVisibility(View.GONE);
            viewHolder.textView_flush.setVisibility(View.GONE);
            // Status 6 is also tested before the draft case, so a failed draft shows the failure
            // badge.
            viewHolder.imageView_draft.setVisibility(View.VISIBLE);
            viewHolder.imageView_draft.setImageResource(R.mipmap.render_failed);

        } else if (lists.get(position).getIs_draft() == 1 && lists.get(position).getStatus() < 4) {
            //要视频草稿页面中显示小编正在为您生成视频
            viewHolder.imageView_progress_flush.setVisibility(View.GONE);
            // For example, is_draft 1 with status 2 shows the draft_zg badge and no spinner, while
            // is_draft 1 with status 4 falls through to the rendering branch.
            viewHolder.textView_flush.setVisibility(View.GONE);
            viewHolder.imageView_draft.setImageResource(R.mipmap.draft_zg);

            viewHolder.imageView_draft.setVisibility(View.VISIBLE);

        } else {
            //状态生成中或进入草稿
            viewHolder.imageView_progress_flush.setVisibility(View.VISIBLE);
            // Every remaining case shows the spinner, which also makes taps on this card show the
            // toast below.
            viewHolder.textView_flush.setVisibility(View.VISIBLE);

            // While the spinner is visible, a publish time later than the render time hides the
            // badge as INVISIBLE and keeps its space. Otherwise the badge is GONE.
            if (lists.get(position).getPublish_time() > lists.get(position).getRender_time()) {
                //进度条显示中 隐藏 被修改图标
                if (viewHolder.imageView_progress_flush.getVisibility() == View.VISIBLE) {
                    viewHolder.imageView_draft.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.imageView_draft.setVisibility(View.VISIBLE);
                    viewHolder.imageView_draft.setImageResource(R.mipmap.modified);
                }
            } else {
                //状态生成中或进入草稿,未被修改显示生成中
                viewHolder.imageView_draft.setVisibility(View.GONE);
            }
        }

        // The spinner's visibility is read at tap time, so the branch chosen in this bind decides
        // between the toast and the listener.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (viewHolder.imageView_progress_flush.getVisibility() == View.VISIBLE) {
                    ToastUtil.showLong("视频生成中,可稍后再来查看");
                } else {
                    // setOnItemClickListener must have been called before a card outside the
                    // rendering state is tapped. The position is the one captured in this bind.
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });


        // The shared animation is started on every bind, whether or not this card's spinner is
        // shown.
        viewHolder.imageView_progress_flush.startAnimation(rotateAnimation);

        if (null != lists.get(position).getRender_progress()) {
            viewHolder.textView_flush.setText(lists.get(position).getRender_progress());
        }
        viewHolder.textView_price.setTextColor(Color.rgb(255, 255, 255));
    }


    @Override
    public int getItemCount() {
        // Runs whenever RecyclerView reads the count, so emptyView must already be set.
        if (lists.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);

        } else {
            emptyView.setVisibility(View.GONE);
        }

        return lists.size();
    }

    /**
     * Call this before attaching the adapter, because getItemCount writes to this view.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * 背景图    标题     人气     价格
         */

        public ImageView imageView_background;
        public TextView textView_title, textView_popularity, textView_time;
        private TextView textView_price;
        private ImageView imageView_vip_left;
        public CardView cardView_adapter_index_choice;
        public ImageView imageView_progress_flush;
        public TextView textView_flush;
        public ImageView imageView_draft;

        public ViewHolder(View view) {
            super(view);

            // Views are looked up once when the holder is created and kept for every later bind of
            // the recycled card.
            imageView_background = view.findViewById(R.id.imageView_adapter_index_choice);
            textView_title = view.findViewById(R.id.textView_adapter_index_choice_title);
            textView_popularity = view.findViewById(R.id.textView_adapter_index_choice_popularity);
            textView_time = view.findViewById(R.id.textView_adapter_index_choice_time);

            imageView_progress_flush = view.findViewById(R.id.imageView_progress_flush);
            textView_flush = view.findViewById(R.id.textView_flush);
            // The render-flag image holds the modified, failed and draft badges chosen in
            // onBindViewHolder.
            imageView_draft = view.findViewById(R.id.imageView_render_flag);
            imageView_vip_left = view.findViewById(R.id.imageView_vip_left);
            textView_price = view.findViewById(R.id.textView_adapter_index_choice_price);
        }
    }

    /**
     * Stores the listener used for taps on cards that are not rendering.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {

        this.onItemClickListener = listener;

    }
}
