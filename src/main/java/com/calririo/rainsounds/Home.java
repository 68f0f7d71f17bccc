/*
 * Loads the sound catalogue from an XML resource into Sound objects and lists them by name.
 * Tapping a row opens Play with that sound's file, name, image and description as extras. Closing
 * this activity stops the playback service, so sounds do not outlive the list screen.
 */
package com.calririo.rainsounds;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

public class Home  extends Activity {


	private ListView lv;
	private ArrayList<Sound> items = new ArrayList<Sound>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soundlist);
		// The list is filled before the adapter is given it, so the first layout already shows
		// every sound.
		parseXML();
		lv = findViewById(R.id.listview);
		// ArrayAdapter writes each item's toString into the ltv view, and Sound returns its name
		// there.
		lv.setAdapter(new ArrayAdapter(this, R.layout.list_item,R.id.ltv, items));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(Home.this,Play.class);
				Sound sound = (Sound) parent.getItemAtPosition(position);
				// These four keys must match the names Play reads back from its extras.
				intent.putExtra("sound",sound.file);
				intent.putExtra("soundName", sound.name);
				intent.putExtra("image", sound.image);
				intent.putExtra("desc", sound.desc);
				
				startActivity(intent);
			}
		});
		lv.setTextFilterEnabled(true);
	}


	private void parseXML(){
		try {

			XmlPullParser xpp = getResources().getXml(R.xml.sounds);
            // Each parser event is visited until the document ends, and only start tags named
            // "sound" add an entry.
            while (xpp.getEventType()!=XmlPullParser.END_DOCUMENT){
            if(xpp.getEventType()==XmlPullParser.START_TAG){
            	if (xpp.getName().equals("sound")){
            		// Attributes are read by position in the order name, file, image, desc, so
            		// their order in the XML decides which field each value lands in. A throw
            		// stops the walk and keeps the sounds already added.
            		items.add(new Sound(xpp.getAttributeValue(0).toString(),xpp.getAttributeValue(1).toString(),xpp.getAttributeValue(2).toString(),xpp.getAttributeValue(3).toString()));
            	} 
            } 
            xpp.next();
            }
		}
		catch (Throwable t) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Stopping the service runs MPService.onDestroy, which stops the player and its loop
		// timer.
		stopService(new Intent(Home.this,MPService.class));

	}

}
