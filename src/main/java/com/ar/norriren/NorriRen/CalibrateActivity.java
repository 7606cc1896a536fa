/*
 * Calibration screen that follows the magnetometer's reported accuracy and shows it through a
 * status text, three cross-fading smiley images and a finish button. loadAds does the setup: it
 * looks up the sensors and views and starts an animated GIF from assets. onResume then registers
 * this activity for both sensors at normal rate. Each accuracy report from the magnetometer
 * updates the text and the smileys, and shows the button only at accuracy 2 or higher. At accuracy
 * 3 the screen stops listening and closes five seconds later.
 */
package com.ar.norriren.NorriRen;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;
import com.felipecsl.gifimageview.library.GifImageView;

import java.io.IOException;
import java.io.InputStream;

import app.ads.BaseAdActivity;

public class CalibrateActivity extends BaseAdActivity implements SensorEventListener {
        public Sensor magneticSensor, accelerometer;
        public SensorManager sensorManager;

        public ImageView  goodImage;
        public ImageView  mediumImage;
        public ImageView badImage;



        public GifImageView gifView;

        @Override
        public String getScreenName() {
                // The layout set here supplies every view that loadAds and onAccuracyChanged look
                // up.
                setContentView(R.layout.activity_calibration);
                return "calibiration";
        }

        // Fades in the smiley that matches the current sensor accuracy.
        public void updateSmileyAlpha(int accuracy) {

                float goodAlpha = 0.0f;
                float badAlpha = 0.0f;
                                float mediumAlpha = 1.0F;
                        // Accuracy -1, 0 and 1 show only the bad smiley, 2 shows only the medium
                        // one, and 3 or any other value shows only the good one.
                        switch (accuracy) {
                                case -1:
                                case 0:
                                case 1:
                                        goodAlpha = 0.0F;
                                        badAlpha = 1.0F;
                                        mediumAlpha = 0.0F;
                                        break;
                                case 2:
                                        mediumAlpha = 1.0F;
                                        goodAlpha = 0.0F;
                                        badAlpha = 0.0F;

                                        break;
                                default:
                                        goodAlpha = 1.0F;
                                        badAlpha = 0.0F;
                                        mediumAlpha = 0.0F;
                                        break;
                        }



                // With a single target value, each animator starts from the view's current alpha.
                // Quick repeated calls therefore cross-fade from wherever the last animation
                // stopped.
                ObjectAnimator animatorone = ObjectAnimator.ofFloat(badImage, View.ALPHA, badAlpha);
                ObjectAnimator animatortwo = ObjectAnimator.ofFloat(mediumImage, View.ALPHA, mediumAlpha);
                ObjectAnimator animatorthree= ObjectAnimator.ofFloat(goodImage, View.ALPHA, goodAlpha);

                animatorone.setDuration(500);
                animatortwo.setDuration(500);
                animatorthree.setDuration(500);
                animatorone.start();
                animatortwo.start();
                animatorthree.start();

        }

        /**
         * Takes a View so it can serve as a click handler; it just closes the screen.
         */
        public void OnClick(View view) {
                finish();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
                // Both sensors report to this callback; only the magnetometer's accuracy is shown.
                if (sensor != this.magneticSensor) return;
                TextView txtQuality = findViewById(R.id.txtQuality);

                // Example: accuracy 1 shows the sufficient text and the bad smiley and hides
                // button3, while accuracy 2 shows the ok text, the medium smiley and the button.
                switch (accuracy) {
                        case -1:
                                txtQuality.setText(R.string.accuracy_bad);
                                break;
                        case 0:
                                txtQuality.setText(R.string.accuracy_bad);
                                break;
                        case 1:
                                txtQuality.setText(R.string.accuracy_sufficient);
                                break;
                        case 2:
                                txtQuality.setText(R.string.accuracy_ok);
                                break;
                        case 3:
                                txtQuality.setText(R.string.accuracy_perfect);
                                // Waits five seconds so the user sees the perfect result before
                                // the screen closes.
                                new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                                CalibrateActivity.this.finish();
                                        }
                                }, 5000);
                                // Unregistering stops further accuracy reports, so a later drop
                                // cannot overwrite the perfect state during the delay.
                                this.sensorManager.unregisterListener(this);
                                break;
                }
                updateSmileyAlpha(accuracy);
                findViewById(R.id.button3).setVisibility(accuracy < 2 ? View.INVISIBLE : View.VISIBLE);
        }

        @Override
        public void onBackPressed() {
                super.onBackPressed();
        }

        @Override
        public void onPause() {
                super.onPause();
                // Stops sensor callbacks while the screen is paused; onResume registers them
                // again.
                this.sensorManager.unregisterListener(this);
        }

        @Override
        public void onResume() {
                super.onResume();
                // onResume and onPause use sensorManager, which only loadAds assigns.
                this.sensorManager.registerListener(this, this.magneticSensor, SensorManager.SENSOR_DELAY_NORMAL);
                this.sensorManager.registerListener(this, this.accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
        }


        @Override
        public void loadAds() {

                this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
                this.magneticSensor = this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
                this.accelerometer=this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
                this.goodImage = findViewById(R.id.smiliyGut);
                this.mediumImage = findViewById(R.id.smiliyMittel);
                this.badImage= findViewById(R.id.smiliySchlecht);

                // Only the bad smiley shows until the first accuracy report arrives.
                this.goodImage.setAlpha(0.0F);
                this.mediumImage.setAlpha(0.0F);
                this.badImage.setAlpha(1.0F);




                this.gifView=findViewById(R.id.gifImageView);

                try {
                        InputStream inputStream = getAssets().open("unnamed.gif");
                        // The asset is read into a byte array because setBytes takes the raw GIF
                        // data.
                        byte[] bytes = new byte[inputStream.available()];
                        inputStream.read(bytes);
                        inputStream.close();
                        this.gifView.setBytes(bytes);
                        this.gifView.startAnimation();


                } catch (IOException e) {
                        // A missing or unreadable GIF is only logged, and the rest of the screen
                        // still works.
                        e.printStackTrace();
                }
        }
}
