/*
 * Holds one method, getNames, declared to return a list of names.
 */
package app.util;

import java.util.ArrayList;

public class NameListProvider {

    public ArrayList<String> getNames() {
        throw null;
    }
}
