/*
 * Holds one stock call: the stock and action, price levels kept as text, duration, comments,
 * state, call type, the poster's id and name, post time, likes and a post id. Each field has a
 * getter and setter. The post id is a random UUID made when the object is created, so a new post
 * already carries its key.
 */
package com.elsatix.stockers.models;

import java.util.UUID;

/**
 * A stock call stored under calls/<callType>/<postId>. A new post carries a fresh postId;
 * datePosted is in epoch milliseconds.
 */
public class StockPostModel {
    private String stockName;
    private String action;
    /**
     * Price levels are kept as Strings, so they are stored exactly as they were entered.
     */
    private String cmp;
    private String buyAt;
    private String target;
    private String stopLoss;
    private String duration;
    private String comments;
    private String state;
    private String callType;
    private String postedById;
    private String postedByName;
    /**
     * Boxed Long, so it is null until set.
     */
    private Long datePosted;
    /**
     * A primitive int, so it starts at 0 and is never null.
     */
    private int likes;
    /**
     * Created for each instance, including ones built before stored data is mapped into them;
     * setPostId then replaces it with the stored id when one is present.
     */
    private String postId = UUID.randomUUID().toString();

    public StockPostModel() {
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCmp() {
        return cmp;
    }

    public void setCmp(String cmp) {
        this.cmp = cmp;
    }

    public String getBuyAt() {
        return buyAt;
    }

    public void setBuyAt(String buyAt) {
        this.buyAt = buyAt;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getStopLoss() {
        return stopLoss;
    }

    public void setStopLoss(String stopLoss) {
        this.stopLoss = stopLoss;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCallType() {
        return callType;
    }

    public void setCallType(String callType) {
        this.callType = callType;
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

    public Long getDatePosted() {
        return datePosted;
    }

    public void setDatePosted(Long datePosted) {
        this.datePosted = datePosted;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public String getPostId() {
        return postId;
    }

    /**
     * Overrides the random id, for example with the key of an existing post.
     */
    public void setPostId(String postId) {
        this.postId = postId;
    }
}
