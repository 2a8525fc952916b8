/*
 * Keeps the manager registry: a Hashtable from name to the remote Plug found for it, with the
 * inherited Member helpers doing lookup, adding, deleting and listing.
 */
package manager;

import java.util.Hashtable;

import yinyang.Finder;
import yinyang.Member;
import yinyang.Plug;
import yinyang.ServiceFinder;

public class ManagerMember extends Member {

    private Hashtable<String, Object> managers = new Hashtable<String, Object>();

    public Plug getMember(final String name) {
        return (Plug) getMember(this.managers, name);
    }

    /**
     * The name must be a class loadable here; it is resolved through ServiceFinder, and an
     * existing entry of that name is deleted first so re-registering keeps the newest handle. Any
     * failure, such as an unknown class, only sets the inherited result text.
     */
    public void register(final String name) {
        try {
            final ServiceFinder finder = new ServiceFinder(Class.forName(name));
            if (finder == null) {
                this.result.setResult("Object is not found!");
            } else {
                final Plug object = (Plug) finder.getObject();
                if (Finder.find(this.managers, name)) {
                    deleteMember(this.managers, name);
                }
                addMember(this.managers, name, object);
            }
        } catch (final Exception e) {
            this.result.setResult("Plug master does not exist!");
        }
    }

    public void deregister(final String name) {
        deleteMember(this.managers, name);
    }

    public synchronized String getList() {
        return super.getList(this.managers);
    }
}
