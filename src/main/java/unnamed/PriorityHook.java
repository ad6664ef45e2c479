package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

// Passes a call on to the real service with the int argument at an index kept no lower than a floor.
public class PriorityHook extends HookBase {

    private final int index;
    private final int floor;

    public PriorityHook(Context context, int index, int floor) {
        super(context);
        this.index = index;
        this.floor = floor;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) {
        if (args != null && index < args.length && args[index] instanceof Integer && (Integer) args[index] < floor) {
            args[index] = floor;
        }
        return false;
    }
}
