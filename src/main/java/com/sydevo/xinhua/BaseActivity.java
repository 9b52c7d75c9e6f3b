package com.sydevo.xinhua;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sydevo.renhua.R;

public class BaseActivity extends Activity
{
	/**
	 * Sets up the app_title_activity bar: the back image finishes, the title shows, the right
	 * image hides.
	 */
	public static void initTitleBar(final Activity activity, String strTitle)
	{
		activity.findViewById(R.id.app_title_activity_left_img).setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				activity.finish();
				activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});
		((TextView) activity.findViewById(R.id.app_title_activity_text)).setText(strTitle);
		activity.findViewById(R.id.app_title_activity_right_img).setVisibility(View.GONE);
	}
}
