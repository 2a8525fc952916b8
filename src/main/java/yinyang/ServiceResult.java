package yinyang;

/**
 * Base of the classes that hand a result to their caller.
 */
public class ServiceResult {

    protected AgentServiceResult result = new AgentServiceResult();

    public AgentServiceResult getResult() {
        return this.result;
    }

    public void setResult(final Object result) {
        this.result.setResult(result);
    }
}
