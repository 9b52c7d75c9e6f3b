package com.sydevo.xinhua.base.bean;

import com.sydevo.xinhua.bean.ChildItemDataStruct;
import com.sydevo.xinhua.bean.NewsItemDataStruct;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a channel: its child channels, shown in a banner row or a row each, and its
 * articles.
 */
public class SubPageContentDataStruct
{
	public boolean bComment;
	public boolean bBanner;
	private List<ChildItemDataStruct> lChild = new ArrayList<ChildItemDataStruct>();
	private List<NewsItemDataStruct> lNews = new ArrayList<NewsItemDataStruct>();

	public int getCount()
	{
		return lChild.size() + lNews.size();
	}

	public boolean hasBanner()
	{
		return bBanner && lChild.size() > 0;
	}

	public int getChildCount()
	{
		return lChild.size();
	}

	public ChildItemDataStruct getChildItem(int index)
	{
		return lChild.get(index);
	}

	public void addChildItem(ChildItemDataStruct item)
	{
		lChild.add(item);
	}

	public int getNewsCount()
	{
		return lNews.size();
	}

	public NewsItemDataStruct getNewsItemData(int index)
	{
		return lNews.get(index);
	}

	public void addNewsItem(NewsItemDataStruct item)
	{
		lNews.add(item);
	}

	/**
	 * Appends the articles of a further page.
	 */
	public void add(SubPageContentDataStruct lPage)
	{
		lNews.addAll(lPage.lNews);
	}
}
