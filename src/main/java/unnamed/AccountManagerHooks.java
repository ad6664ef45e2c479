/*
 * Intercepts calls to a system service's binder interface and answers them from an
 * AccountManagerImpl instead of the system. registerHooks pairs method names, resolved at run time
 * through MethodInvoker2.lookup and StringResolver.decodeXor, with inner HookBase classes. Each
 * hook overrides beforeInvoke, reads the call's arguments by position, calls the shared delegate,
 * stores an answer with setResult and returns true. Calls that answer through an
 * IAccountManagerResponse hand it to the delegate and set 0 as their direct result.
 */
package unnamed;

import android.accounts.Account;
import android.accounts.AuthenticatorDescription;
import android.accounts.IAccountManagerResponse;
import android.content.Context;
import android.os.Bundle;

import com.virtualapp.lib.StringResolver;

import java.lang.reflect.Method;

public class AccountManagerHooks extends BaseHookHandler {

    /**
     * Created once in the constructor; every hook is a non-static inner class, so all of them
     * reach this same delegate through the handler.
     */
    AccountManagerImpl delegate;

    public AccountManagerHooks(Context context) {
        super(context);
        delegate = AccountManagerImpl.create();
    }

    @Override
    protected void registerHooks() {
        // Each hook gets the handler's context; the names alternate between the two resolvers.
        addHook(MethodInvoker2.lookup(""), new GetPasswordMethod(context));
        addHook(StringResolver.decodeXor((Object)""), new GetUserDataMethod(context));
        addHook(MethodInvoker2.lookup(""), new GetAccountsMethod(context));
        addHook(StringResolver.decodeXor((Object)""), new GetAccountsByTypeMethod(context));
        addHook(MethodInvoker2.lookup(""), new GetAllAccountsMethod(context));
        addHook(StringResolver.decodeXor((Object)""), new GetAuthenticatorTypesMethod(context));
        addHook(MethodInvoker2.lookup(""), new GetAccountTypeMethod(context));
        addHook(StringResolver.decodeXor((Object)""), new HasFeaturesMethod(context));
        addHook(MethodInvoker2.lookup(""), new GetAuthTokenTypesMethod(context));
        addHook(StringResolver.decodeXor((Object)""), new GetAccountRemovabilityMethod(context));
        addHook(MethodInvoker2.lookup(""), new ConfirmCredentialsMethod(context));
        addHook(StringResolver.decodeXor((Object)""), new UpdateCredentialsMethod(context));
        addHook(MethodInvoker2.lookup(""), new HasAccountFeaturesMethod(context));
        addHook(StringResolver.decodeXor((Object)""), new SetPasswordMethod(context));
        addHook(MethodInvoker2.lookup(""), new PeekAuthTokenMethod(context));
        addHook(StringResolver.decodeXor((Object)""), new SetAuthTokenMethod(context));
        addHook(MethodInvoker2.lookup(""), new ClearPasswordMethod(context));
        addHook(StringResolver.decodeXor((Object)""), new ReleaseAccountMethod(context));
        addHook(MethodInvoker2.lookup(""), new SetUserDataMethod(context));
        addHook(StringResolver.decodeXor((Object)""), new AddAccountMethod(context));
        addHook(MethodInvoker2.lookup(""), new StartAddAccountSessionMethod(context));
        addHook(StringResolver.decodeXor((Object)""), new AddAccountExplicitlyMethod(context));
        addHook(MethodInvoker2.lookup(""), new EditPropertiesMethod(context));
        addHook(StringResolver.decodeXor((Object)""), new IsCredentialsUpdateSuggestedMethod(context));
        addHook(MethodInvoker2.lookup(""), new ConfirmCredentialsOptionsMethod(context));
        addHook(StringResolver.decodeXor((Object)""), new IsAccountPresentMethod(context));
        addHook(MethodInvoker2.lookup(""), new GetAuthTokenLabelMethod(context));
        addHook(StringResolver.decodeXor((Object)""), new GetAuthTokenMethod(context));
        addHook(MethodInvoker2.lookup(""), new GetAccountAuthTokenMethod(context));
    }

    @Override
    public String getServiceName() {
        // The service and interface names come from the same two resolvers as the hook names.
        return MethodInvoker2.lookup("");
    }

    @Override
    public String getInterfaceName() {
        return StringResolver.decodeXor((Object)"");
    }

    class GetAccountAuthTokenMethod extends HookBase {

        public GetAccountAuthTokenMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            // The answer from the delegate becomes the call's return value directly, not through a
            // response callback.
            Account account = (Account) args[0];
            setResult(delegate.getAccountAuthToken(account));
            return true;
        }
    }

    class GetAuthTokenMethod extends HookBase {

        public GetAuthTokenMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String authTokenType = (String) args[2];
            // Positions 0 to 2 are the response, account and token type; the token goes back
            // through the response.
            delegate.getAuthToken(response, account, authTokenType);
            setResult(0);
            return true;
        }
    }

    class GetAuthTokenLabelMethod extends HookBase {

        public GetAuthTokenLabelMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            String authTokenType = (String) args[2];
            // Same pattern as GetAuthTokenMethod, with an account type rather than an account at
            // position 1.
            delegate.getAuthTokenLabel(response, accountType, authTokenType);
            setResult(0);
            return true;
        }
    }

    class IsAccountPresentMethod extends HookBase {

        public IsAccountPresentMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            // The delegate's answer is returned directly.
            setResult(delegate.isAccountPresent(account));
            return true;
        }
    }

    class ConfirmCredentialsOptionsMethod extends HookBase {

        public ConfirmCredentialsOptionsMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            Bundle arguments = (Bundle) args[2];
            // Proxy calls box primitive arguments, so this unboxing gets a non-null Boolean.
            boolean scanAllUsers = (boolean) args[3];
            delegate.confirmCredentialsOptions(response, account, arguments, scanAllUsers);
            setResult(0);
            return true;
        }
    }

    class IsCredentialsUpdateSuggestedMethod extends HookBase {

        public IsCredentialsUpdateSuggestedMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            boolean scanAllUsers = (boolean) args[2];
            // Response, account type and flag are passed on; the answer goes back through the
            // response.
            delegate.isCredentialsUpdateSuggested(response, accountType, scanAllUsers);
            setResult(0);
            return true;
        }
    }

    class EditPropertiesMethod extends HookBase {

        public EditPropertiesMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String authTokenType = (String) args[2];
            boolean canSkipConfirmation = (boolean) args[3];
            Bundle arguments = (Bundle) args[4];
            // All five positional arguments are passed on unchanged, in the same order.
            delegate.editProperties(response, account, authTokenType, canSkipConfirmation, arguments);
            setResult(0);
            return true;
        }
    }

    class AddAccountExplicitlyMethod extends HookBase {

        public AddAccountExplicitlyMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            String authTokenType = (String) args[2];
            String[] features = (String[]) args[3];
            boolean expectActivityLaunch = (boolean) args[4];
            Bundle arguments = (Bundle) args[5];
            // Response, account type, token type, features, launch flag and options bundle, in
            // that order, go to the delegate's addAccountExplicitly.
            delegate.addAccountExplicitly(response, accountType, authTokenType, features, expectActivityLaunch, arguments);
            setResult(0);
            return true;
        }
    }

    class StartAddAccountSessionMethod extends HookBase {

        public StartAddAccountSessionMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String accountType = (String) args[1];
            String authTokenType = (String) args[2];
            String[] features = (String[]) args[3];
            boolean expectActivityLaunch = (boolean) args[4];
            Bundle arguments = (Bundle) args[5];
            // Reads the same six positions and makes the same delegate call as
            // AddAccountExplicitlyMethod, so the two hooks behave alike.
            delegate.addAccountExplicitly(response, accountType, authTokenType, features, expectActivityLaunch, arguments);
            setResult(0);
            return true;
        }
    }

    class AddAccountMethod extends HookBase {

        public AddAccountMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String password = (String) args[2];
            boolean skipToHomeActivity = (boolean) args[3];
            boolean loginsDisabled = (boolean) args[4];
            Bundle arguments = (Bundle) args[5];
            // Position 1 is an Account and 2 its password, with two flags at 3 and 4 and a bundle
            // at 5.
            delegate.addAccount(response, account, password, skipToHomeActivity, loginsDisabled, arguments);
            setResult(0);
            return true;
        }
    }

    class SetUserDataMethod extends HookBase {

        public SetUserDataMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String key = (String) args[1];
            String value = (String) args[2];
            // Writes through the delegate; 0 stands in as the direct result.
            delegate.setUserData(account, key, value);
            setResult(0);
            return true;
        }
    }

    class ReleaseAccountMethod extends HookBase {

        public ReleaseAccountMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            // Only the account at position 0 is read.
            delegate.releaseAccount(account);
            setResult(0);
            return true;
        }
    }

    class ClearPasswordMethod extends HookBase {

        public ClearPasswordMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            // The second argument to the delegate is null on every call.
            delegate.clearPassword(account, null);
            setResult(0);
            return true;
        }
    }

    class SetAuthTokenMethod extends HookBase {

        public SetAuthTokenMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String authTokenType = (String) args[1];
            String authToken = (String) args[2];
            // Account, token type and token are passed in the order the call gives them.
            delegate.setAuthToken(account, authTokenType, authToken);
            setResult(0);
            return true;
        }
    }

    class PeekAuthTokenMethod extends HookBase {

        public PeekAuthTokenMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String authTokenType = (String) args[1];
            // The delegate's token for this account and type is returned directly.
            setResult(delegate.peekAuthToken(account, authTokenType));
            return true;
        }
    }

    class SetPasswordMethod extends HookBase {

        public SetPasswordMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String password = (String) args[1];
            // Account at 0 and new password at 1; the direct result is 0.
            delegate.setPassword(account, password);
            setResult(0);
            return true;
        }
    }

    class HasAccountFeaturesMethod extends HookBase {

        public HasAccountFeaturesMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            // Only position 0 is read; the delegate's answer is returned directly.
            setResult(delegate.hasAccountFeatures(account));
            return true;
        }
    }

    class UpdateCredentialsMethod extends HookBase {

        public UpdateCredentialsMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String authTokenType = (String) args[2];
            boolean expectActivityLaunch = (boolean) args[3];
            // Response, account, token type and launch flag are passed on; the answer goes back
            // through the response.
            delegate.updateCredentials(response, account, authTokenType, expectActivityLaunch);
            setResult(0);
            return true;
        }
    }

    class ConfirmCredentialsMethod extends HookBase {

        public ConfirmCredentialsMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            boolean expectActivityLaunch = (boolean) args[2];
            // Response, account and launch flag are passed on; the answer goes back through the
            // response.
            delegate.confirmCredentials(response, account, expectActivityLaunch);
            setResult(0);
            return true;
        }
    }

    class GetAccountRemovabilityMethod extends HookBase {

        public GetAccountRemovabilityMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String packageName = (String) args[1];
            Bundle arguments = (Bundle) args[2];
            // The package name and bundle are passed on, and the delegate's answer is returned
            // directly.
            setResult(delegate.getAccountRemovability(account, packageName, arguments));
            return true;
        }
    }

    class GetAuthTokenTypesMethod extends HookBase {

        public GetAuthTokenTypesMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            String packageName = (String) args[1];
            String[] features = (String[]) args[2];
            // Response, package name and features are passed on; the answer goes back through the
            // response.
            delegate.getAuthTokenTypes(response, packageName, features);
            setResult(0);
            return true;
        }
    }

    class HasFeaturesMethod extends HookBase {

        public HasFeaturesMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            IAccountManagerResponse response = (IAccountManagerResponse) args[0];
            Account account = (Account) args[1];
            String[] features = (String[]) args[2];
            // The features to check arrive at position 2; the answer goes back through the
            // response.
            delegate.hasFeatures(response, account, features);
            setResult(0);
            return true;
        }
    }


    class GetAccountTypeMethod extends HookBase {

        public GetAccountTypeMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            String packageName = (String) args[0];
            // The string at position 0 is used as the type filter of getAccountsByType, and the
            // array it returns becomes the result.
            setResult(delegate.getAccountsByType(packageName));
            return true;
        }
    }

    class GetAuthenticatorTypesMethod extends HookBase {

        public GetAuthenticatorTypesMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            // the authenticators of the user's accounts: the container runs none
            setResult(new AuthenticatorDescription[0]);
            // An empty array rather than null, so callers can iterate over it without a check.
            return true;
        }
    }

    class GetAllAccountsMethod extends HookBase {

        public GetAllAccountsMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            // Passes null as the type, where GetAccountsByTypeMethod passes the caller's type.
            setResult(delegate.getAccountsByType(null));
            return true;
        }
    }

    class GetAccountsByTypeMethod extends HookBase {

        public GetAccountsByTypeMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            String accountType = (String) args[0];
            // The delegate's array for that type is returned directly.
            setResult(delegate.getAccountsByType(accountType));
            return true;
        }
    }

    class GetAccountsMethod extends HookBase {

        public GetAccountsMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            // No arguments are read.
            setResult(delegate.getAccounts());
            return true;
        }
    }

    class GetUserDataMethod extends HookBase {

        public GetUserDataMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            String key = (String) args[1];
            // Account at 0 and data key at 1; the stored value is returned directly.
            setResult(delegate.getUserData(account, key));
            return true;
        }
    }

    class GetPasswordMethod extends HookBase {

        public GetPasswordMethod(Context context) {
            super(context);
        }

        @Override
        protected boolean beforeInvoke(Object who, Method method, Object[] args) {
            Account account = (Account) args[0];
            // The delegate's password for the account is returned directly.
            setResult(delegate.getPassword(account));
            return true;
        }
    }
}
