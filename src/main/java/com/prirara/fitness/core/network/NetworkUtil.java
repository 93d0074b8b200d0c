/*
 * Chooses server, web and push addresses by a stored server type, either normal or test, and
 * reports device connectivity. The type lives in GlobalStaticSP and is mirrored to
 * GlobalSharePreference. Switching the type rebuilds NetRequester's channel so later requests
 * reach the new server. System properties named fitness.server, fitness.web.prefix and
 * fitness.push.url override each derived address when they are set.
 */
package com.prirara.fitness.core.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.prirara.fitness.core.app.BaseApp;
import com.prirara.fitness.core.sharedpreference.GlobalSharePreference;
import com.prirara.fitness.core.sharedpreference.GlobalStaticSP;

public class NetworkUtil {

    /**
     * Stored under key_current_server_type; any value other than SERVER_TYPE_TEST selects the
     * normal addresses.
     */
    public static final int SERVER_TYPE_NORMAL=0;

    public static final int SERVER_TYPE_TEST=1;


    // 线上环境
    private static final String PUSH_URL_NORMAL="http://203.0.113.10:8888/listen";
    /**
     * Host and port only, in the form gRPC's forTarget expects, unlike the push and web URLs,
     * which carry a scheme.
     */
    public static final String SERVER_URL_NORMAL="203.0.113.10:10000";
    public static final String WEB_URL_NORMAL="https://h5.fitapp.example";


    // 测试环境
    private  static final String PUSH_URL_TEST="http://203.0.113.20:8888/listen";
    public static final String SERVER_URL_TEST="203.0.113.20:10000";
    public static final String WEB_URL_TEST="https://test.h5.fitapp.example";

    public static final String APP_ORDER_URL="/app/appointment_arrival_club.html";
    public static final String APP_SUGGESTION_URL="/app/app_suggest.html";
    public static final String APP_CREATE_GROUP_URL="/app/request_create_group.html";
    public static final String APP_7DAY_EXP_URL="/app/7day_exp_card.html";
    public static final String APP_7DAY_QUERY_EXP_URL="/app/query_7day_exp.html";
    public static final String APP_ARTICLE_URL="/app/article.html";

    public static final String REPORT_FEEDS_URL="/cgi/report_trend";

    public static final String SHARE_FEEDS_URL="/share/trend.html";
    public static final String SHARE_USER_URL="/share/user.html";
    public static final String SHARE_GROUP_URL="/share/group.html";
    public static final String SHARE_CLUB_URL="/share/club.html";
    public static  final String SHARE_ARTICLE_URL="/share/article.html";

    /**
     * Returns SERVER_TYPE_NORMAL when nothing has been stored yet.
     */
    public static int getCurrentServerType(){
        return GlobalStaticSP.getInt(BaseApp.getGlobalContext(),"key_current_server_type",SERVER_TYPE_NORMAL);
    }

    /**
     * Does nothing when the type is unchanged, which avoids a needless channel rebuild. Calling it
     * also creates the NetRequester singleton if that does not exist yet.
     */
    public static void setCurrentServerType(int serverType){
        if(getCurrentServerType()!=serverType){
            GlobalStaticSP.putInt(BaseApp.getGlobalContext(),"key_current_server_type",serverType);
            GlobalSharePreference.setServerType(serverType);
            //服务器切换了，要重新建立连接
            NetRequester.getInstance().rebuildHttpChannel();
        }
    }

    public static String  getCurrentServerUrl(){
       // The property wins over the stored type, so with fitness.server set, switching to test
       // changes nothing here.
       return System.getProperty("fitness.server", getCurrentServerType()==SERVER_TYPE_TEST?SERVER_URL_TEST:SERVER_URL_NORMAL);
    }

    public static String getCurrentWebUrlPrefix(){
        return System.getProperty("fitness.web.prefix", getCurrentServerType()==SERVER_TYPE_TEST?WEB_URL_TEST:WEB_URL_NORMAL);
    }

    public static  String getCurrentPushUrl(){
        return System.getProperty("fitness.push.url", getCurrentServerType()==SERVER_TYPE_TEST?PUSH_URL_TEST:PUSH_URL_NORMAL);
    }

    /**
     * Returns false when there is no active network, when it is not connected, or when any
     * exception occurs while querying the ConnectivityManager.
     */
    public static  boolean getIsNetworkEnable(){

        try {
            ConnectivityManager cm = (ConnectivityManager)BaseApp.getGlobalContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo =cm.getActiveNetworkInfo();
            if(networkInfo!=null){
                return  networkInfo.isConnected();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }
}
