package com.galnotec.live.update;

import com.galnotec.live.app.WboBean;

import java.util.List;

/**
 * The answer of the update check: the latest version, how to prompt (isUpdate: 2 prompt,
 * 3 forced), the download URL and the change log.
 */
class UpdateBean extends WboBean {
    private String latestVersion;
    private int isUpdate;
    private String url;
    private List<Desc> desc;

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public int isUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<Desc> getDesc() {
        return desc;
    }

    public void setDesc(List<Desc> desc) {
        this.desc = desc;
    }

    /** One part of the change log. */
    public static class Desc extends WboBean {
        private List<String> content;

        public List<String> getContent() {
            return content;
        }

        public void setContent(List<String> content) {
            this.content = content;
        }
    }
}
