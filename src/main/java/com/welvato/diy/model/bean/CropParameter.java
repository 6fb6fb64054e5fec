/*
 * Carries a crop image path and its crop rectangle, and makes both survive Java serialization by
 * writing the rectangle by hand, because the RectF field is transient and skipped by the default
 * mechanism.
 */
package com.welvato.diy.model.bean;

import android.graphics.RectF;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class CropParameter implements Serializable {
	/**
	 * 裁剪图片路径
	 */
	private String path;
	/**
	 * 裁剪图片相对于原图的坐标，用于裁剪后页面剪切封面使用
	 */
	private transient RectF rectF;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public RectF getRectF() {
		return rectF;
	}

	public void setRectF(RectF rectF) {
		this.rectF = rectF;
	}

	/**
	 * After the default fields it writes a presence flag, then left, top, right and bottom only
	 * when the rectangle exists; readObject must consume them in exactly this order.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		out.writeBoolean(rectF != null);
		if (rectF != null) {
			out.writeFloat(rectF.left);
			out.writeFloat(rectF.top);
			out.writeFloat(rectF.right);
			out.writeFloat(rectF.bottom);
		}
	}

	/**
	 * A false flag leaves rectF null; Java evaluates the four constructor arguments left to right,
	 * so they match the written order.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		if (in.readBoolean()) {
			rectF = new RectF(in.readFloat(), in.readFloat(), in.readFloat(), in.readFloat());
		}
	}
}
