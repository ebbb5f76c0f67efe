// Stand-in for the unserved zhibo.common.tools library: the one member WboRequestUtils calls.
package zhibo.common.tools.base;

import java.util.Map;
import java.util.TreeMap;

public class MapHandler {
    /** Joins the entries sorted by key as "k1=v1&k2=v2", leaving out the key named by exclude. */
    public static String map2String(Map<String, String> params, String exclude) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (e.getKey().equals(exclude)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
