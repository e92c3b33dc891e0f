/*
 * Holds one posted chart: image address, comment text, post time and the poster's id and name,
 * with a getter and setter for each.
 */
package com.elsatix.stockers.models;

/**
 * A chart posted by an expert. datePosted is in epoch milliseconds.
 */
public class ChartPostModel {
    private String chartUrl;
    private String comments;
    private Long datePosted;
    private String postedById;
    private String postedByName;

    /**
     * With the no-argument constructor and the bean accessors, a database mapper can build and
     * fill the object; every field is null until set.
     */
    public ChartPostModel() {
    }

    public String getChartUrl() {
        return chartUrl;
    }

    public void setChartUrl(String chartUrl) {
        this.chartUrl = chartUrl;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Boxed Long, so it is null when no time was set.
     */
    public Long getDatePosted() {
        return datePosted;
    }

    public void setDatePosted(Long datePosted) {
        this.datePosted = datePosted;
    }

    public String getPostedById() {
        return postedById;
    }

    public void setPostedById(String postedById) {
        this.postedById = postedById;
    }

    public String getPostedByName() {
        return postedByName;
    }

    public void setPostedByName(String postedByName) {
        this.postedByName = postedByName;
    }
}
