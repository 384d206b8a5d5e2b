/*
 * Persisted image attachment of a questionnaire question or option, keyed by the owner's id and
 * holding the file name and download URL.
 */
package com.galmetra.android.qsm.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Table;

/**
 * 问卷题目及选项的附件（图片）。
 */
@Table("问卷题目及选项的附件")
public class QsmAttachment extends BaseDomain {

	@Column("附件所属的题目或选项的ID")
	private String objectId;

	@Column("附件的文件名")
	private String fileName;

	@Column("附件的下载地址")
	private String fileUrl;

	public String getFileName() {
		return fileName;
	}

	public String getFileUrl() {
		return fileUrl;
	}

}
