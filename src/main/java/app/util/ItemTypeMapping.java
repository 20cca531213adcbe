/*
 * Maps each Item.Type ordinal to a fixed case number from 1 to 6, so switches on
 * caseByType[type.ordinal()] keep their cases if the enum is reordered. Unlisted types stay 0.
 * Each NoSuchFieldError guard leaves a missing constant's slot at 0 instead of failing class
 * initialization.
 */
package app.util;

import com.valdario.launcher.model.Item;

public class ItemTypeMapping {

	// switch case index for each Item.Type ordinal
	public static final int[] caseByType = new int[Item.Type.values().length];

	static {
		try {
			caseByType[Item.Type.APP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			caseByType[Item.Type.SHORTCUT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			caseByType[Item.Type.GROUP.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		try {
			caseByType[Item.Type.ACTION.ordinal()] = 4;
		} catch (NoSuchFieldError e) {
		}
		try {
			caseByType[Item.Type.WIDGET.ordinal()] = 5;
		} catch (NoSuchFieldError e) {
		}
		try {
			caseByType[Item.Type.CUSTOMVIEW.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
	}

}
