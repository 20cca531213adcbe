/*
 * Declares no methods; NULL is one shared instance to pass instead of null.
 */
package com.tallatix.coc.extra;

/**
 * Receiver handed with a command to the engine; NULL when no reply is wanted.
 */
public interface OnCommandEventListener {

    OnCommandEventListener NULL = new OnCommandEventListener() {
    };
}
