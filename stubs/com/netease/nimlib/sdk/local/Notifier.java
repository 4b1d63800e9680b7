// Stand-in for NIM SDK's message notifier: a status bar notification per session for an incoming message,
// as NIMClient.toggleNotification and the StatusBarNotificationConfig say.
package com.netease.nimlib.sdk.local;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Calendar;

class Notifier {
    private static final String CHANNEL = "nim_message";

    static void show(IMMessage m) {
        StatusBarNotificationConfig c = NimCore.notificationConfig;
        Context ctx = NimCore.context;
        if (!NimCore.notificationOn || c == null || ctx == null || inDownTime(c)) {
            return;
        }
        NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
        String app = ctx.getApplicationInfo().loadLabel(ctx.getPackageManager()).toString();
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL, app, NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = c.notificationEntrance != null ? new Intent(ctx, c.notificationEntrance)
                : ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (intent == null) {
            intent = new Intent();
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        String text = c.hideContent || NimCore.isEmpty(m.getContent()) ? "你收到一条新消息" : m.getContent();
        int icon = c.notificationSmallIconId != 0 ? c.notificationSmallIconId
                : ctx.getApplicationInfo().icon != 0 ? ctx.getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        NotificationCompat.Builder b = new NotificationCompat.Builder(ctx, CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(c.titleOnlyShowAppName ? app : nameOf(m.getFromAccount()))
                .setContentText(text)
                .setWhen(m.getTime())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(ctx, 0, intent, flags));
        int defaults = 0;
        if (c.ring) {
            if (c.notificationSound != null) {
                b.setSound(Uri.parse(c.notificationSound));
            } else {
                defaults |= NotificationCompat.DEFAULT_SOUND;
            }
        }
        if (c.vibrate) {
            defaults |= NotificationCompat.DEFAULT_VIBRATE;
        }
        b.setDefaults(defaults);
        if (c.ledARGB != -1 && c.ledOnMs != -1 && c.ledOffMs != -1) {
            b.setLights(c.ledARGB, c.ledOnMs, c.ledOffMs);
        }
        if (c.notificationColor != 0) {
            b.setColor(c.notificationColor);
        }
        nm.notify(Store.key(m.getSessionId(), m.getSessionType()).hashCode(), b.build());
    }

    private static String nameOf(String account) {
        UserInfo u = NimCore.options.userInfoProvider != null ? NimCore.options.userInfoProvider.getUserInfo(account) : null;
        if (u == null) {
            u = NimCore.service(UserServiceImpl.class).getUserInfo(account);
        }
        return u != null && !NimCore.isEmpty(u.getName()) ? u.getName() : account;
    }

    private static boolean inDownTime(StatusBarNotificationConfig c) {
        if (!c.downTimeToggle || c.downTimeBegin == null || c.downTimeEnd == null) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int t = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int begin = minutes(c.downTimeBegin);
        int end = minutes(c.downTimeEnd);
        return begin <= end ? t >= begin && t < end : t >= begin || t < end;
    }

    private static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0].trim()) * 60 + (p.length > 1 ? Integer.parseInt(p[1].trim()) : 0);
    }
}
