/*
 * Base row of every junk type; new rows start checked, since type defaults to 1.
 */
package app.launcher.common.cleaner.model;

/**
 * One row of junk found by the scan. type is its check state: 1 checked (cleaned), 0 not.
 */
public class JunkItem {
    public String name;
    public long size;
    public int type = 1;

    public int getType() {
        return type;
    }
}
