/*
 * A child channel's display title and channel id, as parsed from the "child" array.
 */
package com.sydevo.xinhua.bean;

public class ChildItemDataStruct
{
	public String strImageTitle;
	public int iChannelId;

	public ChildItemDataStruct(String strImageTitle, int iChannelId)
	{
		this.strImageTitle = strImageTitle;
		this.iChannelId = iChannelId;
	}
}
