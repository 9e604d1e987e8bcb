/*
 * Exposes the keymap identifier held in DataStore as the keyboard identity.
 */
package com.alvevex.n5library.keyboard;

import com.alvevex.n5library.client.DataStore;

public class KbdIdentity {
	
	public static String getIdentity() {
		return DataStore.getKeymapId();
	}
	
}
