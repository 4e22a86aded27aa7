/*
 * Reads and writes string settings in a private SharedPreferences file named after the app_name
 * resource.
 */
package com.ellanix.tdtonline.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellanix.tdtonline.R;

public class PreferenceHelper {
	public static void saveSetting(Context context, String key, String value)
	{
		SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// commit writes synchronously, so the value is stored by the time saveSetting returns.
		editor.commit();
	}
	
	public static String loadSetting(Context context, String key)
	{
		SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // A missing key yields the string "-1" rather than null.
        return preferences.getString(key, "-1");
	}
}
