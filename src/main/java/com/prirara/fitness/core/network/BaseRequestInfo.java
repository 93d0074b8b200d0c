/*
 * Describes one outgoing command: subclasses supply the command name and protobuf payload, while
 * the server name, tid and timeout default to empty or zero.
 */
package com.prirara.fitness.core.network;

import com.google.protobuf.ByteString;

import java.io.Serializable;

public abstract class BaseRequestInfo implements Serializable{

    public abstract String getCommand();

    public abstract ByteString getRequestData();

    public String getServerName(){return "";}

    public  long getTid(){return 0;};

    public long getTimeout(){return 0;};

}
