/*
 * Response to submitting a work, with no fields beyond those inherited from ResultBean.
 */
package com.yh.modulemaincity.bean;

import com.yh.librarycommon.bean.ResultBean;

public class SubmitWorkForNxCityBean extends ResultBean {
}
