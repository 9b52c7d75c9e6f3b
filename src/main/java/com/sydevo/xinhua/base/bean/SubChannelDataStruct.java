package com.sydevo.xinhua.base.bean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One tab of a section screen: a channel list (type 1), a web page (type 0), or the gov open (10)
 * and online (11) pages. toString gives title|type|channel|url, which parseList reads back out of
 * the text that List.toString makes of the maps holding Arrays.deepToString of these.
 */
public class SubChannelDataStruct
{
	private static final Pattern DATA = Pattern.compile("data=\\[([^\\]]*)\\]");

	public String strTitle;
	public int iType;
	public int iChannelId;
	public String strUrl;

	public SubChannelDataStruct(String strTitle, int iType, int iChannelId)
	{
		this.strTitle = strTitle;
		this.iType = iType;
		this.iChannelId = iChannelId;
	}

	public SubChannelDataStruct(String strTitle, int iType, String strUrl)
	{
		this.strTitle = strTitle;
		this.iType = iType;
		this.strUrl = strUrl;
	}

	@Override
	public String toString()
	{
		return strTitle + "|" + iType + "|" + iChannelId + "|" + strUrl;
	}

	public static List<SubChannelDataStruct> parseList(String strData)
	{
		List<SubChannelDataStruct> lData = new ArrayList<SubChannelDataStruct>();
		Matcher m = DATA.matcher(strData);
		while (m.find())
		{
			for (String strItem : m.group(1).split(", "))
			{
				String[] s = strItem.split("\\|", 4);
				SubChannelDataStruct item = new SubChannelDataStruct(s[0], Integer.parseInt(s[1]), Integer.parseInt(s[2]));
				item.strUrl = "null".equals(s[3]) ? null : s[3];
				lData.add(item);
			}
		}
		return lData;
	}
}
