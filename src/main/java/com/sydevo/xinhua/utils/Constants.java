/*
 * Holds the app's fixed endpoint addresses, cache key names, channel identifiers, paging size and
 * channel type codes as static fields that other classes read directly. Most in-app endpoints are
 * built at class initialization by appending an "api/..." path to HOST_URL, so changing HOST_URL
 * moves them all together. The share, weather and external channel addresses are written out in
 * full and do not follow it.
 */
package com.sydevo.xinhua.utils;

public class Constants {

	//服务地址
    public static final String HOST_URL = "http://app.example/";

	//publicanthorize
	public static final String WECHAT_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
	/**
	 * These two addresses do not depend on HOST_URL and carry no query string, so any parameters
	 * must be added by the code that uses them.
	 */
	public static final String WECHAT_USER_INFO_URL = "http://api.weixin.qq.com/sns/userinfo";

	public static final String WELCOME_URL = HOST_URL + "api/app_cover.php";
	public static final String NEWS_INFO = HOST_URL + "api/article.php";
	public static final String UPDATE_INFO = HOST_URL + "api/version.php";
	public static final String CHANNEL_INFO = HOST_URL + "api/channel.php";
	//分享的地址
	public static final String SHARE_URL = "http://share.app.example/v.php";
	//评论相关操作的地址
	public static final String NEWS_COMMENT = HOST_URL + "api/comment.php";//评论的地址
	public static final String NEWS_COMMENT_LIST = HOST_URL + "api/comment_view.php";//评论列表
	public static final String NEWS_LIKE = HOST_URL + "api/like.php";//点赞
	public static final String NEWS_CANCEL_LIKE = HOST_URL + "api/like_cancel.php";//取消点赞
	public static final String APP_RANK = HOST_URL + "api/rank.php";//排行
	public static final String FEEDBACK = HOST_URL + "api/feedback.php";//意见反馈
	public static final String CONTENT_SEARCH = HOST_URL + "api/search.php";//内容搜索
	/**
	 * Constants named CHANNEL_ID_ hold either an int channel id or, like this one, a complete web
	 * address, so code reading them must use the matching type.
	 */
	public static final String CHANNEL_ID_XINHUA_CHINA = "http://www.zhongguowangshi.com/api/open/List.aspx?siteid=167&wt=%E4%B8%AD%E5%9B%BD%E7%BD%91%E4%BA%8B";

	public static final String CHANNEL_ID_XINHUA_PUBLISH = "http://app.example/news/renhua.php";

    public static final String CHANNEL_ID_GOV_NET = "http://wlwz.renhua.gov.cn/";
    public static final int CHANNEL_ID_GOV_ONLINE_TALK =271;
    public static final String CHANNEL_ID_CHANNEL_2_2_1 = "http://wlwz.sg.gov.cn/website/wlwz/wlwzSiteAction!unitWlwz.action?orgid=3715&areaCode=440200&deptTypeCode=other&spflag=4";
    public static final String CHANNEL_ID_CHANNEL_2_2_2 = "http://www.sgrh.gov.cn/website/portal/PortalAction!findLetterList.action";
	public static final String CHANNEL_ID_CHANNEL_2_2_3 = "http://wsbs.sg.gov.cn/website/onlineService/personalbusiness!findLeaveWordList.action?hot=5";
	//    缓存数据的键
	public static String CACHE_USER_SOURCE = "CACHE_USER_SOURCE";
	/**
	 * Each cache key string is identical to its field name, so the keys stay distinct as long as
	 * the field names do.
	 */
	public static String CACHE_USER_NAME = "CACHE_USER_NAME";
	public static String CACHE_USER_PASS = "CACHE_USER_PASS";
	public static String CACHE_FIRST_START = "CACHE_FIRST_START";
	public static String CACHE_FINAL_STARTUP = "CACHE_FINAL_STARTUP";
	public static String CACHE_USER_TOKEN = "CACHE_USER_TOKEN";
	public static String CACHE_WECHAT_TOKEN = "CACHE_WECHAT_TOKEN";
	/**
	 * The token, its expiry and its refresh value are kept under three separate keys, so reading
	 * one does not give the others.
	 */
	public static String CACHE_WECHAT_EXPIRE = "CACHE_WECHAT_EXPIRE";
	public static String CACHE_WECHAT_TOKEN_REFRESH = "CACHE_WECHAT_TOKEN_REFRESH";
	public static String CACHE_WECHAT_OPENID = "CACHE_WECHAT_OPENID";

	//注册、登录、获取用户信息
	public static final String USER_REGISTER_URL = HOST_URL + "api/register.php";
	/**
	 * Every account endpoint below is HOST_URL plus an api path, so they follow HOST_URL changes
	 * along with the rest.
	 */
	public static final String USER_LOGIN_URL = HOST_URL + "api/login_self.php";
	public static final String USER_LOGIN_3RD_URL = HOST_URL + "api/login_other.php";
	public static final String USER_INFO_URL = HOST_URL + "api/userinfo.php";
	public static final String USER_HEAD = HOST_URL + "api/upload_avatar.php";
	public static final String USER_EDIT_URL = HOST_URL + "api/edit_user.php";
	public static final String USER_EDIT_PASS_URL = HOST_URL + "api/edit_password.php";
	public static final String USER_FIND_PASSWORD = HOST_URL + "api/retrieve_password.php";

	//天气
	public static final String WEATHER_AREA = "101280903";
	/**
	 * This address ends with an empty day= parameter, so a value for it has to be appended by
	 * whoever uses it.
	 */
	public static final String WEATHER_INFO = "http://php.weather.sina.com.cn/xml.php?" +
			"city=%C1%FA%C3%C5&password=YOUR_WEATHER_PASSWORD&day=";
	/**
	 * The area code is written literally in this path instead of being taken from WEATHER_AREA, so
	 * changing the area means editing both constants.
	 */
	public static final String WEATHER_TODAY = "http://www.weather.com.cn/data/cityinfo/101280903.html";

//  每页显示的文章数
    public static final int PAGE_SIZE = 20;

    /**
     * Shares the value 951 with CHANNEL_ID_CHANNEL_5_5, so a comparison by id cannot tell these
     * two channels apart.
     */
    public static final int CHANNEL_ID_INDEX =951;

    public static final int CHANNEL_ID_GD = 4;

    /**
     * These are literal ids; the int values are not computed from the digits in the field names.
     */
    public static final int CHANNEL_ID_CHANNEL_1_1 = 921;
    public static final int CHANNEL_ID_CHANNEL_1_2 = 922;

    public static final int CHANNEL_ID_CHANNEL_2_1_1 = 925;
    public static final int CHANNEL_ID_CHANNEL_2_1_2 = 926;
    public static final int CHANNEL_ID_CHANNEL_2_1_3 = 927;
    public static final int CHANNEL_ID_CHANNEL_2_1_4 = 928;
    public static final int CHANNEL_ID_CHANNEL_2_1_5 = 929;

    public static final int CHANNEL_ID_CHANNEL_2_1_6 = 930;
    /**
     * Some group members, like this one, are web addresses instead of ids, so one group mixes
     * String and int fields.
     */
    public static final String CHANNEL_ID_CHANNEL_3_1 =
			"http://wsbs.renhua.gov.cn/portal/index.action";

    public static final int CHANNEL_ID_CHANNEL_3_2 = 939;
    public static final int CHANNEL_ID_CHANNEL_3_3 = 940;
    public static final String CHANNEL_ID_CHANNEL_3_4 =
			"http://www.gdhrss.gov.cn/publicfiles/business/htmlfiles/gdjy/index.html";
    public static final String CHANNEL_ID_CHANNEL_3_5 = "http://www.gdsi.gov.cn/";
    public static final String CHANNEL_ID_CHANNEL_3_6 = "http://m.weizhang8.cn/";

    public static final int CHANNEL_ID_CHANNEL_4_1 = 942;
    public static final int CHANNEL_ID_CHANNEL_4_2 = 943;
    public static final int CHANNEL_ID_CHANNEL_4_3 = 944;
    public static final int CHANNEL_ID_CHANNEL_4_4 = 945;

    public static final int CHANNEL_ID_CHANNEL_5_1 = 947;
    public static final int CHANNEL_ID_CHANNEL_5_2 = 948;
    public static final int CHANNEL_ID_CHANNEL_5_3 = 949;
    public static final int CHANNEL_ID_CHANNEL_5_4 = 950;
    public static final int CHANNEL_ID_CHANNEL_5_5 = 951;

    public static final int CHANNEL_ID_CHANNEL_6_1 = 936;
    public static final int CHANNEL_ID_CHANNEL_6_2 = 937;

    public static final int CHANNEL_ID_SIHUI_PAIKE_MY = 0;

	//栏目分类
	public static final int CHANNEL_TYPE_ARTICLE = 0;
	public static final int CHANNEL_TYPE_CHILD = 1;

	public static final int CHANNEL_ID_LEFT_1 = 873;
	public static final int CHANNEL_ID_LEFT_2 = 874;
	public static final int CHANNEL_ID_LEFT_3 = 875;

}
