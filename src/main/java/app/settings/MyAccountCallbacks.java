package app.settings;

/**
 * The my-account screen as its layout's item: the binding's button opens the password section
 * through it.
 */
public interface MyAccountCallbacks {
}
