/*
 * Reply to a progress save; its contents are never read.
 */
package com.yh.modulelearning.bean;

import com.yh.librarycommon.bean.ResultBean;

public class UpdateTeachingRefLearningBean extends ResultBean {
}
