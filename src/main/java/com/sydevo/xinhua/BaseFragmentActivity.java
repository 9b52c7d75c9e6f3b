/*
 * An empty FragmentActivity subclass that the app's fragment-hosting screens extend.
 */
package com.sydevo.xinhua;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity
{
}
