/*
 * Shows the Astra 1G channel list: on creation it sets the list layout, turns on the action bar's
 * up and home buttons, parses the raw astra1g resource with ChannelListReader and binds the parsed
 * items to the list view through a ChannelAdapter.
 */
package com.ar.norriren.ArShow.main.satChannel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import android.os.Bundle;
import android.widget.ListView;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import channels.ChannelAdapter;
import channels.ChannelListReader;

public class Astra1G extends AppCompatActivity
{
  /**
   * Only delegates to the default back handling, which finishes this screen.
   */
  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.listview);
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);
    actionBar.setHomeButtonEnabled(true);
    setTitle("Astra 1G channels Frequencies");
    ChannelListReader channelReader = new ChannelListReader();
    channelReader.read(getResources().openRawResource(R.raw.astra1g));
    ChannelAdapter adapter_astra1g = new ChannelAdapter(getApplicationContext(), R.layout.channelslist_items, channelReader.getItems());
    // SatteliteLS must be part of the listview layout, so setContentView has to run before this
    // lookup.
    ListView satellite_list = findViewById(R.id.SatteliteLS);
    satellite_list.setAdapter(adapter_astra1g);
  }
}
