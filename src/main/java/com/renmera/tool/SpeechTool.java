package com.renmera.tool;

/**
 * Speech helper held by AliCloudPush; speech goes through the synthesizer directly.
 */
public class SpeechTool {
}
