package com.ellanix.tdtonline.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellanix.tdtonline.R;

public class PreferenceHelper {
	public static void saveSetting(Context context, String key, String value)
	{
		SharedPreferences.Editor lastDevicePreferenceEditor = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
		lastDevicePreferenceEditor.putString(key, value);
		lastDevicePreferenceEditor.commit();
	}
	
	public static String loadSetting(Context context, String key)
	{
		SharedPreferences lastDevicePreference = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        return lastDevicePreference.getString(key, "-1");
	}
}
