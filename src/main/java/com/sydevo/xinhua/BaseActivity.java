package com.sydevo.xinhua;

import android.app.Activity;

public class BaseActivity extends Activity
{
}
