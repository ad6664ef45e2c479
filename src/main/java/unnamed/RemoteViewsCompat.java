/*
 * Looks up a nested RemoteViews action class by name once, when the class loads, and lets callers
 * test whether an object is an instance of it. If the lookup fails, the reference stays null and
 * isReflectionAction returns false for every object. The numeric tags are package-visible
 * constants for other code in this package.
 */
package unnamed;

import android.widget.RemoteViews;

public class RemoteViewsCompat {

    private static final String REFLECTION_ACTION_NAME = "ReflectionAction";
    static final int tag1 = 1;
    static final int tag2First = 2;
    static final int tag2Second = 2;
    static final int tag3 = 3;
    static final int tag4 = 4;
    static final int tag5 = 5;
    static final int tag6 = 6;
    static final int tag7 = 7;
    static final int tag8 = 8;
    static final int tag9 = 9;
    static final int tag10 = 10;
    static final int tag11 = 11;
    static final int tag12 = 12;
    static final int tag13 = 13;
    static final int tag14 = 14;
    static final int tag15 = 15;
    static final int tag16 = 16;
    private static Class reflectionActionClass = null;

    static {
        try {
            // The name is built from the RemoteViews binary name, a decoded piece and the action's
            // simple name.
            reflectionActionClass = Class.forName(RemoteViews.class.getName() + ExtraNames.decrypt("") + REFLECTION_ACTION_NAME);
        } catch (ClassNotFoundException e) {
        }
    }

    static boolean isReflectionAction(Object action) {
        // The null check makes a failed lookup answer false instead of throwing.
        return reflectionActionClass != null && reflectionActionClass.isInstance(action);
    }
}
