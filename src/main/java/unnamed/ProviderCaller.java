package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

// Calls a content provider's call() by authority.
public class ProviderCaller {

    public static class Builder {
        private Context context;
        private String authority;
        private String key;

        public Builder(Context context, String authority) {
            this.context = context;
            this.authority = authority;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Bundle execute() {
            Uri uri = Uri.parse("content://" + authority);
            try {
                return context.getContentResolver().call(uri, key, null, null);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }
}
