/*
 * Shows a grid of saved works, each with a thumbnail loaded through xUtils, a title and a
 * formatted creation time, and passes taps on the thumbnail to a listener. Thumbnail sizes are
 * computed once in the constructor from the display value. Each item's screen_type then picks one:
 * 2 for landscape, 1 for portrait, anything else square.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.PcWorkDatabean;
import com.welvato.diy.utils.DateUtils;
import com.welvato.diy.utils.PhoneInfoUtils;

import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PcWorkListAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<PcWorkDatabean.ListBean> listBean;
    private ImageOptions imageOptions;
    private OnItemClickListener mOnItemClickListener;

    private int height_img;
    private int width_img;
    private int height_img_accross;
    public PcWorkListAdapter(List<PcWorkDatabean.ListBean> listBean, Context context) {
        this.listBean=listBean;
        this.context=context;

        // Example, taking a display value of 1080 and assuming 20dp converts to 60px: width is 540
        // - 60 - 20 = 460, portrait height floor(460*16/9) = 817, landscape height floor(460*9/16)
        // = 258.
        int displayWidth= PhoneInfoUtils.getDisplayMetrics(context);
        this.imageOptions = new ImageOptions.Builder()
                .setFailureDrawableId(R.mipmap.index_preview)
                .setLoadingDrawableId(R.mipmap.index_preview)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP)
                .setRadius(5)
                .build();
        //根据得到的屏幕长度按比例设置图片大小
        //竖着的图宽度
        this.width_img= (int) Math.floor(displayWidth/2.0F)- DensityUtil.dip2px(20.0F)-20;
        //图片高度
        this.height_img= (int) Math.floor(width_img*16.0F/9.0F);

        //横着的图片高度
        this.height_img_accross= (int) Math.floor(width_img*9.0F/16.0F);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.adapter_index_handpick,null);
        PcViewHolder holder=new PcViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PcViewHolder pcHolder= (PcViewHolder)holder;
        PcWorkDatabean.ListBean bean=listBean.get(position);
        //得到的屏幕类型为2,指横着的
        if (Integer.parseInt(bean.getScreen_type())==2){
            // Sizes are written into the layout params on every bind, because a recycled holder
            // still carries the previous item's size.
            pcHolder.imageView_back.getLayoutParams().height=height_img_accross;
            pcHolder.imageView_back.getLayoutParams().width=width_img;
        }else if (Integer.parseInt(bean.getScreen_type())==1){
            pcHolder.imageView_back.getLayoutParams().height=height_img;
            pcHolder.imageView_back.getLayoutParams().width=width_img;
        }else {
            pcHolder.imageView_back.getLayoutParams().height=width_img;
            pcHolder.imageView_back.getLayoutParams().width=width_img;

        }
        // The image options show the preview mipmap while loading and on failure, crop to fill,
        // and round the corners with radius 5.
        x.image().bind(pcHolder.imageView_back, bean.getThumb(), imageOptions);
        pcHolder.textView_title.setText(bean.getTitle());
        pcHolder.imageView_camera.setVisibility(View.VISIBLE);
        // The create time is turned into a string and formatted by DateUtils.timesTwo, then shown
        // in the view named for price.
        String time=DateUtils.timesTwo(""+bean.getCreate_time());
        pcHolder.textView_price.setText(time);
        pcHolder.imageView_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onItemClick(v,position);
            }
        });
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener=onItemClickListener;
    }
    @Override
    public int getItemCount() {
        return listBean.size();
    }
    class PcViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView_back,imageView_camera;
        TextView textView_title,textView_price;
        public PcViewHolder(View itemView) {
            super(itemView);
            imageView_back= (ImageView) itemView.findViewById(R.id.imageView_adapter_index_choice);
            imageView_camera= (ImageView) itemView.findViewById(R.id.imageView_adapter_index_choice_camera);
            textView_title= (TextView) itemView.findViewById(R.id.textView_adapter_index_choice_title);
            textView_price= (TextView) itemView.findViewById(R.id.textView_adapter_index_choice_price);
        }
    }
}
