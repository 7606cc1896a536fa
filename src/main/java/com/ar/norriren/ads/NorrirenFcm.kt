/*
 * Turns incoming push messages into system notifications. onMessageReceived waits 500 ms on a
 * main-thread coroutine. Only when the message carries a notification payload does it read the
 * channel id and image URL and hand them to postNotification. That method picks a large icon,
 * either downloading the image on the IO dispatcher or rendering the app icon. It builds a
 * notification that opens HomeActivity, creates a high-importance channel on Android 8.0 and
 * later, and posts it. onNewToken only logs.
 */
package com.ar.norriren.ads

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import com.ar.norriren.activities.HomeActivity
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NorrirenFcm : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        CoroutineScope(Dispatchers.Main).launch {

            delay(500)
            var channelId = "1"
            var imageUrl: String? = null

            var notification = remoteMessage.notification
            if (notification != null) {
                with(notification) {
                    // A payload without a channel id falls back to "1"; on Android 8.0 and later
                    // this channel is replaced by the app_name channel in postNotification.
                    channelId = this.channelId ?: "1"
                    imageUrl = this.imageUrl?.toString()
                }

                // Only messages with a notification payload are shown. Title, body and action may be
                // missing; the notification still opens Home.
                postNotification(applicationContext, notification.title, channelId, notification.body, notification.clickAction, imageUrl)
            }


        }


    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.e("TAG-Token", "New token received")
    }


    private suspend fun postNotification(
        context: Context,
        title: String?,
        channelId: String,
        body: String?,
        actionType: String?,
        imageUrl: String?
    ) {
        var intent = Intent(context, HomeActivity::class.java)

        // Request code 0 and an intent with no extras mean every notification opens HomeActivity
        // plainly, carrying no data from the message.
        var pendingIntent = PendingIntent.getActivity(
            context,
            0, intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        var icon : Bitmap ?= null

        // With an image URL, a failed or undecodable download yields null and the notification has
        // no large icon; the app icon is used only when there is no URL at all.
        icon = if (imageUrl != null) {

            withContext(Dispatchers.IO) { downloadBitmap(imageUrl) }

        }else{
            drawableToBitmap(ContextCompat.getDrawable(context, R.mipmap.app_icon))
        }


        val mBuilder = NotificationCompat.Builder(context, channelId)
        val currentapiVersion = Build.VERSION.SDK_INT
        // The later setDefaults call replaces the earlier one, leaving only sound and lights as
        // defaults.
        mBuilder.setSmallIcon(R.drawable.ic_sat_pointer_satellite)
            .setAutoCancel(true)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setWhen(System.currentTimeMillis())
            .setTicker("sat finder")
            .setContentText(body)
            .setContentTitle(title)
            .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_LIGHTS)
            .setContentIntent(pendingIntent)
            .setLargeIcon(icon)






        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (currentapiVersion >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            // The channel id and name are both the app_name string; creating a channel that
            // already exists does not change its importance, lights or vibration settings.
            val notificationChannel = NotificationChannel(context.getString(R.string.app_name), context.getString(R.string.app_name), importance)
            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            mBuilder.setChannelId(context.getString(R.string.app_name))
            notificationManager.createNotificationChannel(notificationChannel)
        }
        Log.e("TAG-Notify", "Notifying now...")
        // The fixed id 1 means each new notification replaces any earlier one from this method
        // that is still shown.
        notificationManager.notify(1, mBuilder.build())
    }

    /**
     * Returns a BitmapDrawable's own bitmap; any other drawable is drawn stretched onto a new 400
     * by 300 ARGB bitmap, and a null drawable yields a blank transparent bitmap of that size.
     */
    private fun drawableToBitmap(drawable: Drawable?): Bitmap {

        if (drawable is BitmapDrawable) {
            if ((drawable as BitmapDrawable).bitmap != null) {
                return (drawable as BitmapDrawable).bitmap
            }
        }

        val bitmap: Bitmap = Bitmap.createBitmap(
            400,
            300,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(bitmap)
        drawable?.setBounds(0, 0, canvas.width, canvas.height)
        drawable?.draw(canvas)

        return bitmap
    }

    /**
     * Must run off the main thread, as the caller does with Dispatchers.IO; use closes the stream,
     * and any exception or undecodable data gives null.
     */
    private fun downloadBitmap(url: String): Bitmap?{
        try {
            val conn = URL(url).openConnection() as HttpURLConnection
            conn.doInput = true
            conn.connect()
            val bitmap = conn.inputStream.use { input: InputStream -> BitmapFactory.decodeStream(input) }
            conn.disconnect()
            return bitmap
        } catch (e: Exception) {
            Log.e("TAG", e.message.toString())
        }
        return null
    }

}
