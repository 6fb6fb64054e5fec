/*
 * Lists filter rows, each a name above a five-column grid of its child values, and keeps one
 * chosen value per row. The chosen child id goes into the row bean through setSelectedId. The grid
 * position goes into picked, so that a rebind, which builds a fresh H5FgAdapter, can restore the
 * highlight. Rows never picked default to their first child; setReset empties picked and makes
 * later binds highlight position 0.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvato.diy.R;
import com.welvato.diy.poster.model.PostNewCategoryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateScreenAdapter extends BaseQuickAdapter<PostNewCategoryBean.ListBeanX.SearchBean,BaseViewHolder> {

    private Context mContext;
    private boolean reset = false;
    /**
     * Maps a row bean to its picked grid position; lookups use the bean's equals and hashCode, and
     * a row is absent until one of its values is tapped.
     */
    private final Map<PostNewCategoryBean.ListBeanX.SearchBean, Integer> picked = new HashMap<>();

    public TemplateScreenAdapter(int layoutResId, @Nullable List<PostNewCategoryBean.ListBeanX.SearchBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    /**
     * reset is never cleared once set. Every later bind puts the grid highlight back on the first
     * value, unless a value of that row was picked since.
     */
    public void setReset(){
        //重置
        this.reset = true;
        picked.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final PostNewCategoryBean.ListBeanX.SearchBean item) {
        TextView textView = helper.getView(R.id.screen_name_text);
        RecyclerView recyclerView = helper.getView(R.id.screen_list_rv);
        textView.setText(item.getName());


        //默认点击第一个attr_val_id
        if (!picked.containsKey(item)) {
            // Each row needs at least one child, since the first one is read here; the id is
            // rewritten on every bind until the row is picked.
            item.setSelectedId(item.getChild().get(0).getId());
        }

        //初始化列表
        GridLayoutManager layoutManager = new GridLayoutManager(mContext,5);
        recyclerView.setLayoutManager(layoutManager);
        // A new inner adapter is made on each bind; the picked position is restored below.
        final H5FgAdapter h5FgAdapter = new H5FgAdapter(mContext, item.getChild());
        recyclerView.setAdapter(h5FgAdapter);

        h5FgAdapter.setOnItemClickListener(new com.welvato.diy.callback.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {

                // The position indexes item.getChild(), the same list handed to the inner adapter,
                // so it maps straight to the tapped child.
                int attr_id = item.getChild().get(position).getId();
                item.setSelectedId(attr_id);
                picked.put(item, position);
                h5FgAdapter.setClickTemp(position);
                h5FgAdapter.notifyDataSetChanged();
            }
        });

        // Order matters: the reset default of 0 goes in first and a stored pick then overrides it;
        // with neither, the inner adapter keeps its own starting highlight.
        if (reset){
            h5FgAdapter.setClickTemp(0);
        }
        if (picked.containsKey(item)) {
            h5FgAdapter.setClickTemp(picked.get(item));
        }
    }
}
