/*
 * Builds a comment line of the form "sender 回复 target : text", coloring the names with NAME_COLOR
 * and the text with CONTENT_COLOR.
 */
package com.prirara.fitness.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.prirara.fitness.core.database.model.CommentModel;

public class SpannableUtil {
    private static final int NAME_COLOR = 0xff256586;
    private static final int CONTENT_COLOR = 0xff0B0B0B;

    public static Spannable getCommentSpannable(CommentModel commentModel){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The sender falls back to the numeric uid when no user name is available, so the first
        // name span always starts at 0.
        if(commentModel.senderUserInfo != null && !TextUtils.isEmpty(commentModel.senderUserInfo.userName)){
            String commentPersonName = commentModel.senderUserInfo.userName;
            builder.append(commentModel.senderUserInfo.userName);
            builder.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else{
            String commentPersonName = String.valueOf(commentModel.uid);
            builder.append(commentPersonName);
            builder.setSpan(new ForegroundColorSpan(NAME_COLOR), 0, builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        //如果是回复其他人的
        if(commentModel.toUid > 0){
            builder.append(" 回复 ");
            if(commentModel.toUserInfo != null && !TextUtils.isEmpty(commentModel.toUserInfo.userName)){
                String replyPersonName = commentModel.toUserInfo.userName;
                builder.append(commentModel.toUserInfo.userName);
                // The span starts at the length after appending minus the name length, so only the
                // reply name is colored, not " 回复 ".
                builder.setSpan(new ForegroundColorSpan(NAME_COLOR), builder.length() - replyPersonName.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }else{
                String replyPersonName = String.valueOf(commentModel.toUid);
                builder.append(replyPersonName);
                builder.setSpan(new ForegroundColorSpan(NAME_COLOR), builder.length() - replyPersonName.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        builder.append(" : ");
        int contentStart = builder.length();
        // text must be non-null. For example, sender abc, toUid 7 without user info and text hi
        // give "abc 回复 7 : hi", with name spans [0,3) and [7,8) and content [11,13).
        int contentEnd = contentStart + commentModel.text.length();
        builder.append(commentModel.text);
        // INCLUSIVE_EXCLUSIVE means text inserted at a span's start joins the span, while text
        // added at its end does not.
        builder.setSpan(new ForegroundColorSpan(CONTENT_COLOR), contentStart, contentEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
