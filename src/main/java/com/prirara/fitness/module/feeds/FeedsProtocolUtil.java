/*
 * Sends feed requests through NetRequester. likeFeeds and unLikeFeeds pass the caller's listener
 * straight to the request task. getFeeds wraps one tid for batchGetFeeds and returns the first
 * result. batchGetFeeds chains several steps: the network response is posted through
 * ThreadUtils.post, FeedsUtil.convertAndSaveFeeds stores the feeds and their replies, and
 * UserManager fetches user info for the distinct authors. The caller receives the feed models only
 * after that user-info request succeeds. A failure at any step goes to the caller's onError, and
 * in getFeeds and batchGetFeeds the listener may be null.
 */
package com.prirara.fitness.module.feeds;

import com.prirara.fitness.core.constant.ErrorConstants;
import com.prirara.fitness.core.database.model.FeedsModel;
import com.prirara.fitness.core.database.model.UserInfoModel;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.login.UserManager;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.protocol.feeds.BatchGetFeedsRequestInfo;
import com.prirara.fitness.protocol.feeds.BatchGetFeedsResponseInfo;
import com.prirara.fitness.protocol.feeds.LikeFeedsRequestInfo;
import com.prirara.fitness.protocol.feeds.LikeFeedsResponseInfo;
import com.prirara.fitness.protocol.feeds.UnLikeFeedsRequestInfo;
import com.prirara.fitness.protocol.feeds.UnLikeFeedsResponseInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedsProtocolUtil {
	
	/**
	 * The listener goes directly into the RequestTask, so it receives the raw response with no
	 * conversion or storage.
	 */
	public static void likeFeeds(long feedsTid,RequestListener<LikeFeedsResponseInfo> listener){
		LikeFeedsRequestInfo requestInfo = new LikeFeedsRequestInfo(feedsTid);
		RequestTask<LikeFeedsRequestInfo, LikeFeedsResponseInfo> requestTask = new RequestTask<LikeFeedsRequestInfo, LikeFeedsResponseInfo>(requestInfo, LikeFeedsResponseInfo.class.getName(), listener);
		NetRequester.getInstance().send(requestTask);
	}
	
	public static void unLikeFeeds(long feedsTid,RequestListener<UnLikeFeedsResponseInfo> listener){
		UnLikeFeedsRequestInfo requestInfo = new UnLikeFeedsRequestInfo(feedsTid);
		RequestTask<UnLikeFeedsRequestInfo, UnLikeFeedsResponseInfo> requestTask = new RequestTask<UnLikeFeedsRequestInfo, UnLikeFeedsResponseInfo>(requestInfo,UnLikeFeedsResponseInfo.class.getName(), listener);
		NetRequester.getInstance().send(requestTask);
	}
	
	/**
	 * Sends a one-element id list. An empty or null result becomes ERROR_DATA_EMPTY, and any extra
	 * results beyond the first are ignored.
	 */
	public static void getFeeds(long feedsTid,final IListener<FeedsModel> listener){
		ArrayList<Long> idList = new ArrayList<>();
		idList.add(feedsTid);
		batchGetFeeds(idList, new IListener<ArrayList<FeedsModel>>() {

			@Override
			public void onSuccess(ArrayList<FeedsModel> response) {
				if(listener != null){
					if(response != null && response.size() > 0){
						listener.onSuccess(response.get(0));
					}else{
						listener.onError(ErrorConstants.ERROR_DATA_EMPTY, "数据为空");
					}
				}
			}

			@Override
			public void onError(int errorCode, String message) {
				if(listener != null){
					listener.onError(errorCode, message);
				}
			}
		});
	}
	
	public static void batchGetFeeds(ArrayList<Long> feedsIdList,final IListener<ArrayList<FeedsModel>> listener){
		// A null or empty id list fails at once with ERROR_DATA_EMPTY, and no request is sent.
		if(feedsIdList == null || feedsIdList.size() == 0){
			if(listener != null){
				listener.onError(ErrorConstants.ERROR_DATA_EMPTY, "数据为空");
			}
			return;
		}
		
		BatchGetFeedsRequestInfo requestInfo = new BatchGetFeedsRequestInfo(feedsIdList);
		RequestTask<BatchGetFeedsRequestInfo, BatchGetFeedsResponseInfo> requestTask = new RequestTask<BatchGetFeedsRequestInfo, BatchGetFeedsResponseInfo>(requestInfo, BatchGetFeedsResponseInfo.class.getName(), new RequestListener<BatchGetFeedsResponseInfo>() {
			
			@Override
			public void onSuccess(final BatchGetFeedsResponseInfo response) {
				// Conversion starts from a ThreadUtils.post runnable; convertAndSaveFeeds posts
				// its own work again and returns through ThreadUtils.postUI.
				ThreadUtils.post(new Runnable() {
					
					@Override
					public void run() {
						FeedsUtil.convertAndSaveFeeds(response.getTrendDetailList(), new IListener<ArrayList<FeedsModel>>() {

							@Override
							public void onSuccess(final ArrayList<FeedsModel> feedsModels) {
								// Map keys remove duplicate author uids. For example, feeds by
								// uids 7, 7 and 9 give the key set {7, 9}, so each author is
								// fetched once.
								HashMap<Long , Boolean> uidList = new HashMap<Long, Boolean>();
								for(FeedsModel feedsModel : feedsModels){
									uidList.put(feedsModel.uid, true);
								}
								UserManager.getInstance().batchGetUserInfoByNet(uidList.keySet(), new IListener<ArrayList<UserInfoModel>>() {

									// The returned user list is not passed on; the caller gets the
									// stored feed models, and only after user info has been
									// fetched.
									@Override
									public void onSuccess(ArrayList<UserInfoModel> response) {
										if(listener != null){
											listener.onSuccess(feedsModels);
										}
									}

									@Override
									public void onError(int errorCode,
											String message) {
										if(listener != null){
											listener.onError(errorCode, message);
										}
									}
								});
							}

							@Override
							public void onError(int errorCode, String message) {
								if(listener != null){
									listener.onError(errorCode, message);
								}
							}
						});
					}
				});
				
			}
			
			// A network failure skips conversion and user lookup, and the error code and message
			// are forwarded unchanged.
			@Override
			public void onError(int errorCode, String message) {
				if(listener != null){
					listener.onError(errorCode, message);
				}
			}
		});
		NetRequester.getInstance().send(requestTask);
	}
}
