/*
 * Shows a grid of poster works in a RecyclerView. Each cell holds a fixed-size thumbnail, a title,
 * a creation date and a draft marker. The constructor derives one cell size from the screen width
 * and builds shared image options once, and onBindViewHolder applies both to every cell and loads
 * the thumbnail through xUtils. getItemCount also toggles an empty-state view, so setEmptyView
 * must be called before the adapter is attached. Taps on a thumbnail go to the OnItemClickListener
 * given at construction.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.WorksBean;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/***
 * 工作室海报模版页适配器
 *
 */

public class WorkPosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<WorksBean.ListBean> lists;
    /**
     * Made visible when the list is empty and hidden otherwise, each time getItemCount runs.
     */
    private View emptyView;


    private OnItemClickListener onItemClickListener;
    private int width;
    private int width_img;//item宽
    private int height_img;//item高
    private ImageOptions imageOptions;

    public WorkPosterAdapter(Context context, List<WorksBean.ListBean> lists, OnItemClickListener listener) {
        this.context = context;
        this.lists = lists;
        this.onItemClickListener = listener;

        // Worked example: if this returns 1080 and dip2px(20) gives 60, width_img is 540 - 60 - 20
        // = 460 and height_img is floor(460 * 16 / 9) = 817.
        width = PhoneInfoUtils.getDisplayMetrics(context);
        //单强屏幕减去padding以及margin,之后计算显示高宽
        width_img = (int) Math.floor(width / 2.0F) - DensityUtil.dip2px(20.0F) - 20;
        //9:16图片显示高度
        height_img = (int) Math.floor(width_img * 16.0F / 9.0F);
        // Built once and reused for every bind. The index_preview image shows while an image loads
        // and when loading fails, and CENTER_CROP fills the fixed cell.
        imageOptions = new ImageOptions.Builder().setCrop(false).setFailureDrawableId(R.mipmap.index_preview)
                .setLoadingDrawableId(R.mipmap.index_preview)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();
    }

    public  void setEmptyView(View emptyView){
        this.emptyView = emptyView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the cell the parent's layout
        // params without adding it, which RecyclerView does itself.
        View view = LayoutInflater.from(context).inflate(R.layout.cy_adapter_workposter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        WorksBean.ListBean listBean = lists.get(position);

        // Size is reassigned on every bind so that a recycled holder always uses the computed 460
        // x 817-style cell.
        viewHolder.imageView_work.getLayoutParams().height = height_img;
        viewHolder.imageView_work.getLayoutParams().width = width_img;
        x.image().bind(viewHolder.imageView_work, lists.get(position).getThumb(), imageOptions);

        viewHolder.textView_date.setText(DateUtils.timesTwo("" + listBean.getCreate_time()));

        /** 判断标题是否为Null */
        if (null != listBean.getTitle()) {
            // The stripped title is written back into the bean, so later binds of the same item
            // find no &nbsp; left to remove.
            if (listBean.getTitle().contains("&nbsp;")) {
                String tilte = listBean.getTitle().replace("&nbsp;", "");
                listBean.setTitle(tilte);
            }

            viewHolder.textView_title.setText(listBean.getTitle());
        }

        // The listener receives the position captured in this bind, and a null listener makes taps
        // do nothing.
        viewHolder.imageView_work.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });

        /** is_draft 不为0和2时才显示草稿布局 */
        if (listBean.getIs_draft() != 0 && listBean.getIs_draft() != 2) {
            // Any is_draft value other than 0 or 2, such as 1, shows the draft layout. INVISIBLE
            // below keeps the layout's space when it is hidden.
            viewHolder.linearLayout_draft.setVisibility(View.VISIBLE);
        } else if (listBean.getIs_draft() == 0 || listBean.getIs_draft() == 2 ){
            viewHolder.linearLayout_draft.setVisibility(View.INVISIBLE);
        }

        // The date is shown in textView_workData, and textView_date, filled above, is hidden here.
        viewHolder.textView_date.setVisibility(View.GONE);
        viewHolder.textView_workData.setText(DateUtils.timesTwo(""+listBean.getCreate_time()));
    }

    @Override
    public int getItemCount() {
        // The empty view tracks the list size every time RecyclerView reads the count, so
        // emptyView must be non-null by then.
        if (lists.size() == 0){
            emptyView.setVisibility(View.VISIBLE);

        }else {
            emptyView.setVisibility(View.GONE);
        }
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.workImage)
        ImageView imageView_work;
        @BindView(R.id.workTitle)
        TextView textView_title;
        @BindView(R.id.workDate)
        TextView textView_date;

        @BindView(R.id.linearLayout_draft)
        LinearLayout linearLayout_draft;
        @BindView(R.id.textView_draft)
        TextView textView_draft;

        @BindView(R.id.textView_workDate)
        TextView textView_workData;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor fills the annotated fields once per holder, not once per
            // bind.
            ButterKnife.bind(this, view);
        }
    }
}
