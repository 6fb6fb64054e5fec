/*
 * Lists H5 templates as cards that show a Fresco-loaded thumbnail and a name, sized so that two or
 * three cards fit across the screen. The constructor computes one card size from the screen width.
 * Every view holder applies that size to its card and thumbnail when it is created, so the size
 * stays fixed for the adapter's lifetime. Item taps go to an OnItemClickListener, which is
 * attached only to rows bound after it is set.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cykjlibrary.util.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.H5TemplateDataBean;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;

public class H5ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<H5TemplateDataBean.DataBean> lists;
    private OnItemClickListener mOnItemClickListener;
    private int width;
    //图片的宽高
    private int width_img, height_img;

    /**
     * isCategoryList selects the two-column sizing; otherwise three columns are used.
     */
    public H5ContentAdapter(Context context, List<H5TemplateDataBean.DataBean> lists, boolean isCategoryList) {
        this.context = context;
        this.lists = lists;
        width = PhoneInfoUtils.getDisplayMetrics(context);
        //判断是否种类
        if (isCategoryList) {
            // Takes half of the width less 60dp, then subtracts 20dp and 20 more pixels; at 1080px
            // and density 3 this is floor(900 / 2) - 60 - 20 = 370.
            width_img = (int) Math.floor((width - DensityUtil.dip2px(60)) / 2.0f) - DensityUtil.dip2px(20) - 20;
        } else {
            // Takes a third of the width less 50dp, truncated; at 1080px and density 3, (1080 -
            // 150) / 3 = 310.
            width_img = (int) (Math.floor(width - DensityUtil.dip2px(50)) / 3.0);
        }
        // Portrait 9:16 height derived from the width and truncated: 370 gives 657, and 310 gives
        // 551.
        height_img = (int) (width_img * 16.0f / 9.0f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_h5, parent, false);
        H5ContentViewHolder viewHolder = new H5ContentViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int pos = position;
        final H5TemplateDataBean.DataBean modeh5Bean = lists.get(position);
        final H5ContentViewHolder contentHolder = (H5ContentViewHolder) holder;
        //加载网络图片
        FrescoUtil.getInstance().loadNetImage(contentHolder.iv_thumb, modeh5Bean.getThumb_small());
        //显示名称
        contentHolder.tv_title.setText(modeh5Bean.getName());

        //注册监听
        if (mOnItemClickListener != null) {
            // If no listener was set before this bind, the row keeps whatever click handler an
            // earlier bind attached, or none.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the row's root view and the position captured at bind time.
                    mOnItemClickListener.onItemClick(holder.itemView, pos);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class H5ContentViewHolder extends RecyclerView.ViewHolder {
        //缩略图
        private SimpleDraweeView iv_thumb;

        //标题
        private TextView tv_title;

        //布局
        private CardView cardView;


        H5ContentViewHolder(View itemView) {
            super(itemView);

            iv_thumb = (SimpleDraweeView) itemView.findViewById(R.id.iv_thumb);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            cardView = (CardView) itemView.findViewById(R.id.cardView);

            // Card and thumbnail get the same size, read from the enclosing adapter's fields,
            // which the constructor sets before any holder exists.
            ViewGroup.LayoutParams layoutParams = iv_thumb.getLayoutParams();
            ViewGroup.LayoutParams layoutParams1 = cardView.getLayoutParams();

            layoutParams1.height = height_img;
            layoutParams1.width = width_img;
            layoutParams.height = height_img;
            layoutParams.width = width_img;


        }
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
