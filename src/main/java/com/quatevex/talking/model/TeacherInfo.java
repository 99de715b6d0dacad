/*
 * Holds one teacher list entry. TeacherInfoDao.loadAll fills all seven fields from the
 * teacher_info columns. Unlike HomeInfo, it does not implement Serializable, so Java object
 * serialization cannot write it as it stands.
 */
package com.quatevex.talking.model;

/**
 * 老师模型类
 */
public class TeacherInfo {

    private String realName;
    private String courseClass;
    /**
     * Filled from the TQualifications column; TeacherInfoDao.insert takes this value as its
     * TQualify argument.
     */
    private String tQualifications;
    private String logoPath;
    /**
     * Filled from the PLEVEL column and read and written through getPLevel and setPLevel.
     */
    private int pLevel;
    private String schoolName;
    private int userId;

    public String getTQualifications() {
        return tQualifications;
    }

    public void setTQualifications(String tQualifications) {
        this.tQualifications = tQualifications;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setPLevel(int pLevel) {
        this.pLevel = pLevel;
    }

    public int getUserId() {
        return userId;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getPLevel() {
        return pLevel;
    }

    public void setCourseClass(String courseClass) {
        this.courseClass = courseClass;
    }

    public String getRealName() {
        return realName;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getCourseClass() {
        return courseClass;
    }

    public String getLogoPath() {
        return logoPath;
    }
}
