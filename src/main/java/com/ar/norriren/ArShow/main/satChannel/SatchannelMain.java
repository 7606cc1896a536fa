/*
 * Entry screen that lists satellites read from the raw sat resource and, through an inner click
 * listener, starts the channel list activity for the tapped row. Going back writes 0 into the
 * static MainActivity_Ar.currentSection before leaving, so that shared field is changed whenever
 * this screen is exited with back.
 */
package com.ar.norriren.ArShow.main.satChannel;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ar.norriren.ArShow.main.MainActivity_Ar;
import com.ar.norriren.geoareacalculator.inclinometer.quickdishalign.gyrocompass.R;

import channels.ChannelAdapter;
import channels.ChannelListReader;

public class SatchannelMain
  extends AppCompatActivity
{
  @Override
  public void onBackPressed()
  {
    // The shared static section index is reset before super, because super finishes this activity.
    MainActivity_Ar.currentSection = 0;
    super.onBackPressed();
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    setContentView(R.layout.listview);
    setTitle(getString(R.string.app_name));
    ChannelListReader channelReader = new ChannelListReader();
    channelReader.read(getResources().openRawResource(R.raw.sat));
    ChannelAdapter adapter = new ChannelAdapter(getApplicationContext(), R.layout.channelslist_items, channelReader.getItems());
    ListView satellite_list = findViewById(R.id.SatteliteLS);
    // The listener is an inner class, so it can build its intents with SatchannelMain.this as the
    // context.
    satellite_list.setOnItemClickListener(new SatchannelMain.ChannelClickListener());
    satellite_list.setAdapter(adapter);
  }
  
  // Opens the channel list of the satellite at the clicked position
  public class ChannelClickListener
    implements AdapterView.OnItemClickListener
  {
    public ChannelClickListener() {}
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l)
    {
      // 0 Astra1G, 1 Badr, 2 Hotbird, 3 AtlanticBird2, 4 Nilesat; any other position opens
      // nothing. Reordering sat rows requires changing this mapping.
      if (position == 0)
      {
        startActivity(new Intent(SatchannelMain.this, Astra1G.class));
      }
      // These are separate ifs rather than else-if, but a position matches at most one of them, so
      // each click starts at most one activity.
      if (position == 1)
      {
        startActivity(new Intent(SatchannelMain.this, Badr.class));
      }
      if (position == 2)
      {
        startActivity(new Intent(SatchannelMain.this, Hotbird.class));
      }
      if (position == 3)
      {
        startActivity(new Intent(SatchannelMain.this, AtlanticBird2.class));
      }
      if (position == 4)
      {
        startActivity(new Intent(SatchannelMain.this, Nilesat.class));
      }
    }
  }
}
