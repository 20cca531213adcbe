// A stand-in for material-dialogs (com.afollestad.material-dialogs:core), whose real build needs the old
// support library, whose resources clash with AndroidX under aapt: the button a SingleButtonCallback reports.
package com.afollestad.materialdialogs;

/**
 * Only POSITIVE exists here, while the library's DialogAction also has NEUTRAL and NEGATIVE.
 */
public enum DialogAction {
    POSITIVE
}
