/*
 * Fills a font picker list in which each entry is a header, a header with a hint, or a
 * downloadable font. getView reuses rows through a holder stored as the row's tag and chooses the
 * row style from the entry's category id. For font entries it loads a preview image with Glide and
 * shows a complete or a download icon, depending on whether judgeFontExits finds the expected file
 * name in the font directory. That directory is fixed from App.fontDir when the adapter is built
 * and is listed again on every check.
 */
package com.welvato.diy.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.view.App;

import java.io.File;
import java.util.List;

public class FontsSelectPotserAdapter extends BaseAdapter {

    private List<FontsNewBean.ListBean.FontlistBean> mDataList;
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * Created once in the constructor; only its listing is read later, so files added afterwards
     * are still found.
     */
    private File file;   //字体目录

    public FontsSelectPotserAdapter(List<FontsNewBean.ListBean.FontlistBean> mDataList, Context context) {
        this.mDataList = mDataList;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);

        file = new File(App.fontDir);

    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FontsNewBean.ListBean.FontlistBean thumbImageBean = mDataList.get(position);    //获取数据源

        // A newly inflated row gets a holder stored as its tag, and a recycled convertView returns
        // that same holder, so views are looked up once per row.
        ViewHolder hodeView;
        if (convertView == null) {           //绑定视图
            convertView = layoutInflater.inflate(R.layout.item_fontselect, parent, false);
            hodeView = new ViewHolder(convertView);
            convertView.setTag(hodeView);
        } else {
            hodeView = (ViewHolder) convertView.getTag();
        }

        // Category id 0 shows a green title alone, id 1 shows an amber title plus the hint, and
        // any other id is a font entry with a preview and a download icon. Every branch sets the
        // visibility of all four views, so recycled rows do not keep the previous style.
        if (thumbImageBean.getCatid() == 0) {

            hodeView.textView_category.setTextColor(Color.rgb(61, 203, 121));
            hodeView.textView_category.setTextSize(18);
            hodeView.textView_category.setVisibility(View.VISIBLE);
            hodeView.textView_hint.setVisibility(View.INVISIBLE);
            hodeView.imageView_download.setVisibility(View.INVISIBLE);

            hodeView.imageView_font.setVisibility(View.INVISIBLE);

            hodeView.textView_category.setText(thumbImageBean.getLabel());   //设置标题

        } else if (thumbImageBean.getCatid() == 1) {

            hodeView.textView_category.setTextColor(Color.rgb(255, 180, 0));
            hodeView.textView_category.setTextSize(18);

            hodeView.textView_category.setText(thumbImageBean.getLabel());
            hodeView.textView_category.setVisibility(View.VISIBLE);
            hodeView.textView_hint.setVisibility(View.VISIBLE);
            hodeView.imageView_download.setVisibility(View.INVISIBLE);

            hodeView.imageView_font.setVisibility(View.INVISIBLE);

        } else {  //其他
            hodeView.textView_category.setVisibility(View.INVISIBLE);
            hodeView.textView_hint.setVisibility(View.INVISIBLE);

            hodeView.imageView_font.setVisibility(View.VISIBLE);

            //字体图片

            Glide.with(context).load(Uri.parse(thumbImageBean.getSrc())).skipMemoryCache(false).into(hodeView.imageView_font);

            hodeView.imageView_font.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            hodeView.imageView_download.setVisibility(View.VISIBLE);   //下载按钮
            String filepath = thumbImageBean.getFilepath();
            // Keeps the part after the last slash; for example, "fonts/abc.ttf" gives "abc.ttf".
            String fileName = filepath.substring(filepath.lastIndexOf("/") + 1, filepath.length());   //文件名

            // The local name is the entry's filename plus the segment after the first dot of the
            // path's file name. For example, filename "Song" and a path ending in "abc.ttf" give
            // "Song.ttf".
            if (judgeFontExits(thumbImageBean.getFilename() + "." + (fileName.split("\\."))[1])) {   //去文件夹判断是否存在

                hodeView.imageView_download.setImageResource(R.mipmap.complete);
            } else {
                hodeView.imageView_download.setImageResource(R.mipmap.download);

            }

        }

        return convertView;
    }


    /**
     * Lists the font directory on each call and returns true on an exact, case-sensitive name
     * match. If the directory is missing or unreadable, listFiles returns null and the font counts
     * as not downloaded.
     */
    public boolean judgeFontExits(String fileName) {

        File[] files = file.listFiles();
        if (files == null) {
            return false;
        }
        for (File file : files) {
            if (file.getName().equals(fileName)) {
                //已下载文件
                return true;
            }
        }

        return false;//未下载

    }


    /**
     * A plain holder rather than a RecyclerView one; ButterKnife fills its fields through the
     * generated binding class.
     */
    class ViewHolder {
        @BindView(R.id.textView_hint)
        TextView textView_hint;
        @BindView(R.id.textView_category)
        TextView textView_category;
        @BindView(R.id.imageView_font)
        ImageView imageView_font;
        @BindView(R.id.imageView_download)
        ImageView imageView_download;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
