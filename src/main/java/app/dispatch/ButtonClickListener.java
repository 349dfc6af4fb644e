/*
 * Routes dialog button clicks to a target chosen by the constructor: kind 0 confirms the prompt on
 * any button, and kind 1 records the pressed button's which value in the AtomicInteger.
 */
package app.dispatch;

import android.content.DialogInterface;

import java.util.concurrent.atomic.AtomicInteger;

public final class ButtonClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;

    public ButtonClickListener(ConfirmationPrompt prompt) {
        kind = 0;
        target = prompt;
    }

    public ButtonClickListener(AtomicInteger atomicInteger) {
        kind = 1;
        target = atomicInteger;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                ((ConfirmationPrompt)this.target).confirm();
                break;
            // Kind 1 is the only other value the constructors set.
            default:
                ((AtomicInteger)this.target).set(which);
                break;
        }
    }
}
