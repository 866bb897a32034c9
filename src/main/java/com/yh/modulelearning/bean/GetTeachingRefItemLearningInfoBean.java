/*
 * Reply listing the questions attached to one content page. ItemBean is shared with the
 * all-questions reply and with QuestionAdapter.
 */
package com.yh.modulelearning.bean;

import com.yh.librarycommon.bean.ResultBean;

import java.util.List;

public class GetTeachingRefItemLearningInfoBean extends ResultBean {
    private List<ItemBean> itemList;

    public List<ItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * itemAnswer holds the learner's chosen letter and rightAnswer the correct one. A question
     * counts as correct only when the two strings are equal. QuestionAdapter pre-checks by
     * itemAnswer, and the fragment updates it after the server accepts an answer.
     */
    public static class ItemBean {
        /**
         * Both this id and itemId are sent back with every answer.
         */
        private String teachingItemLinkId;
        private String itemId;
        private String itemTitle;
        /** 选项依次为 A、B、C… */
        private List<String> optionList;
        private String itemAnswer;
        private String rightAnswer;

        public String getTeachingItemLinkId() {
            return teachingItemLinkId;
        }

        public void setTeachingItemLinkId(String teachingItemLinkId) {
            this.teachingItemLinkId = teachingItemLinkId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public List<String> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<String> optionList) {
            this.optionList = optionList;
        }

        public String getItemAnswer() {
            return itemAnswer;
        }

        public void setItemAnswer(String itemAnswer) {
            this.itemAnswer = itemAnswer;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        public void setRightAnswer(String rightAnswer) {
            this.rightAnswer = rightAnswer;
        }
    }
}
