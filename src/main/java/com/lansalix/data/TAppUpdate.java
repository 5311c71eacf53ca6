/*
 * Offers a newer app version from a version row, such as the one SYS_Info returns once read
 * through SqlDBX.DataSetToList. The constructor compares the row's version_code with the installed
 * versionCode, then shows a dialog whose positive button opens the row's url.
 */
package com.lansalix.data;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.Map;

/**
 * Offers the update that the server's version row describes, when it is newer than this app.
 */
public class TAppUpdate {
	public TAppUpdate(final Context context, final Map<String, String> version) {
		int current;
		try {
			current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return;
		}
		// version_code must be whole-number text, or Integer.valueOf throws. An equal code counts
		// as not newer, so a row carrying the installed code shows nothing.
		if (Integer.valueOf(version.get("version_code")) <= current) return;

		new AlertDialog.Builder(context)
				.setTitle("发现新版本 " + version.get("version_name"))
				.setMessage(version.get("note"))
				.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.get("url"))));
					}
				})
				.setNegativeButton("以后再说", null)
				.show();
	}
}
