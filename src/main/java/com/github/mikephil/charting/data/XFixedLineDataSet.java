/*
 * Line data set whose lookup by x index tolerates a gap, matching an entry when its x index is
 * within xIndexCompareSkip of the requested one. getEntriesForXIndex binary-searches mYVals, which
 * needs them sorted by x index, then walks toward the request.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class XFixedLineDataSet extends LineDataSet {
    //偏移跳过量
    private int xIndexCompareSkip;

    public XFixedLineDataSet(List<Entry> yVals, String label, int xIndexCompareSkip) {
        super(yVals, label);
        this.xIndexCompareSkip = xIndexCompareSkip;
    }

    public int getxIndexCompareSkip() {
        return xIndexCompareSkip;
    }

    @Override
    public List<Entry> getEntriesForXIndex(int xIndex) {
        List<Entry> entries = new ArrayList<>();
        int low = 0;
        int high = mYVals.size() - 1;
        // Returns an empty list when no entry is within the tolerance, and never more than one
        // entry, since each walk step replaces the list contents.
        while (low <= high) {
            int m = (low + high) / 2;
            Entry entry = mYVals.get(m);
            if (Math.abs(xIndex - entry.getXIndex()) > xIndexCompareSkip) {
                if (xIndex > entry.getXIndex()) {
                    low = m + 1;
                } else {
                    high = m - 1;
                }
            } else {
                entries.add(entry);
                // go to the left and right to find the other values that shows in the same position
                if (xIndex > entry.getXIndex()) {
                    // Walks right while the next entry still matches, stopping at high; with skip
                    // 2, entries at 5 and 7 and a request for 6 found at 5, the result becomes the
                    // entry at 7.
                    for (int i = m; i < high && Math.abs(xIndex - mYVals.get(i + 1).getXIndex()) <= xIndexCompareSkip; i++) {
                        entries.clear();
                        entries.add(mYVals.get(i + 1));
                    }
                } else {
                    // go to the left
                    for (int i = m; i > 0 && Math.abs(xIndex - mYVals.get(i - 1).getXIndex()) <= xIndexCompareSkip; i--) {
                        //向左即是index变小。当下是index时，根据条件退出循环时，左边前一个是相等的，所以将当前的清除掉，保持和右边时一致的状态
                        entries.clear();
                        entries.add(mYVals.get(i - 1));
                    }
                }

                break;
            }
        }

        return entries;
    }
}
