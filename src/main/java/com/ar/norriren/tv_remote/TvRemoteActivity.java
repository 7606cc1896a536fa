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
            {"Power", 116}, {"Mute", 113}, {"Menu", 139},
            {"Vol +", 115}, {"Up", 103}, {"Ch +", 402},
            {"Left", 105}, {"OK", 352}, {"Right", 106},
            {"Vol -", 114}, {"Down", 108}, {"Ch -", 403},
            {"Back", 174}};

    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    private final Handler main = new Handler(Looper.getMainLooper());
    public TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("TV remote");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(24, 24, 24, 24);
        statusText = new TextView(this);
        statusText.setText("Tap a key");
        layout.addView(statusText);
        GridLayout pad = new GridLayout(this);
        pad.setColumnCount(3);
        for (Object[] key : KEYS) {
            Button button = new Button(this);
            button.setText((String) key[0]);
            button.setOnClickListener(v -> sendKey((String) key[0], (Integer) key[1]));
            pad.addView(button);
        }
        layout.addView(pad);
        Button settings = new Button(this);
        settings.setText("Receiver settings");
        settings.setOnClickListener(v -> openSettings());
        layout.addView(settings);
        setContentView(layout);
    }

    private void openSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    public void sendKey(String name, int code) {
        ConnectionParams params;
        try {
            params = ConnectionFactory.create(this);
        } catch (NumberFormatException e) {
            statusText.setText("The receiver's port is not a number. Check the settings.");
            return;
        }
        if (params.getHostname().isEmpty()) {
            statusText.setText("No receiver set. Enter its address in the settings.");
            openSettings();
            return;
        }
        statusText.setText("Sending " + name + "...");
        sender.execute(() -> {
            String result = send(params, code) ? name + " sent" : null;
            main.post(() -> statusText.setText(result != null ? result : name + " failed: " + lastError));
        });
    }

    private volatile String lastError = "";

    private boolean send(ConnectionParams params, int code) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL("http", params.getHostname(), params.getPort(), "/web/remotecontrol?command=" + code);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            String credentials = params.getUsername() + ":" + params.getPassword();
            connection.setRequestProperty("Authorization", "Basic "
                    + Base64.encodeToString(credentials.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
                lastError = "wrong user name or password";
                return false;
            }
            if (status != HttpURLConnection.HTTP_OK) {
                lastError = "the receiver answered " + status;
                return false;
            }
            return true;
        } catch (IOException e) {
            lastError = "receiver not reachable";
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onDestroy() {
        sender.shutdown();
        super.onDestroy();
    }
}
