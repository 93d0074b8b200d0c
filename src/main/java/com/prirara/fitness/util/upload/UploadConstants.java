/*
 * Error code and message reported when an upload file is missing.
 */
package com.prirara.fitness.util.upload;

public class UploadConstants {

    public static final int FILE_CODE_NOT_EXISTS = -100;
    public static final String FILE_MESSAGE_NOT_EXISTS = "file not exists";
}
