/*
 * Forwards each account call from a guest app to the shared AccountCenter, keyed by the user id
 * that is looked up again on every call. The synchronous methods return the center's values
 * directly. The callback-style methods build a result Bundle and pass it to respond, which turns a
 * null Bundle into an unsupported-operation error. Presence checks reuse the full account list for
 * the user, so feature and removability queries reduce to whether the account is in that list.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountManagerResponse;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.Arrays;

// The guest side of the container's account center: a guest app's accounts, kept by AccountCenter for its user.
// Calls that need the app's own authenticator are answered as unsupported: the container runs none.
public class AccountManagerImpl {

    /**
     * Taken once when the instance is built; all stored account data lives in the center, and none
     * of it in this class.
     */
    private final AccountCenter center = AccountCenter.getInstance();

    public static AccountManagerImpl create() {
        return new AccountManagerImpl();
    }

    /**
     * Read on each call rather than cached at construction.
     */
    private int userId() {
        return UserIdHelper.myUserId();
    }

    /**
     * Every callback method answers through here. A null response means nothing is sent; a
     * non-null result goes to onResult and a null one to onError with
     * ERROR_CODE_UNSUPPORTED_OPERATION. A RemoteException from the caller's binder is printed and
     * swallowed, so a dead caller does not fail the call.
     */
    private static void respond(IAccountManagerResponse response, Bundle result) {
        if (response == null) {
            return;
        }
        try {
            if (result != null) {
                response.onResult(result);
            } else {
                response.onError(AccountManager.ERROR_CODE_UNSUPPORTED_OPERATION, "no authenticator");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds only the account's name and type; getAuthToken adds KEY_AUTHTOKEN to it, while
     * addAccount sends it unchanged.
     */
    private static Bundle accountBundle(Account account) {
        Bundle result = new Bundle();
        result.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
        result.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
        return result;
    }

    public Account[] getAccounts() {
        return center.getAccounts(userId(), null);
    }

    public Account[] getAccountsByType(String type) {
        return center.getAccounts(userId(), type);
    }

    public boolean isAccountPresent(Account account) {
        // List.contains uses Account.equals, which compares name and type, so a separate Account
        // object with the same name and type counts as present.
        return Arrays.asList(getAccounts()).contains(account);
    }

    /**
     * Answers with presence alone.
     */
    public boolean hasAccountFeatures(Account account) {
        return isAccountPresent(account);
    }

    /**
     * The package name and arguments are not read: a present account counts as removable and an
     * absent one does not.
     */
    public boolean getAccountRemovability(Account account, String packageName, Bundle arguments) {
        return isAccountPresent(account);
    }

    public String getPassword(Account account) {
        return center.getPassword(userId(), account);
    }

    public void setPassword(Account account, String password) {
        center.setPassword(userId(), account, password);
    }

    /**
     * The given password is not compared with the stored one; the stored password becomes null
     * whatever is passed.
     */
    public void clearPassword(Account account, String password) {
        center.setPassword(userId(), account, null);
    }

    public String getUserData(Account account, String key) {
        return center.getUserData(userId(), account, key);
    }

    public void setUserData(Account account, String key, String value) {
        center.setUserData(userId(), account, key, value);
    }

    public void releaseAccount(Account account) {
        center.removeAccount(userId(), account);
    }

    public void setAuthToken(Account account, String authTokenType, String authToken) {
        center.setAuthToken(userId(), account, authTokenType, authToken);
    }

    public String peekAuthToken(Account account, String authTokenType) {
        return center.peekAuthToken(userId(), account, authTokenType);
    }

    // The token kept for the account's own type.
    public String getAccountAuthToken(Account account) {
        return account != null ? peekAuthToken(account, account.type) : null;
    }

    // Answers with a kept token; a new one would need the app's authenticator.
    public void getAuthToken(IAccountManagerResponse response, Account account, String authTokenType) {
        // Example: a kept token "t" for type "x" yields a Bundle with the name, the type and
        // KEY_AUTHTOKEN "t". No kept token yields the unsupported error.
        String token = peekAuthToken(account, authTokenType);
        Bundle result = null;
        if (token != null) {
            result = accountBundle(account);
            result.putString(AccountManager.KEY_AUTHTOKEN, token);
        }
        respond(response, result);
    }

    // Adds the account with its password and answers with it; an account the user has already is an error.
    public void addAccount(IAccountManagerResponse response, Account account, String password, boolean skipToHomeActivity, boolean loginsDisabled, Bundle arguments) {
        // The arguments go to the center with the account; skipToHomeActivity and loginsDisabled
        // are not read.
        boolean added = center.addAccountExplicitly(userId(), account, password, arguments);
        respond(response, added ? accountBundle(account) : null);
    }

    public void hasFeatures(IAccountManagerResponse response, Account account, String[] features) {
        Bundle result = new Bundle();
        // True only when the account is present and no features were asked for. A present account
        // queried with features {"a"} answers false, because nothing can test the features.
        result.putBoolean(AccountManager.KEY_BOOLEAN_RESULT, isAccountPresent(account) && (features == null || features.length == 0));
        respond(response, result);
    }

    /**
     * This method and the ones below always call respond with null, so a non-null response always
     * gets onError with the unsupported code.
     */
    public void getAuthTokenLabel(IAccountManagerResponse response, String accountType, String authTokenType) {
        respond(response, null);
    }

    public void getAuthTokenTypes(IAccountManagerResponse response, String packageName, String[] features) {
        respond(response, null);
    }

    public void addAccountExplicitly(IAccountManagerResponse response, String accountType, String authTokenType, String[] features, boolean expectActivityLaunch, Bundle arguments) {
        respond(response, null);
    }

    public void confirmCredentials(IAccountManagerResponse response, Account account, boolean expectActivityLaunch) {
        respond(response, null);
    }

    public void updateCredentials(IAccountManagerResponse response, Account account, String authTokenType, boolean expectActivityLaunch) {
        respond(response, null);
    }

    public void confirmCredentialsOptions(IAccountManagerResponse response, Account account, Bundle arguments, boolean scanAllUsers) {
        respond(response, null);
    }

    public void isCredentialsUpdateSuggested(IAccountManagerResponse response, String accountType, boolean scanAllUsers) {
        respond(response, null);
    }

    public void editProperties(IAccountManagerResponse response, Account account, String authTokenType, boolean canSkipConfirmation, Bundle arguments) {
        respond(response, null);
    }
}
