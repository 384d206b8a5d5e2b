/*
 * Holds one page of a paged query: the 1-based page number, a page size fixed at construction, the
 * total record count and the current rows, from which it derives the first record's ordinal and
 * whether another page follows.
 */
package com.galmetra.android.base;

import java.util.List;

/**
 * 类描述：分页对象，页号从1开始<br>
 */
public class Page<T> {

	//当前页号
	private int pageNo = 1;
	//每页记录数
	private int pageSize;
	//总记录数
	private long total;
	//当前页的记录
	private List<T> rows;

	public Page(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public long getTotal() {
		return total;
	}

	public void setTotal(long total) {
		this.total = total;
	}

	public List<T> getRows() {
		return rows;
	}

	public void setRows(List<T> rows) {
		this.rows = rows;
	}

	/**
	 * 当前页第一条记录的序号(从1开始)
	 */
	public int getFirst() {
		// For pageNo 3 and pageSize 10 this gives 21.
		return (pageNo - 1) * pageSize + 1;
	}

	/**
	 * 是否还有下一页
	 */
	public boolean isHasNext() {
		// Widening to long before multiplying keeps the product from overflowing int; pageNo 2,
		// pageSize 10 and total 25 give 20 < 25, so a next page exists.
		return (long) pageNo * pageSize < total;
	}
}
