package studios.codelight.smartloginlibrary;

import studios.codelight.smartloginlibrary.users.SmartUser;

/**
 * This interface should be implemented to handle custom login flows which have developed independently by the app/site.
 */
public interface SmartCustomLoginListener {

    /**
     * Should handle user signin.
     *
     * @param user user signing in
     * @return true if handled custom signin
     */
    public boolean customSignin(SmartUser user);

    /**
     * Should handle user signup and signin if required.
     *
     * @param user user signing up
     * @return true if handled signup
     */
    public boolean customSignup(SmartUser user);

    /**
     * Should handle user signout.
     *
     * @param user signing out
     * @return true if handled signout
     */
    public boolean customUserSignout(SmartUser user);

}
