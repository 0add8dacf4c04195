/*
 * Frame holding a two-column GridView that fills it; each setContents call installs a new
 * CommandGridAdapter over the given commands and passes it the same column count.
 */
package com.draradex.solarmanpro.widget.commandboard;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.GridView;

import java.util.List;

/**
 * One page of the command panel: the preset commands in a grid.
 */
public class CommandPanLayout extends FrameLayout {

    /**
     * Passed to both the grid and its adapter.
     */
    private static final int NUM_COLUMNS = 2;

    private final GridView mGridView;

    public CommandPanLayout(Context context) {
        super(context);
        mGridView = new GridView(context);
        mGridView.setNumColumns(NUM_COLUMNS);
        addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContents(List<CommandBean> contents) {
        mGridView.setAdapter(new CommandGridAdapter(getContext(), contents, NUM_COLUMNS));
    }
}
