/*
 * Describes one chapter or section of a course for one user, with its video download state, study
 * time and lecture material, as a BaseDomain record whose columns come from @Column annotations.
 * Per the column descriptions, courseId and userId tie a row back to an ElsCourse, which lists
 * these rows through its @Relation field. Every accessor passes its field through unchanged, and
 * toString gives the scoId.
 */
package com.galmetra.android.els.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Table;

import java.util.Date;

@Table
public class ElsCourseSco extends BaseDomain {

    @Column("当前章节id")
    private String scoId;
    @Column("关联到的课程Id")
    private String courseId;
    @Column("当前章节所属人员的Id")
    private String userId;
    @Column("当前章节id")
    private String scoName;
    /**
     * Per its column description this tells a chapter from a section. Being a Boolean it can be
     * null, and unboxing it in a plain if test throws NullPointerException when it is unset.
     */
    @Column("是章还是节")
    private Boolean isChapter;
    @Column("排序号")
    private Float showOrder;
    @Column("视频地址")
    private String vedioUrl;
    @Column("选择下载的时间")
    private Date download;
    /**
     * Both this downloaded size and the file size below declare a default of 0, so a new row
     * starts with nothing downloaded. As Long, they hold sizes beyond the 2147483647 limit of an
     * Integer.
     */
    @Column(value="已完成下载的大小", defaultVaule="0")
    private Long vedioDownloadSize;
    @Column(value="文件大小", defaultVaule="0")
    private Long vedioSize;
    @Column("讲义地址")
    private String lectureUrl;
    @Column("讲义")
    private String lecture;
    /**
     * Study time and total time are in milliseconds per their column descriptions. Both are stored
     * as Integer, whose maximum of 2147483647 ms is about 24.8 days. Only studyTime declares a
     * default of 0, so totalTime may still be null.
     */
    @Column(value="学习时长,单位毫秒", defaultVaule="0")
    private Integer studyTime;
    @Column("总时长,单位毫秒")
    private Integer totalTime;
    /**
     * Holds the leading bytes of the video file, stored apart from it. The getter and setter pass
     * the array reference without copying, so changing the returned array changes this object.
     */
    @Column("文件的头，用于混淆视频")
    private byte[] vedioHeader;
    /**
     * Completion flag for this section; as a Boolean it may be null until set.
     */
    @Column("标示该章节是否学习完成。")
    private Boolean studyComplete;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getScoId() {
        return scoId;
    }

    public void setScoId(String scoId) {
        this.scoId = scoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getScoName() {
        return scoName;
    }

    public void setScoName(String scoName) {
        this.scoName = scoName;
    }

    public Boolean getIsChapter() {
        return isChapter;
    }

    public void setIsChapter(Boolean isChapter) {
        this.isChapter = isChapter;
    }

    public Float getShowOrder() {
        return showOrder;
    }

    public void setShowOrder(Float showOrder) {
        this.showOrder = showOrder;
    }

    public String getVedioUrl() {
        return vedioUrl;
    }

    public void setVedioUrl(String vedioUrl) {
        this.vedioUrl = vedioUrl;
    }

    public Date getDownload() {
        return download;
    }

    public void setDownload(Date download) {
        this.download = download;
    }

    public Long getVedioDownloadSize() {
        return vedioDownloadSize;
    }

    public void setVedioDownloadSize(Long vedioDownloadSize) {
        this.vedioDownloadSize = vedioDownloadSize;
    }

    public Long getVedioSize() {
        return vedioSize;
    }

    public void setVedioSize(Long vedioSize) {
        this.vedioSize = vedioSize;
    }

	public String getLectureUrl() {
        return lectureUrl;
    }

    public void setLectureUrl(String lectureUrl) {
        this.lectureUrl = lectureUrl;
    }

    public String getLecture() {
        return lecture;
    }

    public void setLecture(String lecture) {
        this.lecture = lecture;
    }

    public Integer getStudyTime() {
        return studyTime;
    }

    public void setStudyTime(Integer studyTime) {
        this.studyTime = studyTime;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    public byte[] getVedioHeader() {
        return vedioHeader;
    }

    public void setVedioHeader(byte[] vedioHeader) {
        this.vedioHeader = vedioHeader;
    }
    
    public Boolean getStudyComplete() {
        return studyComplete;
    }

    public void setStudyComplete(Boolean studyComplete) {
        this.studyComplete = studyComplete;
    }

    /**
     * Returns only scoId, so the object prints as its id. The result is null when scoId was never
     * set.
     */
    @Override
    public String toString() {
        return this.scoId;
    }

}
