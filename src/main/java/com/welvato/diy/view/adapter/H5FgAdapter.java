/*
 * Shows one radio button per H5ScreenFactorBean.FgBean and checks the button whose position equals
 * clickTemp. A tap reports the position to an OnItemClickListener. The adapter never changes
 * clickTemp itself, so moving the check takes a setClickTemp call followed by a rebind.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.welvato.diy.R;
import com.welvato.diy.callback.OnItemClickListener;
import com.welvato.diy.model.bean.H5ScreenFactorBean;

import java.util.List;

public class H5FgAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<H5ScreenFactorBean.FgBean> fgNameLists;

    private OnItemClickListener onItemClickListener;

    //点击选中
    private int clickTemp;

    /**
     * clickTemp starts at 0, so the first item shows as checked until this is called; a value
     * outside the list leaves nothing checked.
     */
    public void setClickTemp(int clickTemp) {
        this.clickTemp = clickTemp;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public H5FgAdapter(Context context, List<H5ScreenFactorBean.FgBean> fgNameLists) {
        this.fgNameLists = fgNameLists;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_h5_fg, null);
        H5FgViewHolder h5FgViewHolder = new H5FgViewHolder(view);
        return h5FgViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int pos = position;
        H5ScreenFactorBean.FgBean fgBean = fgNameLists.get(position);
        H5FgViewHolder fgViewHolder = (H5FgViewHolder) holder;
        // Shows the short name, falling back to the full name when getSmall_name() is null.
        fgViewHolder.rb_item_fg_h5.setText(fgBean.getSmall_name() == null ? fgBean.getName() : fgBean.getSmall_name());
        // The listener is attached only when it was set before this bind; rows bound earlier keep
        // no handler or an older one.
        if (onItemClickListener != null) {
            fgViewHolder.rb_item_fg_h5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(v, pos);
                }
            });
        }
        // The checked state is written on every bind, both true and false, so a reused holder
        // never keeps another position's check.
        if (clickTemp == position) {
            fgViewHolder.rb_item_fg_h5.setChecked(true);
        } else {
            fgViewHolder.rb_item_fg_h5.setChecked(false);
        }

    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return fgNameLists != null ? fgNameLists.size() : 0;
    }

    class H5FgViewHolder extends RecyclerView.ViewHolder {
        private RadioButton rb_item_fg_h5;

        H5FgViewHolder(View itemView) {
            super(itemView);
            rb_item_fg_h5 = (RadioButton) itemView.findViewById(R.id.rb_item_fg_h5);
        }
    }
}
