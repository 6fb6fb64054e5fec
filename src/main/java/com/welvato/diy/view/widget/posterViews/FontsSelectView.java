/*
 * A list of font files for picking one. loadFonts reads the font folder into the fonts list, and
 * FontsAdapter shows each entry's name drawn in its own typeface. A tap records the row as
 * selected, redraws to move the highlight, and passes the font's name and absolute path to the
 * callback. The list is loaded in the constructor and again on each attach to a window.
 */
package com.welvato.diy.view.widget.posterViews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welvato.diy.callback.OnFontSetCallBack;
import com.welvato.diy.view.App;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 字体选择：列出 App.fontDir 中已下载的字体，以各自字体显示名称，点选后回调字体名与路径。
 */
public class FontsSelectView extends LinearLayout implements AdapterView.OnItemClickListener {

    private final List<File> fonts = new ArrayList<>();
    private final FontsAdapter adapter = new FontsAdapter();
    private OnFontSetCallBack onFontSetCallBack;
    /**
     * Row shown as selected.
     */
    private int selected;

    /**
     * index is the row shown as selected at first.
     */
    public FontsSelectView(Context context, int index) {
        super(context);
        // Kept as a position, not a file, so after a reload it marks whatever font sits at that
        // index.
        this.selected = index;
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadFonts();
    }

    public void setOnFontSetCallBack(OnFontSetCallBack onFontSetCallBack) {
        this.onFontSetCallBack = onFontSetCallBack;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fonts downloaded since the last time the list was shown appear now.
        loadFonts();
    }

    private void loadFonts() {
        fonts.clear();
        // listFiles gives null when the folder is missing or unreadable, which leaves the list
        // empty.
        File[] files = new File(App.fontDir).listFiles();
        if (files != null) {
            // Files are ordered by path name, which keeps rows stable across reloads.
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName().toLowerCase();
                // The extension test is case-insensitive, so "Sans.TTF" counts; folders are
                // skipped.
                if (file.isFile() && (name.endsWith(".ttf") || name.endsWith(".otf"))) {
                    fonts.add(file);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static String fontName(File file) {
        String name = file.getName();
        // Every listed name has a dot, so this strips the extension: "Sans.TTF" gives "Sans".
        return name.substring(0, name.lastIndexOf('.'));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selected = position;
        // Rebinding every visible row is what moves the highlight to the new selection.
        adapter.notifyDataSetChanged();
        if (onFontSetCallBack != null) {
            File font = fonts.get(position);
            onFontSetCallBack.setFontTypeface(fontName(font), font.getAbsolutePath());
        }
    }

    private class FontsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return fonts.size();
        }

        @Override
        public Object getItem(int position) {
            return fonts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when given one; a typeface is created from the file on every
            // bind.
            TextView textView = convertView == null ? new TextView(getContext()) : (TextView) convertView;
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            textView.setPadding(padding, padding, padding, padding);
            textView.setTextSize(16);
            File font = fonts.get(position);
            textView.setText(fontName(font));
            Typeface typeface = null;
            try {
                typeface = Typeface.createFromFile(font);
            } catch (RuntimeException e) {
                // A damaged file is listed in the default face.
            }
            textView.setTypeface(typeface);
            textView.setTextColor(position == selected ? Color.rgb(255, 180, 0) : Color.parseColor("#333333"));
            return textView;
        }
    }
}
