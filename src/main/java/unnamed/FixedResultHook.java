package unnamed;

import android.content.Context;

import java.lang.reflect.Method;

// Answers a call with a fixed value and leaves the real service alone.
public class FixedResultHook extends HookBase {

    private final Object value;

    public FixedResultHook(Context context, Object value) {
        super(context);
        this.value = value;
    }

    @Override
    protected boolean beforeInvoke(Object who, Method method, Object[] args) {
        setResult(value);
        return true;
    }
}
