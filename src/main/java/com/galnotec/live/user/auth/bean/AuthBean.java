/*
 * Holds the identity verification input the user enters: a real name, an identity card number and
 * three image files (front, back and a handheld photo). The presenter reads these public fields
 * directly, first to validate them in a fixed order and then to build the upload request, in which
 * the name and card number go in as text and the three files as file parts.
 */
package com.galnotec.live.user.auth.bean;

import com.galnotec.live.app.WboBean;

import java.io.File;

public class AuthBean extends WboBean {
        /**
         * 姓名
         */
        public String realName;

        /**
         * 身份证号
         */
        public String cardNum;

        /**
         * 身份证正面照
         */
        public File cardImgFront;

        /**
         * 身份证反面照
         */
        public File cardImgBack;

        /**
         * 手持身份证正面照
         */
        public File cardImgPerson;


        public void setCardNum(String cardNum) {
                this.cardNum = cardNum;
        }

        public void setCardImgFront(File cardImgFront) {
                this.cardImgFront = cardImgFront;
        }
        public void setCardImgBack(File cardImgBack) {
                this.cardImgBack = cardImgBack;
        }
        public void setCardImgPerson(File cardImgPerson) {
                this.cardImgPerson = cardImgPerson;
        }

        public void setRealName(String realName) {
                this.realName = realName;
        }
}
