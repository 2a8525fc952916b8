package yinyang;

import java.rmi.RemoteException;

/**
 * Sends a message to a plug and returns its answer. A RemoteException comes back unchecked.
 */
public class SenderFacility extends ServiceResult {

    public Object send(final Plug plug, final String text, final Object data) {
        return send(plug, new Message(text, data));
    }

    public Object send(final Plug plug, final Message message) {
        try {
            return plug.sendMessage(message);
        } catch (final RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
