/*
 * Adds to JunkItem the storage path of the file or folder.
 */
package app.launcher.common.cleaner.model;

/**
 * A file or folder on storage (residual folder, APK file) that the clean deletes.
 */
public class JunkOtherItem extends JunkItem {
    public String path;
}
