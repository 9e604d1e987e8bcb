/*
 * Returns the first DataStore micro entry that contains "PTR". It returns an empty string when the
 * list is null or has no such entry.
 */
package com.alvevex.n5library.printer;

import com.alvevex.n5library.client.DataStore;

public class PrtIdentity {
	
	public static final String getIdentity() {
		String[] microList = DataStore.getMicroList();
		if (microList == null) {
			return "";
		}
		for (String micro : microList) {
			if (micro.contains("PTR")) {
				return micro;
			}
		}
		return "";
	}
	
}
