/*
 * Read-only result of an upload: a result code and one entry per file, each giving its full path.
 * Getters return the stored values with no copying.
 */
package com.yh.moduleresource.bean;

import java.util.List;

public class UploadFileListLocalBean {

    private String resultCd;
    private List<UploadFileInfoListBean> uploadFileInfoList;

    public String getResultCd() {
        return resultCd;
    }

    public List<UploadFileInfoListBean> getUploadFileInfoList() {
        return uploadFileInfoList;
    }

    public static class UploadFileInfoListBean {

        /**
         * The full path is kept as text, in whatever form it was filled in.
         */
        private String fileFullPath;

        public String getFileFullPath() {
            return fileFullPath;
        }
    }
}
