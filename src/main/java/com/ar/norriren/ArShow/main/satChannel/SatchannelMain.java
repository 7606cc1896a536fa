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
    // Resets the shared section index to 0 before leaving, so it changes even as this screen
    // finishes.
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
    // The row order in the sat resource must match the positions handled in ChannelClickListener.
    channelReader.read(getResources().openRawResource(R.raw.sat));
    ChannelAdapter adapter = new ChannelAdapter(getApplicationContext(), R.layout.channelslist_items, channelReader.getItems());
    ListView satellite_list = ((ListView)findViewById(R.id.SatteliteLS));
    satellite_list.setOnItemClickListener(new SatchannelMain.ChannelClickListener());
    satellite_list.setAdapter(adapter);
  }
  
  // Opens the channel list of the satellite at the clicked position
  public class ChannelClickListener
    implements AdapterView.OnItemClickListener
  {
    public ChannelClickListener() {}
    
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int intent, long l)
    {
      // The parameter named intent is the clicked row position. 0 Astra1G, 1 Badr, 2 Hotbird, 3
      // AtlanticBird2, 4 Nilesat; any other position opens nothing. Reordering sat rows requires
      // changing this mapping.
      if (intent == 0)
      {
        Intent localIntent3 = new Intent(SatchannelMain.this, Astra1G.class);
        startActivity(localIntent3);
      }
      if (intent == 1)
      {
        Intent localIntent2 = new Intent(SatchannelMain.this, Badr.class);
        startActivity(localIntent2);
      }
      if (intent == 2)
      {
        Intent localIntent1 = new Intent(SatchannelMain.this, Hotbird.class);
        startActivity(localIntent1);
      }
      if (intent == 3)
      {
        Intent localIntent4 = new Intent(SatchannelMain.this, AtlanticBird2.class);
        startActivity(localIntent4);
      }
      if (intent == 4)
      {
        Intent localIntent5 = new Intent(SatchannelMain.this, Nilesat.class);
        startActivity(localIntent5);
      }
    }
  }
}
