/*
 * Holds two string ids, a notice id and a notice member id, each stored and returned unchanged by
 * its own getter and setter.
 */
package com.yh.modulemessage.entity;

public class SelectSysNoticeDetailEntity {

	public String getSysNoticeId() {
		return sysNoticeId;
	}

	public void setSysNoticeId(String sysNoticeId) {
		this.sysNoticeId = sysNoticeId;
	}

	public String getSysNoticeMemberId() {
		return sysNoticeMemberId;
	}

	public void setSysNoticeMemberId(String sysNoticeMemberId) {
		this.sysNoticeMemberId = sysNoticeMemberId;
	}

	private String sysNoticeId;
	private String sysNoticeMemberId;
}
