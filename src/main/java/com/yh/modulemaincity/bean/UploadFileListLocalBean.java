/*
 * Response listing uploaded files, where each element wraps the full path of one file.
 */
package com.yh.modulemaincity.bean;

import java.util.List;

import com.yh.librarycommon.bean.ResultBean;

public class UploadFileListLocalBean extends ResultBean {

    private List<UploadFileInfoListBean> uploadFileInfoList;

    public List<UploadFileInfoListBean> getUploadFileInfoList() {
        return uploadFileInfoList;
    }

    /**
     * One uploaded file; only its full path is read.
     */
    public static class UploadFileInfoListBean {
        private String fileFullPath;

        public String getFileFullPath() {
            return fileFullPath;
        }
    }
}
