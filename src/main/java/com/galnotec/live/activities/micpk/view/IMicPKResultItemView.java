/*
 * Nests PKResultItemBean, a data holder whose constructor fills all five public fields at once:
 * name title, name, PK number, number and total number.
 */
package com.galnotec.live.activities.micpk.view;

import com.galnotec.live.app.WboBean;

public interface IMicPKResultItemView {


    class PKResultItemBean extends WboBean {
        public long mAllNumber;
        public String mNameTitle, mName;
        public long mPKNumber, mNumber;

        public PKResultItemBean(String nickNameTitle, String nickName, long pkNumber, long number, long allNumber) {
            mNameTitle = nickNameTitle;
            mName = nickName;
            mPKNumber = pkNumber;
            mNumber = number;
            mAllNumber = allNumber;
        }
    }

}
