/*
 * Sets up the home-screen widget's five buttons, each opening a tracking activity with an
 * "arac_id" extra and "islem" set to "acilis". onUpdate does this only when the preference
 * "veritabaniyeni" is 0, and opens both database helpers first because the emzirme id is read from
 * UiHelper while the other four ids are fixed strings. A change in a widget's size or options runs
 * onUpdate again for that widget alone. Any exception in either path is caught and ignored, which
 * leaves the widget as it was.
 */
package com.calrefen.babytracker.siniflar;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import com.calrefen.babytracker.R;
import com.calrefen.babytracker.araclar.bez_degistirme;
import com.calrefen.babytracker.araclar.biberon;
import com.calrefen.babytracker.araclar.emzirme;
import com.calrefen.babytracker.araclar.sut_sagma;
import com.calrefen.babytracker.araclar.uyku;
import app.backup.DatabaseHelper;
import app.backup.UiHelper;

public class Widget extends AppWidgetProvider {


    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        try {
            // Only the widget whose options changed is rebuilt.
            onUpdate(context, appWidgetManager, new int[]{appWidgetId});
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] AppWidgetIds) {
        // Her widget için yapılcak iþlemleri yapan foreach döngüsü
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // The default of 1 means that, until something stores 0, the widget gets no click
        // handlers.
        int yuklemevarmi = preferences.getInt("veritabaniyeni", 1);
        if (yuklemevarmi == 0) {
            try{
                DatabaseHelper settingsDb = new DatabaseHelper(context);
                settingsDb.open();
                UiHelper trackerDatabase = new UiHelper(context);
                trackerDatabase.open();
                for (int widgetID : AppWidgetIds) {

                    Intent emzirme_intent = new Intent(context, emzirme.class);
                    emzirme_intent.putExtra("arac_id",String.valueOf(trackerDatabase.getTypeId("emzirme")));
                    emzirme_intent.putExtra("islem","acilis");
                    // All five PendingIntents use request code 0 but target different activity
                    // classes, so the system keeps them apart; their extras alone would not.
                    PendingIntent emzirme = PendingIntent.getActivity(context, 0, emzirme_intent, PendingIntent.FLAG_IMMUTABLE);

                    Intent uyku_intent = new Intent(context, uyku.class);
                    // Unlike the emzirme id, the ids for the other four activities are fixed
                    // strings.
                    uyku_intent.putExtra("arac_id","4");
                    uyku_intent.putExtra("islem","acilis");
                    PendingIntent uyku_ = PendingIntent.getActivity(context, 0, uyku_intent, PendingIntent.FLAG_IMMUTABLE);

                    Intent bez_intent = new Intent(context, bez_degistirme.class);
                    bez_intent.putExtra("arac_id","3");
                    bez_intent.putExtra("islem","acilis");
                    PendingIntent bez_degistirme = PendingIntent.getActivity(context, 0, bez_intent, PendingIntent.FLAG_IMMUTABLE);

                    Intent sagma_intent = new Intent(context, sut_sagma.class);
                    sagma_intent.putExtra("arac_id","7");
                    sagma_intent.putExtra("islem","acilis");
                    PendingIntent sut_sagma = PendingIntent.getActivity(context, 0, sagma_intent, PendingIntent.FLAG_IMMUTABLE);

                    Intent biberon_intent = new Intent(context, biberon.class);
                    biberon_intent.putExtra("arac_id","6");
                    biberon_intent.putExtra("islem","acilis");
                    PendingIntent biberon = PendingIntent.getActivity(context, 0, biberon_intent, PendingIntent.FLAG_IMMUTABLE);

                    // Each widget gets a freshly built RemoteViews, and updateAppWidget replaces
                    // that widget's whole view with it.
                    RemoteViews rViews = new RemoteViews(context.getPackageName(), R.layout.widget);

                    rViews.setOnClickPendingIntent(R.id.emzirme, emzirme);
                    rViews.setOnClickPendingIntent(R.id.uyku, uyku_);
                    rViews.setOnClickPendingIntent(R.id.bez, bez_degistirme);
                    rViews.setOnClickPendingIntent(R.id.sagma, sut_sagma);
                    rViews.setOnClickPendingIntent(R.id.biberon, biberon);

                    appWidgetManager.updateAppWidget(widgetID, rViews);
                }
            }catch (Exception e) {
            }
        }
    }


}
