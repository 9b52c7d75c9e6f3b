package com.sydevo.xinhua.bean;

/**
 * One article of a channel. iType: 0 and 1 text, 2 video, 3 web link, 4 album.
 */
public class NewsItemDataStruct
{
	public int iArticleId;
	public int iType;
	public String strTitle;
	public String strDescription;
	public String strNewsThumbUrl;
	public String[] strNewsThumb;
	public String strVideoUrl;
	public String strLinkUrl;
}
