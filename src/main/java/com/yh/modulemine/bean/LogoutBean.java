/*
 * Class with no fields, and unlike most response types here it does not extend ResultBean.
 */
package com.yh.modulemine.bean;

public class LogoutBean {
}
