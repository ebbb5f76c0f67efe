/*
 * Serializable class with no fields, fixing serialVersionUID at 1.
 */
package com.galnotec.live.main.hot.bean;

import java.io.Serializable;

public class HomeHostBean implements Serializable {
	private static final long serialVersionUID = 1L;
}
