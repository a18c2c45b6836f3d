package com.norvalor.app23;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TabHost;

/**
 * Host screen with three icon-only tabs, each showing Tab0Activity, Tab1Activity or Tab2Activity.
 */
public class SecondActivity extends TabActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// 隐藏ActionBar
		// getActionBar() returns null when the theme has no action bar, so this call relies on the
		// theme providing one.
		getActionBar().hide();

		setContentView(R.layout.second_activity);
		// 主要代码
		TabHost host = getTabHost();
		/*
		 * 3个重要的步骤： 1.要设置每个标签的名称和图片 2.要设置标签的内容 3.要将标签加载到TabHost里
		 */
		TabHost.TabSpec tab_spec0 = host.newTabSpec("tab0");
		// The empty label leaves only the icon on each tab.
		tab_spec0.setIndicator("", getResources().getDrawable(R.drawable.img1));
		tab_spec0.setContent(new Intent(this, Tab0Activity.class));

		TabHost.TabSpec tab_spec1 = host.newTabSpec("tab1");
		tab_spec1.setIndicator("", getResources().getDrawable(R.drawable.img2));
		tab_spec1.setContent(new Intent(this, Tab1Activity.class));

		TabHost.TabSpec tab_spec2 = host.newTabSpec("tab2");
		tab_spec2.setIndicator("", getResources().getDrawable(R.drawable.img3));
		tab_spec2.setContent(new Intent(this, Tab2Activity.class));

		// Tabs appear in the order they are added, and the first one added is shown at start.
		host.addTab(tab_spec0);
		host.addTab(tab_spec1);
		host.addTab(tab_spec2);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The about dialog opens for every selected menu item, before the item id is checked.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View alertView = View.inflate(this, R.layout.about_ours, null);
		// 填充ALertDialog设置View
		builder.setView(alertView);
		// 创建提示框并显示
		builder.create();
		builder.show();
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.
		int id = item.getItemId();
		if (id == R.id.action_settings)
		{
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
