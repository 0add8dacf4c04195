/*
 * A clickable item that keeps three flags, chosen, opened and confirmed, as bits in mPrivateFlags.
 * Each setter acts only when its flag changes: it flips the bit, refreshes the drawable state and
 * reports to its listener. A click chooses the item when allowed and toggles it open or closed,
 * and unchoosing also closes it. onCreateDrawableState turns the bits into custom state attributes
 * for selectors.
 */
package com.jalvofen.mutilspinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SpinnerItem extends FrameLayout{
    /**
     * The bit values 1, 2 and 4 also serve as the index bits into VIEW_STATE_SETS.
     */
    static final int PFLAG_CHOOSED = 0x00000001;
    static final int PFLAG_OPENED = 0x00000002;
    static final int PFLAG_CONFIRMED = 0x00000004;	// 用于判断是否已经完成过
    
    private OnChoosedListener mListener;
    private OnItemStateChangedListener mStateListener;
    /**
     * Set by findTextView; when several TextViews are added, the last one found wins.
     */
    private TextView mTv;	// 显示Item选项的条目
    private int mPrivateFlags = 0;
    private boolean chooseable = true;	// 是否可被选中
	
    public SpinnerItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = null;
		try {
			a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerItem);
			chooseable = a.getBoolean(R.styleable.SpinnerItem_chooseable, true);
			boolean choosed = a.getBoolean(R.styleable.SpinnerItem_choosed, false);
			// No listeners are attached yet during construction, so XML values only set the flags
			// and drawable state without any callback.
			setChoosed(choosed);
			boolean confirmed = a.getBoolean(R.styleable.SpinnerItem_confirmed, false);
			setConfirmed(confirmed);
		} finally{
			if(a != null){
				a.recycle();
			}
		}
		
		// Choosing comes before the open toggle, so the group has already switched its chosen id
		// when this item opens. The first tap on an unchosen item chooses and opens it, and the
		// next tap closes it. An item that is not chooseable still opens and closes.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!getIsChoosed() && isChooseable()){
					setChoosed(true);
				}
				if(getIsOpened()){
					setOpened(false);
				}else{
					setOpened(true);
				}
			}
		});
	}
    
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
    	// 寻找到SpinnerItem中作为显示的TextView
    	findTextView(child);
    	super.addView(child, index, params);
    }
    
    /**
     * Searches depth-first through nested groups. Every TextView, including subclasses such as
     * Button, overwrites mTv, so the last one in that order is kept.
     */
    private void findTextView(View child){
    	if(child instanceof TextView){
    		mTv = (TextView) child;
    	}else if(child instanceof ViewGroup){
    		ViewGroup temp = (ViewGroup) child;
			for(int i=0,j = temp.getChildCount();i<j;i++){
				findTextView(temp.getChildAt(i));
			}
    	}
    }
    
    public boolean isChooseable() {
		return chooseable;
	}

	public void setChooseable(boolean chooseable) {
		this.chooseable = chooseable;
	}

	public boolean getIsChoosed(){		
    	return (mPrivateFlags & PFLAG_CHOOSED) !=0;
    }
    
    public boolean getIsOpened(){
    	return (mPrivateFlags & PFLAG_OPENED) != 0;
    }
    
    public boolean getIsConfirmed(){
    	return (mPrivateFlags & PFLAG_CONFIRMED) != 0 ;
    }
    
    /**
     * The bit and drawable state are updated before the listener runs, so the group sees the new
     * value. Unchoosing then also closes the item, firing onStateChanged after onChoosed.
     */
    public void setChoosed(boolean choosed){
    	boolean oldChoosedValue = (mPrivateFlags & PFLAG_CHOOSED) != 0;
    	if(oldChoosedValue != choosed){
    		// Example: flags 6 (opened, confirmed) with choosed true gives (6 & ~1) | 1 = 7.
    		mPrivateFlags = (mPrivateFlags & ~PFLAG_CHOOSED) | (choosed ? PFLAG_CHOOSED : 0);
    		refreshDrawableState();
    		if(mListener != null){
    			mListener.onChoosed(this,choosed);
    		}
    		if(!choosed){
    			setOpened(false);
    		}
    	}
    }
    
    /**
     * Opening does not require the item to be chosen.
     */
    public void setOpened(boolean opened){
    	boolean oldOpenedValue = (mPrivateFlags & PFLAG_OPENED) != 0;
    	if(oldOpenedValue != opened){
    		mPrivateFlags = (mPrivateFlags & ~PFLAG_OPENED) | (opened ? PFLAG_OPENED : 0);
    		refreshDrawableState();
    		if(mStateListener != null){
    			mStateListener.onStateChanged(this,opened);
    		}
    	}
    }
    
    public void setConfirmed(boolean confirmed,boolean isFromUser){
    	boolean oldConfirmedValue = (mPrivateFlags & PFLAG_CONFIRMED) != 0;
    	if(oldConfirmedValue != confirmed){
    		mPrivateFlags = (mPrivateFlags & ~PFLAG_CONFIRMED) | (confirmed ? PFLAG_CONFIRMED : 0);
    		refreshDrawableState();
    		if(mStateListener != null){
    			mStateListener.onConfirmed(this,confirmed,isFromUser);
    		}
    	}
    }
    
    /**
     * Passes the flag itself as isFromUser, so confirming counts as from the user and unconfirming
     * does not.
     */
    public void setConfirmed(boolean confirmed){
    	setConfirmed(confirmed,confirmed);
    }
    
    public void setOnChoosedListener(OnChoosedListener listener){
    	mListener = listener;
    }
    
    public void setOnStateChangedListener(OnItemStateChangedListener mListener){
    	this.mStateListener = mListener;
    }
    
    public interface OnChoosedListener{
    	public void onChoosed(View v,boolean isChoosed);
    }
    
    public interface OnItemStateChangedListener{
    	public void onStateChanged(View v,boolean isOpened);
    	public void onConfirmed(View v,boolean isConfirmed,boolean isFromUser);
    }
    
    // ======================================================== for drawable ===================================================
    
    private static final int[] STATE_CHOOSED = {R.attr.state_choosed};
    private static final int[] STATE_CHOOSED_OPENED = {R.attr.state_opened,R.attr.state_choosed};
    private static final int[] STATE_CHOOSED_CONFIRMED = {R.attr.state_choosed,R.attr.state_confirmed};
    private static final int[] STATE_OPENED = {R.attr.state_opened};
    private static final int[] STATE_OPENED_CONFIRMED = {R.attr.state_opened,R.attr.state_confirmed};
    private static final int[] STATE_CONFIRMED = {R.attr.state_confirmed};
    private static final int[] STATE_CHOOSED_OPENED_CONFIRMED = {R.attr.state_confirmed,R.attr.state_opened,R.attr.state_choosed};
    
	private static final int[][] VIEW_STATE_SETS;
    static {
        // Eight rows are indexed by the three bits. Rows 1 to 7 are replaced below, and row 0 is
        // never read because onCreateDrawableState skips index 0.
        VIEW_STATE_SETS = new int[1 << 3][3];
        VIEW_STATE_SETS[1] = STATE_CHOOSED;
        VIEW_STATE_SETS[2] = STATE_OPENED;
        VIEW_STATE_SETS[3] = STATE_CHOOSED_OPENED;
        VIEW_STATE_SETS[4] = STATE_CONFIRMED;
        VIEW_STATE_SETS[5] = STATE_CHOOSED_CONFIRMED;
        VIEW_STATE_SETS[6] = STATE_OPENED_CONFIRMED;
        VIEW_STATE_SETS[7] = STATE_CHOOSED_OPENED_CONFIRMED;
    }
    
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // Example: chosen and confirmed give index 1|4 = 5, so two extra slots are reserved and
        // STATE_CHOOSED_CONFIRMED is merged into the array from the parent.
        int viewStateIndex = 0;
        if ((mPrivateFlags & PFLAG_CHOOSED) != 0) viewStateIndex |= 1;
        if ((mPrivateFlags & PFLAG_OPENED) != 0) viewStateIndex |= 2;
        if ((mPrivateFlags & PFLAG_CONFIRMED) != 0) viewStateIndex |= 4;

        int[] drawableState = super.onCreateDrawableState(extraSpace + 
        		(viewStateIndex == 0 ? 0 : VIEW_STATE_SETS[viewStateIndex].length));
        if (viewStateIndex != 0) {
            mergeDrawableStates(drawableState, VIEW_STATE_SETS[viewStateIndex]);
        }
        return drawableState;
    }
    
    /**
     * Does nothing when no TextView was added.
     */
    public void setContent(String content){
    	if(mTv != null){
    		mTv.setText(content);
    	}
    }
}
