/*
 * Reply to a submitted answer; only the result code and message inherited from ResultBean are
 * read.
 */
package com.yh.modulelearning.bean;

import com.yh.librarycommon.bean.ResultBean;

public class AnswerLearningItemBean extends ResultBean {
}
