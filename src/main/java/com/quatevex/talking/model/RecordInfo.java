/*
 * Holds one record's text, image and link strings and its score, rank, level and attempt counts as
 * plain Serializable fields. Setters store values unchanged, and there is no validation and no
 * derived value.
 */
package com.quatevex.talking.model;

import java.io.Serializable;

public class RecordInfo implements Serializable {
    /**
     * The URL strings are kept as text; nothing here parses them or checks that they are well
     * formed.
     */
    private String imageUrl;
    private String linkUrl;
    private String remark;
    private String title;
    private String subtitle;
    private String footer;
    private String code;
    /**
     * score, rank, level and attempts are independent ints that start at 0. Nothing here works out
     * rank from score or limits attempts.
     */
    private int score;
    private int rank;
    private int level;
    private int attempts;

    public int getLevel() {
        return level;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAttempts(int attempts) {
        this.attempts = attempts;
    }

    public int getAttempts() {
        return attempts;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getRank() {
        return rank;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRemark() {
        return remark;
    }

    public int getScore() {
        return score;
    }
}
