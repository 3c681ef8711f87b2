package com.galdeza.movie.util;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.galdeza.movie.R;
import com.galdeza.movie.dao.GreenDaoHelper;
import com.galdeza.movie.dao.LiveAlert;
import com.galdeza.movie.dao.LiveAlertDao;

import java.util.Calendar;
import java.util.List;

/**
 * Programme reminders: the alarm goes off at the earliest stored LiveAlert still to come,
 * shows a notification for the alerts that are due and sets itself for the next one.
 */
public class AlarmReceiver extends BroadcastReceiver {

    /** Today's time in milliseconds of an EPG time such as "20:00". */
    public static Long getTime(String time) {
        String[] parts = time.split(":");
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0].trim()));
        calendar.set(Calendar.MINUTE, Integer.parseInt(parts[1].trim()));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Sets the alarm for the next alert, or cancels it when none is left. */
    public static void start(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0);
        List<LiveAlert> next = GreenDaoHelper.getInstance(context).getLiveAlertDao().queryBuilder()
                .where(LiveAlertDao.Properties.Alert_time.gt(System.currentTimeMillis()))
                .orderAsc(LiveAlertDao.Properties.Alert_time).limit(1).list();
        if (next.isEmpty()) {
            alarmManager.cancel(pending);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, next.get(0).getAlert_time(), pending);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LiveAlertDao dao = GreenDaoHelper.getInstance(context).getLiveAlertDao();
        List<LiveAlert> due = dao.queryBuilder()
                .where(LiveAlertDao.Properties.Alert_time.le(System.currentTimeMillis())).list();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (LiveAlert alert : due) {
            manager.notify(String.valueOf(due.indexOf(alert)), alert.getAlert_time().intValue(), new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_launcher).setContentTitle(alert.getTitle())
                    .setContentText(alert.getName()).setAutoCancel(true).build());
        }
        dao.deleteInTx(due);
        start(context);
    }
}
