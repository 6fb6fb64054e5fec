package com.welvato.diy.model.bean;

import android.graphics.RectF;

import java.io.Serializable;

public class CropParameter implements Serializable {
	/**
	 * 裁剪图片路径
	 */
	private String path;
	/**
	 * 裁剪图片相对于原图的坐标，用于裁剪后页面剪切封面使用
	 */
	private RectF rectF;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * rectF is in the original image's coordinates, not the crop's; it is null until set.
	 */
	public RectF getRectF() {
		return rectF;
	}

	public void setRectF(RectF rectF) {
		this.rectF = rectF;
	}
}
