/*
 * Joins a list of strings into one comma-separated string.
 */
package mega.sdbean.com.assembleinningsim.common.tools;

import java.util.Iterator;
import java.util.List;

public class StringUtils {
	
	/**
	 * 将list转为用逗号（,）分割的String
	 */
	public static String list2Str(List<String> list) {
		// Returns an empty string for both a null list and an empty list.
		if (list == null || list.isEmpty()) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		Iterator<String> iterator = list.iterator();
		while (iterator.hasNext()) {
			sb.append("," + iterator.next());
		}
		// Each element is appended with a leading comma, and substring(1) drops the first one:
		// ["a","b"] becomes ",a,b" and then "a,b".
		return sb.toString().substring(1);
	}

}
