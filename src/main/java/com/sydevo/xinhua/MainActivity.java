/*
 * Hosts the launch screen: a weather line over a content area that swaps between two tab pages.
 * onCreate wires the weather tap and both tab labels, picks up any tab pages the system restored,
 * shows the first tab, and then starts the weather load. That load's listener stores its result in
 * XinHuaApplication.todayItem, which the weather screen receives on tap. showFragment creates a
 * tab's page only on its first showing; after that it just shows that page and hides the other
 * one.
 */
package com.sydevo.xinhua;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.sydevo.renhua.R;
import com.sydevo.xinhua.gov.fragment.GovMainContainerFragment;
import com.sydevo.xinhua.utils.Constants;
import com.sydevo.xinhua.weather.activity.SmartWeatherActivity;
import com.sydevo.xinhua.weather.asynctask.GetSmartWeatherTodayTask;
import com.sydevo.xinhua.weather.bean.TodayWeatherDataStruct;
import com.sydevo.xinhua.weather.interfaces.INotifySmartWeatherToday;

/**
 * The start: today's weather over two tabs, the home page and the gov page.
 */
public class MainActivity extends BaseFragmentActivity
{
	/**
	 * Index 0 is the home page and index 1 the gov page; an entry stays null until its page is
	 * made or found by its tag.
	 */
	private Fragment[] fragments = new Fragment[2];
	private TextView[] tvTabs = new TextView[2];
	private TextView tvWeather;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		tvWeather = (TextView) findViewById(R.id.main_weather);
		tvWeather.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(MainActivity.this, SmartWeatherActivity.class);
				intent.putExtra("today", XinHuaApplication.todayItem);
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			}
		});
		tvTabs[0] = (TextView) findViewById(R.id.main_tab_index);
		tvTabs[1] = (TextView) findViewById(R.id.main_tab_gov);
		for (int i = 0; i < 2; i++)
		{
			final int iIndex = i;
			tvTabs[i].setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					showFragment(iIndex);
				}
			});
		}
		// After recreation the fragment manager already holds pages under the tags "tab0" and
		// "tab1"; picking them up here keeps showFragment from adding a second copy.
		for (int i = 0; i < 2; i++)
			fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
		showFragment(0);
		new GetSmartWeatherTodayTask(todayListener).execute();
	}

	private INotifySmartWeatherToday todayListener = new INotifySmartWeatherToday()
	{
		@Override
		public void notifyChange(TodayWeatherDataStruct wItem, int resultCode)
		{
			// Only code 1 updates the line; on failure the old text and the stored item stay as
			// they were.
			if (resultCode == 1)
			{
				XinHuaApplication.todayItem = wItem;
				tvWeather.setText(wItem.getWeather());
			}
		}
	};

	private void showFragment(int iIndex)
	{
		FragmentTransaction fTrans = getSupportFragmentManager().beginTransaction();
		if (fragments[iIndex] == null)
		{
			fragments[iIndex] = iIndex == 0 ? IndexPageContentFragment.newInstance(
					getResources().getDisplayMetrics().heightPixels, Constants.CHANNEL_ID_INDEX, 0)
					: new GovMainContainerFragment();
			fTrans.add(R.id.main_content, fragments[iIndex], "tab" + iIndex);
		}
		fTrans.show(fragments[iIndex]);
		if (fragments[1 - iIndex] != null)
			fTrans.hide(fragments[1 - iIndex]);
		fTrans.commitAllowingStateLoss();
		tvTabs[iIndex].setTextColor(getResources().getColor(R.color.app_bggreen));
		tvTabs[1 - iIndex].setTextColor(getResources().getColor(R.color.app_bgblack_lighter));
	}
}
