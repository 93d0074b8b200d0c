/*
 * Shows a one-item report action sheet for a feed. Choosing the item sends a GET with xUtils
 * HttpUtils to the web prefix's report_trend endpoint, with the logged-in uid, the session token
 * and the feed id as query parameters. Results only produce a log line and a toast, and cancelling
 * does nothing.
 */
package com.prirara.fitness.util;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetworkUtil;
import com.prirara.fitness.widget.dialog.ActionSheetDialog;

import java.util.ArrayList;

public class SafeUtil {
    public static void showReportFeedsDialog(final Context context, final long feedsId){
        ActionSheetDialog.Builder builder = new ActionSheetDialog.Builder(context);
        ArrayList<ActionSheetDialog.ActionSheetItem> actionSheetItems = new ArrayList<>();
        actionSheetItems.add(new ActionSheetDialog.ActionSheetItem("举报",1));
        builder.setActionSheetItems(actionSheetItems)
                .setNegativeText("取消")
                .setOnClickListener(new ActionSheetDialog.OnClickListener() {
                    @Override
                    public void onItemClick(int id, ActionSheetDialog.ActionSheetItem item) {
                        // The prefix is read when the item is tapped, not when the dialog is
                        // built.
                        String site = NetworkUtil.getCurrentWebUrlPrefix() + "/cgi/report_trend";
                        Uri uri = Uri.parse(site);
                        // appendQueryParameter encodes each value; for example, uid 10, token t
                        // and feedsId 42 yield ...report_trend?uid=10&token=t&trend_id=42.
                        String url = uri.buildUpon()
                                .appendQueryParameter("uid", String.valueOf(UserManager.getInstance().getLoginUid()))
                                .appendQueryParameter("token", UserManager.getInstance().getToken())
                                .appendQueryParameter("trend_id", String.valueOf(feedsId)).build().toString();
                        // A new HttpUtils instance is made for each report rather than shared.
                        HttpUtils httpUtils = new HttpUtils();
                        // The result is logged, and a toast reports the outcome once the
                        // request completes.
                        httpUtils.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<Object>() {
                            @Override
                            public void onSuccess(ResponseInfo<Object> responseInfo) {
                                Logger.d("Report","success");
                                Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                Logger.d("Report","failed:" + e.getExceptionCode());
                                Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                    @Override
                    public void onCancelClick() {

                    }
                }).create().show();
    }
}
