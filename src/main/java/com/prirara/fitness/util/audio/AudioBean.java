/*
 * Plain holder that groups a voice clip's bytes, file size, playback length and local path.
 */
package com.prirara.fitness.util.audio;

public class AudioBean {
    public byte[] data;//语音的二进制数据
    public long size;//语音的文件大小
    public long duration;//语音的播放时长
    public String audioLocalUrl;
}
