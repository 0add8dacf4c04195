package com.draradex.solarmanpro.widget;

import java.util.Stack;

/**
 * Only push checks the cap. maxSize starts at 0, so push stores nothing until setMaxSize is
 * called.
 */
public class FixedStack<T> extends Stack<T>{
    int maxSize = 0;

    // items beyond maxSize are dropped and handed back unchanged
    @Override
    public T push(T t) {
        return maxSize > size() ? super.push(t) : t;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }
}
