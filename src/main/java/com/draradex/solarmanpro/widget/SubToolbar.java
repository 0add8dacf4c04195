/*
 * Builds a three-slot sub toolbar. The constructor reads styled attributes into fields, then
 * init() creates a RelativeLayout and, for each shown slot, calls addWidget to create a widget of
 * the chosen type through reflection, place it with RelativeLayout rules and keep references to
 * the text and right-hand views. Clicks on any slot are passed by method name to the hosting
 * activity. The public text and visibility setters act on those kept views, while the field
 * setters only change stored values, because init() reads the fields once during construction.
 * onMeasure fixes the height to the layout params.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.solarmanpro.util.CompatUtil;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.ReflectUtil;
import com.draradex.trannergypro.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * 副Title：可根据需求添加三个位置的组件
 *
 */
public class SubToolbar extends FrameLayout{
	/**
	 * Horizontal padding in dp that init() applies to both sides, for example 4 becomes
	 * dip2px(context, 4) pixels. Because this is a mutable static, a change only affects toolbars
	 * constructed afterwards.
	 */
	public static int mPaddingLeftAndRight = 4;
	/**
	 * Holds whatever widget went into the right slot, of any type, so setRightViewVisiable also
	 * works for image buttons. It stays null if the right slot is hidden or widget creation
	 * failed.
	 */
	private View rightView;
	/**
	 * Set only when the left widget is a TextView, which includes Buttons. Otherwise it stays null
	 * and setLeftText does nothing.
	 */
	private TextView mTvLeft;
	private TextView mTvMid;
	private TextView mTvMid1;
	private TextView mTvMid2;
	private TextView mTvRight;
	//////以下为自定义属性
	private Drawable mToolbarBackgroundDrawable;
	private String leftStr;
	private String midStr;
	private String rightStr;
	/**
	 * getDimensionPixelSize returns these fallbacks unchanged, and addWidget applies them with
	 * COMPLEX_UNIT_PX, so 16 means 16 pixels, not 16sp.
	 */
	private int leftTextSize = 16;
	private int midTextSize = 17;
	private boolean isMidTextBold = false;
	private int rightTextSize = 16;
	private ColorStateList leftTextColor;
	private ColorStateList midTextColor;
	private ColorStateList rightTextColor;
	private Drawable leftDrawalbe;
	private Drawable midDrawable;
	private Drawable rightDrawable;
	private int leftWidgetType = 0;
	/**
	 * The constructor overwrites this initializer, and its default for a missing attribute is
	 * WIDGET_TYPE_BUTTON.
	 */
	private int midWidgetType = 2;
	private int rightWidgetType = 0;
	private boolean isShowLeft = true;
	private boolean isShowMid = true;
	private boolean isShowRight = true;
	//中间中的布局
	private int midViewGroupLayout;

	/**
	 * 三个位置的类型，默认为button类型
	 */
	public static class ComponentType{
		/**
		 * init() has cases only for the first three values; any other value falls to the default
		 * branch and adds no widget for that slot.
		 */
		public static final int WIDGET_TYPE_BUTTON = 0;
		public static final int WIDGET_TYPE_IMAGEBUTTON = 1;
		public static final int WIDGET_TYPE_TEXTVIEW = 2;
		public static final int WIDGET_TYPE_VIEW_GROUP = 3;

	}

	/**
	 * Slot identifiers that addWidget uses to choose text gravity and which reference field
	 * receives the created view.
	 */
	public static class Component{
		/**
		 * 左边位置的组件
		 */
		public static final int LEFT_WIDGET = 1;

		/**
		 * 中间位置的组件
		 */
		public static final int MID_WIDGET = 2;

		/**
		 * 右边位置的组件
		 */
		public static final int RIGHT_WIDGET = 3;
	}

	public SubToolbar(Context context) {
		this(context,null);
	}

	/**
	 * Every attribute must be read before init(), because init() consumes the fields. The
	 * TypedArray is recycled in the finally block even if a read throws.
	 */
	public SubToolbar(Context context, AttributeSet attrs) {
		super(context, attrs,0);

		TypedArray a = context.getTheme().obtainStyledAttributes(
				attrs,
				R.styleable.SubToolBar,
				0, 0);

		// 按 SubToolBar 样式数组中的下标读取自定义属性
		try {
			mToolbarBackgroundDrawable = a.getDrawable(15);

			isShowLeft = a.getBoolean(3,true);
			isShowMid = a.getBoolean(5,true);
			isShowRight = a.getBoolean(4,true);

			leftStr = a.getString(6);
			midStr = a.getString(7);
			rightStr = a.getString(8);

			// A dimension attribute is converted to pixels, for example 18sp becomes a
			// density-scaled pixel count, while an absent attribute keeps the pixel fallback.
			leftTextSize = a.getDimensionPixelSize(16,leftTextSize);
			midTextSize = a.getDimensionPixelSize(13,midTextSize);
			isMidTextBold = a.getBoolean(12,isMidTextBold);
			rightTextSize = a.getDimensionPixelSize(17,rightTextSize);

			// Null when the attribute is missing; addWidget then leaves the widget's default text
			// color.
			leftTextColor = a.getColorStateList(18);
			midTextColor = a.getColorStateList(19);
			rightTextColor = a.getColorStateList(20);

			leftDrawalbe = a.getDrawable(9);
			midDrawable = a.getDrawable(10);
			rightDrawable = a.getDrawable(14);

			leftWidgetType = a.getInt(0,ComponentType.WIDGET_TYPE_BUTTON);
			midWidgetType = a.getInt(1,ComponentType.WIDGET_TYPE_BUTTON);
			rightWidgetType = a.getInt(2,ComponentType.WIDGET_TYPE_BUTTON);

			// -1 marks that no layout resource was given.
			midViewGroupLayout = a.getResourceId(11,-1);

		} finally {
			a.recycle();
		}

		init();
	}

	/**
	 * 强制固定的高度
	 * 最好是和drawable的背景高度一致
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Layout params must already be set when measuring, because the height comes from them
		// rather than from the parent's spec. Only the mode of the incoming spec is kept, for
		// example a 48px height under AT_MOST gives AT_MOST 48.
		ViewGroup.LayoutParams param = getLayoutParams();

		int heightMeasure = MeasureSpec.makeMeasureSpec(param.height, MeasureSpec.getMode(heightMeasureSpec));
		super.onMeasure(widthMeasureSpec,heightMeasure);
	}

	/**
	 * 初始化数据
	 */
	private void init(){

		Context context = getContext();
		RelativeLayout contentLayout = new RelativeLayout(context);
		// A background from the attribute takes priority; otherwise a shared drawable resource is
		// used.
		if(mToolbarBackgroundDrawable != null){
			CompatUtil.setViewBackGround(contentLayout, mToolbarBackgroundDrawable);
		}else{
			contentLayout.setBackgroundResource(com.draradex.configlib.R.drawable.bottom_shadow_rect_gray);
		}

		contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		contentLayout.setPadding(MeasureUtil.dip2px(context,mPaddingLeftAndRight), 0, MeasureUtil.dip2px(context, mPaddingLeftAndRight), 0);
		
		// Each slot is built only if it is shown. The type decides the widget class, and the
		// trailing varargs are RelativeLayout rules that pin the slot left, centered or right.
		if (isShowLeft) switch (leftWidgetType) {
		case ComponentType.WIDGET_TYPE_BUTTON:
			addWidget(contentLayout, SubButton.class, context, Component.LEFT_WIDGET, "onLeftClick",leftStr, leftDrawalbe, leftTextSize, leftTextColor, RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.CENTER_VERTICAL);
			break;
			
		case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
			addWidget(contentLayout, SubImageButton.class, context, Component.LEFT_WIDGET, "onLeftClick",leftStr, leftDrawalbe, leftTextSize, leftTextColor, RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.CENTER_VERTICAL);
			break;
			
		case ComponentType.WIDGET_TYPE_TEXTVIEW:
			addWidget(contentLayout, SubTextView.class, context, Component.LEFT_WIDGET, "onLeftClick",leftStr, leftDrawalbe, leftTextSize, leftTextColor, RelativeLayout.RIGHT_OF,RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.CENTER_VERTICAL,RelativeLayout.RIGHT_OF);
			break;

		default:
			break;
		}

		if (isShowMid) switch (midWidgetType) {
		case ComponentType.WIDGET_TYPE_BUTTON:
			addWidget(contentLayout, SubButton.class, context, Component.MID_WIDGET, "onMidClick",midStr, midDrawable, midTextSize,midTextColor, RelativeLayout.CENTER_IN_PARENT);
			break;
		case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
			addWidget(contentLayout, SubImageButton.class, context, Component.MID_WIDGET, "onMidClick",midStr, midDrawable, midTextSize, midTextColor, RelativeLayout.CENTER_IN_PARENT);
			break;
			
		case ComponentType.WIDGET_TYPE_TEXTVIEW:
			// Only the text-view middle slot passes the bold flag; the other cases use the
			// overload that passes false.
			addWidget(contentLayout, SubTextView.class, context, Component.MID_WIDGET, "onMidClick",midStr, midDrawable, midTextSize,isMidTextBold,midTextColor,RelativeLayout.CENTER_IN_PARENT);
			
		default:
			break;
		}
		
		if (isShowRight) switch (rightWidgetType) {
		case ComponentType.WIDGET_TYPE_BUTTON:
			addWidget(contentLayout, SubButton.class, context, Component.RIGHT_WIDGET, "onRightClick",rightStr, rightDrawable, rightTextSize,rightTextColor,RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.CENTER_VERTICAL);
			break;
		case ComponentType.WIDGET_TYPE_IMAGEBUTTON:
			addWidget(contentLayout, SubImageButton.class, context, Component.RIGHT_WIDGET, "onRightClick", rightStr, rightDrawable, rightTextSize, rightTextColor, RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.CENTER_VERTICAL);
			break;
			
		case ComponentType.WIDGET_TYPE_TEXTVIEW:
			addWidget(contentLayout, SubTextView.class, context, Component.RIGHT_WIDGET, "onRightClick", rightStr, rightDrawable, rightTextSize, rightTextColor, RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.CENTER_VERTICAL);

		default:
			break;
		}
		
		// Added last, so every slot widget is already inside the layout when it joins this
		// FrameLayout.
		addView(contentLayout);
	}

	/**
	 * 设置右侧控件的可见性
	 * @param visiable
	 */
	public void setRightViewVisiable(int visiable){
		// Silently ignored when no right widget was created.
		if(rightView != null){
			rightView.setVisibility(visiable);
		}
	}

	public void setMidText1(String text){
		if(mTvMid1 != null){
			mTvMid1.setText(text);
		}
	}

	public void setMidText2(String text){
		if(mTvMid2 != null){
			mTvMid2.setText(text);
		}
	}

	public void setMidText2Visiable(int visiable){
		if(mTvMid2 != null){
			mTvMid2.setVisibility(visiable);
		}
	}

	public void setMidText1Size(int size){
		if(mTvMid1 != null){
			mTvMid1.setTextSize(size);
		}
	}

	/**
	 * Returns null when the middle slot produced no TextView, for example an ImageButton or a
	 * hidden slot.
	 */
	public String getMidText(){
		if(mTvMid != null) {
			return mTvMid.getText().toString();
		}
		return null;
	}

	public String getMidText1(){
		if(mTvMid1 != null) {
			return mTvMid1.getText().toString();
		}
		return null;
	}

	public String getMidText2(){
		if(mTvMid2 != null) {
			return mTvMid2.getText().toString();
		}
		return null;
	}

	/**
	 * 设置中间文字
	 * @param text
	 */
	public void setMidText(String text){
		if(mTvMid != null){
			mTvMid.setText(text);
		}
	}

	/**
	 * 设置右边文字
	 * @param text
	 */
	public void setRightText(String text){
		if(mTvRight != null){
			mTvRight.setText(text);
		}
	}

	/**
	 * 设置左边文字  
	 * @param text
	 */
	public void setLeftText(String text){
		if(mTvLeft != null){
			mTvLeft.setText(text);
		}
	}

	/**
	 *
	 * @param parent  ViewGroup控件
	 * @param widgetClass 加入控件的类
	 * @param component 加入的位置
	 * @param clickeHanldler 加入控件的点击事件
	 * @param text 显示的字符串
	 * @param drawable 显示背景图片
	 * @param textSize 显示文字大小
	 * @param textColor 显示文字颜色
	 * @param layoutParamRule  设置参数参考{@link RelativeLayout.LayoutParams#addRule(int verb)}
	 * @param <T>
	 */
	private <T extends View> void addWidget(ViewGroup parent,Class<T> widgetClass,final Context context,int component,final String clickeHanldler,String text,Drawable drawable,int textSize,ColorStateList textColor,int...layoutParamRule){
		// Delegates with bold disabled.
		addWidget(parent,widgetClass,context,component,clickeHanldler,text,drawable,textSize,false,textColor,layoutParamRule);
	}

	private <T extends View> void addWidget(ViewGroup parent,Class<T> widgetClass, final Context context,int component,final String clickeHanldler,String text,Drawable drawable,int textSize,boolean isBold,ColorStateList textColor,int...layoutParamRule){

		// Width wraps content and height fills the toolbar. Each rule is added through
		// addRule(verb), which sets it as a boolean rule.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
		for(int rule:layoutParamRule){
		     layoutParams.addRule(rule);
		}

		// The first public constructor is called with only a Context, so the widget class must
		// list such a constructor first. Otherwise newInstance throws IllegalArgumentException,
		// which goes to ExceptionUtil, and the slot stays empty.
		Constructor<?>[] constructors = widgetClass.getConstructors();

		try{
			@SuppressWarnings("unchecked")
			T widget = (T) constructors[0].newInstance(context);
			
			widget.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					// Handler names such as onLeftClick are passed with the context to
					// ReflectUtil.invokeMethod only when the context is an AbstractActivity. With
					// any other context the click does nothing, and a NoSuchMethodException goes
					// to ExceptionUtil.
					if(context instanceof AbstractActivity){
						try {
							ReflectUtil.invokeMethod(context,clickeHanldler);
						} catch (NoSuchMethodException e) {
							ExceptionUtil.handleException(e);
						}
					}
				}
			});
		
			widget.setLayoutParams(layoutParams);
		
			// Button extends TextView, so buttons pass through this block and also the Button
			// block below. The typeface is loaded from assets again for every text widget.
			if(widget instanceof TextView){
				String tf = "fonts/HelveticaNeueLTPro-Lt.otf";
				Typeface typeface = Typeface.createFromAsset(context.getAssets(), tf);
				((TextView)widget).setTypeface(typeface);
				((TextView)widget).setText(text);
				// Gravity is set here for the left and right slots; the middle keeps its default.
				if(component == Component.LEFT_WIDGET){
					((TextView)widget).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					mTvLeft = (TextView) widget;
				}else if(component == Component.RIGHT_WIDGET){
					((TextView)widget).setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
					mTvRight = (TextView) widget;
				}else if(component == Component.MID_WIDGET){
					mTvMid = (TextView) widget;
				}

				((TextView)widget).setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);

				if(textColor != null){
					((TextView)widget).setTextColor(textColor);
				}
				if(isBold){
					((TextView)widget).getPaint().setFakeBoldText(true);
				}
			}
			
			// Buttons take the drawable as their background, while image buttons show it as their
			// image with the background cleared. Plain text views ignore the drawable.
			if(widget instanceof Button){
				if(component == Component.LEFT_WIDGET){
					((Button)widget).setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
				}else if(component == Component.RIGHT_WIDGET) {
					((Button)widget).setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
				}
			
				CompatUtil.setViewBackGround(widget, drawable);
			}else if(widget instanceof ImageButton){
				((ImageButton)widget).setImageDrawable(drawable);
				CompatUtil.setViewBackGround((ImageButton)widget, null);
			}
			// Assigned for every widget type, unlike mTvRight, which needs a TextView.
			if(component == Component.RIGHT_WIDGET){
				rightView = widget;
			}

			// Reached only when construction and setup succeeded, so a failed widget never enters
			// the layout.
			parent.addView(widget);

		}catch(InstantiationException e){
			ExceptionUtil.handleException(e);
		} catch (IllegalAccessException e) {
			ExceptionUtil.handleException(e);
		} catch (IllegalArgumentException e) {
			ExceptionUtil.handleException(e);
		} catch (InvocationTargetException e) {
			ExceptionUtil.handleException(e);
		}
	}

	public String getLeftStr() {
		return leftStr;
	}

	/**
	 * Field setters like this only update stored values. init() already ran in the constructor, so
	 * the displayed text, drawables and widgets do not change; use setLeftText and the similar
	 * methods to change the views that are shown.
	 */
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

	public boolean isShowLeft() {
		return isShowLeft;
	}

	/**
	 * Changing this after construction neither adds nor removes the left widget.
	 */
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
