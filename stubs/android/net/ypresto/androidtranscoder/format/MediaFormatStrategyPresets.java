/*
 * Stand-in for the video transcoding library (net.ypresto.androidtranscoder): the preset output
 * formats.
 */
package net.ypresto.androidtranscoder.format;

public class MediaFormatStrategyPresets {
    public static MediaFormatStrategy createAndroid720pStrategy() {
        return new MediaFormatStrategy() {
        };
    }
}
