/*
 * Holds one home list entry, and it is Serializable. HomeInfoDao.loadAll fills realName, qDate,
 * contentStrs, srcPath, sex, userId, answerCount and qId from the home_info columns of the same
 * names. nickName, headerPath and tag have no column there, so they stay null on objects that
 * loadAll builds.
 */
package com.quatevex.talking.model;

import java.io.Serializable;

/**
 * 首页列表栏目模型类
 */
public class HomeInfo implements Serializable {

    private String realName;
    /**
     * nickName, headerPath and tag are not stored by HomeInfoDao, so their values do not survive a
     * save to and load from the cache.
     */
    private String nickName;
    private String headerPath;
    private String srcPath;
    /**
     * The question date stays as text; nothing here parses or checks it.
     */
    private String qDate;
    private String contentStrs;
    private String tag;
    private int userId;
    /**
     * sex holds the integer exactly as stored, and no mapping of its values is done here.
     */
    private int sex;
    private int answerCount;
    /**
     * Read and written through getQId and setQId.
     */
    private int qId;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setQId(int qId) {
        this.qId = qId;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public int getSex() {
        return sex;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setHeaderPath(String headerPath) {
        this.headerPath = headerPath;
    }

    public String getHeaderPath() {
        return headerPath;
    }

    public int getQId() {
        return qId;
    }

    public void setContentStrs(String contentStrs) {
        this.contentStrs = contentStrs;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setQDate(String qDate) {
        this.qDate = qDate;
    }

    public int getUserId() {
        return userId;
    }

    public String getContentStrs() {
        return contentStrs;
    }

    public String getQDate() {
        return qDate;
    }
}
