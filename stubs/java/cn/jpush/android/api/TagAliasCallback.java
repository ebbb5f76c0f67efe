// Stand-in for the JPush push SDK: the callback that JPushInterface.setAliasAndTags reports to.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
