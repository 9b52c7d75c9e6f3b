/*
 * Holds one comment as GetNewsCommentTask reads it. strUserSource and strTime come from optional
 * reply fields and may be empty strings.
 */
package com.sydevo.xinhua.newsdetail.bean;

public class NewsCommentDataStruct
{
	public int iCommentId;
	public String strNickName;
	public String strUserSource;
	public String strContent;
	public String strTime;

	public NewsCommentDataStruct(int iCommentId, String strNickName, String strUserSource, String strContent, String strTime)
	{
		this.iCommentId = iCommentId;
		this.strNickName = strNickName;
		this.strUserSource = strUserSource;
		this.strContent = strContent;
		this.strTime = strTime;
	}
}
