/*
 * Shows the stored word book as a list and passes a chosen entry to the editing screen. onCreate
 * only wires the click handler. onResume does the reading: it opens the database at
 * MyData.getDataPath, fills two parallel lists and a display list in cursor order, closes both the
 * cursor and the database, then sets a fresh adapter. A click uses its position to index the
 * parallel lists, so it depends on the adapter having been built by the latest read.
 */
package com.norvalor.app23;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Word book tab: lists the rows of work_book; choosing one opens EditWordActivity for its word.
 */
public class Tab2Activity extends Activity {
	/**
	 * Set once in onCreate. Every resume replaces its adapter.
	 */
	ListView listview;
	// English words and their meanings of the shown rows, by position.
	List<String> words = new ArrayList<String>();
	List<String> meanings = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("Tab2Activty", "onCreate");
		setContentView(R.layout.tab2_activity);
		listview = findViewById(R.id.listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(Tab2Activity.this, EditWordActivity.class);
				// Position indexes words and meanings directly. This holds because both lists and
				// the adapter's rows are filled in one loop, one entry per row.
				intent.putExtra("word", words.get(position));
				intent.putExtra("chinese", meanings.get(position));
				startActivity(intent);
			}
		});
	}

	// Read again each time the tab is shown, so words just added on Tab0 appear.
	@Override
	protected void onResume() {
		super.onResume();
		Log.d("Tab2Activty", "onResume");
		SQLiteDatabase db = openOrCreateDatabase(
				MyData.getDataPath(getApplicationContext()), MODE_PRIVATE, null);
		Cursor cursor = db.rawQuery("select english,chinese from work_book", null);
		List<String> rows = new ArrayList<String>();
		// Cleared before refilling. Without this, each resume would append the table again, and
		// adapter positions would point at entries from the first read.
		words.clear();
		meanings.clear();
		while (cursor.moveToNext()) {
			String english = cursor.getString(0);
			String chinese = cursor.getString(1);
			words.add(english);
			meanings.add(chinese);
			// Each displayed row joins the word and its meaning with one space; english apple with
			// chinese 苹果 gives "apple 苹果".
			rows.add(english + " " + chinese);
		}
		cursor.close();
		db.close();
		// A new adapter on every resume replaces the previous one. An empty table gives an empty
		// list.
		listview.setAdapter(new ArrayAdapter<String>(this,
				R.layout.adapter_list_item, R.id.adapter_item_id, rows));
	}
}
