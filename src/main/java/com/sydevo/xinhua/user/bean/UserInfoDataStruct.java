package com.sydevo.xinhua.user.bean;

/**
 * The logged-in user of this run; the token is the one the login reply gave.
 */
public class UserInfoDataStruct
{
	private static UserInfoDataStruct instance = new UserInfoDataStruct();

	public String strNickName;
	public String strUserSource;
	public String strToken;

	public static UserInfoDataStruct getInstance()
	{
		return instance;
	}

	public boolean isLogin()
	{
		return strToken != null && strToken.length() > 0;
	}
}
