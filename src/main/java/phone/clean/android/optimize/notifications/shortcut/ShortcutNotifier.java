/*
 * Builds and posts custom notification 868 as a shortcut bar. A ring bitmap drawn on each call
 * shows the given percent. Tappable areas open the boost, CPU cooler, clean and battery screens,
 * toggle the flashlight through a broadcast to ShortcutReceiver, or open CloseShortcutActivity.
 * The singleton holds no state: every showNotification call rebuilds the whole view, so a change
 * in percent or flashlight state needs a fresh call, as ShortcutReceiver makes after a toggle.
 * cancelNotification removes the same id.
 */
package phone.clean.android.optimize.notifications.shortcut;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.RemoteViews;

import co.dorlevio.dorlevio_base.helper.CommonUtils;
import co.dorlevio.dorlevio_base.helper.NotificationHelper;

import phone.clean.android.optimize.R;
import phone.clean.android.optimize.ZenApplication;
import phone.clean.android.optimize.boost.BoostActivity;
import phone.clean.android.optimize.clean.adapter.expandable.QuickCleanExpandableActivity;
import phone.clean.android.optimize.hot_tools.battery.BatteryScanActivity;
import phone.clean.android.optimize.hot_tools.cooler.CPUCoolerActivity;

public class ShortcutNotifier {
    /**
     * Created eagerly when the class loads; the private constructor keeps this as the only
     * instance.
     */
    private static final ShortcutNotifier instance = new ShortcutNotifier();

    private ShortcutNotifier() {
    }

    public static ShortcutNotifier getInstance() {
        return instance;
    }

    /**
     * percent is printed as given and mapped to a sweep angle; nothing here clamps it to 0–100.
     */
    public void showNotification(Context context, int percent) {
        NotificationHelper notificationHelper = new NotificationHelper(context);

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_shortcut);

        // Sweep in degrees: 25 gives 25 * 360 / 100.0 = 90, a quarter turn. The int cast
        // truncates, so 33 gives 118.8 → 118.
        int angle = (int) (percent * 360 / 100.0F);

        int imageSize = CommonUtils.dpToPx(context, 26);
        Bitmap bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);

        Canvas canvas = new Canvas(bitmap);
        // Inset by 2 px on every side, half the 4 px stroke width, so the stroked ring is not
        // clipped at the bitmap edge.
        RectF rectF = new RectF(2, 2, imageSize - 2, imageSize - 2);

        paint.setColor(0xFFEAEFF5);
        // Full-circle background track, starting at twelve o'clock (-90 degrees) like the arcs
        // after it.
        canvas.drawArc(rectF, -90, 360, false, paint);

        paint.setColor(0x60B0DBFB);
        paint.setStyle(Paint.Style.FILL);
        // useCenter true turns the sweep into a filled pie wedge for the used share.
        canvas.drawArc(rectF, -90, angle, true, paint);

        paint.setColor(0xFF1898FB);
        paint.setStyle(Paint.Style.STROKE);
        // A stroked arc with the same sweep draws the progress edge over the track.
        canvas.drawArc(rectF, -90, angle, false, paint);

        paint.setColor(0xFF222222);
        paint.setTextSize(CommonUtils.dpToPx(context, 8));
        // Stroke width 0 and FILL make the label draw as solid glyphs rather than outlines.
        paint.setStrokeWidth(0);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float top = fontMetrics.top;
        float bottom = fontMetrics.bottom;

        // Baseline that centers the text vertically in the ring
        int baseLineY = (int) (rectF.centerY() - top / 2 - bottom / 2);
        // top is negative and bottom positive. With top = -10 and bottom = 3, the baseline is
        // centerY + 5 - 1.5, which puts the middle of the glyph box on the ring centre.
        // Align.CENTER handles the horizontal centring at centerX.
        canvas.drawText(percent + "%", rectF.centerX(), baseLineY, paint);

        // The activity PendingIntents all use request code 0, but each targets a different
        // component, so they remain separate intents.
        remoteViews.setOnClickPendingIntent(R.id.layout_shortcut_boost, PendingIntent.getActivity(context, 0, new Intent(context, BoostActivity.class), PendingIntent.FLAG_IMMUTABLE));
        remoteViews.setImageViewBitmap(R.id.image_shortcut_memory, bitmap);

        remoteViews.setOnClickPendingIntent(R.id.layout_shortcut_cpu, PendingIntent.getActivity(context, 0, new Intent(context, CPUCoolerActivity.class), PendingIntent.FLAG_IMMUTABLE));
        remoteViews.setOnClickPendingIntent(R.id.layout_shortcut_clean, PendingIntent.getActivity(context, 0, new Intent(context, QuickCleanExpandableActivity.class), PendingIntent.FLAG_IMMUTABLE));
        remoteViews.setOnClickPendingIntent(R.id.layout_shortcut_battery, PendingIntent.getActivity(context, 0, new Intent(context, BatteryScanActivity.class), PendingIntent.FLAG_IMMUTABLE));

        boolean isOn = ZenApplication.getFlashlightStatus();
        if (isOn) {
            remoteViews.setImageViewResource(R.id.image_shortcut_flashlight, R.mipmap.ic_shortcut_flashlight_on);
        } else {
            remoteViews.setImageViewResource(R.id.image_shortcut_flashlight, R.mipmap.ic_shortcut_flashlight_off);
        }

        Intent flashlightIntent = new Intent(context.getApplicationContext(), ShortcutReceiver.class);
        flashlightIntent.setAction(ShortcutReceiver.ACTION);
        flashlightIntent.putExtra(ShortcutReceiver.EXTRA_SHORTCUT_TYPE, ShortcutReceiver.TYPE_FLASHLIGHT);
        // Fixed request code 2222 with FLAG_UPDATE_CURRENT makes any matching existing
        // PendingIntent take the current extras instead of keeping old ones.
        remoteViews.setOnClickPendingIntent(R.id.layout_shortcut_flashlight, PendingIntent.getBroadcast(context.getApplicationContext(), 2222, flashlightIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        remoteViews.setOnClickPendingIntent(R.id.layout_shortcut_close, PendingIntent.getActivity(context, 0, new Intent(context, CloseShortcutActivity.class), PendingIntent.FLAG_IMMUTABLE));

        // Id 868 must stay the same as the one in cancelNotification, or cancelling will not
        // remove this notification.
        notificationHelper.showCustomNotification(868, R.mipmap.ic_notification_logo, remoteViews, null, true);
    }

    public void cancelNotification(Context context) {
        NotificationHelper notificationHelper = new NotificationHelper(context);
        notificationHelper.cancelNotification(868);
    }
}
