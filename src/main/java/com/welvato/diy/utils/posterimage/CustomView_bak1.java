/*
 * Shows an editable poster item as a FrameLayout with a dashed selection box and corner handle
 * icons, and lets a drag resize it. initData reads the item's CSS position and size from its
 * content bean and builds the box and handle rectangles from them. onDraw paints the box and
 * icons, then re-installs an enlarged touch area on the parent. onTouchEvent records raw screen
 * coordinates on down, feeds per-event deltas to scale while moving, and on release posts a click
 * event through EventBus when the x position is unchanged. Size changes are written back to the
 * bean and stored into PosterEditActivity.bean at the index held in this view's tag.
 */
package com.welvato.diy.utils.posterimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.welvato.diy.R;
import com.welvato.diy.model.bean.PosterEventBean;
import com.welvato.diy.model.bean.WorkBean;
import com.welvato.diy.view.activity.PosterEditActivity;

import org.greenrobot.eventbus.EventBus;

public class CustomView_bak1 extends FrameLayout {
	public Rect srcRect;
	/**
	 * The detect rectangles are built in ACTION_DOWN from screen coordinates; scale moves them, so
	 * it needs a down event first or they are still null.
	 */
	public RectF frameRect, scaleRect, rotateRect,deleteRect,detectFrameRect, detectScaleRect, detectRotateRect,detectDeleteRect;
	public RectF dstRect;

	private Paint helpBoxPaint;
	private RectF helpBox;
	private Rect helpToolsRect;
	Rect move = new Rect();
	/**
	 * Raw screen position of the previous touch event; it is updated after every move, so each
	 * move yields only the delta since the last event.
	 */
	private int lastX = 0;
	private int lastY = 0;
	/**
	 * Raw screen position of the initial down; it is not updated while moving.
	 */
	private int lastX1 = 0;
	private int lastY1 = 0;
	/**
	 * The icon bitmaps and buttons are static, so they are shared by every instance and replaced
	 * whenever any instance runs init or initData.
	 */
	private static Bitmap scalehBit;
	private static Bitmap rotateImage;
	private static Bitmap deleteImage;
	private static Bitmap framehBit;

	private static ImageButton scale;
	private static ImageButton rotate;
	private static ImageButton frame;
	private static ImageButton delete;
	private float initWidth;

	private int oldx;
	private int oldy;

	/**
	 * Half the side of each handle square: handles are 60 by 60 and centered on a corner of
	 * helpBox.
	 */
	private static final int BUTTON_WIDTH = 30;
	/**
	 * Gap added on each side between the content rectangle and the dashed box.
	 */
	private static final int HELP_BOX_PAD = 25;

	private Context context;
	/**
	 * Touch modes; ACTION_DOWN always sets STATUS_SCALE, and release or cancel resets to
	 * STATUS_IDLE.
	 */
	private static final int STATUS_IDLE = 0;
	private static final int STATUS_MOVE = 1;
	private static final int STATUS_DELETE = 2;
	private static final int STATUS_ROTATE = 3;
	private static final int STATUS_SCALE = 4;
	private static final int STATUS_FRAME = 5;

	private int currentStatus;
	private boolean isShow = true;

	/**
	 * Lower bound used by the three-argument scale: the new width must stay at least 15% of
	 * initWidth.
	 */
	private static final float MIN_SCALE = 0.15f;
	private Matrix matrix;

	private float roatetAngle = 0;
	private int index;
	private WorkBean.WorkListBean.ContentBean bean;
	int left;
	int top;
	int width ;
	int heght;

	public CustomView_bak1(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context);
		setWillNotDraw(false);
	}

	/**
	 * Must run after construction, because it reads deleteImage loaded by init, and before any
	 * touch, since the touch handlers read bean and dstRect. The CSS strings are parsed as floats
	 * and truncated, so "120.7" becomes 120; a non-numeric string throws NumberFormatException.
	 */
	public void initData(WorkBean.WorkListBean.ContentBean bean, int position, ImageView iv) {
		this.bean=bean;
		index = position;
		 left=(int)Float.parseFloat(bean.getOut().getCss().getLeft());
		 top=(int)Float.parseFloat(bean.getOut().getCss().getTop());
		 width=(int)Float.parseFloat(bean.getOut().getCss().getWidth());
		 heght=(int)Float.parseFloat(bean.getOut().getCss().getHeight());
		// The content rectangle starts at the view origin, so dstRect.right and bottom equal its
		// width and height. Example: width 200 and height 100 give helpBox (-25, -25, 225, 125)
		// and deleteRect (-55, -55, 5, 5).
		srcRect = new Rect(0, 0, width, heght);
		dstRect = new RectF(0, 0,width, heght);
		helpBox = new RectF(dstRect);
		updateHelpBoxRect();

		initWidth = dstRect.width();
		// The source rectangle for drawing all three handle icons is the delete icon's full size.
		helpToolsRect = new Rect(0, 0, deleteImage.getWidth(), deleteImage.getHeight());
		deleteRect = new RectF(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH, helpBox.left + BUTTON_WIDTH, helpBox.top + BUTTON_WIDTH);
		frameRect = new RectF(helpBox.right - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH, helpBox.right + BUTTON_WIDTH,
		helpBox.top + BUTTON_WIDTH);
		rotateRect = new RectF(helpBox.left - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH, helpBox.left + BUTTON_WIDTH, helpBox.bottom + BUTTON_WIDTH);
		scaleRect = new RectF(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH, helpBox.right + BUTTON_WIDTH, helpBox.bottom + BUTTON_WIDTH);

		int[] loc = new int[2];
		getLocationOnScreen(loc);
		int r =getRight();
		int b = getBottom();
		Rect s = new Rect();
		getHitRect(s);
		// Each button is set to 60 by 60 with -25 margins and a tag, and is only stored in its
		// static field here.
		LayoutParams layoutParams = new LayoutParams(60, 60);
		delete = new ImageButton(context);
		layoutParams.setMargins(-25, -25, 0, 0);
		delete.setLayoutParams(layoutParams);
		delete.setImageResource(R.mipmap.sticker_delete);
		delete.setTag("delete");

		LayoutParams layoutParams1 = new LayoutParams(60, 60);
		frame = new ImageButton(context);
		layoutParams1.setMargins(-25, -25, 0, 0);
		frame.setLayoutParams(layoutParams1);
		frame.setImageResource(R.mipmap.sticker_upload);
		frame.setTag("frame");

		LayoutParams layoutParams2 = new LayoutParams(60, 60);
		rotate = new ImageButton(context);
		layoutParams2.setMargins(-25, -25, 0, 0);
		rotate.setLayoutParams(layoutParams2);
		rotate.setImageResource(R.mipmap.sticker_rotate);
		rotate.setTag("rotate");

		LayoutParams layoutParams3 = new LayoutParams(60, 60);
		scale = new ImageButton(context);
		layoutParams3.setMargins(-25, -25, 0, 0);
		scale.setLayoutParams(layoutParams3);
		scale.setImageResource(R.mipmap.sticker_drag);
		scale.setTag("scale");

		invalidate();

	}
	
	 /** 
     * 更新draw绘制区域 
     * */  
    private void updateHelpBoxRect()  
    {  
        // Grows helpBox in place by HELP_BOX_PAD on every side, so it must follow a fresh copy
        // from dstRect; calling it twice pads by 50.
        helpBox.left -= HELP_BOX_PAD;  
        helpBox.right += HELP_BOX_PAD;  
        helpBox.top -= HELP_BOX_PAD;  
        helpBox.bottom += HELP_BOX_PAD;  
    }

	public CustomView_bak1(Context context) {
		super(context);
		this.context = context;
		init(context);
		setWillNotDraw(false);
	}

	public CustomView_bak1(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init(context);
		setWillNotDraw(false);
	}

	/** 初始化 */
	private void init(Context context) {
		currentStatus = STATUS_IDLE;

		helpBoxPaint = new Paint();
		// Opaque black, 3 px wide, dashed 7 on and 3 off.
		helpBoxPaint.setColor(0xFF000000);
		helpBoxPaint.setStyle(Paint.Style.STROKE);
		helpBoxPaint.setAntiAlias(true);
		DashPathEffect effect = new DashPathEffect(new float[] { 7, 3 }, 1);
		helpBoxPaint.setPathEffect(effect);
		helpBoxPaint.setStrokeWidth(3);

		// Decoded again by every constructor call.
		rotateImage = BitmapFactory.decodeResource(this.getResources(),R.mipmap.sticker_rotate);
		deleteImage = BitmapFactory.decodeResource(this.getResources(),R.mipmap.sticker_delete);
		scalehBit = BitmapFactory.decodeResource(this.getResources(),R.mipmap.sticker_drag);
		framehBit = BitmapFactory.decodeResource(this.getResources(),R.mipmap.sticker_upload);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.save();
		// isShow starts true and nothing in this class sets it, so the box and the delete, rotate
		// and scale icons are drawn on every draw; the frame icon is not drawn.
		if(isShow) {
			canvas.drawRoundRect(helpBox, 0, 0, helpBoxPaint);
			canvas.drawBitmap(deleteImage, helpToolsRect, deleteRect, null);
			canvas.drawBitmap(rotateImage, helpToolsRect, rotateRect, null);
			canvas.drawBitmap(scalehBit, helpToolsRect, scaleRect, null);
		}
		// Runs on every draw, so the enlarged touch area follows the view after each move or
		// resize.
		clickRange();
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * Places every child at the top-left corner with its measured width and a bottom at the
	 * running total of heights, so child i extends down to the summed heights of children 0 to i.
	 * matrix ends up as the last child's matrix, or stays null with no children.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = this.getChildCount();
		int consumpedHeight = 0;
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			int measuredHeight = v.getMeasuredHeight();
			int measuredWidith = v.getMeasuredWidth();
			consumpedHeight += measuredHeight;
			v.layout(0, 0, measuredWidith, consumpedHeight);
			matrix = v.getMatrix();
		}
	}

	 /**
	  * Posts to the parent so the hit rectangle is read after layout, then widens it by 50 px on
	  * every side and makes it the parent's TouchDelegate. getParent must be a FrameLayout or the
	  * cast throws. A parent holds one delegate, so with several such views the one that drew last
	  * receives the widened area.
	  */
	 private void clickRange() {
		((FrameLayout) getParent()).post(new Runnable() {
			@Override
			public void run() {
				//创建一个新的矩形
				Rect r = new Rect();
				//获取本视图矩形范围（父视图坐标系）
				getHitRect(r);
				//向四周扩展TouchDelegate的触摸范围
				r.left = r.left - 50;
				r.top = r.top - 50;
				r.right = r.right + 50;
				r.bottom = r.bottom + 50;

				if (View.class.isInstance(getParent())) {
					//获取“父视图”，设置TouchDelegate。
					((View) getParent()).setTouchDelegate(new TouchDelegate(r, CustomView_bak1.this));
				}
			}
		});
	}

	/**
	 * Same widening for the delete button; it needs initData to have created the button, and the
	 * button must be attached for a parent to receive the delegate.
	 */
	private void clickRange1() {
		delete.post(new Runnable() {
			@Override
			public void run() {
				//创建一个新的矩形
				Rect r = new Rect();
				//获取本视图矩形范围（父视图坐标系）
				delete.getHitRect(r);
				//向四周扩展TouchDelegate的触摸范围
				r.left = r.left - 50;
				r.top = r.top - 50;
				r.right = r.right + 50;
				r.bottom = r.bottom + 50;
				if (View.class.isInstance(delete.getParent())) {
					//获取“父视图”，设置TouchDelegate。
					((View) delete.getParent()).setTouchDelegate(new TouchDelegate(r, delete));
				}
			}
		});
	}

	/**
	 * Classifies a point in view coordinates into a corner, edge or center zone 50 px deep,
	 * testing corners before edges. Example: in a 200 by 200 view, (180, 10) has y below 50 and
	 * 200 - 180 = 20 below 50, so it returns RIGHT_TOP.
	 */
	protected int getDirection(int x, int y) {
		int left = this.getLeft();
		int right = this.getRight();
		int bottom = this.getBottom();
		int top = this.getTop();
		Log.e("downClick", x + "  rere  " + y + "  left  " + left + " right " + right + "  bottom  " + bottom + " top " + top);
		if (x < 50 && y < 50) {
			return LEFT_TOP;
		}
		if (y < 50 && (right - left - x) < 50) {
			return RIGHT_TOP;
		}
		if (x < 50 && (bottom - top - y) < 50) {
			return LEFT_BOTTOM;
		}
		if ((right - left - x) < 50 && (bottom - top - y) < 50) {
			return RIGHT_BOTTOM;
		}
		if (x < 50) {
			return LEFT;
		}
		if (y < 50) {
			return TOP;
		}
		if ((right - left - x) < 50) {
			return RIGHT;
		}
		if ((bottom - top - y) < 50) {
			return BOTTOM;
		}
		return CENTER;
	}

	/**
	 * Local x and y at down, and local x at release, used to tell a tap from a drag.
	 */
	float xDown, yDown, xUp;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The result of super is ignored and true is always returned, so this view receives the
		// whole gesture.
		super.onTouchEvent(event);
		int action = event.getAction();
//		 　　event.getX() ，　event.getY() 是获取相对于Chlid组件的坐标，即相对于CustomView的坐标
//		 　　event.getRawX() ，　event.getRawY() 是获取相对于屏幕的坐标，即绝对坐标
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();
				lastX1 = (int) event.getRawX();
				lastY1 = (int) event.getRawY();
				xDown = event.getX();
				yDown = event.getY();
				int[] loc = new int[2];
				getLocationOnScreen(loc);
				detectDeleteRect = new RectF(loc[0]+50, loc[1]+50,60,60);
				detectRotateRect = new RectF(loc[0], loc[1]+getHeight()+50,60,60);
				detectScaleRect = new RectF((loc[0])+50+getWidth(), loc[1]+getHeight()+50,60,60);
				for (int i=0;i<getChildCount();i++){
					View v=getChildAt(i);
					int[] l = new int[2];
					v.getLocationOnScreen(l);
					Log.e("dsad11L--"+i,l[0]+"---"+l[1]);
				}
				Log.e("dsad11L",detectDeleteRect.toString());
				Log.e("dsad11BL",detectRotateRect.toString());
				Log.e("dsad11BR",detectScaleRect.toString());
				Log.e("dsadRectf",dstRect.toString());
				Log.e("dsad",x+"---"+y+"---"+lastX1+"---"+lastY1);
				// Every down selects scale mode, so a drag resizes the view from its bottom-right
				// corner rather than moving it.
				currentStatus = STATUS_SCALE;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				xUp = event.getX();
				Log.e("click11",xUp+"  ---  "+xDown);
				// A release at exactly the down x counts as a tap, whatever the y movement. The
				// event carries the bean type only when it is "2" or "4", plus index as its id.
				if ((xUp-xDown)==0){
					PosterEventBean eventBean = new PosterEventBean();
					if (bean.getType().equals("2")) {
						eventBean.setType("2");
						} else if (bean.getType().equals("4")) {
							eventBean.setType("4");

						}
					eventBean.setId(index);
					EventBus.getDefault().post(eventBean);
				}
				// Persists the new position as integer CSS strings and as left and top margins, so
				// the next parent layout keeps it.
				if(currentStatus == STATUS_MOVE) {
					int left = getLeft() + 0;
					int top = getTop() + 0;
					bean.getOut().getCss().setLeft(left + "");
					bean.getOut().getCss().setTop(top + "");
					LayoutParams layoutParams = (LayoutParams) getLayoutParams();
					layoutParams.setMargins(left, top, layoutParams.rightMargin + 0, 0 + layoutParams.bottomMargin);
					setLayoutParams(layoutParams);
					// The tag must hold an Integer index into the activity's content list, or the
					// cast throws.
					PosterEditActivity.bean.getContent().set((int) getTag(), bean);
				}
				currentStatus = STATUS_IDLE;

				invalidate();
				break;
			case MotionEvent.ACTION_MOVE:
				// 手指移动的时候更新小组件的位置
				int dx = (int) event.getRawX() - lastX;
				int dy = (int) event.getRawY() - lastY;
				Log.e("scale11", dx + "- -" + dy);
				if(currentStatus == STATUS_MOVE) {
					move(dx, dy);
					Log.e("datasss", dx + "- -" + dy);
					oldx = x;
					oldy = y;
				}else
				// 旋转
				if(currentStatus == STATUS_ROTATE){
					oldx = x;
					oldy = y;
				// 右下角
				}else
				if (currentStatus == STATUS_SCALE) {
					int tempDx = (int) event.getX() - oldx;
					int tempDy = (int) event.getY() - oldy;
					Log.e("datasss", "dsadad");
					scale(dx,dy);
					oldx = tempDx;
					oldy = tempDy;
				}

				// Storing the current raw position makes the next dx and dy incremental.
				lastX = (int) event.getRawX();
				lastY = (int) event.getRawY();

				invalidate();
				break;

			default:
				break;
		}
		return true;
	}

	/**
	 * Shifts all four edges by the same delta, keeping the size; layout applies at once, while the
	 * layout params are only updated on release.
	 */
	private void move(int dx, int dy) {
		//根据偏移量重新设置本控件的 l,t,r,b，也就是它的左上右下的坐标，然后会触发重绘
		this.layout(getLeft() + dx, getTop() + dy, getRight() + dx, getBottom() + dy);
	}

	/**
	 * Grows the right and bottom edges by the delta while left and top stay fixed. Example: a 100
	 * by 100 view at (10, 10) with dx 5 and dy -3 is laid out at (10, 10, 115, 107), giving 105 by
	 * 97, and dstRect becomes 105 by 97 too.
	 */
	private void scale(int dx, int dy) {
		Log.e("datasss", dx + "ppp" + dy);

		int left = getLeft();
		int top = getTop();
		int right = getRight() + dx;
		int bottom = getBottom() + dy;

		layout(left, top, right, bottom);
		Log.e("datasss", "right  " + right + "  bottom  " + bottom);

		dstRect.right += dx;
		dstRect.bottom += dy;
		// helpBox is reset from dstRect before padding, so the pad does not accumulate across
		// moves.
		helpBox.set(dstRect);
		updateHelpBoxRect();

		deleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
		scaleRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
		rotateRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);

		// These need ACTION_DOWN to have created the detect rectangles.
		detectDeleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
		detectScaleRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
		detectRotateRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);

		// layout above has already updated these to the new size. Each is clamped to the range 0
		// to dstRect's right or bottom, which equal the content size because dstRect starts at 0.
		int viewWidth= getWidth();
		int viewHeight= getHeight();
		if (viewWidth<0){
			viewWidth=0;
		}else if (viewWidth>dstRect.right){
			viewWidth=(int)dstRect.right;
		}
		if (viewHeight<0){
			viewHeight=0;
		}else if (viewHeight>dstRect.bottom){
			viewHeight=(int)dstRect.bottom;
		}
		bean.getOut().getCss().setWidth(viewWidth+"");
		bean.getOut().getCss().setHeight(viewHeight+"");
		// Setting the layout params keeps the new size when the parent lays out again, and the
		// bean gets the same integer size.
		LayoutParams parames = (LayoutParams) this.getLayoutParams();	// 取控件当前的布局参数
		parames.width = viewWidth;
		parames.height = viewHeight;
		this.setLayoutParams(parames);	// 使设置好的布局参数应用到控件
		Log.e("width", viewWidth + " ---- " + viewHeight);
		PosterEditActivity.bean.getContent().set((int) getTag(), bean);
	}

	/**
	 * Scales and rotates about the content center by comparing the vector from the center to the
	 * scale handle before and after adding the drag delta. Example: lengths 100 and 120 give a
	 * ratio of 1.2, so the width grows by 20% unless it would fall under MIN_SCALE of initWidth.
	 * Needs matrix from onLayout and every detect rectangle to exist.
	 */
	private void scale(int dx, int dy,int i) {
		Log.e("scale", dx + " --- " + dy);
		// 图片中心点坐标，缩放或旋转本点位置不变
		float centerX = dstRect.centerX();
		float centerY = dstRect.centerY();

		// 图片边框右下角的点坐标，缩放或旋转时随手指移动
		float touchPX = detectScaleRect.centerX();// x2
		float touchPY = detectScaleRect.centerY();// y2

		// 图片中心点到边框右下角点的向量，缩放或旋转时的起始向量
		float vector1X = touchPX - centerX;
		float vector1Y = touchPY - centerY;

		// 图片中心点到当前手指坐标点的向量，缩放或旋转的终止向量
		float vector2X = touchPX + dx - centerX;
		float vector2Y = touchPY + dy - centerY;

		// 向量的长度
		float length1 = (float) Math.sqrt(vector1X * vector1X + vector1Y
				* vector1Y);
		float length2 = (float) Math.sqrt(vector2X * vector2X + vector2Y
				* vector2Y);

		// 计算边框的宽
		float newW = (float) ((float) length2 / (float) length1) * dstRect.width();

		// 最小只能缩小到原图的15%
		if (newW / initWidth < MIN_SCALE) {
			return;
		}

		// 图片的缩放倍数
		float nitio = length2 / length1;

		// 执行缩放
		matrix.postScale(nitio, nitio, dstRect.centerX(), dstRect.centerY());
		RectUtil.scaleRect(dstRect, nitio);

		// 执行重新布局
		helpBox.set(dstRect);
		updateHelpBoxRect();
		rotateRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
		deleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
		frameRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);

		detectRotateRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.bottom - BUTTON_WIDTH);
		detectDeleteRect.offsetTo(helpBox.left - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
		detectFrameRect.offsetTo(helpBox.right - BUTTON_WIDTH, helpBox.top - BUTTON_WIDTH);
		// 计算图片旋转的角度
		double cos = (vector1X * vector2X + vector1Y * vector2Y)
				/ (length1 * length2);
		// Rounding can push the cosine slightly past 1 or -1, where acos returns NaN, so such a
		// step returns after the scaling has already been applied.
		if (cos > 1 || cos < -1) {
			return;
		}

		double angle = Math.acos(cos);
		// 向量叉乘结果，确定方向
		float rotatedAngle = (float) (vector1X * vector2Y - vector2X * vector1Y > 0 ? 1
				: -1) * (float) Math.toDegrees(angle);
		// roatetAngle accumulates the total turn, and the handle rectangles are rotated by that
		// total about the center.
		roatetAngle += rotatedAngle;
		// 执行图片旋转
		matrix.postRotate(rotatedAngle, dstRect.centerX(), dstRect.centerY());

		// 对边框各操作点的位置进行更新
		RectUtil.rotateRect(detectRotateRect, dstRect.centerX(),
				dstRect.centerY(), roatetAngle);
		RectUtil.rotateRect(detectDeleteRect, dstRect.centerX(),
				dstRect.centerY(), roatetAngle);
		RectUtil.rotateRect(detectFrameRect, dstRect.centerX(),
				dstRect.centerY(), roatetAngle);
		RectUtil.rotateRect(detectRotateRect, dstRect.centerX(),
				dstRect.centerY(), roatetAngle);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	/**
	 * Zone codes returned by getDirection.
	 */
	private static final int LEFT_TOP = 5;
	private static final int RIGHT_TOP = 6;
	private static final int LEFT_BOTTOM = 7;
	private static final int RIGHT_BOTTOM = 8;
	private static final int TOP = 1;
	private static final int BOTTOM = 3;
	private static final int LEFT = 2;
	private static final int RIGHT = 4;
	private static final int CENTER = 9;

	private void addImg() {
	}



}
