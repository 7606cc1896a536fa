/*
 * Tests the remove-ads purchase flow, the push message service and the app-open ads. Purchases
 * come from ownedPurchases, a static list the tests fill and clear. BillingManager must verify
 * each reported purchase before the purchased flag in AppPrefs changes, and its SignatureVerifier
 * is checked against a freshly generated RSA key. NorrirenFcm turns push messages into
 * notification 1, which opens home; an image URL is fetched from a local HTTP server without
 * blocking the main thread. Both app-open ad holders must drop an ad that fails to show, and
 * returning to the foreground must request a new one.
 */
package com.ar.norriren.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.android.billingclient.api.Purchase;
import com.ar.norriren.activities.HomeActivity;
import com.ar.norriren.activities.SplashActivity;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.messaging.RemoteMessage;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import app.ads.AppPrefs;
import app.ads.BillingManager;
import testing.AppTest;
import v2.e_2;

public class PurchaseAndMessagesTest extends AppTest {

    /**
     * ownedPurchases is static, so purchases added by one test would otherwise be reported in the
     * next.
     */
    @After
    public void storeForgetsTestPurchases() {
        e_2.ownedPurchases.clear();
    }

    /**
     * Builds a purchase of remove_ads whose JSON carries the given purchaseState, with a fixed
     * token and a fixed signature string that the key pair generated below did not sign.
     */
    private static Purchase purchase(int state) throws Exception {
        return new Purchase("{\"productId\":\"remove_ads\",\"purchaseState\":" + state + ",\"purchaseToken\":\"t1\",\"acknowledged\":false}",
                "c2lnbmF0dXJl");
    }

    @Test
    public void removeAdsWithAStoreThatOffersNothingUnlocksNothing() {
        // The store here offers no product: the loading text appears, and after four 100 ms steps
        // a toast says nothing is available and the flag stays unset.
        BlockingAdsActivity activity = Robolectric.buildActivity(BlockingAdsActivity.class).setup().get();
        activity.findViewById(R.id.remove_ads_btn).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_tv).getVisibility());
        for (int step = 0; step < 4; step++) idle(100);
        assertEquals("No item to purchase available yet...", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.isAppPurchased(activity));
    }

    @Test
    public void reportedPurchasesAreVerifiedBeforeAnythingUnlocks() throws Exception {
        // An owned purchase in state 0 is reported as soon as billing connects, and its signature
        // does not verify, so the result is an Invalid Purchase toast and no unlock.
        e_2.ownedPurchases.add(purchase(0));
        BlockingAdsActivity activity = Robolectric.buildActivity(BlockingAdsActivity.class).setup().get();
        BillingManager billing = new BillingManager(activity);
        for (int step = 0; step < 4; step++) idle(100);
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.isAppPurchased(activity));

        // State 4 only reports a pending purchase. With the flag first set to true, state 2 gives
        // Status Unknown and clears the flag again, so an unclear purchase takes back an unlock.
        billing.handlePurchases(java.util.List.of(purchase(4)));
        assertEquals("Purchase is Pending. Please complete Transaction", ShadowToast.getTextOfLatestToast());
        AppPrefs.setAppPurchased(activity, true);
        billing.handlePurchases(java.util.List.of(purchase(2)));
        assertEquals("Purchase Status Unknown", ShadowToast.getTextOfLatestToast());
        assertFalse(AppPrefs.isAppPurchased(activity));
    }

    @Test
    public void signatureCheckAcceptsOnlyTheKeysOwnSignature() throws Exception {
        // A new 1024-bit RSA key pair is made per run, so only a signature made in this test can
        // verify.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair keys = generator.generateKeyPair();
        String data = "{\"productId\":\"remove_ads\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        // Both the signature and the X.509-encoded public key are Base64 with Base64.DEFAULT,
        // which wraps lines; verify must accept that form.
        String signature = Base64.encodeToString(signer.sign(), Base64.DEFAULT);
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.DEFAULT);

        assertTrue(BillingManager.SignatureVerifier.verify(publicKey, data, signature));
        // Changing one character of the data, a signature that is not Base64, or an empty
        // signature makes verify return false. A key string that does not parse as a public key
        // makes it throw IOException instead.
        assertFalse(BillingManager.SignatureVerifier.verify(publicKey, data.replace("0}", "1}"), signature));
        assertFalse(BillingManager.SignatureVerifier.verify(publicKey, data, "not base64 !"));
        assertFalse(BillingManager.SignatureVerifier.verify(publicKey, data, ""));
        assertThrows(java.io.IOException.class, () -> BillingManager.SignatureVerifier.verify("bm90IGEga2V5", data, signature));
    }

    @Test
    public void pushMessagesWithANotificationPostOneThatOpensHome() {
        NorrirenFcm service = Robolectric.buildService(NorrirenFcm.class).create().get();
        NotificationManager notifications = service.getSystemService(NotificationManager.class);
        // A message with no notification fields posts nothing.
        service.onMessageReceived(new RemoteMessage(new Bundle()));
        idle(600);
        assertEquals(0, shadowOf(notifications).size());

        Bundle data = new Bundle();
        data.putString("gcm.notification.title", "New channels");
        data.putString("gcm.notification.body", "Astra 19.2E has new channels");
        data.putString("gcm.notification.click_action", "open");
        service.onMessageReceived(new RemoteMessage(data));
        idle(600);
        // The notification uses id 1, takes its title and body from the message and opens
        // HomeActivity when tapped.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("New channels", shadowOf(notification).getContentTitle().toString());
        assertEquals("Astra 19.2E has new channels", shadowOf(notification).getContentText().toString());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // A new token is only logged under TAG-Token, with the message New token received.
        service.onNewToken("token-1");
        assertTrue(ShadowLog.getLogsForTag("TAG-Token").stream().anyMatch(l -> l.msg.equals("New token received")));
    }

    @Test
    public void pushMessagesWithoutClickActionOrTitleStillPost() {
        NorrirenFcm service = Robolectric.buildService(NorrirenFcm.class).create().get();
        NotificationManager notifications = service.getSystemService(NotificationManager.class);
        Bundle data = new Bundle();
        data.putString("gcm.notification.title", "New channels");
        data.putString("gcm.notification.body", "Astra 19.2E has new channels");
        service.onMessageReceived(new RemoteMessage(data));
        idle(600);
        // Without click_action the notification still posts with its title.
        assertEquals("New channels", shadowOf(shadowOf(notifications).getNotification(1)).getContentTitle().toString());

        Bundle bodyOnly = new Bundle();
        bodyOnly.putString("gcm.notification.body", "Hot Bird 13E has new channels");
        service.onMessageReceived(new RemoteMessage(bodyOnly));
        idle(600);
        // Every message posts under id 1, so this body-only message replaces the previous one and
        // still opens home.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Hot Bird 13E has new channels", shadowOf(notification).getContentText().toString());
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void pushImageIsFetchedWithoutHoldingUpTheMainThread() throws Exception {
        // The server holds its answer until the latch is released, up to 5 s. If the image were
        // fetched on the main thread, onMessageReceived would block and a notification would
        // already exist at the first check.
        CountDownLatch answer = new CountDownLatch(1);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
        // Port 0 lets the system pick a free port; the URL below reads the actual port back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sat.png", exchange -> {
            try {
                answer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            NorrirenFcm service = Robolectric.buildService(NorrirenFcm.class).create().get();
            NotificationManager notifications = service.getSystemService(NotificationManager.class);
            Bundle data = new Bundle();
            data.putString("gcm.notification.title", "New channels");
            data.putString("gcm.notification.image", "http://127.0.0.1:" + server.getAddress().getPort() + "/sat.png");
            service.onMessageReceived(new RemoteMessage(data));
            idle(600);
            assertEquals(0, shadowOf(notifications).size());
            answer.countDown();
            // Polls for up to 200 rounds of 10 ms, also running queued main-thread work, until the
            // notification appears. Its large icon is expected to hold the fetched image.
            for (int wait = 0; wait < 200 && shadowOf(notifications).size() == 0; wait++) {
                Thread.sleep(10);
                idle(10);
            }
            assertNotNull(shadowOf(notifications).getNotification(1).getLargeIcon());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anAppOpenAdThatFailsToShowIsDroppedForAFreshOne() {
        // This ad reports a show failure as soon as show is called.
        AppOpenAd expired = new AppOpenAd() {
            FullScreenContentCallback callback;
            public void setFullScreenContentCallback(FullScreenContentCallback callback) { this.callback = callback; }
            public void show(Activity activity) { callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has expired")); }
        };
        // canShowAd and initDone are set so the manager goes on to show the ad it holds, and
        // loadTime is set to the current time.
        SplashActivity.Companion.setCanShowAd(true);
        SplashActivity.Companion.setInitDone(true);
        AppOpenManager manager = new AppOpenManager((MyApplication) RuntimeEnvironment.getApplication());
        manager.appOpenAd = expired;
        manager.loadTime = System.currentTimeMillis();
        ShadowLog.clear();
        manager.showAdIfAvailable();
        // The failing ad is dropped at once; the No fill log under the error tag after 100 ms
        // comes from the new ad request, which finds nothing.
        assertNull(manager.appOpenAd);
        idle(100);
        assertTrue(ShadowLog.getLogsForTag("error").stream().anyMatch(l -> l.msg.startsWith("No fill")));
        // ProcessLifecycleOwner is one per process, so the manager is removed to stop it reacting
        // to lifecycle changes in later tests.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(manager);

        // AppOpensAd needs a current activity to show in, and it must also drop an ad that fails
        // to show.
        AppOpensAd opens = new AppOpensAd();
        opens.appOpenAd = expired;
        opens.loadTime = System.currentTimeMillis();
        opens.currentActivity = Robolectric.buildActivity(Activity.class).get();
        opens.showAdIfAvailable();
        assertNull(opens.appOpenAd);
    }

    @Test
    public void returningToTheForegroundRequestsAnAppOpenAdThatFailsQuietly() {
        // Robolectric creates no providers of the manifest; the OS would create this one at start
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class,
                "com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.lifecycle-process");
        pauseFrames();
        // Setting up home is expected to set initDone.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(SplashActivity.Companion.getInitDone());
        ShadowLog.clear();
        // ProcessLifecycleOwner reports the app as stopped only after a short delay once the last
        // activity stops; the 1000 ms wait lets that delay pass before home returns to the
        // foreground.
        home.pause().stop();
        idle(1000);
        home.start().resume();
        idle(200);
        // Back in the foreground, the manager logs that it cannot show an ad and then makes a
        // request that fails with No fill.
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(l -> l.msg.equals("Can not show ad.")));
        assertTrue(ShadowLog.getLogsForTag("error").stream().anyMatch(l -> l.msg.startsWith("No fill")));
    }
}
