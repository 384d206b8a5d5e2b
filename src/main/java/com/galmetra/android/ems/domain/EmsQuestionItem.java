/*
 * Describes one stored option of a question: @Table marks the class for the annotation-driven
 * storage, each @Column field carries the description of its column, and the @Relation list holds
 * the attachments linked to the option.
 */
package com.galmetra.android.ems.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Relation;
import com.galmetra.android.common.db.Table;

import java.util.List;

/**
 * 试题的选项。
 */
@Table
public class EmsQuestionItem extends BaseDomain {

	@Column("选项所属的试题")
	private String questionId;

	@Column("选项在试题中的排序")
	private Integer showOrder;

	@Column("选项内容")
	private String content;

	@Relation
	private List<EmsAttachment> attachments;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<EmsAttachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<EmsAttachment> attachments) {
		this.attachments = attachments;
	}
}
