/*
 * Runs a Launcher for one launch message on a separate thread, waits for it, and returns the text
 * of its result.
 */
package manager;

import yinyang.Message;
import yinyang.ServiceResult;

public class ManagerLauncher extends ServiceResult {

    protected DomainMember domains;
    protected Message msg;

    public ManagerLauncher(final DomainMember domains, final Message msg) {
        this.domains = domains;
        this.msg = msg;
    }

    /**
     * Exceptions while starting or joining are ignored, leaving result as it was before the call.
     */
    public synchronized String launch() {
        try {
            final Launcher launcher = new Launcher(this.domains, this.msg);
            final Thread thread = new Thread(launcher);
            thread.start();
            thread.join();
            this.result = launcher.getResult();
        } catch (final Exception e) {
        }
        return this.result.getResult().toString();
    }
}
