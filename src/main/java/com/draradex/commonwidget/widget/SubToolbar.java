/*
 * Builds a three-slot toolbar (left, middle, right) from XML attributes and routes taps on each
 * slot to a method of the hosting activity by name. The constructor reads the styled attributes
 * into fields, then init creates one RelativeLayout child and calls addWidget once per visible
 * slot. addWidget creates the widget of the chosen type by reflection, styles it and saves
 * references to it. The text and visibility setters act on those saved views, so they only have an
 * effect after construction has created the matching widget.
 */
package com.draradex.commonwidget.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draradex.commonutil.apputil.CompatUtil;
import com.draradex.commonutil.javautil.ReflectUtil;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.draradex.commonwidget.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class SubToolbar extends FrameLayout {


    /**
     * Set by addWidget only when the created widget is a TextView, so an image-button slot leaves
     * its field null.
     */
    private TextView mTvLeft;
    private TextView mTvMid;
    private TextView mTvMid1;
    private TextView mTvMid2;
    private TextView mTvRight;
    /**
     * Unlike mTvRight, this holds the right widget whatever its type, including an image button.
     */
    private View rightView;

    /**
     * Does nothing when the right slot was hidden or failed to build, because rightView is then
     * null.
     */
    public void setRightViewVisiable(int visiable) {
        if (rightView != null) {
            rightView.setVisibility(visiable);
        }
    }

    /**
     * Like the other mid setters, this is a no-op while the target view is null.
     */
    public void setMidText1(String text) {
        if (mTvMid1 != null) {
            mTvMid1.setText(text);
        }
    }

    public void setMidText2(String text) {
        if (mTvMid2 != null) {
            mTvMid2.setText(text);
        }
    }

    public void setMidText2Visiable(int visiable) {
        if (mTvMid2 != null) {
            mTvMid2.setVisibility(visiable);
        }
    }

    public void setMidText1Size(int s){
        if(mTvMid1!=null){
            mTvMid1.setTextSize(s);
        }
    }

    /**
     * Each getter returns null rather than throwing when its view was never created.
     */
    public String getMidText() {

        return mTvMid == null ? null : mTvMid.getText().toString();
    }

    public String getMidText1() {
        return mTvMid1 == null ? null : mTvMid1.getText().toString();
    }

    public String getMidText2() {
        return mTvMid2 == null ? null : mTvMid2.getText().toString();
    }

    /**
     * The mid view carries a 30-character length filter added after its first text, so text set
     * here is cut to 30 characters.
     */
    public void setMidText(String text) {
        if (mTvMid != null) {
            mTvMid.setText(text);
        }
    }

    public void setRightText(String text) {
        if (mTvRight != null) {
            mTvRight.setText(text);
        }
    }

    public void setLeftText(String text) {
        if (mTvLeft != null) {
            mTvLeft.setText(text);
        }
    }

    /**
     * Null when no attribute is given, in which case init falls back to a library shadow drawable.
     */
    private Drawable mToolbarBackgroundDrawable;

    /**
     * Slot ids that addWidget compares to choose gravity and which field to fill.
     */
    public static class Component {
        public static final int LEFT_WIDGET = 1;
        public static final int MID_WIDGET = 2;
        public static final int RIGHT_WIDGET = 3;
    }

    /**
     * Values match the widget-type attribute integers read in the constructor; init uses -1 for a
     * hidden slot, which matches none of them.
     */
    public static class ComponentType {
        public static final int WIDGET_TYPE_BUTTON = 0;
        public static final int WIDGET_TYPE_IMAGEBUTTON = 1;
        public static final int WIDGET_TYPE_TEXTVIEW = 2;
    }


    public SubToolbar(Context context) {
        this(context, null);
    }

    /**
     * Every attribute is read before init runs, because init and addWidget build the widgets only
     * from these fields.
     */
    public SubToolbar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SubToolBar, 0, 0);


        try {
            mToolbarBackgroundDrawable = typedArray.getDrawable(R.styleable.SubToolBar_backgroundDrawable);
            isShowLeft = typedArray.getBoolean(R.styleable.SubToolBar_isLeftShow, true);
            isShowMid = typedArray.getBoolean(R.styleable.SubToolBar_isMidShow, true);
            isShowRight = typedArray.getBoolean(R.styleable.SubToolBar_isRightShow, true);
            leftStr = typedArray.getString(R.styleable.SubToolBar_leftText);
            midStr = typedArray.getString(R.styleable.SubToolBar_midText);
            rightStr = typedArray.getString(R.styleable.SubToolBar_rightText);
            leftTextSize = typedArray.getDimensionPixelSize(R.styleable.SubToolBar_leftTextSize, leftTextSize);
            midTextSize = typedArray.getDimensionPixelSize(R.styleable.SubToolBar_midTextSize, midTextSize);
            rightTextSize = typedArray.getDimensionPixelSize(R.styleable.SubToolBar_rightTextSize, rightTextSize);
            leftTextColor = typedArray.getColorStateList(R.styleable.SubToolBar_leftTextColor);
            midTextColor = typedArray.getColorStateList(R.styleable.SubToolBar_midTextColor);
            rightTextColor = typedArray.getColorStateList(R.styleable.SubToolBar_rightTextColor);
            leftDrawalbe = typedArray.getDrawable(R.styleable.SubToolBar_leftDrawable);
            midDrawable = typedArray.getDrawable(R.styleable.SubToolBar_midDrawable);
            rightDrawable = typedArray.getDrawable(R.styleable.SubToolBar_rightDrawable);
            // With no attribute set, each slot gets type 0 and so becomes a SubButton.
            leftWidgetType = typedArray.getInt(R.styleable.SubToolBar_leftWidgetType, 0);
            midWidgetType = typedArray.getInt(R.styleable.SubToolBar_midWidgetType, 0);
            rightWidgetType = typedArray.getInt(R.styleable.SubToolBar_rightWidgetType, 0);
            midViewGroupLayout = typedArray.getResourceId(R.styleable.SubToolBar_midLayoutResource, -1);
            midTextSize = SizeUtils.sp2px(context, 18.0F);

        } finally {
            // The TypedArray is recycled in finally so it is released even if a read throws.
            typedArray.recycle();
        }

        init();
    }

    private String leftStr;
    private String midStr;
    private String rightStr;
    private ColorStateList leftTextColor;
    private ColorStateList midTextColor;
    private ColorStateList rightTextColor;
    private Drawable leftDrawalbe;
    private Drawable midDrawable;
    private Drawable rightDrawable;
    /**
     * These values end up as pixel sizes, since the constructor stores pixel dimensions here and
     * addWidget applies them with COMPLEX_UNIT_PX.
     */
    private int leftTextSize = 16;
    private int midTextSize = 17;
    private int rightTextSize = 16;
    private int leftWidgetType = 0;
    private int midWidgetType = 2;
    private int rightWidgetType = 0;
    private int midViewGroupLayout;

    /**
     * A false flag makes init pass -1 to its switch, so that slot is never created.
     */
    private boolean isShowLeft = true;
    private boolean isShowMid = true;
    private boolean isShowRight = true;
    /**
     * Static and public, so changing it affects every toolbar built afterwards; init treats it as
     * dp on both sides.
     */
    public static int mPaddingLeftAndRight = 4;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height comes from the layout params, keeping the incoming measure mode
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Needs layout params to be set already, as they are once the view has a parent; the
        // height value is taken from them directly as the spec size.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.getMode(heightMeasureSpec));

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Runs once from the constructor; all widgets are built here and never rebuilt, so later
     * changes to the slot fields do not alter the views.
     */
    private void init() {
        Context context = getContext();
        RelativeLayout layout = new RelativeLayout(context);
        if (mToolbarBackgroundDrawable != null) {
            CompatUtil.setViewBackGround(layout, mToolbarBackgroundDrawable);
        }else{
            layout.setBackgroundResource(R.drawable.bottom_shadow_rect_gray);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);

        // Only horizontal padding is applied, keeping the slots vertically centred across the full
        // height.
        layout.setPadding(SizeUtils.dip2px(context, mPaddingLeftAndRight), 0, SizeUtils.dip2px(context, mPaddingLeftAndRight), 0);

        // Left widgets are pinned to the parent's left edge and centred vertically.
        switch (isShowLeft ? leftWidgetType : -1) {
            case ComponentType.WIDGET_TYPE_BUTTON:
                addWidget(layout, SubButton.class, context, Component.LEFT_WIDGET, "onLeftClick", leftStr, leftDrawalbe, leftTextSize, leftTextColor, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL);
                break;
            case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
                addWidget(layout, SubImageButton.class, context, Component.LEFT_WIDGET, "onLeftClick", leftStr, leftDrawalbe, leftTextSize, leftTextColor, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL);
                break;

            case ComponentType.WIDGET_TYPE_TEXTVIEW:

                addWidget(layout, SubTextView.class, context, Component.LEFT_WIDGET, "onLeftClick", leftStr, leftDrawalbe, leftTextSize, leftTextColor, RelativeLayout.RIGHT_OF, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.CENTER_VERTICAL, RelativeLayout.RIGHT_OF);
                break;
        }
        // The middle widget is centred in the whole bar, independent of the side widgets' widths.
        switch (isShowMid ? midWidgetType : -1) {
            case ComponentType.WIDGET_TYPE_BUTTON:

                addWidget(layout, SubButton.class, context, Component.MID_WIDGET, "onMidClick", midStr, midDrawable, midTextSize, midTextColor, RelativeLayout.CENTER_IN_PARENT);
                break;
            case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
                addWidget(layout, SubImageButton.class, context, Component.MID_WIDGET, "onMidClick", midStr, midDrawable, midTextSize, midTextColor, RelativeLayout.CENTER_IN_PARENT);

                break;
            case ComponentType.WIDGET_TYPE_TEXTVIEW:
                addWidget(layout, SubTextView.class, context, Component.MID_WIDGET, "onMidClick", midStr, midDrawable, midTextSize, midTextColor, RelativeLayout.CENTER_IN_PARENT);
                break;
        }

        switch (isShowRight ? rightWidgetType : -1) {
            case ComponentType.WIDGET_TYPE_BUTTON:
                addWidget(layout, SubButton.class, context, Component.RIGHT_WIDGET, "onRightClick", rightStr, rightDrawable, rightTextSize, rightTextColor, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
                break;
            case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
                addWidget(layout, SubImageButton.class, context, Component.RIGHT_WIDGET, "onRightClick", rightStr, rightDrawable, rightTextSize, rightTextColor, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
                break;
            case ComponentType.WIDGET_TYPE_TEXTVIEW:
                addWidget(layout, SubTextView.class, context, Component.RIGHT_WIDGET, "onRightClick", rightStr, rightDrawable, rightTextSize, rightTextColor, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.CENTER_VERTICAL);
                break;
        }

        // The toolbar holds this single RelativeLayout, which fills it via MATCH_PARENT.
        addView(layout);
    }

    /**
     * The varargs rules are applied in order to the widget's RelativeLayout params; any reflection
     * failure is printed and the slot is simply not added.
     */
    private <T extends View> void addWidget(ViewGroup parent, Class<T> widgetClass, final Context context, int component, final String clickeHanldler, String text, Drawable drawable, int textSize, ColorStateList textColor, int... layoutParamRule) {
        // Widgets wrap their width but take the full bar height, so the gravity set below decides
        // where text sits vertically.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        for (int rule : layoutParamRule) {
            params.addRule(rule);
        }


        // The first public constructor is called with only a Context, so each widget class must
        // have one taking a single Context argument.
        Constructor<?>[] constructors = widgetClass.getConstructors();

        try {
            T widget = (T) constructors[0].newInstance(context);
            // Taps reach the activity only if the context is an Activity; handler names are
            // onLeftClick, onMidClick or onRightClick, and a missing method is printed instead of
            // thrown.
            widget.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls the handler method of the hosting activity by name
                    if (context instanceof Activity) {
                        try {
                            ReflectUtil.invokeMethod(context, clickeHanldler);

                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            widget.setLayoutParams(params);
            // A Button is also a TextView, so button widgets get the typeface, text, size and
            // colour here and their background below.
            if (widget instanceof TextView) {
                String typeface = "fonts/HelveticaNeueLTPro-Lt.otf";
                Typeface tf = Typeface.createFromAsset(context.getAssets(), typeface);
                ((TextView) widget).setTypeface(tf);
                ((TextView) widget).setText(text);
                // Side text leans toward its own edge; the middle text keeps its default gravity
                // because it is already centred by the layout rule.
                if (component == Component.LEFT_WIDGET) {
                    ((TextView) widget).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    mTvLeft = (TextView) widget;
                } else if (component == Component.RIGHT_WIDGET) {
                    ((TextView) widget).setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                    mTvRight = (TextView) widget;
                } else if (component == Component.MID_WIDGET) {
                    mTvMid = (TextView) widget;
                    mTvMid.setMaxLines(2);
                    // Added after setText above, so the initial attribute text is not filtered but
                    // later texts are.
                    mTvMid.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                    mTvMid.setMaxEms(16);

                }
                ((TextView) widget).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // A null colour leaves the widget's default text colour in place.
                if (textColor != null) {
                    ((TextView) widget).setTextColor(textColor);
                }
            }
            // Buttons use the slot drawable as their background; image buttons show it as their
            // image instead.
            if (widget instanceof Button) {
                if (component == Component.LEFT_WIDGET) {
                    ((Button) widget).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                } else if (component == Component.RIGHT_WIDGET) {
                    ((Button) widget).setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                }
                CompatUtil.setViewBackGround(widget, drawable);
            } else if (widget instanceof ImageButton) {
                ((ImageButton) widget).setImageDrawable(drawable);
                // Clearing the background leaves only the image visible with no button frame.
                CompatUtil.setViewBackGround((ImageButton) widget, null);
            }
            // Saved before the view is added so setRightViewVisiable can toggle it later.
            if (component == Component.RIGHT_WIDGET) {
                this.rightView = widget;
            }
            // Runs only when nothing above threw, so a failed slot leaves no partial view in the
            // layout.
            parent.addView(widget);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    /**
     * These accessors only read and write fields; since init has already run in the constructor,
     * changing them does not update the shown widgets.
     */
    public String getLeftStr() {
        return leftStr;
    }

    public void setLeftStr(String leftStr) {
        this.leftStr = leftStr;
    }

    public String getMidStr() {
        return midStr;
    }

    public void setMidStr(String midStr) {
        this.midStr = midStr;
    }

    public String getRightStr() {
        return rightStr;
    }

    public void setRightStr(String rightStr) {
        this.rightStr = rightStr;
    }

    public Drawable getLeftDrawalbe() {
        return leftDrawalbe;
    }

    public void setLeftDrawalbe(Drawable leftDrawalbe) {
        this.leftDrawalbe = leftDrawalbe;
    }

    public Drawable getMidDrawable() {
        return midDrawable;
    }

    public void setMidDrawable(Drawable midDrawable) {
        this.midDrawable = midDrawable;
    }

    public Drawable getRightDrawable() {
        return rightDrawable;
    }

    public void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
    }

    /**
     * Visibility flags are read only by init; to show or hide the right widget afterwards, use
     * setRightViewVisiable.
     */
    public boolean isShowLeft() {
        return isShowLeft;
    }

    public void setShowLeft(boolean isShowLeft) {
        this.isShowLeft = isShowLeft;
    }

    public boolean isShowMid() {
        return isShowMid;
    }

    public void setShowMid(boolean isShowMid) {
        this.isShowMid = isShowMid;
    }

    public boolean isShowRight() {
        return isShowRight;
    }

    public void setShowRight(boolean isShowRight) {
        this.isShowRight = isShowRight;
    }


}
