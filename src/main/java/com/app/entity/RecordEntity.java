/*
 * Holds a title, paging position, timestamp, retry count and a map of extras as Java-serializable
 * state.
 */
package com.app.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

public final class RecordEntity implements Serializable {

    private String title;

    private int pageSize;

    private int pageIndex;

    private Date timestamp;
    
    /**
     * Starts at -1 rather than 0, so an unset count is distinguishable from an explicit 0.
     */
    private int retryCount = -1;

    /**
     * Created at construction with no setter, so getExtras never returns null; for the record to
     * serialize, every key and value put in it must be Serializable.
     */
    private HashMap extras = new HashMap();

    public final Date getTimestamp() {
        return this.timestamp;
    }

    public final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
    
    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
	
    public final int getPageSize() {
        return this.pageSize;
    }

    public final void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    public final HashMap getExtras() {
        return this.extras;
    }
}
