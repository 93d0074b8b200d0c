/*
 * Base for decoded replies: RequestTask creates a subclass reflectively with its no-argument
 * constructor, then hands it the reply payload through convertResponse.
 */
package com.prirara.fitness.core.network;

import com.google.protobuf.ByteString;

import java.io.Serializable;

public abstract class BaseResponseInfo implements Serializable{

    public final String TAG= getClass().getSimpleName();

    protected ByteString responseData;


     public abstract void convertResponse(ByteString responseData);
}
