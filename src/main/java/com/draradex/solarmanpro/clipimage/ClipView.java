/*
 * Draws a translucent black mask over the whole view, leaving a clear rectangle in the centre with
 * a white outline; the rectangle marks the crop area. The frame size is held in static fields, so
 * every ClipView shares it. The two-argument constructor sets it to screen width by 180dp, and
 * setWidthAndHeight overrides it and triggers a redraw. onDraw recomputes BORDERDISTANCE from the
 * current view width on each pass.
 */
package com.draradex.solarmanpro.clipimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.draradex.solarmanpro.util.MeasureUtil;

public class ClipView extends View{
    private Paint mPaint;
    /**
     * Static, so the latest assignment from any instance or constructor applies to all ClipViews.
     */
    public static int select_rect_w = 0;   //选框的宽
    public static int select_rect_h =0;   //选框的高
    /**选框距离左右两边的距离**/
    public int BORDERDISTANCE  = 0;

    public ClipView(Context context) {
        this(context, null);
    }

    public ClipView(Context context, AttributeSet attrs) {
        // The chained constructor runs first and creates the Paint; the default frame size is set
        // afterwards. The one-argument constructor reaches this code through the same chain.
        this(context, attrs, 0);
        //初始化选框的大小
        select_rect_w = MeasureUtil.getScreenWidth(getContext());
        select_rect_h = MeasureUtil.dip2px(getContext(),180);
    }
    public void setWidthAndHeight(int w,int h){
        select_rect_w = w;
        select_rect_h = h;
        invalidate();
    }
    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Despite its name, sc_h holds the view width and sc_v the height.
        int sc_h = getWidth();
        int sc_v = getHeight();

        int rec_1 = 2;   //外围矩形坐线的宽度
        // Example: a view 1080 wide with a 900 frame gives (1080-900)/2 = 90 on each side. A frame
        // wider than the view makes the margin negative.
        BORDERDISTANCE = (sc_h - select_rect_w)/2;

        // ARGB colour with alpha 0xaa, a partly transparent black.
        mPaint.setColor(0xaa000000);
        //绘制选框外围的遮罩区域
        canvas.drawRect(0,0,sc_h,((sc_v - select_rect_h)/2),mPaint);
        canvas.drawRect(0,(select_rect_h + sc_v)/2,sc_h,sc_v,mPaint);
        canvas.drawRect(0, (sc_v - select_rect_h)/2,BORDERDISTANCE , (select_rect_h + sc_v)/2 , mPaint);
        canvas.drawRect(select_rect_w + BORDERDISTANCE , (sc_v - select_rect_h)/2 , sc_h , (select_rect_h + sc_v)/2 , mPaint);

        //绘制矩形的边框
        mPaint.setColor(0xffffffff);
        mPaint.setStrokeWidth(rec_1);
        // The right edge is sc_h - BORDERDISTANCE, which equals select_rect_w + BORDERDISTANCE
        // only when the width difference is even. For example, 1081 - 900 = 181 halves to 90,
        // giving 991 against 990.
        canvas.drawLine(BORDERDISTANCE, (sc_v - select_rect_h)/2, sc_h - BORDERDISTANCE, (sc_v - select_rect_h)/2, mPaint);
        canvas.drawLine(BORDERDISTANCE, (select_rect_h + sc_v)/2, sc_h - BORDERDISTANCE, (select_rect_h + sc_v)/2, mPaint);
        canvas.drawLine(BORDERDISTANCE, (sc_v - select_rect_h)/2, BORDERDISTANCE, (select_rect_h + sc_v)/2, mPaint);
        canvas.drawLine(sc_h - BORDERDISTANCE, (sc_v - select_rect_h)/2, sc_h - BORDERDISTANCE, (select_rect_h + sc_v)/2, mPaint);

    }
}
