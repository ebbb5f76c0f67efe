package com.galnotec.live.user.info.newscenter.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the news centre: the messages, their number on this page and the number of pages.
 */
public class NewsCenterBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int count;
    private int totalPage;
    private ArrayList<NewsListBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public ArrayList<NewsListBean> getList() {
        return list;
    }

    public void setList(ArrayList<NewsListBean> list) {
        this.list = list;
    }

    /**
     * One message; id is the tipsId sent when it is marked read.
     */
    public static class NewsListBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String id;
        private String contents;
        private String createTime;
        private boolean read;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isRead() {
            return read;
        }

        public void setRead(boolean read) {
            this.read = read;
        }
    }
}
