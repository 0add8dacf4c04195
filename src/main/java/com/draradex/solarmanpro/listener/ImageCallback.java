package com.draradex.solarmanpro.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.draradex.solarmanpro.adapter.PlantPictureAdapter;
import com.draradex.solarmanpro.bean.PhotoWallItemBean;

import java.util.Collections;
import java.util.List;

/**
 * Drag handling of the plant picture grid. A dragged picture can be moved to another picture's
 * place, or dropped on the delete bar at the bottom of the window (the lowest 50dp) to delete it.
 * The "00000" add tile never moves and is never a target. While a delete is pending (setDeleted)
 * no new drag starts.
 */
public class ImageCallback extends ItemTouchHelper.Callback {

    private static final String PLACEHOLDER_URL = "00000";
    private static final int DELETE_AREA_HEIGHT_DP = 50;

    public interface DragListener {
        /**
         * true while the dragged picture is over the delete bar
         */
        void deleteState(boolean delete);

        /**
         * true when a drag starts, false when it ends
         */
        void dragState(boolean start);

        /**
         * A picture was removed from the list at pos; isMoved tells whether pictures were moved
         * before.
         */
        void deleteSucceed(int pos, boolean isMoved);

        /**
         * A drag that moved pictures ended outside the delete bar.
         */
        void moveCompleted();
    }

    private final PlantPictureAdapter mAdapter;
    private List<PhotoWallItemBean> mDatas;
    private DragListener mDragListener;
    private boolean mDeleted;
    private boolean mMoved;
    private boolean mInDeleteArea;

    public ImageCallback(PlantPictureAdapter adapter, List<PhotoWallItemBean> datas) {
        mAdapter = adapter;
        mDatas = datas;
    }

    public void setDatas(List<PhotoWallItemBean> datas) {
        mDatas = datas;
    }

    public void setDragListener(DragListener dragListener) {
        mDragListener = dragListener;
    }

    public void setDeleted(boolean deleted) {
        mDeleted = deleted;
    }

    public void setMoved(boolean moved) {
        mMoved = moved;
    }

    private boolean isPlaceholder(int position) {
        return mDatas == null || position < 0 || position >= mDatas.size()
                || PLACEHOLDER_URL.equals(mDatas.get(position).getUrl());
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (mDeleted || isPlaceholder(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        return !isPlaceholder(target.getAdapterPosition());
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (isPlaceholder(from) || isPlaceholder(to)) {
            return false;
        }
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(mDatas, i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(mDatas, i, i - 1);
            }
        }
        mAdapter.notifyItemMoved(from, to);
        mMoved = true;
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // drags are started by the screen on a long press
        return false;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            mInDeleteArea = false;
            if (mDragListener != null) {
                mDragListener.dragState(true);
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_DRAG || !isCurrentlyActive) {
            return;
        }
        int[] location = new int[2];
        recyclerView.getLocationInWindow(location);
        float itemBottom = location[1] + viewHolder.itemView.getBottom() + dY;
        float deleteTop = recyclerView.getRootView().getHeight()
                - DELETE_AREA_HEIGHT_DP * recyclerView.getResources().getDisplayMetrics().density;
        boolean inDeleteArea = itemBottom >= deleteTop;
        if (inDeleteArea != mInDeleteArea) {
            mInDeleteArea = inDeleteArea;
            if (mDragListener != null) {
                mDragListener.deleteState(inDeleteArea);
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // undo the enlargement the screen gives a picture when its drag starts
        viewHolder.itemView.setScaleX(1f);
        viewHolder.itemView.setScaleY(1f);
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
        }
        if (mInDeleteArea) {
            mInDeleteArea = false;
            int pos = viewHolder.getAdapterPosition();
            if (!isPlaceholder(pos)) {
                mDatas.remove(pos);
                mAdapter.notifyItemRemoved(pos);
                mDeleted = true;
                if (mDragListener != null) {
                    mDragListener.deleteSucceed(pos, mMoved);
                }
            }
        } else if (mMoved && mDragListener != null) {
            mDragListener.moveCompleted();
        }
    }
}
