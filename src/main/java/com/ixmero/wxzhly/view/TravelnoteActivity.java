/*
 * Travel-guide list screen filled with fixed in-memory data: createNotes builds twelve maps with
 * identical "name" and "titel" values, and TravelnoteAdapter displays them. Item clicks go to
 * TravelnoteItemClickListener and menu clicks go to TravelnoteMenuClickListener; no network load
 * happens here.
 */
package com.ixmero.wxzhly.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TravelnoteActivity extends Activity {
  private ImageButton menuButton;
  private TextView titleView;
  private ListView listView;
  private List notes;
  private TravelnoteAdapter adapter;
  
  /**
   * Each call returns a new list of twelve new maps; the keys are "name" and "titel" exactly as
   * spelled, so readers must use the same spelling.
   */
  private static List createNotes() {
    List notes = new ArrayList();
    for (int i = 0; i < 12; i++) {
      Map note = new HashMap();
      note.put("name", "寄畅园");
      note.put("titel", "尼玛，是我");
      notes.add(note);
    }

    return notes;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.list_layout_travelnote);
    menuButton = (ImageButton)findViewById(R.id.comm_btn_left);
    menuButton.setVisibility(View.VISIBLE);
    menuButton.setBackgroundResource(R.drawable.btn_menu);
    titleView = (TextView)findViewById(R.id.comm_txt_title);
    titleView.setText("魅力无锡攻略");
    listView = (ListView)findViewById(R.id.list_travelnote);
    adapter = new TravelnoteAdapter(this);
    adapter.setItems(createNotes());
    listView.setAdapter(adapter);
    // This second call gives notes a separate list from the adapter's, so changing one leaves the
    // other untouched.
    notes = createNotes();
    listView.setOnItemClickListener(
        new TravelnoteItemClickListener(this));
    menuButton.setOnClickListener(new TravelnoteMenuClickListener(this));
  }
}
