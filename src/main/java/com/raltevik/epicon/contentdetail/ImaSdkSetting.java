/*
 * Implements the IMA SDK settings interface with every setter discarding its argument and every
 * getter returning a fixed default: null for strings, false for flags and 0 for the redirect
 * limit. Because nothing is stored, any value set through this object is never read back, and the
 * SDK sees only these defaults.
 */
package com.raltevik.epicon.contentdetail;

import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

public class ImaSdkSetting implements ImaSdkSettings {
    @Override
    public void setPlayerType(String s) {

    }

    @Override
    public void setPlayerVersion(String s) {

    }

    @Override
    public void setPpid(String s) {

    }

    @Override
    public void setLanguage(String s) {

    }

    @Override
    public void setDebugMode(boolean b) {

    }

    @Override
    public String getPlayerType() {
        return null;
    }

    @Override
    public String getPlayerVersion() {
        return null;
    }

    @Override
    public String getPpid() {
        return null;
    }

    @Override
    public String getLanguage() {
        return null;
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public void setAutoPlayAdBreaks(boolean b) {

    }

    @Override
    public boolean getAutoPlayAdBreaks() {
        return false;
    }

    @Override
    public boolean doesRestrictToCustomPlayer() {
        return false;
    }

    @Override
    public void setRestrictToCustomPlayer(boolean b) {

    }

    /**
     * Returns 0 whatever was passed to setMaxRedirects, since that setter drops its argument.
     */
    @Override
    public int getMaxRedirects() {
        return 0;
    }

    @Override
    public void setMaxRedirects(int i) {

    }

    @Override
    public void setSessionId(String s) {

    }

    @Override
    public String getSessionId() {
        return null;
    }
}
