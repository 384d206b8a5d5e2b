/*
 * Persisted choice of a questionnaire question, with its owning question id, display order,
 * content, an attachment count and the attachments themselves.
 */
package com.galmetra.android.qsm.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Relation;
import com.galmetra.android.common.db.Table;

import java.util.List;

/**
 * 问卷选择题的选项。
 */
@Table("问卷选择题的选项")
public class QsmOption extends BaseDomain {

	@Column("选项所属的题目ID")
	private String questionId;

	@Column("选项在题目中的排序")
	private Integer showOrder;

	@Column("选项内容")
	private String content;

	/**
	 * Starts at 0, so an option that never had a count set reads 0 rather than null.
	 */
	@Column(value = "冗余字段，用于标示当前选项的附件个数。")
	private Integer attachmentCount = 0;

	@Relation
	List<QsmAttachment> attachments;

	public String getContent() {
		return content;
	}

	public Integer getAttachmentCount() {
		return attachmentCount;
	}

	public void setAttachmentCount(Integer attachmentCount) {
		this.attachmentCount = attachmentCount;
	}

	public List<QsmAttachment> getAttachments() {
		return attachments;
	}

}
