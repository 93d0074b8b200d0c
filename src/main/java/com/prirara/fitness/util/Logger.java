/*
 * Writes each log call to Android logcat and, asynchronously, to hourly files under the user's
 * external directory. Level methods forward to log2File, which stamps the time and the
 * pid-tid/process header on the calling thread. It then posts the file write to a single lazily
 * started HandlerThread. Only that thread touches the shared stream, the current path and the date
 * formatter; it reopens the stream when the hour's file path changes and then prunes old files.
 * Call setContext first, because the root directory and the process name are both read through
 * mContext.
 */
package com.prirara.fitness.util;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.prirara.lib.util.EnvironmentUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class Logger {
    public static final String TAG = Logger.class.getSimpleName();
    private static Context mContext = null;
    public static final String THREAD_WRITE_LOG = "thread_write_log";

    /**
     * Cap on log files kept across all date folders; with one file per hour, this covers about a
     * day of logged hours.
     */
    private static final int MAX_LOG_FILE_COUNT = 24;

    /**
     * Open append stream for prePath; it is read and replaced only on the log thread.
     */
    private static FileOutputStream fileOutputStream;
    private static String processName = "";
    private static long processId = -1;

    public static Handler logHandler = null;
    private static HandlerThread logThread = null;
    private static String prePath = "";
    /**
     * Used only in getLogFilePath, which runs on the log thread, so it needs no lock; timeFormat
     * is locked because callers on any thread use it.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS");

    /**
     * Appends the throwable's stack trace on a new line and logs the combined text at info level;
     * the d, w and e overloads do the same for their levels.
     */
    public static void i(String tag, String msg,Throwable e){
        i(tag,msg + "\n" + Log.getStackTraceString(e));
    }

    public static void i(String tag,String msg){
        Log.i(tag,msg);
        log2File("I",tag,msg);
    }

    public static void d(String tag,String msg,Throwable e){
        d(tag,msg + "\n" + Log.getStackTraceString(e));
    }

    public static void d(String tag,String msg){
        Log.d(tag,msg);
        log2File("D",tag,msg);
    }

    public static void w(String tag,String msg,Throwable e){
        w(tag,msg + "\n" + Log.getStackTraceString(e));
    }

    public static void w(String tag,String msg){
        Log.w(tag,msg);
        log2File("W",tag,msg);
    }

    public static void e(String tag,String msg,Throwable e){
        e(tag,msg + "\n" + Log.getStackTraceString(e));
    }

    public static void e(String tag,String msg){
        Log.e(tag,msg);
        log2File("E",tag,msg);
    }

    private static String getRootDirectory(){
        return EnvironmentUtil.getUserDirectoryExternal(mContext) + "/log/";
    }

    private static void log2File(final String type, final String tag, final String msg) {
        // Taken before posting, so the timestamp and thread header record the caller's time and
        // thread rather than the writer thread's.
        final String dateStr = getLogDateHead();
        final String threadStr = getLogThreadHead();
        getLogHandler().post(
                new Runnable() {
                    @Override
                    public void run() {
                        String nowPath = getLogFilePath();
                        File nowFile = new File(nowPath);
                        if(!nowFile.getParentFile().exists()) {
                            nowFile.getParentFile().mkdirs();
                        }
                        if(!nowFile.exists()) {
                            try {
                                nowFile.createNewFile();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        try {
                            // Runs on the first write or on an hour or day rollover. prePath
                            // starts empty, so the first post always opens a stream. For example,
                            // moving from _9.log to _10.log closes the old stream, opens the new
                            // file in append mode and prunes old files.
                            if(!prePath.equals(nowPath)){
                                if(fileOutputStream != null) {
                                    fileOutputStream.close();
                                }
                                fileOutputStream = new FileOutputStream(nowFile,true);
                                prePath = nowPath;

                                //clear log files
                                clearOutOfLimitLogFiles();
                            }
                            // Line format is "MM-dd HH:mm:ss.SSS pid-tid/process L/tag: msg",
                            // encoded with the platform default charset.
                            String str = dateStr + " " + threadStr + " " + type +"/" + tag + ": " + msg + "\n";
                            fileOutputStream.write(str.getBytes());
                            fileOutputStream.flush();

                        } catch (IOException e) {
                            e.printStackTrace();
                            Log.e("log", "log to file failed,message is " + e.getMessage());
                        }
                    }
                }
        );
    }


    public static void setContext(Context mContext) {
        Logger.mContext = mContext;
    }

    /**
     * Synchronized so that concurrent first calls start one HandlerThread and bind one Handler to
     * its looper.
     */
    private static synchronized Handler getLogHandler(){
        if(logHandler == null){
            if(logThread == null) {
                logThread = new HandlerThread(THREAD_WRITE_LOG);
                logThread.start();
            }
            logHandler = new Handler(logThread.getLooper());
        }
        return logHandler;
    }

    private static String getLogFilePath(){
        String logPath;
        Calendar calendar = Calendar.getInstance();
        // Builds root/<day>/<day>_<hour>.log, with the day as yyyy-MM-dd and the hour as an
        // unpadded 0-23 value, so 9 a.m. yields a name ending in _9.log.
        logPath = getRootDirectory() + dateFormat.format(System.currentTimeMillis()) + "/" + dateFormat.format(System.currentTimeMillis()) + "_" + calendar.get(Calendar.HOUR_OF_DAY) + ".log";
        return logPath;
    }

    private static String getLogDateHead(){
        String dateStr;
        synchronized (timeFormat) {
            dateStr = timeFormat.format(new Date(System.currentTimeMillis()));
        }
        return dateStr;
    }

    private static String getLogThreadHead(){
        int pid = android.os.Process.myPid();
        long tid = android.os.Process.myTid();
        // The process name is looked up once and cached; the lookup is retried while it keeps
        // returning an empty name.
        if(TextUtils.isEmpty(processName)){
            processName = Utils.getMyProcessName(mContext);
        }
        return pid + "-" + tid + "/" + processName;
    }

    private static void clearOutOfLimitLogFiles(){
        File root = new File(getRootDirectory());
        ArrayList<File> files = getFilesRecursively(root);
        Log.d(TAG, "files total count is " + files.size());
        // Sorted newest first by last-modified time, so indexes from MAX_LOG_FILE_COUNT up hold
        // the oldest files; with 30 files, the newest 24 stay and 6 are deleted.
        if(files.size() > MAX_LOG_FILE_COUNT) {
            Collections.sort(files, new Comparator<File>() {
                @Override
                public int compare(File lhs, File rhs) {
                    //按照文件最后修改时间排序
                    long dif = rhs.lastModified() - lhs.lastModified();
                    return  dif > 0 ? 1 : (dif == 0 ? 0 : -1);
                }
            });
            for(int i=files.size()-1;i>=MAX_LOG_FILE_COUNT;i--){
                File file = files.remove(i);
                boolean success = file.delete();
                Log.d(TAG, "delete file:" + file.getAbsolutePath() + " " + success);
            }

            // Removes date folders left empty by the deletions.
            clearEmptyDirRecursively(root);
        }
    }

    /**
     * Depth-first collection of plain files under file. Directories are not returned themselves,
     * and a directory whose listing is null contributes nothing.
     */
    private static ArrayList<File> getFilesRecursively(File file){
        ArrayList<File> result = new ArrayList<>();
        if(file != null){
            Log.d(TAG, "scan " + (file.isDirectory() ? "folder" : "file") +":"+ file.getAbsolutePath());
            if(file.isDirectory()){
                File[] children = file.listFiles();
                if(children != null){
                    for(File child : children){
                        result.addAll(getFilesRecursively(child));
                    }
                }
            }else{
                result.add(file);
            }
        }
        return result;
    }

    private static void clearEmptyDirRecursively(File file){
        if(file.isDirectory()){
            File[] files = file.listFiles();
            if(files != null) {
                for (File child : files) {
                    clearEmptyDirRecursively(child);
                }
            }
            //二次检测
            File[] after = file.listFiles();
            if(after != null && after.length == 0){
                boolean success = file.delete();
                Log.d(TAG, "delete folder:" + file.getAbsolutePath() + " " + success);
            }
        }
    }

    public static ArrayList<File> getAllLogFile(){
        File root = new File(getRootDirectory());
        return getFilesRecursively(root);
    }
}
