/*
 * Static helpers that read the device model and display build strings from Build.
 */
package com.valdario.launcher.model;

import android.os.Build;

public class PhoneModel {
    public static String getAndroidModel() {
        return android.os.Build.MODEL;
    }


    /**
     * True when any given string occurs inside the model name, with case counted; no arguments
     * gives false.
     */
    public static boolean matchModel(String... models){
        for (int i=0;i<models.length;i++){
            if(getAndroidModel().contains(models[i])){
                return true;
            }
        }
        return false;
    }

    public static String getAndroidDisplayVersion() {
        return Build.DISPLAY;
    }
}
