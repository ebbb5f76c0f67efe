/*
 * Callback that receives the tag id of the section whose "more" was tapped.
 */
package com.rensano.android.main;

public interface RecommendFragmentAdapter$OnHeaderClickListener {
	void onClick(int id);
}
