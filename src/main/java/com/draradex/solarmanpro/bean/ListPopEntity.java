package com.draradex.solarmanpro.bean;

/**
 * One row of ListPop: its text and a type (-1 marks the dismiss row).
 */
public class ListPopEntity {
    private String text;
    private int type;

    public ListPopEntity(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
