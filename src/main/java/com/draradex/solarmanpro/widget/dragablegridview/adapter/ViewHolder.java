/*
 * Keeps one inflated cell and the child views looked up in it, so each id is searched once per
 * cell. get inflates a new cell and tags it with its holder when no view is recycled, and
 * otherwise reads the holder back from the recycled view's tag. The setters cast the looked-up
 * child and return the holder, so calls can be chained.
 */
package com.draradex.solarmanpro.widget.dragablegridview.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holder of one CommonAdapter cell: the inflated view and its children looked up by id.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(ViewGroup parent, int layoutId) {
        // Inflated against the parent without attaching it, and tagged with this holder, which is
        // the link get relies on when the cell is reused.
        mConvertView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * The holder of a recycled cell, or a new one with a freshly inflated cell.
     */
    static ViewHolder get(View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(parent, layoutId);
        }
        // A recycled view is expected to be one inflated here, since its tag is read as the
        // holder.
        return (ViewHolder) convertView.getTag();
    }

    View getConvertView() {
        return mConvertView;
    }

    public View getView(int viewId) {
        // The first lookup of an id searches the cell's tree and stores the result; later calls
        // for that id read the stored view.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ((ImageView) getView(viewId)).setImageResource(drawableId);
        return this;
    }

    public ViewHolder setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
