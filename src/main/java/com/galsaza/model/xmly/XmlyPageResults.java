/*
 * Generic page of results together with its paging numbers. toString summarizes the page.
 */
package com.galsaza.model.xmly;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表
 *
 */
public final class XmlyPageResults<T> {
	public int page = 0;
	public int perPage = 0;
	public int totalCount = 0;
	public List<T> results = new ArrayList<T>();

	/**
	 * Reports only the size of the results list, not the items. A null results list makes
	 * results.size() throw.
	 */
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("XmlySearchPageResults [");
		sb.append("page=").append(page).append(", ");
		sb.append("per_page=").append(perPage).append(", ");
		sb.append("total_count=").append(totalCount).append(", ");
		sb.append("resultList.size=").append(results.size()).append("]");
		return sb.toString();
	}
}
