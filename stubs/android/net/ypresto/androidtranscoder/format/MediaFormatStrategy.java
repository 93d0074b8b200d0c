/*
 * Stand-in for the video transcoding library (net.ypresto.androidtranscoder): the output format
 * a transcode aims at. The stand-in copies the video unchanged, so it has no settings.
 */
package net.ypresto.androidtranscoder.format;

public interface MediaFormatStrategy {
}
