/*
 * Immutable pair of a code and a user-agent string, both fixed at construction and exposed through
 * getters without checks.
 */
package com.raltevik.epicon.model.activateTv;

public final class VerifyCodeInputData {
    private final String code ;
    private final String user_agent ;
    public VerifyCodeInputData(String code , String userAgent){
        this.code = code  ;
        this.user_agent = userAgent ;
    }

    public final String getCode(){
        return code;
    }
    public final String getUser_agent(){
        return user_agent ;
    }
}
