/*
 * Carries a list of system notice id strings, set and read through one getter-setter pair.
 */
package com.yh.modulemessage.entity;

import java.util.List;

public class DeleteSysNoticeMemberEntity {

	public List<String> getSysNoticeIdList() {
		return sysNoticeIdList;
	}

	public void setSysNoticeIdList(List<String> sysNoticeIdList) {
		this.sysNoticeIdList = sysNoticeIdList;
	}

	private List<String> sysNoticeIdList;
}
