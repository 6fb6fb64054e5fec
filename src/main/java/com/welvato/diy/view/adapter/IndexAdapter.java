/*
 * Backs an AdapterView with a list of PosterListBean, each row showing the poster's name and its
 * list thumbnail, which Fresco's SimpleDraweeView loads from a URI.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.net.http.HttpResponseCache;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.PosterListBean;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class IndexAdapter extends BaseAdapter{
    private List<PosterListBean> listBeans;
    private Context context;

    public IndexAdapter(Context context, List<PosterListBean> listBeans) {
        this.context = context;
        this.listBeans = listBeans;
    }


    @Override
    public int getCount() {
        return listBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids follow positions and change when the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_index, parent, false);
        TextView titleName=(TextView)view.findViewById(R.id.titleName);
        SimpleDraweeView draweeView=(SimpleDraweeView) view.findViewById(R.id.imgs);
        ImageView svgImg=(ImageView)view.findViewById(R.id.svgImg);
        // Installs an HTTP response cache in an http folder under the app's external pictures
        // directory, sized 1024 * 1024 * 128 = 134,217,728 bytes; an IOException is printed and
        // the row is still bound.
        File httpCacheDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "http");
        try {
            HttpResponseCache.install(httpCacheDir, 1024 * 1024 * 128);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bean is read by position from the caller's own list, so that list must not shrink
        // without the adapter being notified.
        PosterListBean posterListBean = listBeans.get(position);
        titleName.setText(posterListBean.getName());
        draweeView.setImageURI(Uri.parse(posterListBean.getThumb_list()));
        return view;
    }
}
