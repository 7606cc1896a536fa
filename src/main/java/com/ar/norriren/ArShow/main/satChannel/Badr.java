/*
 * Shows the Badr channel list by parsing the raw badr resource with ChannelListReader and binding
 * the items to the list view through a ChannelAdapter. Unlike the other channel screens here, it
 * does not change the action bar.
 */
package com.ar.norriren.ArShow.main.satChannel;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.ListView;

import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import channels.ChannelAdapter;
import channels.ChannelListReader;

public class Badr
  extends AppCompatActivity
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
    setTitle("Badr channels Frequencies");
    ChannelListReader channelReader = new ChannelListReader();
    channelReader.read(getResources().openRawResource(R.raw.badr));
    ChannelAdapter adapter_badr = new ChannelAdapter(getApplicationContext(), R.layout.channelslist_items, channelReader.getItems());
    ListView satellite_list = findViewById(R.id.SatteliteLS);
    satellite_list.setAdapter(adapter_badr);
  }
}
