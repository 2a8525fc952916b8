/*
 * Tags each agent with a kind string fixed at construction; the four is-methods test it by exact,
 * case-sensitive match, and subclasses answer services through performService.
 */
package yinyang;

import java.io.Serializable;

/**
 * An agent of one of the four kinds: "private", "download", "static" or "mobile".
 */
public abstract class Agent implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Any other string, such as "Mobile", leaves all four is-methods false.
     */
    protected final String kind;

    protected Agent(final String kind) {
        this.kind = kind;
    }

    public boolean isPrivate() {
        return this.kind.equals("private");
    }

    public boolean isDownload() {
        return this.kind.equals("download");
    }

    public boolean isStatic() {
        return this.kind.equals("static");
    }

    public boolean isMobile() {
        return this.kind.equals("mobile");
    }

    public abstract AgentServiceResult performService(String service, Object par);
}
