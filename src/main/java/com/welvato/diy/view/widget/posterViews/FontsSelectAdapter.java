/*
 * Adapts a list of font entries to rows that normally show a preview image, loaded with Glide from
 * each entry's src. Before that, it applies the font file's typeface to fontTxt when the file
 * named by the last segment of filepath exists in App.fontDir. Any exception in that work goes to
 * the catch path. For catid 0 or 1 that path shows the label as large text instead of the image,
 * orange and with a hint for catid 1.
 */
package com.welvato.diy.view.widget.posterViews;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvato.diy.R;
import com.welvato.diy.model.bean.FontsNewBean;
import com.welvato.diy.view.App;

import java.io.File;
import java.util.List;

public class FontsSelectAdapter extends BaseAdapter {
	private Context context;
	private List<FontsNewBean.ListBean.FontlistBean> mDataList;	//数据源
	private int position;
	public final int CHANGETIME=200;
	public FontsSelectAdapter(Context context, List<FontsNewBean.ListBean.FontlistBean> mDataList) {
		this.context = context;
		this.mDataList = mDataList;
	}

	public void selectPosition(int position) {
		this.position = position;
	}

	@Override
	public int getCount() {
		return mDataList.size() ;
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		return position ;
	}

	@SuppressLint("NewApi") @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null ;
		// Read before the try so that the catch block can still use the entry's catid and label.
		FontsNewBean.ListBean.FontlistBean fontBean = mDataList.get(position);
		try {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).
						inflate(R.layout.cy_adapter_fontselect_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Takes the text after the last '/', so "fonts/a.ttf" gives "a.ttf". With no '/',
			// lastIndexOf returns -1 and the whole path is used.
			String fontName = fontBean.getFilepath().substring(fontBean.getFilepath().lastIndexOf("/") + 1, fontBean.getFilepath().length());
			String fontFilePath = App.fontDir + fontName;
			String fontFilePathDonwLoadingCache = App.fontDir + fontName;

			/**
			 * 设置字体字体
			 */
			File fontFile = new File(fontFilePath);
			File fontFileDonwLoadingCache = new File(fontFilePathDonwLoadingCache);
			boolean isExists = fontFile.exists();//判断字体包已经存在
			boolean isDonwLoadingCacheExists = fontFileDonwLoadingCache.exists();
			// A typeface is applied only when the local file exists. An exception from
			// Typeface.createFromFile lands in the catch, which switches the row to the text
			// fallback.
			if (isExists||isDonwLoadingCacheExists) {
				String finalPath;
				Typeface typeface = null;
				if (isExists) {
					finalPath = fontFilePath;
					typeface = Typeface.createFromFile(finalPath);
				}else if(isDonwLoadingCacheExists) {
					finalPath = fontFilePathDonwLoadingCache;
					typeface = Typeface.createFromFile(finalPath);
				}
				holder.fontTxt.setTypeface(typeface, Typeface.NORMAL);
			}
			/**
			 * 设置字体颜色
			 */
			if (fontBean.getCatid()==0) { //免费格式
				holder.fontTxt.setTextColor(Color.rgb(51, 51, 51));
			}else {//收费格式
				holder.fontTxt.setTextColor(Color.rgb(51, 51, 51));
			}
			holder.fontTxt.setText(fontBean.getLabel());

			// Removes the ALIGN_LEFT rule that the fallback path adds, because a recycled row may
			// still carry it from an earlier failure.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.fontTxt.getLayoutParams();
			lp.removeRule(RelativeLayout.ALIGN_LEFT);
			holder.fontTxt.setLayoutParams(lp);
			/**
			 * 设置字体Size
			 */
			holder.fontTxt.setTextSize(12);
			/**
			 * 设置字体Hint
			 */
			holder.textView_hint.setVisibility(View.GONE);
			// On success the text is hidden and only the Glide image shows, so the typeface, color
			// and size set above are not visible in this row.
			holder.fontTxt.setVisibility(View.GONE);
			holder.imageView_font.setVisibility(View.VISIBLE);
			Glide.with(context).load(Uri.parse(fontBean.getSrc())).into(holder.imageView_font);

		}catch (Exception e) {
			e.printStackTrace();
			//出错时用文字显示
			if (fontBean.getCatid() == 0) {
				holder.fontTxt.setTextColor(Color.rgb(61, 203, 121));
				holder.fontTxt.setTextSize(18);
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.fontTxt.getLayoutParams();
				lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.imageView_line_hint);
				holder.fontTxt.setLayoutParams(lp);
				holder.textView_hint.setVisibility(View.GONE);
				holder.imageView_font.setVisibility(View.GONE);
				holder.fontTxt.setVisibility(View.VISIBLE);
			} else {//收费格式
				// catid 1 gets an orange label with the hint visible. Any other catid keeps
				// whatever visibility the recycled row already had.
				if (fontBean.getCatid() == 1) {
					holder.fontTxt.setTextColor(Color.rgb(255, 180, 0));
					holder.fontTxt.setTextSize(18);
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.fontTxt.getLayoutParams();
					lp.addRule(RelativeLayout.ALIGN_LEFT, R.id.imageView_line_hint);
					holder.fontTxt.setLayoutParams(lp);
					holder.textView_hint.setVisibility(View.VISIBLE);
					holder.imageView_font.setVisibility(View.GONE);
					holder.fontTxt.setVisibility(View.VISIBLE);
				}
			}
			// Resets to the default typeface so that a font applied before the exception does not
			// remain.
			holder.fontTxt.setTypeface(null);

			holder.fontTxt.setText(fontBean.getLabel());
		}


		return convertView;
	}
	class ViewHolder {

		@BindView(R.id.fontTxt)
		public TextView fontTxt;
		@BindView(R.id.textView_hint)
		TextView textView_hint;
		@BindView(R.id.imageView_font)
		ImageView imageView_font;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
