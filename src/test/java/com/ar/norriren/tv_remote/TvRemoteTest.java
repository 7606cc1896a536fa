/*
 * Runs the TV remote against a local receiver server. settings writes host, port and, optionally,
 * credentials into the shared preferences, and the activity is built afterwards. tap presses a key
 * and waits until the status line no longer starts with "Sending". One test checks each status
 * text and the key codes the receiver records. The other covers rejected credentials, a closed
 * port and an empty host, and the empty host opens the settings screen.
 */
package com.ar.norriren.tv_remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.ar.norriren.ArShow.main.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import receiver.ReceiverStandIn;
import testing.AppTest;

public class TvRemoteTest extends AppTest {

    private static void settings(String host, String port, String user, String password) {
        SharedPreferences.Editor editor = RuntimeEnvironment.getApplication()
                .getSharedPreferences(SettingsActivity.PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("hostnamePref", host).putString("portPref", port);
        // Credentials are written only when a user is given. The first test passes none, and the
        // receiver expecting root and dreambox still accepts its keys.
        if (user != null) editor.putString("usernamePref", user).putString("passwordPref", password);
        // commit writes synchronously, so the values are stored before the activity is built.
        editor.commit();
    }

    private static String tap(TvRemoteActivity remote, String key) throws InterruptedException {
        withText(remote.getWindow().getDecorView(), key).performClick();
        // Sleeps in real time as well as idling the looper, so work running on another thread can
        // finish and post its result to the status text; it gives up after 100 rounds, about 3 s.
        for (int i = 0; i < 100 && remote.statusText.getText().toString().startsWith("Sending"); i++) {
            Thread.sleep(30);
            idle(10);
        }
        return remote.statusText.getText().toString();
    }

    @Test
    public void keysReachTheReceiverInOrderWithTheirCodes() throws Exception {
        try (ReceiverStandIn receiver = new ReceiverStandIn("root", "dreambox")) {
            settings("127.0.0.1", String.valueOf(receiver.getPort()), null, null);
            TvRemoteActivity remote = Robolectric.buildActivity(TvRemoteActivity.class).setup().get();
            assertEquals("Power sent", tap(remote, "Power"));
            assertEquals("Vol + sent", tap(remote, "Vol +"));
            assertEquals("Ch - sent", tap(remote, "Ch -"));
            assertEquals("OK sent", tap(remote, "OK"));
            // The receiver saw the four taps in order: Power 116, Vol + 115, Ch - 403, OK 352.
            assertEquals(List.of(116, 115, 403, 352), receiver.keys);
        }
    }

    @Test
    public void wrongCredentialsOrNoReceiverShowAFailureAndNoHostLeadsToTheSettings() throws Exception {
        int closedPort;
        try (ReceiverStandIn receiver = new ReceiverStandIn("root", "dreambox")) {
            settings("127.0.0.1", String.valueOf(receiver.getPort()), "root", "wrong");
            TvRemoteActivity remote = Robolectric.buildActivity(TvRemoteActivity.class).setup().get();
            assertEquals("Mute failed: wrong user name or password", tap(remote, "Mute"));
            assertTrue(receiver.keys.isEmpty());
            // The port is kept so that, once the try block closes the server, the same port has
            // nothing listening on it.
            closedPort = receiver.getPort();
        }
        settings("127.0.0.1", String.valueOf(closedPort), "root", "dreambox");
        TvRemoteActivity remote = Robolectric.buildActivity(TvRemoteActivity.class).setup().get();
        assertEquals("Mute failed: receiver not reachable", tap(remote, "Mute"));

        // The already-built activity is tapped again after the host is cleared, so the empty host
        // must be noticed at key-press time.
        settings("", "80", "root", "dreambox");
        assertEquals("No receiver set. Enter its address in the settings.", tap(remote, "Menu"));
        assertEquals(SettingsActivity.class.getName(), nextStarted(remote).getComponent().getClassName());
    }
}
