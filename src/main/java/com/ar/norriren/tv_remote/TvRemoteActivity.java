/*
 * Sends remote-control keys to a receiver over HTTP and reports each result on screen. onCreate
 * builds a grid of buttons from KEYS. sendKey checks the connection settings on the main thread,
 * then hands the request to a single background thread, so keys go out one at a time in tap order.
 * Each outcome is posted back to the main thread, with failure details passed through lastError.
 */
package com.ar.norriren.tv_remote;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import com.ar.norriren.ArShow.main.SettingsActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.connection.ConnectionParams;
import app.ui.ConnectionFactory;

/**
 * A remote control for the satellite receiver: each key is sent, in the order tapped, to the
 * receiver's web remote-control interface (/web/remotecontrol?command=CODE, basic
 * authentication), and the screen says whether the receiver took it.
 */
public class TvRemoteActivity extends AppCompatActivity {
    /** The keys and the receiver's key codes. */
    public static final Object[][] KEYS = {
            {R.string.key_power, 116}, {R.string.key_mute, 113}, {R.string.menu, 139},
            {R.string.key_vol_up, 115}, {R.string.key_up, 103}, {R.string.key_ch_up, 402},
            {R.string.key_left, 105}, {R.string.ok, 352}, {R.string.key_right, 106},
            {R.string.key_vol_down, 114}, {R.string.key_down, 108}, {R.string.key_ch_down, 403},
            {R.string.back, 174}};

    /**
     * One worker thread runs sends in submission order and keeps network work off the main thread.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    /**
     * Posts results to the main thread, which is the thread that must update statusText.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    public TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.tv_remote);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(24, 24, 24, 24);
        statusText = new TextView(this);
        statusText.setText(R.string.tap_a_key);
        layout.addView(statusText);
        GridLayout pad = new GridLayout(this);
        // Three columns lay the thirteen keys out in rows of three, so the last row holds one key.
        pad.setColumnCount(3);
        for (Object[] key : KEYS) {
            Button button = new Button(this);
            button.setText((Integer) key[0]);
            // Each button passes its label, for the status text, and its key code.
            button.setOnClickListener(v -> sendKey(getString((Integer) key[0]), (Integer) key[1]));
            pad.addView(button);
        }
        layout.addView(pad);
        Button settings = new Button(this);
        settings.setText(R.string.receiver_settings);
        settings.setOnClickListener(v -> openSettings());
        layout.addView(settings);
        setContentView(layout);
    }

    private void openSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    public void sendKey(String name, int code) {
        ConnectionParams params;
        // Settings are read afresh on each tap, so changes made in the settings screen apply at
        // once; a NumberFormatException is reported as a port that is not a number.
        try {
            params = ConnectionFactory.create(this);
        } catch (NumberFormatException e) {
            statusText.setText(R.string.port_not_number);
            return;
        }
        // With no host set there is nothing to send to, so the settings screen opens instead.
        if (params.getHostname().isEmpty()) {
            statusText.setText(R.string.no_receiver);
            openSettings();
            return;
        }
        statusText.setText(getString(R.string.sending, name));
        sender.execute(() -> {
            // A null result marks failure, and the reason is then read from lastError.
            String result = send(params, code) ? getString(R.string.key_sent, name) : null;
            main.post(() -> statusText.setText(result != null ? result : getString(R.string.key_failed, name, lastError)));
        });
    }

    /**
     * Written on the worker thread and read in the posted message; volatile makes the write
     * visible to the main thread.
     */
    private volatile String lastError = "";

    private boolean send(ConnectionParams params, int code) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL("http", params.getHostname(), params.getPort(), "/web/remotecontrol?command=" + code);
            connection = (HttpURLConnection) url.openConnection();
            // Three-second limits on connecting and reading keep an unreachable receiver from
            // holding up later keys for long.
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            String credentials = params.getUsername() + ":" + params.getPassword();
            // Basic authentication: username:password in UTF-8, Base64-encoded without line breaks
            // so the header stays on one line.
            connection.setRequestProperty("Authorization", "Basic "
                    + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            // getResponseCode sends the request and waits for the status.
            int status = connection.getResponseCode();
            // 401 means the receiver rejected the login; any status other than 200 is reported
            // with its number.
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                lastError = getString(R.string.wrong_login);
                return false;
            }
            if (status != HttpURLConnection.HTTP_OK) {
                lastError = getString(R.string.receiver_answered, status);
                return false;
            }
            return true;
        } catch (IOException e) {
            lastError = getString(R.string.receiver_unreachable);
            return false;
        } finally {
            // Closes the connection whether the send succeeded or failed, provided one was opened.
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        // Lets queued sends finish but accepts no new ones.
        sender.shutdown();
        super.onDestroy();
    }
}
