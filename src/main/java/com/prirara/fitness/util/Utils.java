/*
 * Collects unrelated Android helpers: package lookup, process identification, touch hit testing,
 * hex logging, guarded service start and bind, distance text, clipboard copy and code-point-aware
 * truncation. isMainProcess depends on getMyProcessName and compares that name with the package
 * name. copyToClipBoard needs BaseApp's global context to be available. The service helpers catch
 * any exception and log it through Logger instead of passing it on.
 */
package com.prirara.fitness.util;

import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.prirara.fitness.core.app.BaseApp;

import java.util.List;

public class Utils {
  public static boolean isAppExist(Context context, String pkgName) {
      boolean isExist = false;
      if (context == null || TextUtils.isEmpty(pkgName)) {
          return isExist;
      }
      try {
          PackageManager pm = context.getPackageManager();
          // getPackageInfo throws NameNotFoundException when the package is not installed, and the
          // catch turns that into false.
          PackageInfo pi = pm.getPackageInfo(pkgName, 0);
          if (pi != null) {
              isExist = true;
          }
      } catch (Exception e) {
          e.printStackTrace();
           return isExist;
      }
      return isExist;
  }
  
  public static String getMyProcessName(Context context){
  	int pid=android.os.Process.myPid();
  	if(context!=null){
  		ActivityManager mActivityManager = (ActivityManager)(context.getSystemService(Context.ACTIVITY_SERVICE));
			List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager
			        .getRunningAppProcesses();
			    if (appProcesses != null) {
			        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			            if (appProcess.pid == pid) {
			                return appProcess.processName;
			            }
			        }
			    }
  	}
  	// This fallback is used when there is no context or no running-process entry matches this pid;
  	// pid 1234 gives "process_1234".
  	return "process_"+pid;
  }
  
  public static boolean isTouchInViewRange(View view,MotionEvent ev) {
  	if (view != null && ev != null) {
        int[] location = new int[2] ;
        view.getLocationOnScreen(location) ;
        int left = location[0] ;
        int top = location[1] ;
        // The bounds are the on-screen top-left plus the measured width and height, with inclusive
        // edges.
        boolean x=ev.getRawX() >= left && ev.getRawX() <= view.getMeasuredWidth() + left; 
        boolean y= ev.getRawY() >= top && ev.getRawY() <= view.getMeasuredHeight() + top;
        boolean isInRange=x&&y;
        return  isInRange;
    }
  	return false;
  }
  
  /***
   * 控制台逐个byte以16进制打印出来。
   */
  public static void printBytesWithHex(String tag,byte[] datas){
  	if(datas==null){
  		Log.e("printBytesWithHex", "data is null");
  		return ;
  	}
  	StringBuilder newsb = new StringBuilder();   
		for (int i = 0; i < datas.length; i++) {   
			// Masking with 0xFF maps signed bytes to 0..255, so -1 prints "FF". Values below 16
			// get a leading zero, so every byte takes two digits followed by two spaces.
			if((datas[i] & 0xFF) < 16) {   
		   	newsb.append("0");   
		  }   
		 newsb.append(Integer.toHexString(datas[i] & 0xFF).toUpperCase());   
		 newsb.append("  ");   
		} 
		String unpackskey = newsb.toString();
		Log.d(tag, unpackskey);
  }
  
  public static void startService(Context context, Intent intent) {
      try {        	
      	context.startService(intent);
      } catch (Exception e) {
      	Logger.e("utils", "startService failed.",e);
      }
  }

  public static void bindService(Context context, Intent service, ServiceConnection conn, int flags) {
      try {        	
      	context.bindService(service, conn, flags);
      } catch (Exception e) {
      	Logger.e("utils", "startService failed.",e);
      }
  }
  public static String getDistanceGapDesc(double gap){
  	 String res="";
  	 if(gap<=0){
  		 res="0m";
  	 }else if(gap<1000){//比1km小
  		 // Metres round up to a whole number, so 12.3 gives "13m". Math.ceil returns a double,
  		 // which is why the ".0" suffix is removed.
  		 res=String.valueOf(Math.ceil(gap));
  		 if(res.endsWith(".0")){
  			 res=res.replace(".0","");
  		 }
  		 res+="m";
  	 }else if(gap<100000){//1000-100000
  		 // Kilometres round up to one decimal: 1234 becomes ceil(12.34) = 13, then 1.3, giving
  		 // "1.3km". Exactly 2000 gives 2.0, then "2km".
  		 res = String.valueOf(Math.ceil(gap / 100) / 10);
  		 if(res.endsWith(".0")){
  			 res=res.replace(".0","");
  		 }
  		 res+="km";
  	 }else{
  		 res="大于100km";
  	 }
  	 return res;
  	}
  /***
   * 复制信息到剪切板
   */
  public static void copyToClipBoard(CharSequence message){
  	ClipboardManager clipboardManager=(ClipboardManager)BaseApp.getGlobalContext().getSystemService(Context.CLIPBOARD_SERVICE);
  	ClipData clipData=ClipData.newPlainText("聊天信息", message);
  	clipboardManager.setPrimaryClip(clipData);
  }
  
  /***
   * 将含有Emoji特殊表情的字符串，按指定长度截取字符串 。
   * @param originText 原始的字符串
   * @param maxLength  需要的字符串长度，按汉字字符，一个汉字为一个
   */
  public static String castStringByLimitedLengthWithEmoji(String originText,int maxLength){
  	String orgnText=originText;
		if(TextUtils.isEmpty(orgnText)||maxLength<0){
			return "";
		}
		// Length is counted in code points, so a surrogate-pair emoji counts as one and is never
		// split in half.
		int codePointCount=orgnText.codePointCount(0, orgnText.length());
		if(codePointCount>maxLength){//需要截取
			// The first cut keeps at most maxLength+10 code points, and always at least one fewer
			// than the total. The loop then drops one code point from the end per pass. With 30
			// code points and maxLength 5, the first cut gives 15, then ten passes reach 5.
			String temp=orgnText.substring(orgnText.offsetByCodePoints(0, 0),
  				orgnText.offsetByCodePoints(0, Math.min(maxLength+10, codePointCount-1)));
			codePointCount=temp.codePointCount(0, temp.length());//重新计算截取的长度
			while(codePointCount>maxLength){//直到截取到想要的长度
				temp=temp.substring(temp.offsetByCodePoints(0, 0), temp.offsetByCodePoints(0, codePointCount-1));
				codePointCount=temp.codePointCount(0, temp.length());
			}
			orgnText=temp;
			return orgnText;
		}
  	return orgnText;
  }
  public static boolean isMainProcess(Context context){
  	if(context==null){
  		return false;
  	}
  	// Only a process named exactly as the package matches, so a process with a suffix such as
  	// ":push" returns false.
  	return getMyProcessName(context).equals(context.getPackageName());
  	
  }
}
