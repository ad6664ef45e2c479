package unnamed;

import android.content.pm.ParceledListSlice;

import java.util.List;

// The hidden framework classes the hooks read.
public class ClassRegistry {

    public static final ListSlice listSlice = new ListSlice();

    public static class ListSlice {
        public List getList(Object slice) {
            return ((ParceledListSlice) slice).getList();
        }
    }
}
