package unnamed;

/**
 * The pay session in progress: the order it pays and the callback that hears how it ended.
 */
public class SessionManager {

    private static SessionManager instance;
    private String name;
    private PayCallback handler;

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public SessionManager setName(String name) {
        this.name = name;
        return this;
    }

    public void setHandler(PayCallback handler) {
        this.handler = handler;
    }

    public void finish(boolean success) {
        if (handler == null) {
            return;
        }
        if (success) {
            handler.onSuccess(name);
        } else {
            handler.onFailure();
        }
    }
}
