/*
 * Four callbacks that differ only in return type. Each takes a method name and string parameters,
 * so a caller picks the variant by the result type it needs.
 */
package com.tallatix.coc.extra;

/**
 * Answers the methods the engine asks for by name through MethodHelper; NULL answers false, 0 and
 * null.
 */
public interface OnMethodRunningListener {

    /**
     * Shared instance for callers that have no handler, so they need no null checks.
     */
    OnMethodRunningListener NULL = new OnMethodRunningListener() {
        @Override
        public boolean runMethodGetBoolean(String methorName, String[] parms) {
            return false;
        }

        @Override
        public int runMethodGetInt(String methorName, String[] parms) {
            return 0;
        }

        @Override
        public String runMethodGetString(String methorName, String[] parms) {
            // The String variant still returns null, so its callers must check the result.
            return null;
        }

        @Override
        public void runMethodGetVoid(String methorName, String[] parms) {
        }
    };

    boolean runMethodGetBoolean(String methorName, String[] parms);

    int runMethodGetInt(String methorName, String[] parms);

    String runMethodGetString(String methorName, String[] parms);

    void runMethodGetVoid(String methorName, String[] parms);
}
