/*
 * Wraps a server reply. success() treats code 0 as success and any other code as failure.
 */
package com.valdario.launcher.model;

public class ResponseModel {
    public int code;
    public String msg;
    public String result;

    public boolean success(){
        return code==0;
    }
}
