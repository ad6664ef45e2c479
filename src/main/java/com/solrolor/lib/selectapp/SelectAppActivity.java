/*
 * Shows a list of apps for the user to pick from. After a confirmation dialog it stores the pick
 * as the current app, finishes, and starts a restart intent. The list merges the packages reported
 * by AppManager with the device's installed non-system packages, listing AppManager's first and
 * dropping any package already listed. Start-button clicks travel from AppListAdapter back to the
 * callback set in onCreate, which indexes the same appList the adapter shows.
 */
package com.solrolor.lib.selectapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.com.wechat.special.lib.ItemClickCallback;
import com.welnovia.lib.utils.TextDecoder;
import com.solrolor.lib.PayStateManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHolder;
import unnamed.ComponentResolver;
import unnamed.IntentActions;
import unnamed.LocalizedText;
import unnamed.PackageEntry;
import unnamed.ResourceIds;
import unnamed.AppManager;

public class SelectAppActivity extends Activity {

	private ListView listView;
	private AppListAdapter adapter;
	private List<AppInfo> appList;
	boolean fromExtra = false;

	/**
	 * Scans the list in order and returns the first exact package-name match, or null; a stored
	 * null package name makes equals throw.
	 */
	public static AppInfo findAppByPackage(List<AppInfo> appList, String packageName) {
		for (AppInfo app : appList) {
			if (app.getPackageName().equals(packageName)) {
				return app;
			}
		}
		return null;
	}

	/**
	 * Runs on the calling thread and loads an icon and label for each package, so its cost grows
	 * with the number of apps.
	 */
	private List<AppInfo> buildAppList() {
		List<AppInfo> appList = new ArrayList<>();

		List<PackageInfo> listPackages = AppHolder.getInstance().getContext().getPackageManager().getInstalledPackages(0);
		for (PackageEntry app : AppManager.getInstance().getInstalledApps(0)) {
			// The label comes from the PackageInfo that ComponentResolver returns, so a null
			// result throws at the label line below.
			PackageInfo p = ComponentResolver.getInstance().getPackageInfo(app.packageName, 0, 0);
			AppInfo appInfo = new AppInfo();
			appInfo.setPackageName(app.packageName);
			appInfo.setIcon(AppIconLoader.getAppIcon(AppHolder.getInstance().getContext().getPackageManager(), app.packageName));
			appInfo.setLabel(p.applicationInfo.loadLabel(AppHolder.getInstance().getPackageManager()).toString());
			appList.add(appInfo);
		}

		for (PackageInfo p : listPackages) {
			// System apps are skipped only in this second pass; AppManager entries are kept
			// whatever their flags.
			if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
				continue;
			}

			String pkgname = p.packageName;

			// This check makes each package appear once, with the AppManager entry kept. Because
			// findAppByPackage scans linearly, the loop's cost grows with the square of the list
			// size.
			AppInfo appInfoExist = findAppByPackage(appList, pkgname);
			if (appInfoExist != null) continue;

			AppInfo appInfo = new AppInfo();
			appInfo.setPackageName(pkgname);
			appInfo.setIcon(AppIconLoader.getAppIcon(AppHolder.getInstance().getContext().getPackageManager(), pkgname));
			appInfo.setLabel(p.applicationInfo.loadLabel(AppHolder.getInstance().getPackageManager()).toString());
			appList.add(appInfo);
		}

		return appList;
	}

	private void launchApp(String packageName) {
		// The choice is saved before finish and the restart, so it is stored even if starting the
		// intent throws.
		CurrentAppStore.setCurrentApp(this, packageName);

		finish();

		Intent restartIntent = new Intent();
		restartIntent.setAction(IntentActions.decode((Object) ""));
		restartIntent.addCategory(TextDecoder.decode((Object) ""));
		startActivity(restartIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.Layout.activity_selectapp);

		fromExtra = getIntent().getBooleanExtra(TextDecoder.decode((Object) ""), false);

		ImageView returnBtn = (ImageView) findViewById(ResourceIds.ViewIds.payback2);
		returnBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The list is built before the adapter because the adapter holds this same list, and the
		// click callback indexes it by adapter position.
		appList = buildAppList();

		listView = (ListView) findViewById(ResourceIds.ViewIds.listApps);
		adapter = new AppListAdapter(this, appList);
		listView.setAdapter(adapter);

		adapter.setClickListener(new ItemClickCallback() {
			@Override
			public void onItemClick(View v, final int position) {
				// The position comes from the adapter row, which indexes this same appList, so it
				// maps straight to the tapped app.
				AppInfo appInfo = appList.get(position);
				if (appInfo == null) {
					return;
				}

				final String packageName = appInfo.getPackageName();
				// A null or empty package name is ignored before any dialog is shown.
				if (packageName == null || packageName.isEmpty()) return;

				new AlertDialog.Builder(SelectAppActivity.this)
						.setTitle(PayStateManager.decodeXor(""))
						.setMessage(LocalizedText.decode((Object) ""))
						.setPositiveButton(PayStateManager.decodeXor(""), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Only the positive button applies the choice; the negative button
								// just dismisses the dialog.
								dialog.dismiss();

								launchApp(packageName);
							}
						})
						.setNegativeButton(LocalizedText.decode((Object) ""), new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
						.show();
			}
		});

	}
}
