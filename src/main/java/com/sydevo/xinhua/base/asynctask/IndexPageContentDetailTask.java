package com.sydevo.xinhua.base.asynctask;

import com.sydevo.xinhua.base.interfaces.INotifyGovOpen;

/**
 * The home page's channel, loaded as any channel page.
 */
public class IndexPageContentDetailTask extends SubPageContentDetailTask
{
	public IndexPageContentDetailTask(INotifyGovOpen listener, int iPage, int iChannelId)
	{
		super(listener, iPage, iChannelId);
	}
}
