/*
 * Settings screen for the reading reminder. It shows the stored minutes from ReadConfig, and a tap
 * opens a dialog that lists the allowed values; picking one stores it, updates the label and
 * closes the dialog.
 */
package com.xn.xiaoshuoshenqi;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellevio.library.page.ReadConfig;

import xxx.xzq.xs.R;

/**
 * Settings: the minutes of reading before the reader's tired reminder, chosen in a dialog.
 */
public class SettingActivity extends Activity {

	private ReadConfig readConfig;
	private TextView tiredText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		readConfig = new ReadConfig(this);
		tiredText = (TextView) findViewById(R.id.setting_tired_value);
		showTiredMinutes();
		findViewById(R.id.setting_tired).setOnClickListener(v -> showTiredDialog());
	}

	private void showTiredMinutes() {
		// Reads the value back from ReadConfig each time, so the label shows what was last stored,
		// with the minutes unit appended.
		tiredText.setText(readConfig.getTiredMinutes() + "分钟");
	}

	void showTiredDialog() {
		View view = View.inflate(this, R.layout.setting_tired_dialog, null);
		final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
		final String[] minutes = getResources().getStringArray(R.array.tired_minutes);
		ListView list = (ListView) view.findViewById(R.id.tired_list);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, minutes));
		list.setOnItemClickListener((parent, item, position, id) -> {
			// Every entry of the tired_minutes array must parse as an integer; position indexes
			// the same array the adapter shows, so tapping the second row stores minutes[1].
			readConfig.setTiredMinutes(Integer.parseInt(minutes[position]));
			showTiredMinutes();
			dialog.dismiss();
		});
		view.findViewById(R.id.tired_close).setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.show();
	}
}
