package yinyang;

import java.util.Hashtable;

public class Finder {

    /** Is the name in the table. */
    public static boolean find(final Hashtable<String, Object> members, final String name) {
        return members.containsKey(name);
    }
}
