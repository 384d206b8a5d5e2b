/*
 * Persisted question record: the annotations map its fields to table columns, with paperId stored
 * under the column questionaire_id, and the two @Relation lists hold the attached files and the
 * answer options. The getters and setters only store and return values, so attachmentCount is not
 * recomputed when attachments changes; callers must keep the count and the list in step.
 */
package com.galmetra.android.qsm.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Relation;
import com.galmetra.android.common.db.Table;

import java.util.List;

@Table
public class QsmQuestion extends BaseDomain {
	@Column(columnName = "questionaire_id", value = "试题关联问卷的ID(questionaire ID)。")
	private String paperId;
	//冗余字段，用于标示当前题干的附件个数。
	@Column(columnName = "attachment_count", value = "冗余字段，用于标示当前题干的附件个数。")
	private Integer attachmentCount = 0;
	
	public String getPaperId() {
		return paperId;
	}

	public void setPaperId(String paperId) {
		this.paperId = paperId;
	}

	/**
	 * Both relation lists are null until set or loaded, and getAttachments and getItems return the
	 * stored list itself, so changes made to it show up in this object.
	 */
	@Relation
	List<QsmAttachment> attachments;
	
	public List<QsmAttachment> getAttachments() {
		return attachments;
	}

	public void setAttachments(List<QsmAttachment> attachments) {
		this.attachments = attachments;
	}

	@Relation
	List<QsmOption> items;

	@Column("试题目的类型。")
	private String type;

	@Column("试题类容")
	private String content;

	@Column(" 试题在试卷中的排序")
	private Integer showOrder;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Integer getShowOrder() {
		return showOrder;
	}

	public void setShowOrder(Integer showOrder) {
		this.showOrder = showOrder;
	}

	public List<QsmOption> getItems() {
		return items;
	}

	public void setItems(List<QsmOption> items) {
		this.items = items;
	}

	@Column("允许")
	private Boolean allowInput;

	/**
	 * The field is a Boolean with no default, so this returns null until a value is set; unboxing
	 * that into a boolean would throw.
	 */
	public Boolean getAllowInput() {
		return allowInput;
	}

	public void setAllowInput(Boolean allowInput) {
		this.allowInput = allowInput;
	}

	@Column("问题补充")
	private String description;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Integer getAttachmentCount() {
		return attachmentCount;
	}

	public void setAttachmentCount(Integer attachmentCount) {
		this.attachmentCount = attachmentCount;
	}

}
