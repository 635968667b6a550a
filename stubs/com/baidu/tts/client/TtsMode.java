// Stand-in for the Baidu speech SDK (not served): the synthesis engine to use.
package com.baidu.tts.client;

/**
 * Only ONLINE here; the real SDK's enum also has MIX.
 */
public enum TtsMode {
    ONLINE
}
