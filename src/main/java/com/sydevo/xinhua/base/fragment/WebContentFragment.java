/*
 * Shows the page at the "url" argument in a WebView created in onCreateView, with JavaScript
 * turned on.
 */
package com.sydevo.xinhua.base.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The page at a URL, shown in a WebView.
 */
public class WebContentFragment extends Fragment
{
	/**
	 * The URL travels in the arguments bundle, so it is still there when the system recreates the
	 * fragment.
	 */
	public static WebContentFragment newInstance(String strUrl)
	{
		WebContentFragment fragment = new WebContentFragment();
		Bundle bundle = new Bundle();
		bundle.putString("url", strUrl);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// A new WebView is built on each onCreateView, so the page loads again whenever the view
		// is recreated.
		WebView webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open in this view, not in a browser.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getArguments().getString("url"));
		return webView;
	}
}
