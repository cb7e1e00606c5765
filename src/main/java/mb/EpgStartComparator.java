/*
 * Orders entries by comparing their start strings as text, which matches time order for
 * equal-length yyyyMMddHHmmss values.
 */
package mb;

import java.util.Comparator;
import java.util.HashMap;

// Orders EPG entries by start time.
public class EpgStartComparator implements Comparator<HashMap<String, String>> {
    @Override
    public int compare(HashMap<String, String> x, HashMap<String, String> y) {
        return x.get("start").compareTo(y.get("start"));
    }
}
