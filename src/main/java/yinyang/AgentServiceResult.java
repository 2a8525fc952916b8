package yinyang;

import java.io.Serializable;

/**
 * The answer of a service; its text is the text of the answer.
 */
public class AgentServiceResult implements Serializable {

    private static final long serialVersionUID = 1L;
    private Object result;

    public void setResult(final Object result) {
        this.result = result;
    }

    public Object getResult() {
        return this.result;
    }

    @Override
    public String toString() {
        return String.valueOf(this.result);
    }
}
