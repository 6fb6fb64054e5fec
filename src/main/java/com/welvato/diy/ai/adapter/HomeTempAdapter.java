/*
 * Shows home tags, each with its name as text and a picture chosen by matching that name against a
 * fixed set of names, falling back to a default picture for any other name.
 */
package com.welvato.diy.ai.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.gaoding.home.bean.HomeSmallTopic;

import java.util.List;

public class HomeTempAdapter extends BaseQuickAdapter<HomeSmallTopic, BaseViewHolder> {
    private Context context;
    public HomeTempAdapter(int layoutResId, @Nullable List<HomeSmallTopic> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSmallTopic item) {
        TextView tag_name = helper.getView(R.id.tag_name);
        ImageView tag_img = helper.getView(R.id.tag_img);

        tag_name.setText(item.getName());
        // Names are compared one after another with equalsIgnoreCase, so the first match wins; a
        // null name throws NullPointerException at this first comparison.
        if (item.getName().equalsIgnoreCase("证件照")){
            tag_img.setImageResource(R.drawable.zjz_img);
        }else if (item.getName().equalsIgnoreCase("卖货宣传")){
            tag_img.setImageResource(R.drawable.tag_img_one);
        }else if (item.getName().equalsIgnoreCase("装修设计")){
            tag_img.setImageResource(R.drawable.tag_img_two);
        }else if (item.getName().equalsIgnoreCase("晒图")){
            tag_img.setImageResource(R.drawable.st_img);
        }else if (item.getName().equalsIgnoreCase("邀请函")){
            tag_img.setImageResource(R.drawable.yqh_img);
        }else if (item.getName().equalsIgnoreCase("动态分屏")){
            tag_img.setImageResource(R.drawable.dtfp_img);
        }else if (item.getName().equalsIgnoreCase("宫格拼图")){
            tag_img.setImageResource(R.drawable.ggpt_img);
        }else if (item.getName().equalsIgnoreCase("情感表白")){
            tag_img.setImageResource(R.drawable.qgbb_img);
        }else if (item.getName().equalsIgnoreCase("公司宣传")){
            tag_img.setImageResource(R.drawable.gsxc_img);
        }else {
            // Unmatched names reuse the same drawable as one of the named tags above, so those
            // rows look alike.
            tag_img.setImageResource(R.drawable.tag_img_two);
        }
    }
}
