package unnamed;

// Finds the slot of a guest process from its process name (the host's name and the slot, see ProcessLimits).
public class ProcessSlots {

    // The slot of the process, or -1 when it is not one of the host's slot processes.
    public static int getSlot(String selfProcess, String processName) {
        if (processName == null) {
            return -1;
        }
        for (int i = 0; i < ProcessLimits.maxProcesses; i++) {
            if (processName.equals(ProcessLimits.forSlot(i))) {
                return i;
            }
        }
        return -1;
    }
}
