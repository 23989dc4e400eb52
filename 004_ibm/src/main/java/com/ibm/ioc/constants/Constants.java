package com.ibm.ioc.constants;

import java.util.HashMap;

/**
 * Constants shared by the services.
 */
public class Constants {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n\n5725-D69\n\n(C) Copyright Example Corp. 2011, 2014  All Rights Reserved\n\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";

	/** Number of days of notifications a user sees by default. */
	public static final int USER_DEFAULT_NOTIFICATIONS_DISPLAY_LIMIT = 7;

	/** Image file types (extension to MIME type) accepted as location maps. */
	public static final HashMap<String, String> LOCATION_MAP_FILE_TYPES = fileTypes("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	/** Image file types accepted as map icons. */
	public static final HashMap<String, String> MAP_ICON_FILE_TYPES = fileTypes("png", "image/png", "gif", "image/gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/** Image file types accepted as owning organization images. */
	public static final HashMap<String, String> OWNING_ORG_FILE_TYPES = fileTypes("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "gif", "image/gif"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$

	private static HashMap<String, String> fileTypes(String... extensionAndType) {
		HashMap<String, String> result = new HashMap<String, String>();
		for (int i = 0; i + 1 < extensionAndType.length; i += 2) result.put(extensionAndType[i], extensionAndType[i + 1]);
		return result;
	}
}
