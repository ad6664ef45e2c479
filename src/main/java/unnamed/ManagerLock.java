package unnamed;

// Lock for the creation of the container's client managers.
public class ManagerLock {
}
