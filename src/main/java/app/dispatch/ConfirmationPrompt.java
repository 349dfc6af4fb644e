/*
 * A single action, confirm, that takes no input and returns nothing.
 */
package app.dispatch;

public interface ConfirmationPrompt {
    void confirm();
}
