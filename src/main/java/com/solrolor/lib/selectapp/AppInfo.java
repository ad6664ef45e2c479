/*
 * Holds one selectable app's label, icon and package name, and adds a static helper that
 * XOR-decodes strings.
 */
package com.solrolor.lib.selectapp;

import android.graphics.Bitmap;

public class AppInfo {
	private String label;
	private Bitmap icon;
	private String packageName;

	// XOR-decodes from the last character backwards, alternating the two keys
	public static String xorDecode(Object obj) {
		// A non-String argument throws ClassCastException, and a null one throws
		// NullPointerException at length().
		String encodedData = (String) obj;
		int keyByte1 = 0x3f;
		int keyByte2 = 0xc;
		char[] decodedData = new char[encodedData.length()];

		// Each pass handles two characters, the second through the extra decrement. For a length
		// of 3, index 2 uses 0x3f, index 1 uses 0xc, index 0 uses 0x3f, and the break ends the
		// loop; an even length ends through the loop test instead.
		for (int i = decodedData.length-1; i >= 0; i--) {
			decodedData[i] = (char) (encodedData.charAt(i) ^ keyByte1);

			if (--i < 0) break;

			decodedData[i] = (char) (encodedData.charAt(i) ^ keyByte2);
		}

		return new String(decodedData);
	}

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

	public void setLabel(String label) {
		this.label = label;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

    public String getLabel() {
        return label;
    }
}
