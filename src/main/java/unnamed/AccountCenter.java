/*
 * Keeps an in-memory store of accounts per container user, keyed by user id, account type and
 * name, with each entry's password, user data bundle and auth tokens by type. It is a lazily
 * created singleton: init stores the context and empties the store, and each method that reads or
 * changes records holds the map's lock. Nothing is written out, so accounts last only as long as
 * the process. Because the map is a LinkedHashMap, getAccounts returns accounts in the order they
 * were added.
 */
package unnamed;

import android.accounts.Account;
import android.content.Context;
import android.os.Binder;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// The container's account center: the accounts the container's apps add, per user.
public class AccountCenter extends Binder {

    private static AccountCenter sInstance;

    /**
     * Creation happens under the class lock, so two threads can't make two instances.
     */
    public static AccountCenter getInstance() {
        synchronized (AccountCenter.class) {
            if (sInstance == null) {
                sInstance = new AccountCenter();
            }
        }
        return sInstance;
    }

    private static class AccountRecord {
        int userId;
        Account account;
        String password;
        Bundle userData;
        final Map<String, String> authTokens = new HashMap<>();
    }

    private Context context;
    private final Map<String, AccountRecord> accounts = new LinkedHashMap<>();

    public void init(Context context) {
        this.context = context;
        synchronized (accounts) {
            accounts.clear();
        }
    }

    private static String key(int userId, Account account) {
        // Example: user 0, type "t", name "a" gives "0/t/a", so the same account under two users
        // gets two records.
        return userId + "/" + account.type + "/" + account.name;
    }

    // Adds an account; false when the user already has it.
    public boolean addAccountExplicitly(int userId, Account account, String password, Bundle userData) {
        synchronized (accounts) {
            // A duplicate leaves the existing record, password included, unchanged.
            if (accounts.containsKey(key(userId, account))) {
                return false;
            }
            AccountRecord record = new AccountRecord();
            record.userId = userId;
            record.account = account;
            record.password = password;
            // The copy keeps later changes by the caller out of the store; a null bundle becomes
            // empty, so getUserData never meets a null bundle.
            record.userData = userData != null ? new Bundle(userData) : new Bundle();
            accounts.put(key(userId, account), record);
            return true;
        }
    }

    // The user's accounts of a type, or all of them when the type is null.
    public Account[] getAccounts(int userId, String type) {
        List<Account> list = new ArrayList<>();
        synchronized (accounts) {
            for (AccountRecord record : accounts.values()) {
                // A null type matches every account of the user.
                if (record.userId == userId && (type == null || type.equals(record.account.type))) {
                    list.add(record.account);
                }
            }
        }
        return list.toArray(new Account[0]);
    }

    public String getPassword(int userId, Account account) {
        synchronized (accounts) {
            AccountRecord record = accounts.get(key(userId, account));
            return record != null ? record.password : null;
        }
    }

    /**
     * The String parameter named key lives in a separate namespace from the static key method, so
     * the call key(userId, account) still resolves to the method.
     */
    public String getUserData(int userId, Account account, String key) {
        synchronized (accounts) {
            AccountRecord record = accounts.get(key(userId, account));
            return record != null ? record.userData.getString(key) : null;
        }
    }

    /**
     * This method takes no lock itself; every caller here already holds the accounts lock. A null
     * account gives null instead of failing in key().
     */
    private AccountRecord find(int userId, Account account) {
        return account != null ? accounts.get(key(userId, account)) : null;
    }

    public boolean removeAccount(int userId, Account account) {
        synchronized (accounts) {
            // A null account or one not stored returns false.
            return account != null && accounts.remove(key(userId, account)) != null;
        }
    }

    // Sets the password of the user's account; false when it has no such account.
    public boolean setPassword(int userId, Account account, String password) {
        synchronized (accounts) {
            AccountRecord record = find(userId, account);
            if (record != null) {
                record.password = password;
                // A new password drops every auth token cached for the account.
                record.authTokens.clear();
            }
            return record != null;
        }
    }

    public void setUserData(int userId, Account account, String key, String value) {
        synchronized (accounts) {
            // A missing account is ignored silently; the same holds in setAuthToken.
            AccountRecord record = find(userId, account);
            if (record != null) {
                record.userData.putString(key, value);
            }
        }
    }

    public void setAuthToken(int userId, Account account, String authTokenType, String authToken) {
        synchronized (accounts) {
            AccountRecord record = find(userId, account);
            if (record != null) {
                record.authTokens.put(authTokenType, authToken);
            }
        }
    }

    public String peekAuthToken(int userId, Account account, String authTokenType) {
        synchronized (accounts) {
            AccountRecord record = find(userId, account);
            // Null when either the account or a token of that type is missing.
            return record != null ? record.authTokens.get(authTokenType) : null;
        }
    }
}
