package yinyang;

import java.util.Hashtable;
import java.util.TreeSet;

/**
 * Named members held in a table of their owner's.
 */
public class Member extends ServiceResult {

    public Object getMember(final Hashtable<String, Object> members, final String name) {
        return members.get(name);
    }

    public void addMember(final Hashtable<String, Object> members, final String name,
            final Object member) {
        members.put(name, member);
    }

    public void deleteMember(final Hashtable<String, Object> members, final String name) {
        members.remove(name);
    }

    /** The names, sorted, one a line. */
    public String getList(final Hashtable<String, Object> members) {
        return String.join("\n", new TreeSet<String>(members.keySet()));
    }
}
