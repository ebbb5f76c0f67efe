/*
 * Holds a fan's id, coin amount, level and nickname as Strings, and can be passed through Android
 * Parcels. writeToParcel writes the four fields in a fixed order. CREATOR reads them back through
 * the four-argument constructor, so that order and the constructor's parameter order must stay
 * identical.
 */
package com.rensano.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 粉丝实体类
 */
public class FansBean implements Parcelable {

	private String uid; // 用户id
	private String cm; // 秀币
	private String fmlv; // 用户等级
	private String nick; // 用户昵称
	

	public FansBean() {

	}

	/**
	 * The parameter order uid, cm, fmlv, nick is the order createFromParcel relies on.
	 */
	public FansBean(String uid, String cm, String fmlv, String nick) {
		this.uid=uid;
		this.cm=cm;
		this.fmlv=fmlv;
		this.nick=nick;
	}

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}
	
	public String getCm() {
		return cm;
	}

	public String getFmlv() {
		return fmlv;
	}

	public String getNick() {
		return nick;
	}

	public String getUid() {
		return uid;
	}

	public void setCm(String cm) {
		this.cm = cm;
	}

	public void setFmlv(String fmlv) {
		this.fmlv = fmlv;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		return "FansBean [uid=" + uid + ", cm=" + cm + ", fmlv=" + fmlv
				+ ", nick=" + nick + "]";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Changing this write order without changing createFromParcel would put values into the
		// wrong fields.
		dest.writeString(uid);
		dest.writeString(cm);
		dest.writeString(fmlv);
		dest.writeString(nick);
	}

	public static final Parcelable.Creator<FansBean> CREATOR = new Parcelable.Creator<FansBean>() {

		@Override
		public FansBean createFromParcel(Parcel source) {
			// Java evaluates arguments left to right, so the four readString calls consume values
			// in the order writeToParcel wrote them.
			return new FansBean(source.readString(), source.readString(), source
					.readString(), source.readString());
		}

		@Override
		public FansBean[] newArray(int size) {
			return new FansBean[size];
		}
	};

}
