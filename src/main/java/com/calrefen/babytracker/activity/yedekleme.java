/*
 * Lets the user manage database backups kept as files in Downloads/<app_name>. refreshBackupList
 * fills backupFiles and the list view in the same newest-first order, so a list position indexes
 * backupFiles directly. A tap restores that file and a long press deletes it, each behind a
 * confirmation dialog. The import button opens the system document picker and onActivityResult
 * restores from the chosen stream, while the export button hands a BackupDatabaseHelper to
 * BackupDialog. The list is rebuilt after every change and in onResume.
 */
package com.calrefen.babytracker.activity;

import app.backup.BackupDatabaseHelper;
import app.backup.BackupDialog;
import app.backup.DatabaseHelper;
import app.backup.StoragePermissions;
import app.backup.UiHelper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.cardview.widget.CardView;

import com.beardedhen.androidbootstrap.BootstrapButton;
import com.calrefen.babytracker.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class yedekleme extends androidx.appcompat.app.AppCompatActivity {
	UiHelper dbHelper;
	File backupDir;
	/**
	 * Files of backupDir in the order the list shows them; refreshBackupList replaces the array,
	 * and the click handlers index into it by position.
	 */
	File[] backupFiles;
	BootstrapButton importButton, exportButton;
	ListView backupList;
	/**
	 * Matches the literal 111 used when launching the picker and checked in onActivityResult.
	 */
	final int requestCode = 111;
	DatabaseHelper settings;
	MainActivity mainActivity = new MainActivity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		dbHelper = new UiHelper(this);
		dbHelper.open();
		settings = new DatabaseHelper(yedekleme.this);
		settings.open();
		setTheme(settings.getThemeResId(yedekleme.this));

		setContentView(R.layout.yedekleme);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}

		// Created in onCreate before the export button can be clicked, since that handler uses it.
		backupHelper = new BackupDialog(this);


		backupList = findViewById(R.id.list_backups);

		StoragePermissions.requestStoragePermissions(this);
		refreshBackupList();

		backupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				new SweetAlertDialog(yedekleme.this, SweetAlertDialog.WARNING_TYPE)
						.setTitleText(getString(R.string.uyarı))
						.setContentText(getString(R.string.VerilerVeritanabininUzerineYazilacak))
						.setConfirmText(getString(R.string.tamam))
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog dialog) {
								// Builds the path from backupDir and the file name at the tapped
								// position, then overwrites the current data from that file.
								String fileName = String.valueOf( backupDir.getAbsolutePath() + "/" + backupFiles[position].getName());
								BackupDatabaseHelper dbhA = new BackupDatabaseHelper(yedekleme.this);
								dbhA.restoreFromFile(fileName);
								dialog.dismissWithAnimation();
								refreshBackupList();

							}
						})
						.setCancelButton(getString(R.string.vazgec), new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog dialog) {
								dialog.dismissWithAnimation();
							}
						}).show();


			}
		});

		backupList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// The button roles are swapped here: the confirm button carries the
				// R.string.vazgec label and only closes the dialog, while the cancel button
				// labelled R.string.sil deletes the file.
				new SweetAlertDialog(yedekleme.this, SweetAlertDialog.WARNING_TYPE)
						.setTitleText(getString(R.string.dikkat))
						.setContentText(getString(R.string.dosyaSilinecek))
						.setConfirmText(getString(R.string.vazgec))
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog dialog) {
								dialog.dismissWithAnimation();

							}
						}).setCancelButton(getString(R.string.sil),new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog dialog) {
								String fileName = String.valueOf( backupDir.getAbsolutePath() + "/" + backupFiles[position].getName());
								File temp = new File(fileName);
								temp.getAbsoluteFile().delete();



								dialog.dismissWithAnimation();
								// Refreshing rebuilds backupFiles, so later positions line up with
								// the shortened list.
								refreshBackupList();
							}
						})
						.show();
				return true;
			}
		});
		importButton = findViewById(R.id.buttonimport);
		importButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Ask the user to pick a backup file for restoring
				Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
				intent.addCategory(Intent.CATEGORY_OPENABLE);
				// Any MIME type can be picked; the result comes back to onActivityResult under
				// request code 111.
				intent.setType("*/*");
			 	startActivityForResult(intent, 111);

			}
		});

		exportButton = findViewById(R.id.buttonexport);
		exportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {


				// The dialog ignores this location; the backup goes to Downloads/<app_name>, which the list reads.
				String backupLocation = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + File.separator + getResources().getString(R.string.app_name) + File.separator;

				BackupDatabaseHelper dbh = new BackupDatabaseHelper(yedekleme.this);
				backupHelper.showBackupDialog(dbh, backupLocation);
			}
		});
	}
private BackupDialog backupHelper;



	/**
	 * Lists backupDir newest first by last-modified time and shows the backup card when it holds
	 * files; a missing folder hides the card. If listFiles returns null, the sort error is
	 * swallowed, backupFiles.length then throws, and the catch hides the card.
	 */
	public void refreshBackupList() {

		CardView card = findViewById(R.id.cardBackupListe);

		backupDir = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
				+ File.separator
				+ getResources().getString(R.string.app_name));
		List<String> itemList = new ArrayList<String>();
		if (backupDir.exists()) {

			backupDir.mkdirs();
			backupFiles = backupDir.listFiles();
			try{
				Arrays.sort(backupFiles, Comparator.comparingLong(File::lastModified).reversed());
			}catch (Exception ignored){

				}

// Now backupFiles are sorted from newest to oldest
			try {
				// An empty folder leaves the card's visibility unchanged but still sets an empty
				// adapter.
				if (backupFiles.length != 0) {
					card.setVisibility(View.VISIBLE);
					for (int i = 0; i < backupFiles.length; i++) {
						itemList.add(backupFiles[i].getName());

					}
				}
				ArrayAdapter<String> backupListAdapter = new ArrayAdapter<>(this,
						android.R.layout.simple_list_item_1, itemList);
				backupList.setAdapter(backupListAdapter);
			} catch (Exception i) {

				card.setVisibility(View.GONE);
			}

		} else {
			card.setVisibility(View.GONE);

		}
	}




	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;

		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onActivityResult(int requestCode,
									int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Acts only on a picker result the user completed with OK; a cancelled pick leaves data
		// unused.
		if (requestCode == 111
				&& resultCode == Activity.RESULT_OK) {
			Uri fileUri = data.getData();
			if (fileUri != null) {
				new SweetAlertDialog(yedekleme.this, SweetAlertDialog.WARNING_TYPE)
						.setTitleText(getString(R.string.uyarı))
						.setContentText(getString(R.string.VerilerVeritanabininUzerineYazilacak))
						.setConfirmText(getString(R.string.tamam))
						.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog dialog) {
								BackupDatabaseHelper dbhA = new BackupDatabaseHelper(yedekleme.this);
								Log.d("yedeklemeee", fileUri.toString());
								InputStream in = null;
								// An unreadable URI is logged and rethrown unchecked, which ends
								// the click handler before any restore.
								try {
									in = getContentResolver().openInputStream(fileUri);
								} catch (FileNotFoundException e) {
									Log.d("yedeklemeee Hata : ", e.toString());
									throw new RuntimeException(e);

								}
								// The dialog is dismissed only after a stream was opened and
								// restored; the list is refreshed on both paths.
								if (in != null) {
									Log.d("yedeklemeee", fileUri.toString());
									dbhA.restoreFromStream(in);
									refreshBackupList();
									dialog.dismissWithAnimation();
								}
								refreshBackupList();

							}
						})
						.setCancelButton(getString(R.string.vazgec), new SweetAlertDialog.OnSweetClickListener() {
							@Override
							public void onClick(SweetAlertDialog dialog) {
								dialog.dismissWithAnimation();
							}
						}).show();



			} else {
				// Handle the case where no file was selected by the user or if file URI is null.
				Log.d("yedeklemeee", "File URI is null");
			}
		}
	}

	/**
	 * Rebuilds the list each time the screen returns to the foreground, for example after the
	 * document picker closes.
	 */
	@Override
	public void onResume() {
		super.onResume();
		refreshBackupList();
	}
}
