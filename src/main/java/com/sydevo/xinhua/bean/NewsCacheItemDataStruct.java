/*
 * A serializable copy of an article's list fields, so it can travel as an Intent extra. The album
 * screen reads its title and images from this object.
 */
package com.sydevo.xinhua.bean;

import java.io.Serializable;

/**
 * The article handed to the detail screens under the "newsinfo" extra.
 */
public class NewsCacheItemDataStruct implements Serializable
{
	private static final long serialVersionUID = 1L;

	public int iChannelId;
	public int iArticleId;
	public int iType;
	public String strTitle;
	public String strDescription;
	public String strNewsThumbUrl;
	/**
	 * Filled only for albums; openItem passes null for all other types.
	 */
	public String[] strNewsThumb;

	public NewsCacheItemDataStruct(int iChannelId, int iArticleId, int iType, String strTitle,
			String strDescription, String strNewsThumbUrl, String[] strNewsThumb)
	{
		this.iChannelId = iChannelId;
		this.iArticleId = iArticleId;
		this.iType = iType;
		this.strTitle = strTitle;
		this.strDescription = strDescription;
		this.strNewsThumbUrl = strNewsThumbUrl;
		this.strNewsThumb = strNewsThumb;
	}
}
