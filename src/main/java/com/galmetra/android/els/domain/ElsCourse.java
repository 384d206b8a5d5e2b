/*
 * Holds one course as seen by one user, as a record that extends BaseDomain, with @Table and
 * @Column annotations naming the table and describing each column. The @Relation list carries the
 * course's ElsCourseSco sections. Apart from getTeacher, every accessor reads or writes its field
 * unchanged, so the boxed numbers and the date may be null.
 */
package com.galmetra.android.els.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Relation;
import com.galmetra.android.common.db.Table;

import java.util.Date;
import java.util.List;

@Table(value="用户课程表")
public class ElsCourse extends BaseDomain {

    @Column("课程ID")
    private String courseId;
    
    @Column("课程人员")
    private String userId;
    
    @Column("课程名称")
    private String courseName;

    @Column("课程学时")//课程学时
    private Float coursePeriod;
    
    @Column("学分")//课程学分
    private Float score;

    @Column("学员的学习百分比")
    private Float studyRate;
    
    @Column("课程讲师")
    private String teacher;
    
    /**
     * The column description marks this as the key for sorting courses by most recent study.
     */
    @Column("最后一次学习时间，排序用")
    private Date lastStudyTime;
    
    @Column(value="课程封面地址,绝对地址")
    private String courseImgUrl;
    
    @Column("课程类别名称")
    private String categoryName;
    
    @Relation
	private List<ElsCourseSco> courseScos;

	public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Float getStudyRate() {
        return studyRate;
    }

    public void setStudyRate(Float studyRate) {
        this.studyRate = studyRate;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Float getCoursePeriod () {
		return coursePeriod;
	}

	public void setCoursePeriod (Float coursePeriod) {
		this.coursePeriod = coursePeriod;
	}

	public Float getScore () {
		return score;
	}

	public void setScore (Float score) {
		this.score = score;
	}
	
	
	/**
	 * A null teacher is replaced with an empty string and written back into the field. Callers
	 * therefore never get null, and later reads of the field see the empty string. A later
	 * setTeacher(null) brings null back until the next call.
	 */
	public String getTeacher() {
		if(teacher == null){
			teacher = "";
		}
		return teacher;
	}

	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}

	public Date getLastStudyTime() {
		return lastStudyTime;
	}

	public void setLastStudyTime(Date lastStudyTime) {
		this.lastStudyTime = lastStudyTime;
	}

	public String getCourseImgUrl() {
		return courseImgUrl;
	}

	public void setCourseImgUrl(String courseImgUrl) {
		this.courseImgUrl = courseImgUrl;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public List<ElsCourseSco> getCourseScos() {
		return courseScos;
	}

	public void setCourseScos(List<ElsCourseSco> courseScos) {
		this.courseScos = courseScos;
	}

}
