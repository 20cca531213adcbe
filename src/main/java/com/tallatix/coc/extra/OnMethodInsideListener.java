/*
 * One void callback keyed by a method id with string parameters; NULL is a shared no-op, so
 * callers can skip null checks.
 */
package com.tallatix.coc.extra;

/**
 * Runs a method the engine asks for by name through InsideMethodHelper; NULL ignores it.
 */
public interface OnMethodInsideListener {

    OnMethodInsideListener NULL = new OnMethodInsideListener() {
        @Override
        public void runInsideMethodGetVoid(String methodId, String[] params) {
        }
    };

    void runInsideMethodGetVoid(String methodId, String[] params);
}
