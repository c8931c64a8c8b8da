/*
 * Startup screen that prepares the app's databases before moving on. It makes sure the backup
 * folder exists on external storage. A background task then prepares and opens the asset database
 * and the backup database while a progress dialog is shown. When that work ends, the main thread
 * opens the regular database and refreshes the home-screen widgets. From the stored
 * "kayityapildimi" setting it opens either the main screen or the initial setup screen, then
 * closes itself; "veritabaniyeni" is 1 during the background work and 0 afterwards.
 */
package com.calrefen.babytracker.database;

import app.backup.BackupDatabaseHelper;
import app.backup.AssetDatabaseHelper;
import app.backup.DatabaseHelper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.calrefen.babytracker.R;
import com.calrefen.babytracker.activity.MainActivity;
import com.calrefen.babytracker.activity.baslangic_ayar;
import com.calrefen.babytracker.siniflar.Widget;

import java.io.File;
import java.io.IOException;

public class dbyiaktar extends Activity {
    ProgressDialog progressDialog;
    Cursor cursor = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        // An existing "sayi" value is overwritten with 10; when the key is absent nothing is
        // written.
        if (sp.contains("sayi")) {
            editor.putInt("sayi", 10);
            editor.apply();
        }
        // mkdirs also creates any missing parent folders; its result is not checked, so the task
        // starts whether or not the folder could be made.
        File exportDir = new File(Environment.getExternalStorageDirectory()
                + File.separator + getResources().getString(R.string.yedeklemedizini));
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }


        new DatabaseCopyTask().execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving the activity when it is destroyed
        // while the task is still running.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }


    private class DatabaseCopyTask extends AsyncTask<Void, Integer, Void> {


        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(dbyiaktar.this);
            // ProgressDialog.show creates and shows a new dialog, which replaces the one built on
            // the line above.
            progressDialog = ProgressDialog.show(dbyiaktar.this,
                    dbyiaktar.this.getString(R.string.lutfenbekleyiniz),
                    dbyiaktar.this.getString(R.string.yenideneklemelerkontrol));
        }

        @Override
        protected Void doInBackground(Void... params) {

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();

            // Commit writes synchronously, so the flag is stored as 1 before either database is
            // touched; it stays 1 if this work never reaches onPostExecute.
            editor.putInt("veritabaniyeni", 1);
            editor.commit();
            AssetDatabaseHelper mAssetDatabaseHelper = new AssetDatabaseHelper(dbyiaktar.this);
            // Failures in prepareDatabase are rethrown as a new Error with a fixed message; the
            // asset database is prepared and opened before the backup database.
            try {
                mAssetDatabaseHelper.prepareDatabase();
            } catch (Error e) {
                throw new Error("Database is not created!");
            }

            mAssetDatabaseHelper.openDatabase();


            BackupDatabaseHelper mBackupDatabaseHelper = new BackupDatabaseHelper(dbyiaktar.this);
            try {
                mBackupDatabaseHelper.prepareDatabase();
            } catch (Error e) {
                throw new Error("Database is not created!");
            }
            mBackupDatabaseHelper.openDatabase();

            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            progressDialog.setProgress(values[0]);
        }


        @Override
        protected void onPostExecute(Void result) {

            // Runs on the main thread after both databases are open; the regular database opened
            // here is read below for the registration setting.
            DatabaseHelper mDatabaseHelper = new DatabaseHelper(dbyiaktar.this);
            mDatabaseHelper.open();

            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sp.edit();

            editor.putInt("veritabaniyeni", 0);
            editor.commit();

            if (sp.getInt("veritabaniyeni", 1) == 0) {
                // Calls the widget provider's onUpdate directly with every id placed for Widget,
                // so the widgets redraw without waiting for a system update.
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplication());
                int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(getApplication(), Widget.class));
                Widget myWidget = new Widget();
                myWidget.onUpdate(dbyiaktar.this, AppWidgetManager.getInstance(dbyiaktar.this), appWidgetIds);
            }
            String value = mDatabaseHelper.getSetting("kayityapildimi");
            // The setting must be a decimal number: 1 leads to MainActivity and any other number
            // to baslangic_ayar, while a non-numeric value makes parseInt throw.
            int durum = Integer.parseInt(value);
            if (durum == 1) {
                startActivity(new Intent(dbyiaktar.this, MainActivity.class));
            } else {
                startActivity(new Intent(dbyiaktar.this, baslangic_ayar.class));
            }
            // Finishing removes this screen from the back stack, and R.anim.hic is used for both
            // the enter and exit animation.
            finish();
            overridePendingTransition(R.anim.hic, R.anim.hic);
        }
    }


}
