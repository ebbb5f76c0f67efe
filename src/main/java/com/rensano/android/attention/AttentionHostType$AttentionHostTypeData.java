package com.rensano.android.attention;

/**
 * Either host may be null. The last row of an odd-length list has no right host. mType decides
 * whether long-press is enabled.
 */
public class AttentionHostType$AttentionHostTypeData {
		public HostBean mLeftHost;
		public HostBean mRightHost;
		public String mType;
	}
