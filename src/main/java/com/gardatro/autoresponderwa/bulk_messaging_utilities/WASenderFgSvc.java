/*
 * onStartCommand promotes the service to the foreground, then a worker thread runs send and stops
 * the service with its start id. send counts records already marked sent today, returns early at
 * DAILY_LIMIT, launches one WhatsApp intent per unsent record of the campaign up to the remaining
 * allowance, then marks every launched id sent in one update. Both outcomes post a
 * ServiceToastTask to the main looper, since the worker thread cannot touch the UI.
 */
package com.gardatro.autoresponderwa.bulk_messaging_utilities;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.gardatro.autoreponderwa.R;
import com.gardatro.autoresponderwa.database.AppDatabase;

import app.autoreply.db.BulkImportDao;
import app.autoreply.db.BulkImportList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import unnamed.ServiceToastTask;

/**
 * Sends one campaign (extras campaignName and source) in the foreground: each unsent record goes to
 * WhatsApp as a send intent for its number and message, and is then marked sent with the time.
 */
public final class WASenderFgSvc extends Service {
    /** Campaign messages sent in one day, after which nothing more is sent that day. */
    public static final int DAILY_LIMIT = 200;

    /**
     * Used both to create the channel and to build the foreground notification, so the two must
     * stay equal.
     */
    private static final String CHANNEL_ID = "bulk_sending";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Notification channels exist only from Android O onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getString(R.string.bulk_messaging), NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(1, new Notification.Builder(this, CHANNEL_ID).setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(getString(R.string.bulk_messaging)).build());
        // The extras are read on the main thread before the work is handed to the worker.
        String campaignName = intent.getStringExtra("campaignName");
        String source = intent.getStringExtra("source");
        new Thread(() -> {
            send(campaignName, source);
            // stopSelf with this start id stops the service only if no later start arrived, so a
            // campaign started meanwhile keeps it running.
            stopSelf(startId);
        }).start();
        // A service killed by the system is not restarted, so an interrupted run is not resumed
        // and records not yet marked stay unsent.
        return START_NOT_STICKY;
    }

    private void send(String campaignName, String source) {
        BulkImportDao dao = AppDatabase.getDatabase(this).bulkImportDao();
        Handler main = new Handler(Looper.getMainLooper());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        // Counts today's sent records between 00:00:00 and 23:59:59 of the local date, using the
        // same yyyy-MM-dd HH:mm:ss layout that sentTime is written in below.
        int sentToday = dao.countSentBetween(today + " 00:00:00", today + " 23:59:59", true);
        if (sentToday >= DAILY_LIMIT) {
            main.post(new ServiceToastTask(1, this));
            return;
        }
        ArrayList<Integer> ids = new ArrayList<>();
        for (BulkImportList record : dao.getBySourceCampaignAndStatus(source, campaignName, false)) {
            // ids.size() counts what this run has already launched. Example: with 195 sent today,
            // at most 5 records are launched here before the loop breaks.
            if (sentToday + ids.size() >= DAILY_LIMIT) {
                break;
            }
            startActivity(sendIntent(record));
            ids.add(record.id);
        }
        if (!ids.isEmpty()) {
            String sentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
            // All records of the run share one sentTime written after the loop; if the thread dies
            // mid-loop, none of this run's launches are marked.
            dao.updateSentStatus(true, ids, sentTime);
        }
        main.post(new ServiceToastTask(0, this));
    }

    /**
     * A chat link for the number and message, or a share of the attachment with the message.
     */
    private Intent sendIntent(BulkImportList record) {
        // Country code and receiver are joined and stripped to digits; for example "+62" and
        // "812-345" become "62812345".
        String phone = (record.countryCode + record.receiver).replaceAll("[^0-9]", "");
        // Uri.encode escapes the message so it survives as the text query value.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + phone + "&text=" + Uri.encode(record.message)));
        // With an attachment, the chat link is replaced by a share intent carrying the file, the
        // message as text and a jid built from the digits.
        if (record.fileUri != null) {
            intent = new Intent(Intent.ACTION_SEND).setType(record.messageType).putExtra(Intent.EXTRA_STREAM, Uri.parse(record.fileUri))
                    .putExtra(Intent.EXTRA_TEXT, record.message).putExtra("jid", phone + "@s.whatsapp.net");
        }
        // setPackage limits resolution to the app named by keyWhatsapp; NEW_TASK is required
        // because a service has no activity task to start into.
        return intent.setPackage(getString(R.string.keyWhatsapp)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is not offered.
        return null;
    }
}
