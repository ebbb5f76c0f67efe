/*
 * Operations ChildrenView uses to fill the main dialog wholesale through setData or update it
 * field by field, and to show or close it.
 */
package com.galnotec.live.activities.childrensday.view;

import com.galnotec.live.activities.childrensday.bean.ChildrenBean;

public interface IChildrenMainView {
    void setUserInfo(long userId, String headUrl, String nickName, int count);

    void setData(ChildrenBean bean);

    void setCurrentCount(int count);

    void setRankInfo(int score, int rankNumber, String differenceName, int differenceScore);

    void display();

    void close();
}
