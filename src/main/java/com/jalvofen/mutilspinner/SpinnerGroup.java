/*
 * Tracks one chosen SpinnerItem among the group's descendants by view id, with -1 meaning none.
 * Each added view is searched recursively. Every SpinnerItem found gets the shared open/confirm
 * listener, and chooseable ones also get the choose listener. When an item reports it became
 * chosen, the group stores its id, notifies the choose-change listeners, then unchooses the
 * previous item under mProtectFromChoosedChange. Open and confirm changes are forwarded to
 * OnSpinnerStateChangedListener, split by whether the item is the chosen one.
 */
package com.jalvofen.mutilspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SpinnerGroup extends LinearLayout {
	
	/**
	 * When false, a choice reported by an item updates mChoosedId without calling either
	 * choose-change listener. setChoosedIdBySet and the clearing branch of setChoosed switch it
	 * off only around their own setChoosed calls.
	 */
	private boolean isToggleListener = true;	// 是否通知选中变化监听
	private int mChoosedId = -1;
	private OnChoosedChangeListener mOnChoosedChangeListener;
	private OnChoosedChangeListener2 mOnChoosedChangeListener2;
	private boolean mProtectFromChoosedChange = false;	// 取消旧选中项时避免钩子回调函数再次处理选中变化
	private OnSpinnerStateChangedListener mOnSpinnerStateChangedListener;
	
	/**
	 * One instance of each listener is shared by every hooked item, and the callbacks tell items
	 * apart by view id.
	 */
	private SpinnerItem.OnChoosedListener mChildOnChoosedListener;
	private SpinnerItem.OnItemStateChangedListener mChildOnStateChangedListener;
	
	/**
	 * init runs before inflation adds the XML children through addView, so the shared listeners
	 * exist when addAllComponentButton hands them out.
	 */
	public SpinnerGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		addAllComponentButton(child);
		super.addView(child, index, params);
	}
	
	private void init(){
		mChoosedId = -1;
		mChildOnChoosedListener = new SpinnerItemChoosedListener();
		mChildOnStateChangedListener = new SpinnerItemStateChangedListener();
	}
	
	public int getChooseItemId(){
		return mChoosedId;
	}
	
	// ============================================ about button parent =========================================================================
	/**
	 * 初始化的时候将所有的Item(如果具有可点击属性)态的添加到组中
	 * @param child
	 */
	public void addAllComponentButton(View child){
		// Only views already inside child at this moment are reached. A SpinnerItem that is not
		// chooseable still reports open/confirm changes but never becomes the chosen id.
		if(child instanceof SpinnerItem){
			SpinnerItem spinnerItem = (SpinnerItem) child;
			spinnerItem.setOnStateChangedListener(mChildOnStateChangedListener);
			if(spinnerItem.isChooseable())
			{
				// Example: two XML items A then B are both marked chosen; adding B unchooses A and
				// makes B the chosen id with listeners notified, so the last pre-chosen item wins.
				if(spinnerItem.getIsChoosed()){
					// 对已经选中的item处理
					mProtectFromChoosedChange = true;
					if(mChoosedId != -1){
						setChoosedStateForView(mChoosedId, false);
					}
					mProtectFromChoosedChange = false;
					setChoosedId(spinnerItem.getId(), true);
				}
				spinnerItem.setOnChoosedListener(mChildOnChoosedListener);	// 添加不可重复选中钩子函数
			}
		}else if(child instanceof ViewGroup){
			ViewGroup temp = (ViewGroup) child;
			for(int i=0,j = temp.getChildCount();i<j;i++){
				addAllComponentButton(((ViewGroup) child).getChildAt(i));
			}
		}
	}
	
	public void setChoosedStateForView(int viewId,boolean choosed){
		View child = findViewById(viewId);
		if(child != null && child instanceof SpinnerItem){
			((SpinnerItem) child).setChoosed(choosed);
		}
	}
	
	private class SpinnerItemChoosedListener implements SpinnerItem.OnChoosedListener{

		@Override
		public void onChoosed(View v, boolean isChoosed) {
			// Only becoming chosen matters: an item's unchoose callback is ignored, and so is a
			// choice reported while the group itself is unchoosing the old item.
			if(isChoosed){
				if(!mProtectFromChoosedChange){
					int targetId = v.getId();
					if(targetId != mChoosedId){
						// Example: item 5 is chosen and the user taps item 7. mChoosedId becomes 7
						// and the listeners receive 7 (and 7 with 5) before item 5 is unchosen,
						// which also closes it.
						int choosedIdTmp = mChoosedId;
						// 如果开关开着(默认开着)，调用接口回调。否则不通知
						setChoosedId(targetId,isToggleListener);
						mProtectFromChoosedChange = true;
						if(choosedIdTmp != -1){
							setChoosedStateForView(choosedIdTmp,false);
						}
						mProtectFromChoosedChange = false;
					}
				}
			}
		}
		
	}
	
	private class SpinnerItemStateChangedListener implements SpinnerItem.OnItemStateChangedListener{

		@Override
		public void onStateChanged(View v, boolean isOpened) {
			if(v.getId() == mChoosedId){
				if(mOnSpinnerStateChangedListener != null){
					mOnSpinnerStateChangedListener.onSpinnerStateChanged(SpinnerGroup.this, v, isOpened);
				}
			}else{
				if(mOnSpinnerStateChangedListener != null){
					mOnSpinnerStateChangedListener.onUnchoosedItemSpinnerStateChanged(SpinnerGroup.this, v, isOpened);
				}
			}
		}

		@Override
		public void onConfirmed(View v, boolean isConfirmed, boolean isFromeUser) {
			// Both branches call the same callback, so confirm changes are reported for chosen and
			// unchosen items alike.
			if(v.getId() == mChoosedId){
				if(mOnSpinnerStateChangedListener != null){
					mOnSpinnerStateChangedListener.onItemConfirmedChanged(SpinnerGroup.this, v, isConfirmed);
				}
			}else{
				if(mOnSpinnerStateChangedListener != null){
					mOnSpinnerStateChangedListener.onItemConfirmedChanged(SpinnerGroup.this, v, isConfirmed);
				}
			}
		}
		
	}

	private void setChoosedId(int id,boolean isToggleListener){
		// The previous id is kept so the second listener receives both the new and the old choice.
		int last = mChoosedId;
		mChoosedId = id;
		if(mOnChoosedChangeListener != null && isToggleListener){
			mOnChoosedChangeListener.onChoosedChanged(this, mChoosedId);
		}
		if(mOnChoosedChangeListener2 != null && isToggleListener){
			mOnChoosedChangeListener2.onChoosedChanged(this, id, last);
		}
	}
	
	public void setOnChoosedChangeListener(OnChoosedChangeListener mListener) {
		this.mOnChoosedChangeListener = mListener;
	}
	
	public void setOnChoosedChangeListener2(OnChoosedChangeListener2 mListener) {
		this.mOnChoosedChangeListener2 = mListener;
	}
	
	public void setOnSpinnerStateChangedListener(OnSpinnerStateChangedListener mOnSpinnerStateChangedListener) {
		this.mOnSpinnerStateChangedListener = mOnSpinnerStateChangedListener;
	}
	
	public interface OnChoosedChangeListener{
		/**
		 * SpinnerGroup内部选中Item(可选中的)
		 */
		public void onChoosedChanged(SpinnerGroup spinnerGroup,int choosedItemId);
	}
	
	public interface OnChoosedChangeListener2{
		/**
		 * SpinnerGroup内部选中Item(可选中的)
		 */
		public void onChoosedChanged(SpinnerGroup spinnerGroup,int choosedItemId,int unChoosedItemId);
	}
	
	public interface OnSpinnerStateChangedListener{
		public void onSpinnerStateChanged(View spinnerGroup, View choosedItem,boolean isOpen);
		public void onUnchoosedItemSpinnerStateChanged(View spinnerGroup, View unChoosedItem,boolean isOpen);
		public void onItemConfirmedChanged(View spinnerGroup, View choosedItem, boolean isConfirmed);
	}
	
	public abstract static class SimpleOnSpinnerStateChangedListener implements OnSpinnerStateChangedListener{

		@Override
		public void onUnchoosedItemSpinnerStateChanged(View spinnerGroup,
				View unChoosedItem, boolean isOpen) {
			
		}

		@Override
		public void onItemConfirmedChanged(View spinnerGroup, View choosedItem,
				boolean isConfirmed) {
			
		}
		
	}
	
	public void setChoosedItemOpened(boolean toOepn){
		// Acts only while an item is chosen; the chosen id is expected to name a SpinnerItem
		// inside this group.
		if(mChoosedId != -1){
			SpinnerItem spinnerItem = (SpinnerItem) findViewById(mChoosedId);
			spinnerItem.setOpened(toOepn);
		}
	}
	
	public void setChooseItemText(String value){
		if(mChoosedId != -1){
			SpinnerItem spinnerItem = (SpinnerItem) findViewById(mChoosedId);
		    spinnerItem.setContent(value);
		}
	}
	
	/**
	 * Selects an item without calling the choose-change listeners. With isToggleListener off, the
	 * item's setChoosed(true) still runs onChoosed, which updates mChoosedId and unchooses the old
	 * item silently. Passing -1 clears the current choice.
	 */
	public void setChoosedIdBySet(int id){
		if(id == -1 && mChoosedId != -1){
			SpinnerItem unChoosedItem = (SpinnerItem) findViewById(mChoosedId);
			isToggleListener = false;
			unChoosedItem.setChoosed(false);
			isToggleListener = true;
			mChoosedId = -1;
		}
		View view = findViewById(id);
		if(view instanceof SpinnerItem){
			SpinnerItem item = (SpinnerItem) view;
			isToggleListener = false;
			item.setChoosed(true);
			isToggleListener = true;
		}
	}
	
	/**
	 * Works like setChoosedIdBySet, but choosing an item notifies the choose-change listeners;
	 * only clearing with -1 is silent. Choosing the item that is already chosen is a no-op.
	 */
	public void setChoosed(int id){
		if(id == -1 && mChoosedId != -1){
			SpinnerItem unChoosedItem = (SpinnerItem) findViewById(mChoosedId);
			isToggleListener = false;
			unChoosedItem.setChoosed(false);
			isToggleListener = true;
			mChoosedId = -1;
		}
		View view = findViewById(id);
		if(view instanceof SpinnerItem){
			SpinnerItem item = (SpinnerItem) view;
			item.setChoosed(true);
		}
	}
}
