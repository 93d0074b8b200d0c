/*
 * Fetches a club's details from the server, stores them locally and hands the stored copy back.
 * getClubDetail sends a GetClubInfoRequestInfo through NetRequester. On a non-null response, a
 * background task builds a ClubDetailModel from the club info, inserts or updates it, saves its
 * syllabus, reads the row back by clubId and passes that row to the listener on the UI thread.
 * Network errors are handed to the listener as they arrive.
 */
package com.prirara.fitness.module.club;

import com.prirara.fitness.core.database.access.ClubDetailDao;
import com.prirara.fitness.core.database.model.ClubDetailModel;
import com.prirara.fitness.core.database.model.ClubSyllabusModel;
import com.prirara.fitness.core.listener.IListener;
import com.prirara.fitness.core.network.NetRequester;
import com.prirara.fitness.core.network.RequestListener;
import com.prirara.fitness.core.network.RequestTask;
import com.prirara.fitness.core.thread.ThreadUtils;
import com.prirara.fitness.protocol.club.GetClubInfoRequestInfo;
import com.prirara.fitness.protocol.club.GetClubInfoResponseInfo;

public class ClubProtocolUtil {

    public static void getClubDetail(final long clubId, final IListener<ClubDetailModel> listener){
        GetClubInfoRequestInfo requestInfo = new GetClubInfoRequestInfo(clubId);
        RequestTask<GetClubInfoRequestInfo, GetClubInfoResponseInfo> requestTask = new RequestTask<>(
                requestInfo,
                GetClubInfoResponseInfo.class.getName(),
                new RequestListener<GetClubInfoResponseInfo>() {
                    @Override
                    public void onSuccess(final GetClubInfoResponseInfo response) {
                        // A null response triggers neither callback, so the listener never hears
                        // back in that case.
                        if (response != null){
                            // Parsing and database writes run through ThreadUtils.post instead of
                            // inside the network callback.
                            ThreadUtils.post(new Runnable() {
                                @Override
                                public void run() {
                                    ClubDetailDao clubDetailDao = new ClubDetailDao();
                                    ClubDetailModel clubDetailModel = ClubDetailModel.parseFrom(response.getClubInfo(), response.getIsFollowed(), response.getIsExpCardAquired());
                                    clubDetailDao.insertOrUpdate(clubDetailModel);

                                    ClubSyllabusModel.saveClubSyllabus(clubDetailModel, response.getClubInfo());
                                    // The row is read back rather than reusing the parsed model,
                                    // so the caller gets what the table now holds for clubId.
                                    final ClubDetailModel queryedClubDetailModel = clubDetailDao.queryByClubId(clubId);

                                    ThreadUtils.postUI(new Runnable() {
                                        @Override
                                        public void run() {
                                            // With a null listener the fetch still runs, and its
                                            // result is only stored.
                                            if (listener != null){
                                                listener.onSuccess(queryedClubDetailModel);
                                            }
                                        }
                                    });
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Unlike the success result, the error is passed on directly rather than
                        // through ThreadUtils.postUI.
                        if (listener != null){
                            listener.onError(errorCode, message);
                        }
                    }
                });

        NetRequester.getInstance().send(requestTask);
    }

}
