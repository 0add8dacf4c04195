/*
 * RecyclerView decoration that gives every item the same gap on each side chosen in the
 * constructor.
 */
package com.draradex.solarmanpro.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

	private int space;

	private boolean isNeedTop = false;
	private boolean isNeedBottom = false;
	private boolean isNeedLeft = false;
	private boolean isNeedRight = false;

	public SpacesItemDecoration(int space, boolean isNeedLeft, boolean isNeedTop, boolean isNeedRight,boolean isNeedBottom) {
		this.space = space;
		this.isNeedLeft = isNeedLeft;
		this.isNeedTop = isNeedTop;
		this.isNeedRight = isNeedRight;
		this.isNeedBottom = isNeedBottom;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		// The base call sets all four offsets to zero, so the sides that are switched off get no
		// gap.
		super.getItemOffsets(outRect, view, parent, state);

		// Every item gets the same offsets. For example, with space 10 and both left and right on,
		// two neighbouring items end up 20 apart while the outer edges get 10.
		if(isNeedLeft) {
			outRect.left = space;
		}
		if(isNeedTop) {
			outRect.top = space;
		}
		if(isNeedRight) {
			outRect.right = space;
		}
		if(isNeedBottom) {
			outRect.bottom = space;
		}
	}
}
