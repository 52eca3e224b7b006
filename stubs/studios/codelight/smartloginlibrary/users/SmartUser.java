package studios.codelight.smartloginlibrary.users;

/**
 * Stand-in for the sign-in library's user.
 */
public class SmartUser {
}
