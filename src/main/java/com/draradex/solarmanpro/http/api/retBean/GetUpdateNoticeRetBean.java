package com.draradex.solarmanpro.http.api.retBean;

/**
 * The current service notice: its id, title, text, start and end (ms since the epoch), type
 * (1 server maintenance, 2 system upgrade, otherwise a plain notice) and the range it concerns.
 */
public class GetUpdateNoticeRetBean extends BaseRetBean {

    private String id;
    private String title;
    private String content;
    private long startTime;
    private long endTime;
    private int type;
    private String range;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }
}
