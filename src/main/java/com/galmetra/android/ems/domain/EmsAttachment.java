/*
 * Persisted attachment for an exam item, option, answer or analysis. It holds the owner id and
 * type, the file name, the download URL and a downloaded flag.
 */
package com.galmetra.android.ems.domain;

import com.galmetra.android.common.db.BaseDomain;
import com.galmetra.android.common.db.Column;
import com.galmetra.android.common.db.Table;

/**
 * 试题、选项及解析中的附件(图片)。
 */
@Table
public class EmsAttachment extends BaseDomain {

	@Column("附件所属对象的ID")
	private String objectId;

	@Column("附件所属对象的类型: ITEM, OPTION, ANSWER, ANALYZE")
	private String objectType;

	@Column("文件名")
	private String fileName;

	@Column("文件地址")
	private String url;

	@Column("是否已下载")
	private Boolean download;

	public String getObjectId() {
		return objectId;
	}

	public String getObjectType() {
		return objectType;
	}

	public String getFileName() {
		return fileName;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * A null flag reads as not yet downloaded.
	 */
	public boolean getDownload() {
		return download != null && download;
	}
}
